/*
 * Shows loan figures: on creation it inflates its layout, renders a fixed HTML table of month,
 * interest, tenure and status values in a WebView, and looks up the TextViews for loan amount,
 * interest and tenure. A separate helper can append two identical bold header rows to a given
 * TableLayout.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class activity_loandetails extends Activity {
    WebView webView;
    TextView loan_amount,interest,tenure,stat;
	protected TableLayout tl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loandetails);
        webView = (WebView) findViewById(R.id.webView1);
        // JavaScript is enabled in the WebView's settings before any content is loaded.
        webView.getSettings().setJavaScriptEnabled(true);
        //here we set the content of web page programatically
        String customHtml = "<html><body><table border=1 align=center bgcolor=#E9E9E9><tr><td>Month</td><td>Interest</td> <td>Tenure</td> <td>Status</td></tr><tr><td>1</td><td>6,249.75</td> <td>13,849.52</td> <td>4,16.1</td></tr><tr><td>1</td><td>4,076.35</td> <td>11,019.12</td> <td>8,54.1</td></tr></table></body></html>";
        // With a null base URL, relative links in the page resolve against no site, and the string
        // is passed as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, customHtml, "text/html", "UTF-8", null);

         // These lookups come after setContentView, because before the layout is set findViewById
         // finds nothing and returns null.
         loan_amount=(TextView) findViewById(R.id.loan_amount);
         interest=(TextView) findViewById(R.id.interest);

         tenure=(TextView) findViewById(R.id.tenure);

	}


	/**
	 * Builds two rows, each with a single TextView holding the same padded column caption, and
	 * adds them to tl in that order, so they land after any rows already there.
	 */
	private void createTableHeaders(TableLayout tl) {
		TableRow tr1 = new TableRow(this);
		TableRow tr2 = new TableRow(this);
		tr1.setGravity(Gravity.LEFT);
		tr2.setGravity(Gravity.LEFT);

		// Each row gets its own params object, both with a 10-pixel left and top margin and no
		// right or bottom margin.
		TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.FILL_PARENT);
		TableLayout.LayoutParams tableRowParams1 = new TableLayout.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.FILL_PARENT);

		tableRowParams.setMargins(10, 10, 0, 0);
		tableRowParams1.setMargins(10, 10, 0, 0);

		tr1.setLayoutParams(tableRowParams);
		tr2.setLayoutParams(tableRowParams1);

		TextView textview = new TextView(this);
		textview.setBackgroundColor(Color.WHITE);
		textview.setGravity(Gravity.LEFT);
		textview.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.FILL_PARENT));
		{
			String text = "     Month   Interest   Principal   Balance";

			textview.setText(text);
			textview.setTextColor(Color.BLACK);
			textview.setBackgroundColor(Color.LTGRAY);

			// A null typeface with Typeface.BOLD keeps the default font family and selects its
			// bold style.
			textview.setTypeface(null, Typeface.BOLD);

		}
		tr1.addView(textview);

		TextView textview1 = new TextView(this);
		textview1.setBackgroundColor(Color.WHITE);
		textview1.setGravity(Gravity.LEFT);
		textview1.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.FILL_PARENT));

		{
			String text = "     Month   Interest   Principal   Balance";

			textview1.setText(text);
			textview1.setTextColor(Color.BLACK);
			textview1.setBackgroundColor(Color.LTGRAY);

			textview1.setTypeface(null, Typeface.BOLD);

		}
		tr2.addView(textview1);

		tl.addView(tr1);
		tl.addView(tr2);

	}

}
