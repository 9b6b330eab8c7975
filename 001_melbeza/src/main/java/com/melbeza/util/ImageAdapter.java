/*
 * Supplies the tiles of a menu grid from a list of names. getCount reports the list size. getView
 * inflates the menu_icons layout, shows the name as the label and picks the icon by an exact,
 * case-sensitive match on that name. The "Add Group" tile uses trans_count from the constructor:
 * zero gives a plain icon, and any other value draws the count over one layer of a layer drawable
 * through createMarkerIcon. getItem and getItemId carry no data, returning null and 0 for every
 * position.
 */
package com.melbeza.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbeza.onefin.R;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {
	 private Context context;
	 /**
	  * Names in display order; each element's toString is both the label and the icon key.
	  */
	 private List menuNames =new ArrayList();
	 
	 /**
	  * Badge count for the Add Group tile, fixed for the adapter's lifetime.
	  */
	 int trans_count;
	 public ImageAdapter(Context c,List menuNames,int trans_count ) {

	 this.context = c;
	 this.menuNames=menuNames;
	 this.trans_count=trans_count;
	 }

	 @Override
	 public int getCount() {
	  // The grid shows one tile per name, duplicates included.
	  return menuNames.size();//return the number of image
	 }

	 @Override
	 public Object getItem(int position) {
	  return null;
	 }

	 @Override
	 public long getItemId(int position) {
	  return 0;

	 }

	 @Override
	 public View getView(int position, View convertView, ViewGroup parent) {

	  LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	  // This placeholder is replaced by the inflated layout on the next line, and convertView is
	  // not reused, so every call builds a new tile.
	  View gridView =new View(context);


	gridView=li.inflate(R.layout.menu_icons, null);
         
         ImageView imageView = (ImageView)gridView.findViewById(R.id.grid_item_image);

         // A name that matches no branch, such as "receipts" in lower case, keeps its label but
         // leaves the image as the layout defines it.
         String pictureName = menuNames.get(position).toString();
         ((TextView)gridView.findViewById(R.id.grid_item_label)).setText(pictureName);
        
         if(pictureName.equals("Receipts")){
      	   imageView.setImageResource(R.drawable.receipt);
         }
         else if(pictureName.equals("Payment")){
          imageView.setImageResource(R.drawable.payment);
         }
         else if(pictureName.equals("Customer Passbook")){
             imageView.setImageResource(R.drawable.customer_passbook);
         }
         else if(pictureName.equals("Journey Cycle")){
             imageView.setImageResource(R.drawable.cycle);
         }
         else if(pictureName.equals("MFI")){
             imageView.setImageResource(R.drawable.mfi);
         }
         else if(pictureName.equals("Group")){
             imageView.setImageResource(R.drawable.group);
         }
         else if(pictureName.equals("KYC")){
             imageView.setImageResource(R.drawable.mkyc);
         }
         else  if(pictureName.equals("Customer")){
             imageView.setImageResource(R.drawable.customer);
         }  
         else if(pictureName.equals("Reports")){
             imageView.setImageResource(R.drawable.report);
         }   
         else if(pictureName.equals("Settings")){
             imageView.setImageResource(R.drawable.settings);
         }
         else if(pictureName.equals("About")){
             imageView.setImageResource(R.drawable.about);
         }
         else if(pictureName.equals("Profile")){
             imageView.setImageResource(R.drawable.appiconuser);
         }
         else if(pictureName.equals("Group")){
             imageView.setImageResource(R.drawable.group_settings);
         }
         else if(pictureName.equals("Product")){
             imageView.setImageResource(R.drawable.pdct_settings);
         }
         else if(pictureName.equals("Language")){
             imageView.setImageResource(R.drawable.language_settings);
         }
         else if(pictureName.equals("affli")){
             imageView.setImageResource(R.drawable.affliation_management);
         }
         else if(pictureName.equals("Sync")){
             imageView.setImageResource(R.drawable.sync);
         }
         else if(pictureName.equals("Function")){
             imageView.setImageResource(R.drawable.functions);
         }
         else if(pictureName.equals("Cattles")){
             imageView.setImageResource(R.drawable.cattles);
         }
         else if(pictureName.equals("Education")){
             imageView.setImageResource(R.drawable.education);
         }
         else if(pictureName.equals("Crafts")){
             imageView.setImageResource(R.drawable.crafts);
         }
         else if(pictureName.equals("Vehicles")){
             imageView.setImageResource(R.drawable.vehicles);
         }
         else if(pictureName.equals("Gadgets")){
             imageView.setImageResource(R.drawable.gadgets);
         }
         else if(pictureName.equals("Grocerries")){
             imageView.setImageResource(R.drawable.grocery);
         }
         else if(pictureName.equals("Recruitment")){
             // no icon for Recruitment
         }
         else if(pictureName.equals("My Portfolio")){
             // Some names share an icon: My Portfolio and Gadgets, affli and Affiliation, Passbook
             // and MemberPassbook, and Reports and GroupReports.
             imageView.setImageResource(R.drawable.gadgets);
         }
         else if(pictureName.equals("Billing")){
             imageView.setImageResource(R.drawable.billing);
         }
         else if(pictureName.equals("Request")){
             imageView.setImageResource(R.drawable.request1);
         }
		 else if(pictureName.equals("MessageBoard")){
			 imageView.setImageResource(R.drawable.message_board);
		 }
		 else if(pictureName.equals("PortfolioReport")){
			 imageView.setImageResource(R.drawable.portfolio_report);
		 }
		 else if(pictureName.equals("CustomerProfile")){
			 imageView.setImageResource(R.drawable.customer_profile);
		 }
		 else if(pictureName.equals("CustomerId")){
			 imageView.setImageResource(R.drawable.customer_id);
		 }
		 else if(pictureName.equals("Transaction")){
			 imageView.setImageResource(R.drawable.customer_transactions);
		 }
		 else if(pictureName.equals("Passbook")){
			 imageView.setImageResource(R.drawable.member_passbook);
		 }
		 else if(pictureName.equals("Affiliation")){
			 imageView.setImageResource(R.drawable.affliation_management);
		 }
		 else if(pictureName.equals("GroupProfile")){
			 imageView.setImageResource(R.drawable.group_profile);
		 }
		 else if(pictureName.equals("GroupPassbook")){
			 imageView.setImageResource(R.drawable.group_passbook);
		 }
		else if(pictureName.equals("GroupReports")){
		    imageView.setImageResource(R.drawable.report);
		}
		 else if(pictureName.equals("GroupTransaction")){
			 imageView.setImageResource(R.drawable.group_transactions);
		 }
		 else if(pictureName.equals("MemberProfile")){
			 imageView.setImageResource(R.drawable.memberprofile);
		 }
			 else if(pictureName.equals("MemberPassbook")){
			 imageView.setImageResource(R.drawable.member_passbook);
		 }
		 else if(pictureName.equals("MemberID")){
			 imageView.setImageResource(R.drawable.memberid);
		 }
		 else if(pictureName.equals("GroupSettings")){
			 imageView.setImageResource(R.drawable.setting);
		 }
		 	else if(pictureName.equals("Add Group")){
				// With trans_count 0 the plain ad11 icon is shown; with 3, the badge path draws
				// "3".
				if(trans_count==0){
					imageView.setImageResource(R.drawable.ad11);
				}else{
					// The drawable is loaded from R.layout.layer and cast to LayerDrawable, so
					// that resource must be a layer list containing a layer with id item1; only
					// that layer is used as the badge background.
					Drawable backimage = context.getResources().getDrawable(R.layout.layer);
					LayerDrawable d1 =(LayerDrawable)backimage;
					backimage = d1.findDrawableByLayerId(R.id.item1);
					// The badge canvas is 100 by 100 pixels. createMarkerIcon returns a
					// LayerDrawable, or null when drawing failed, and null leaves the image empty.
					LayerDrawable d =  (LayerDrawable) createMarkerIcon(backimage,""+trans_count,Integer.parseInt("100"), Integer.parseInt("100"));
					imageView.setImageDrawable(d);
				}
		 	}
		 	 else if(pictureName.equals("SettingsProfile")){
		 		    imageView.setImageResource(R.drawable.group_settings);
		 	  }
		 	 else if(pictureName.equals("Member Finance")){
		 		    imageView.setImageResource(R.drawable.financial_settings);
		 	  }
		 	 else if(pictureName.equals("Group Finance")){
		 		    imageView.setImageResource(R.drawable.group_financialsettings);
		 	  }	 
		 	else if(pictureName.equals("Withdraw Member")){
				imageView.setImageResource(R.drawable.withdraw_member);
			}	 
		 	else if(pictureName.equals("Microfinance")){
				imageView.setImageResource(R.drawable.ekmicrofinance);
			}	
            else if(pictureName.equals("Pacs")){
				imageView.setImageResource(R.drawable.ekonefarm);
			}
            else if(pictureName.equals("Shopify")){
				imageView.setImageResource(R.drawable.ekshop);
			}
            else if(pictureName.equals("Healthcare")){
				imageView.setImageResource(R.drawable.ekhealth);
			}
		  else if(pictureName.equals("External Transactions")){
			 imageView.setImageResource(R.drawable.external_trans);
		 }
		 else if(pictureName.equals("Help")){
			 imageView.setImageResource(R.drawable.help);
		 }

		  	

         
     	return gridView;
     }
	 
	 /**
	  * Draws text onto a new width-by-height bitmap and stacks that bitmap over backgroundImage in
	  * a two-layer LayerDrawable. backgroundImage is painted onto the canvas with whatever bounds
	  * it already has, and it is also the bottom layer. Returns null when any step throws.
	  */
	 private Drawable createMarkerIcon(Drawable backgroundImage, String text, int width, int height)
	 {
	LayerDrawable d1 = null;
	try {
	Bitmap canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	Canvas imageCanvas = new Canvas(canvasBitmap);
	Paint imagePaint = new Paint();
	imagePaint.setColor(context.getResources().getColor(R.color.white_color));
	imagePaint.setTextAlign(Paint.Align.RIGHT);
	imagePaint.setTextSize(12f);
	backgroundImage.draw(imageCanvas);
	// Right alignment makes x=91 the end of the text, so a longer count such as 123 grows leftward
	// from near the right edge; y=18 is the baseline, placing the 12-pixel text near the top of
	// the 100-pixel bitmap.
	imageCanvas.drawText(text, 91, 18, imagePaint);
	
	d1 = new LayerDrawable(new Drawable[]{backgroundImage, new BitmapDrawable(canvasBitmap)});
	} catch (Exception e) {
	e.printStackTrace();
	}
	return d1;
	 }
}
