/*
 * Lists stored requests from db.getRequestsList, shows their total, and lets the user view or
 * delete one. A tap fills a detail panel with the request's type, date and a subject built from
 * its category, and binds the delete button to that request's cin. A long press goes straight to
 * deletion. Deletion takes two steps: onLongClicked stores the cin in val and shows a confirmation
 * popup, then okDialog deletes that row and restarts this screen, while closeDialog only dismisses
 * the popup.
 */
package com.melbeza.onefin;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;

import java.util.ArrayList;

public class History_of_request extends MainMenuActivity {
	public static final String MSG_BOARD_STATUS = "com.melbeza.onefin.MainMenuActivity";
	private static final String NotificationManager = null;

	private Button[] btns;
	ListView msglist;
	RelativeLayout relative;
	Button buttondelete;
	TextView subject, type, tottxt, type3, type1;
	ArrayList<ItemDetails> list = new ArrayList<ItemDetails>();
	String empty = "";
	String countval = "";
	int aib = 0;

	public int TOTAL_LIST_ITEMS = 10;
	public int NUM_ITEMS_PAGE = 5;
	public int noOfBtns = 0;
	ItemListBaseAdapter adapter;

	Databasehandler db;
	View v;

	ArrayAdapter<String> sd;
	private LayoutInflater l_Inflater;
	private PopupWindow pwindo;
	int width = 0;
	int height = 0;
	/**
	 * Holds the cin of the request awaiting confirmation; onLongClicked sets it and okDialog reads
	 * it.
	 */
	String val = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_request_history);
		db = new Databasehandler(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(MSG_BOARD_STATUS);
		
		relative = (RelativeLayout) findViewById(R.id.relative);
		type = (TextView) findViewById(R.id.type);
		type3 = (TextView) findViewById(R.id.type3);
		subject = (TextView) findViewById(R.id.subject);
		msglist = (ListView) findViewById(R.id.message_list);
		tottxt = (TextView) findViewById(R.id.totals);
		// Read once, so the list and total stay fixed until the activity is started again, which
		// okDialog does after a delete.
		list = db.getRequestsList();
		tottxt.setText("  Total : " + list.size());
		System.out.println("list size--------------------------" + list.size());
		buttondelete = (Button) findViewById(R.id.buttondelete);
		System.out.println("I am going to go into the functions");
		setContent(msglist);
		System.out.println("I have crossed all the functions");
		msglist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {

				// The detail panel becomes visible on the first tap and is never hidden again
				// here.
				relative.setVisibility(View.VISIBLE);
				type.setText("Request Type : " + list.get(position).getCategory());
				type3.setText(list.get(position).getDate());

				System.out.println("Subject value is ==== "
						+ subject.getText());

				// The first seven categories are compared ignoring case and the rest are
				// case-sensitive. A category that matches none of them leaves subject showing the
				// previous tap's text.
				if (list.get(position).getCategory().equalsIgnoreCase("Add New Group")) {
					subject.setText(list.get(position).getContent());
				}
				if (list.get(position).getCategory().equalsIgnoreCase("Add New Product")) {
					subject.setText(list.get(position).getContent());
				}
				if (list.get(position).getCategory().equalsIgnoreCase("Request New Loan Category")) {
					subject.setText(list.get(position).getContent());
				}
				if (list.get(position).getCategory().equalsIgnoreCase("Request Report")) {
					subject.setText(list.get(position).getContent());
				}
				if (list.get(position).getCategory().equalsIgnoreCase("Add Bank")) {
					subject.setText(list.get(position).getContent());
				}
				if (list.get(position).getCategory().equalsIgnoreCase("Add Insurance Company")) {
					subject.setText(list.get(position).getContent());
				}
				if (list.get(position).getCategory().equalsIgnoreCase("Change Registered Mobile Number of App User")) {
					subject.setText(list.get(position).getContent());
				}
				// Built from the location fields. For example, ward "W1" and village "V" give "Add
				// these wards (W1) to this village V".
				if (list.get(position).getCategory().equals("Add Ward to Village")) {
					subject.setText("Add these wards (" + list.get(position).getWard() + ") to this village "
							+ list.get(position).getVillage() );
				}
				if (list.get(position).getCategory().equals("Add Village")) {
					subject.setText("Add this village " + list.get(position).getVillage());
				}
		
				if (list.get(position).getCategory().equals("Add Colony to Ward")) {
					subject.setText("Add these colonies (" + list.get(position).getColony() + ") to this ward "
							+ list.get(position).getWard() +  " in this Village "
							+ list.get(position).getVillage());
				}
				// Donor and Project requests show getVillage as their subject.
				if (list.get(position).getCategory() .equals("Add Donor")) {
					subject.setText(list.get(position).getVillage());
				}
				if (list.get(position).getCategory() .equals("Add Project")) {
					subject.setText(list.get(position).getVillage());
				}
				
				
				System.out
				.println("Subject value is ==== " + subject.getText());
				// Rebound on every tap, so the button deletes the request tapped most recently.
				buttondelete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						val = list.get(position).getcin();
						onLongClicked(list.get(position).getcin());
					}
				});
			}
		});
		// Returning true consumes the long press, so the plain click listener does not also fire
		// for it.
		msglist.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {

				onLongClicked(list.get(position).getcin());
				return true;
			}
		});

	}

	public void onLongClicked(String val) {
		// Remember which request the confirmation dialog refers to
		this.val = val;
		try {
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			width = size.x;
			height = size.y;
			System.out.println("Width ----> " + width);
			System.out.println("Heigt ----> " + height);

			// The popup takes 80% of the screen width and 22% of its height, truncated to int. On
			// a 1080x1920 display that gives 864x422.
			width = (int) (width * 0.8);
			height = (int) (height * 0.22);

			System.out.println("Width ----> " + width);
			System.out.println("Heigt ----> " + height);
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(
					R.layout.activity_custom_dualbtn_dialog,
					(ViewGroup) findViewById(R.id.popup_element));

			// Passing true as the focusable flag makes the popup modal until closeDialog or
			// okDialog handles it.
			pwindo = new PopupWindow(layout, width, height, true);
			pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);

			TextView txt2 = (TextView) layout.findViewById(R.id.customText1);
			TextView txt1 = (TextView) layout.findViewById(R.id.customText0);
			TextView txt3 = (TextView) layout.findViewById(R.id.customText2);

			txt1.setText("Warning !");
			txt2.setText("Are you sure you want to delete this Request?");
			txt3.setText("Once deleted the request cannot be retrieved.");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Both dialog handlers take a View, the form Android uses for layout onClick attributes.
	 */
	public void closeDialog(View v) {
		pwindo.dismiss();
	}

	public void okDialog(View v) {
		// Deletes by the cin stored in val, then launches a fresh copy of this activity, which
		// reloads the shorter list and total.
		db.deleteid(val, "request");

		Intent intent = new Intent(getApplicationContext(),
				History_of_request.class);
		startActivity(intent);
	}

	public void setContent(ListView listview) {
		// The "request_History" mode string and an empty Intent are passed to ItemListBaseAdapter
		// as they are.
		adapter = new ItemListBaseAdapter(this, list, "request_History", db,
				new Intent());

		listview.setAdapter(adapter);

	}

	@Override
	public void onBackPressed() {
		try {

			// Goes to Portfolio_Activity instead of the default back behaviour, since super is not
			// called.
			startActivity(new Intent(getApplicationContext(),
					Portfolio_Activity.class));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
