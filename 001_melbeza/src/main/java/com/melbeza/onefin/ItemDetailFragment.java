package com.melbeza.onefin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melbeza.model.Databasehandler;

import java.util.ArrayList;

/**
 * A fragment representing a single Item detail screen.
 */
@SuppressLint("ValidFragment")
public class ItemDetailFragment extends Fragment {
    /**
     * The fragment argument representing the item ID that this fragment
     * represents.
     */
    public static final String ARG_ITEM_ID = "item_id";
    /**
     * Used by the system to recreate the fragment; the context and database handler are
     * then set in onCreate.
     */
    public ItemDetailFragment() {
    }

    /**
     * Takes its context, sub-category and id through the constructor; the system recreates
     * it with the no-argument constructor instead.
     */
    @SuppressLint("ValidFragment")
    public ItemDetailFragment(Context ctx,String sId,int id){
    	mContext = ctx;
    	this.SubCat = sId;
    	this.id = id;
    	db = new Databasehandler(ctx);
    }
    ArrayList<ItemDetails> item_details = new ArrayList<ItemDetails>();
    Context mContext;
    String SubCat;
    int id;
    /**
     * The dummy content this fragment is presenting.
     */
    private DummyContent.DummyItem mItem;

    ListView lv1;
	Databasehandler db;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mContext == null) {
            mContext = getActivity();
            db = new Databasehandler(mContext);
        }

        // getArguments() must be set before onCreate; without arguments this throws.
        if (getArguments().containsKey(ARG_ITEM_ID)) {
            // Load the dummy content specified by the fragment
            // arguments.
            mItem = DummyContent.ITEM_MAP.get(getArguments().getString(
                    ARG_ITEM_ID));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout.
        View rootView = inflater.inflate(R.layout.fragment_item_detail,
                container, false);

        // Show the ads of the selected item in a list.
        if (mItem != null) {
        	System.out.println("Entered ItemDetailFragment mItem!=null==================================>");
            // The database handler comes from the constructor or, after recreation, from onCreate.
            item_details = db.getAdsList(mItem.id, "", "normal");
            final ListView lv1 = (ListView) rootView.findViewById(R.id.item_detail);
		    lv1.setAdapter(new ItemListBaseAdapter(mContext, item_details,"classifieds",db,new Intent()));
		    lv1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					Object o = lv1.getItemAtPosition(position);
					// Calling Intent
					ItemDetails obj_itemDetails = (ItemDetails) o;
					// The value from getPending is passed as the ad id to the ad view screen.
					int ad_id = obj_itemDetails.getPending();
					Intent intent = new Intent(mContext, ViewAdActiviy.class);
					intent.putExtra("ad_id",ad_id);
					startActivity(intent);
			}
			});
        }

        return rootView;
    }
}
