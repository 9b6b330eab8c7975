/*
 * Lists stored requests and links to a form for adding one. onCreate loads the request rows from
 * the database handler and binds them to the list through groupadpter in "Request" mode. It also
 * makes the add-request layout open NewRequest, while back opens the main menu.
 */
package com.melbeza.onefin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melbeza.model.Databasehandler;

import java.util.ArrayList;

public class RequestActivity extends Activity {
	ArrayList req_list = new ArrayList();
	ListView list;
	Databasehandler db=new Databasehandler(this);
	LinearLayout add_request_layout;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_request);
		
		 // The rows are loaded only here in onCreate; nothing in this class reloads them
		 // afterwards.
		 req_list = db.getRequestList();
		 list=(ListView)findViewById(R.id.reqlistview);
		 
		 add_request_layout = (LinearLayout) findViewById(R.id.addreq);
		 
		 add_request_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), NewRequest.class));
			}
		});
		 
			BaseAdapter adapter = new groupadpter(this, req_list,"Request" ,db,null);
		        list.setAdapter(adapter);
	}
	@Override
    public void onBackPressed() {          
          startActivity(new Intent(getApplicationContext(), MainMenuActivity.class));
    }

}
