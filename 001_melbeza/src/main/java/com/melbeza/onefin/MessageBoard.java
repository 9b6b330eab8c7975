/*
 * Shows the stored messages in a list, with unread, read and total counts in header fields, and
 * opens a detail panel when a row is tapped. Tapping a row fills the panel from the shared list
 * field, reports the message's cin to the database handler, and points the delete button at that
 * row. Pressing delete stores that cin in val and opens a confirm popup; its OK handler deletes
 * the message with that id and starts a fresh MessageBoard, which reloads the list and counts,
 * while its cancel handler only dismisses. Back opens the portfolio screen.
 */
package com.melbeza.onefin;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;

import java.util.ArrayList;

@SuppressLint("ResourceAsColor")
public class MessageBoard extends MenuActivity {

	TextView type, type1, type2, type3, unreadno, readno,total, subject;
	RelativeLayout relative;
	ListView msglist;
	/**
	 * The same list is handed to the adapter in setContent, so a row position from the ListView
	 * indexes straight into this list.
	 */
	ArrayList<ItemDetails> list = new ArrayList<ItemDetails>();
	ItemListBaseAdapter adapter;
	String empty = "";
	String countval = "";
	public int TOTAL_LIST_ITEMS = 10;
	public int NUM_ITEMS_PAGE = 5;
	public int noOfBtns = 0;
	private Button[] btns;

	Databasehandler db;
	ImageView imgview;
	
