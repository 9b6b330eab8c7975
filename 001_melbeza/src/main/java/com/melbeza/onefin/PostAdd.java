/*
 * Fills a spinner with every ad sub category by walking each category from Databasehandler and
 * each of that category's sub categories, keeping the ids in subIds in the same order as the names
 * shown. save checks that a sub category and a title were given, then passes ten values in a fixed
 * order to db.saveAdverts. The screen closes only when saveAdverts returns a positive result.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.Validations;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Posts a classified ad into microfin_adverts (db.saveAdverts). The ad is filed under a sub
 * category, the key ItemDetailFragment lists ads by.
 */
public class PostAdd extends Activity {
	Databasehandler db = new Databasehandler(this);
	BusinessLogic bl = new BusinessLogic();
	Spinner category, priceType;
	EditText title, desc, amount, name, mail, mobile, address;
	/**
	 * subIds and the spinner's names are built in step, so index n of one matches index n of the
	 * other. Index 0 is the "Select Category" placeholder, with id "0".
	 */
	ArrayList<String> subIds = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.post_add);
		category = (Spinner) findViewById(R.id.adcategory);
		priceType = (Spinner) findViewById(R.id.adpricetype);
		title = (EditText) findViewById(R.id.adtitle);
		desc = (EditText) findViewById(R.id.addesc);
		amount = (EditText) findViewById(R.id.adamount);
		name = (EditText) findViewById(R.id.adname);
		mail = (EditText) findViewById(R.id.admail);
		mobile = (EditText) findViewById(R.id.admobile);
		address = (EditText) findViewById(R.id.adaddress);

		ArrayList<String> subNames = new ArrayList<String>();
		subNames.add("Select Category");
		subIds.add("0");
		// Each category and sub category is a HashMap keyed by id, and every key of every map is
		// taken, so one map with several entries adds several rows. catId is parsed as an int, so
		// a non-numeric key throws here.
		for (Object cat : db.getAdCategoryList())
			for (Object catId : ((HashMap) cat).keySet())
				for (Object sub : db.getSubAdCategories("", Integer.parseInt("" + catId)))
					for (Object subId : ((HashMap) sub).keySet()) {
						subIds.add("" + subId);
						subNames.add("" + ((HashMap) sub).get(subId));
					}
		category.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, subNames));
		priceType.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,
				new String[]{"Fixed", "Negotiable"}));
	}

	public void save(View v) {
		// checkSpinner gets the selected position, and position 0 is the placeholder row.
		if (!Validations.checkSpinner(category.getSelectedItemPosition(), "Category", this)
				|| !Validations.checkEmpty(title.getText().toString(), "Title", this))
			return;
		ArrayList values = new ArrayList();
		values.add(subIds.get(category.getSelectedItemPosition()));
		values.add(title.getText().toString());
		values.add(desc.getText().toString());
		values.add(priceType.getSelectedItem().toString());
		values.add(amount.getText().toString());
		values.add(name.getText().toString());
		values.add(mail.getText().toString());
		values.add(mobile.getText().toString());
		values.add(address.getText().toString());
		// The ad goes in with an empty byte array as its image.
		values.add(new byte[0]);
		// On a result of 0 or less the screen stays open and this method shows no message.
		if (db.saveAdverts(values) > 0) {
			bl.gettoast("Ad Posted Successfully", this);
			finish();
		}
	}
}
