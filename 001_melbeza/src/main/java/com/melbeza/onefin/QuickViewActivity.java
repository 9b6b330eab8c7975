/*
 * Shows quick summary figures for two record kinds, "shg" and "customer", on two panels that swap
 * in place. Each panel reads one comma-separated string from Databasehandler.getQuick and puts the
 * fields into TextView pairs. Each pair shows a count, and the total field minus that count.
 * show_shg and show_customer toggle which panel is visible and swap the two tab icons, so the view
 * being shown always gets the billingless image. A static helper sizes a ListView to the summed
 * height of its rows.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;

public class QuickViewActivity extends Activity {
	Databasehandler db = new Databasehandler(this);
	LinearLayout shg, shgquick,customer,customerquick;
	private ImageView shglay,customerlay;
	TextView product1, product2, group1, group2, onlinereg1, onlinereg2, ob1, ob2,meeting1,meeting2,subscription1,subscription2,attendance1,attendance2,onlinereg12, onlinereg22, ob12, ob22;	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_view);

		shg = (LinearLayout) findViewById(R.id.shg);
		shgquick = (LinearLayout) findViewById(R.id.shgquick);
		shglay = (ImageView) findViewById(R.id.shglay);
		product1 = (TextView) findViewById(R.id.product1);
		product2 = (TextView) findViewById(R.id.product2);

		group1 = (TextView) findViewById(R.id.group1);
		group2 = (TextView) findViewById(R.id.group2);

		onlinereg1 = (TextView) findViewById(R.id.onlinereg1);
		onlinereg2 = (TextView) findViewById(R.id.onlinereg2);

		ob1 = (TextView) findViewById(R.id.ob1);
		ob2 = (TextView) findViewById(R.id.ob2);
		
		customer= (LinearLayout) findViewById(R.id.customer);
		customerquick= (LinearLayout) findViewById(R.id.customerquick);
		customerlay= (ImageView) findViewById(R.id.customerlay);
		
		
		meeting1=(TextView) findViewById(R.id.meeting1);
		meeting2=(TextView) findViewById(R.id.meeting2);
		
		subscription1=(TextView) findViewById(R.id.subscription1);
		subscription2=(TextView) findViewById(R.id.subscription2);
		
		attendance1=(TextView) findViewById(R.id.attendance1);
		attendance2=(TextView) findViewById(R.id.attendance2);
		
		onlinereg12=(TextView)findViewById(R.id.onlinereg12);
		onlinereg22=(TextView)findViewById(R.id.onlinereg22);
		
		ob12=(TextView)findViewById(R.id.ob12);
		ob22=(TextView)findViewById(R.id.ob22);
		
		
		// Called only after every view is looked up, because show_shg also touches customerquick
		// and customerlay; calling it earlier would dereference null fields.
		show_shg(shgquick);
	}

	public void show_shg(View v) {
		shgquick.setVisibility(View.VISIBLE);
		customerquick.setVisibility(View.GONE);
		// Needs at least five comma fields, all numeric; fewer fields throws
		// ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException.
		String shg_det = db.getQuick("shg");
		shglay.setImageDrawable(getResources().getDrawable(R.drawable.billingless));
		customerlay.setImageDrawable(getResources().getDrawable(R.drawable.billingdet));
		System.out.println("Shg_Det Value is ---------> " + shg_det);
		String shgvalues[] = shg_det.split(",");
		// Field 3 is the base each other field is subtracted from: for "2,1,0,5,3", product shows
		// 2 and 3, group 1 and 4, onlinereg 0 and 5, ob 3 and 2.
		product1.setText(shgvalues[0]);
		product2.setText(String.valueOf(Integer.parseInt(shgvalues[3])
				- Integer.parseInt(shgvalues[0])));
		group1.setText(shgvalues[1]);
		group2.setText(String.valueOf(Integer.parseInt(shgvalues[3])
				- Integer.parseInt(shgvalues[1])));
		onlinereg1.setText(shgvalues[2]);
		onlinereg2.setText(String.valueOf(Integer.parseInt(shgvalues[3])
				- Integer.parseInt(shgvalues[2])));
		ob1.setText(shgvalues[4]);
		ob2.setText(String.valueOf(Integer.parseInt(shgvalues[3])
				- Integer.parseInt(shgvalues[4])));
	}
	public void show_customer(View v) {
		shgquick.setVisibility(View.GONE);
		customerquick.setVisibility(View.VISIBLE);
		String shg_det = db.getQuick("customer");
		shglay.setImageDrawable(getResources().getDrawable(R.drawable.billingdet));
		customerlay.setImageDrawable(getResources().getDrawable(R.drawable.billingless));
		System.out.println("Shg_Det Value is ---------> " + shg_det);
		// Needs at least four numeric fields; here field 2 is the base that fields 0, 1 and 3 are
		// subtracted from.
		String shgvalues[] = shg_det.split(",");
		meeting1.setText(shgvalues[0]);
		meeting2.setText(String.valueOf(Integer.parseInt(shgvalues[2])
				- Integer.parseInt(shgvalues[0])));
		subscription1.setText(shgvalues[0]);
		subscription2.setText(String.valueOf(Integer.parseInt(shgvalues[2])
				- Integer.parseInt(shgvalues[0])));
		onlinereg12.setText(shgvalues[1]);
		onlinereg22.setText(String.valueOf(Integer.parseInt(shgvalues[2])
				- Integer.parseInt(shgvalues[1])));
		ob12.setText(shgvalues[3]);
		ob22.setText(String.valueOf(Integer.parseInt(shgvalues[2])
				- Integer.parseInt(shgvalues[3])));
		attendance1.setText(shgvalues[0]);
		attendance2.setText(String.valueOf(Integer.parseInt(shgvalues[2])
				- Integer.parseInt(shgvalues[0])));
	}
	/**
	 * Must run after the adapter can build rows, since it calls getView for positions 0 to Size-1
	 * and reuses the previous row as the convertView.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView,
			int Size, ItemListBaseAdapter penadapter) {
		int desiredWidth = android.view.View.MeasureSpec.makeMeasureSpec(
				listView.getWidth(), android.view.View.MeasureSpec.UNSPECIFIED);
		// The sum starts at 1, not 0. Three rows of 40 px with a 2 px divider and a count of 3
		// give 1 + 120 + 2 * 2 = 125.
		int totalHeight = 1;
		View view = null;
		// With Size 0 no row is measured, and only the 1 plus the divider term remain.
		for (int i = 0; i < Size; i++) {
			view = penadapter.getView(i, view, listView);
			view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			view.measure(desiredWidth, android.view.View.MeasureSpec.UNSPECIFIED);
			totalHeight += view.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Divider gaps use the adapter's full count, while the rows measured above use Size.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (penadapter.getCount() - 1));
		listView.setLayoutParams(params);
		listView.requestLayout();
	}

}