	Button buttondelete;
	private PopupWindow pwindo;
	int aib = 0;
	int width = 0;
	int height = 0;
	/**
	 * Message id picked for deletion; the delete button's handler writes it and okDialog reads it.
	 */
	String val="";

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_board);
		db = new Databasehandler(this);
		list = db.getMessageList("all");
		
		// unread and read counts, separated by "~"
		String rdval = db.getMessagecount();
		// The count string holds the unread count first and the read count second, so "3~5" gives
		// 3 unread and 5 read; a string without "~" leaves rd with one entry, and reading rd[1]
		// throws ArrayIndexOutOfBoundsException.
		String rd[] = rdval.split("~");
		String unreadCount = rd[0];
		String readCount = rd[1];
		
		type = (TextView) findViewById(R.id.type);
		type1 = (TextView) findViewById(R.id.type1);
		buttondelete = (Button)findViewById(R.id.buttondelete);
		type2 = (TextView) findViewById(R.id.type2);
		type3 = (TextView) findViewById(R.id.type3);
		unreadno = (TextView) findViewById(R.id.unreadno);
		readno = (TextView) findViewById(R.id.readno);
		total = (TextView) findViewById(R.id.total);
		
		subject = (TextView) findViewById(R.id.subject);
		relative = (RelativeLayout) findViewById(R.id.relative);
		
	
		msglist = (ListView) findViewById(R.id.message_list);
		imgview =(ImageView) findViewById(R.id.imgview);
		
		readno.setText(readCount);
		unreadno.setText(unreadCount);
		// Both parts are parsed as int and summed, so "3~5" shows a total of 8; a part that is not
		// a number throws NumberFormatException here.
		total.setText(String.valueOf(Integer.parseInt(readCount)+(Integer.parseInt(unreadCount))));
		setContent(msglist);
		msglist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				
				Object o = msglist.getItemAtPosition(position);
				ItemDetails obj_itemDetails = (ItemDetails) o;
				relative.setVisibility(View.VISIBLE);
				
				// The fields are read from list by position rather than from obj_itemDetails; both
				// give the same row because the adapter holds this same list.
				type.setText(list.get(position).getPolicyname());
				type1.setText(list.get(position).getDescription());
				type1.setTextColor(R.color.blue);
				type2.setText(list.get(position).getDate());
				
				// A content value of "1" marks the message High with the red flag; any other
				// value, including an empty one, gives Normal with the green flag.
				if(list.get(position).getContent().equals("1")){	
					type3.setText("High");
					imgview.setBackgroundDrawable(getResources().getDrawable( R.drawable.red_flag));
					imgview.getLayoutParams().height =20;
					imgview.getLayoutParams().width =20;
				}
				else{
					type3.setText("Normal");
					imgview.setBackgroundDrawable(getResources().getDrawable( R.drawable.green_flag));
					imgview.getLayoutParams().height =20;
					imgview.getLayoutParams().width =20;
				}
			
				
				subject.setText(list.get(position).getName());	
				// Runs on every tap, so reopening a message calls updatemsgboard again with the
				// same cin.
				db.updatemsgboard(list.get(position).getcin());
				
				
				// The listener is replaced on each row tap, so delete always acts on the row
				// opened last, through the captured final position.
				buttondelete.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						
						System.out.println("Position Long Clicked=== "+ position);
			
						val  = list.get(position).getcin();
					
						 onLongClicked(list.get(position).getcin());
					
				}
			});
			}

		});

	}
	
	
	
		
		

	/**
	 * Marks the tapped message read by setting read_status to "1" in microfin_message_board where
	 * message_id equals its cin, then rebuilds the adapter over the current list.
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		Object o = msglist.getItemAtPosition(position);
		ItemDetails obj_itemDetails = (ItemDetails) o;
		
		type.setText(obj_itemDetails.getName());
		subject.setText(obj_itemDetails.getPolicyname());
		
		
		
		db.update("microfin_message_board","read_status","1",obj_itemDetails.getcin(),"message_id");
		
		setContent(msglist);

	}

	
	
	/**
	 * Builds a new adapter on each call over the current list, in "message_board" mode with a
	 * blank Intent.
	 */
	public void setContent(ListView listview) {
		
		adapter = new ItemListBaseAdapter(this, 
				list, "message_board",db, new Intent());
	
		
		listview.setAdapter(adapter);

	}

	/**
	 * Sizes the popup from the display: on a 1080 by 1920 screen it is 864 wide and 422 high (1920
	 * times 0.22 is 422.4, cut to an int).
	 */
	public  void onLongClicked(String val) {
		try {
			 Display display = getWindowManager().getDefaultDisplay();
			 Point size = new Point();
			 display.getSize(size);
			 width = size.x;
			 height = size.y;
			 
			 System.out.println("Width ----> "+width);
			 System.out.println("Heigt ----> "+height);

			 width =(int) (width*.8);
			 height =(int) (height*.22);
		 
			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.activity_custom_dualbtn_dialog,
					(ViewGroup) findViewById(R.id.popup_element));
			// The last argument makes the popup focusable, so it takes touches and the back key
			// while it is shown.
			pwindo = new PopupWindow(layout, width, height, true);// Creation of
																	// popup
			pwindo.showAtLocation(layout, Gravity.CENTER, 0, 0);
			TextView txt2 = (TextView) layout.findViewById(R.id.customText1);
			TextView txt1 = (TextView) layout.findViewById(R.id.customText0);
			TextView txt3 = (TextView) layout.findViewById(R.id.customText2);

			txt1.setText("Warning !");
			txt2.setText("Are you sure you want to delete this message?");
			txt3.setText("Once deleted the message cannot be retrieved.");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void closeDialog(View v) {
		// pwindo is only set once onLongClicked has run, so this must not be reached before the
		// popup is shown.
		pwindo.dismiss();
	
	}

	public void okDialog(View v) {
		db.deleteid(val,"message");
		Intent intent = new Intent(getApplicationContext(), MessageBoard.class);
		startActivity(intent);
		
	}
	
	/**
	 * Back starts Portfolio_Activity instead of ending this screen.
	 */
	public void	onBackPressed()
	{
		try
		{	
			Intent intent = new Intent(getApplicationContext(), Portfolio_Activity.class);
			startActivity(intent);
		}catch(Exception e){e.printStackTrace();}
	}

}
