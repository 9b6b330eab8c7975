/*
 * Binds a list of ItemDetails to rows inflated from item_details, in one of two modes chosen by
 * the status string given at construction. In "village" mode a row shows the village id and name.
 * In "farmer" mode it shows the farmer's CIN and an 80 by 80 photo, rounded by Validations when
 * the item has image bytes. Rows are recycled through a ViewHolder stored as the view tag, so each
 * bind sets both the content and the visibility of the views it uses.
 */
package com.melbeza.pacs.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbeza.pacs.R;

import java.util.ArrayList;

public class ItemListBaseAdapter extends BaseAdapter 
{
	private ArrayList<ItemDetails> itemDetailsrrayList;
	private LayoutInflater l_Inflater;
	Validations v=new Validations();
	private String activity_satatus;
	private Context icontext;
	/**
	 * results must not be null, since its size is read at once; the list is kept by reference, not
	 * copied.
	 */
	public ItemListBaseAdapter(Context context, ArrayList<ItemDetails> results,String status) 
	{
		System.out.println("results====>"+results.size());
		itemDetailsrrayList = results;
		l_Inflater = LayoutInflater.from(context);
		activity_satatus=status;
		this.icontext=context;
	}
	@Override
	public int getCount() 
	{
		return itemDetailsrrayList.size();
	}
	@Override
	public Object getItem(int position) 
	{
		return itemDetailsrrayList.get(position);
	}
	@Override
	public long getItemId(int position) 
	{
		// The row position doubles as the id, so ids shift if the list changes.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder;
		try
		{
			if (convertView == null)
			{
				// Inflated without a parent, and the four child views are looked up only once per
				// new row and cached in the holder.
				convertView = l_Inflater.inflate(R.layout.item_details, null);
				holder = new ViewHolder();
				holder.txt_villagename = (TextView) convertView.findViewById(R.id.village_name);
				holder.txt_villageid = (TextView) convertView.findViewById(R.id.village_id);
				holder.txt_farmercin = (TextView) convertView.findViewById(R.id.farmer_cin);
				holder.farmerImage =(ImageView) convertView.findViewById(R.id.farmer_photo);
				
				convertView.setTag(holder);
			} 
			else 
			{
				holder = (ViewHolder) convertView.getTag();
			}
			// Any status other than "village" or "farmer" (case ignored) leaves a recycled row's
			// old text, image and visibility as they were.
			if(activity_satatus.equalsIgnoreCase("village"))
			{
				if(itemDetailsrrayList!=null && itemDetailsrrayList.size()!=0)
				{
					holder.txt_villageid.setText(itemDetailsrrayList.get(position).getVillageId()+"");
					holder.txt_villagename.setText(itemDetailsrrayList.get(position).getVillageName());
					
				}
				else
				{
					System.out.println("There is no Village==========>");
				}
			}
			else if(activity_satatus.equalsIgnoreCase("farmer"))
			{
				if(itemDetailsrrayList!=null && itemDetailsrrayList.size()!=0)
				{
					Bitmap bitmap;
					int width=80;
					int height=80;
					if(itemDetailsrrayList.get(position).getFarmerPhoto()!=null)
					{
						// Bytes that cannot be decoded make decodeByteArray return null,
						// createScaledBitmap then throws, and the catch below returns the row with
						// its image not updated.
						Bitmap scaled_Bitmap=Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(itemDetailsrrayList.get(position).getFarmerPhoto(), 0,itemDetailsrrayList.get(position).getFarmerPhoto().length),width, height, true);
						 bitmap=v.getRoundedShape(scaled_Bitmap, "list");
						holder.farmerImage.setImageBitmap(bitmap);
						System.out.println("Inside iffffffffffff==========>");
					}
					else
					{
						 // Without photo bytes, the photo_frame drawable is scaled to the same 80
						 // by 80 size but not rounded.
						 Bitmap scaled_Bitmap=Bitmap.createScaledBitmap(BitmapFactory.decodeResource( icontext.getResources(),R.drawable.photo_frame),80, 80, true);
						holder.farmerImage.setImageBitmap(scaled_Bitmap);
						System.out.println("Inside elseeeeeeeeeeeee==========>");
					}
					holder.txt_farmercin.setText(itemDetailsrrayList.get(position).getFarmerCIN());
				}
				else
				{
					System.out.println("There is no Farmer in this Village==========>");
				}
			}
			// Visibility is reset on every bind because recycled rows may come from the other
			// mode; txt_villageid's visibility is not changed here.
			if(activity_satatus.equalsIgnoreCase("village"))
			{
				holder.farmerImage.setVisibility(View.GONE);
				holder.txt_villagename.setVisibility(View.VISIBLE);
				
				
			}
			
			else if(activity_satatus.equalsIgnoreCase("farmer"))
			{
				holder.txt_villagename.setVisibility(View.GONE);
				holder.farmerImage.setVisibility(View.VISIBLE);
				holder.txt_farmercin.setVisibility(View.VISIBLE);
			}				
			
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return convertView;
	}
	static class ViewHolder 
	{
		TextView txt_villageid;
		TextView txt_villagename;
		TextView txt_farmercin;
		ImageView farmerImage;
		
	}
}
