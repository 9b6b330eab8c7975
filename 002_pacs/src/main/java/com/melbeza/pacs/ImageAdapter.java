/*
 * Builds the cells of a grid menu, one per label string. getView inflates a cell layout, sets its
 * text and chooses an icon by matching the label exactly against fixed menu names. For "Update
 * Transactions", createMarkerIcon paints the count passed to the constructor onto a 100 by 100
 * bitmap and stacks that bitmap over a layer taken from a layer drawable resource. getCount
 * returns the label array length, so the array decides how many cells appear.
 */
package com.melbeza.pacs;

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

public class ImageAdapter extends BaseAdapter {
    private Context context;
    private final String[] labels;
    /**
     * Count drawn on the Update Transactions icon, read each time that cell's view is built.
     */
    int trans_count;
   
    public ImageAdapter(Context context, String[] labels,int count) {
        this.context = context;
        this.labels = labels;
        this.trans_count = count;
    }
   
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       
        View gridView;
   
        // A label that matches none of the names below keeps whatever image the layout itself
        // supplies.
        if (convertView == null) 
        {
             
            gridView = new View(context);
   
            
            gridView = inflater.inflate(R.layout.grid_icons, null);

            TextView textView = (TextView) gridView
                    .findViewById(R.id.grid_item_label);
           
            textView.setText(labels[position]);

            ImageView imageView = (ImageView)gridView
                        .findViewById(R.id.grid_item_image);
            
            String label = labels[position];
   
            if (label.equals("Farmer KYC")) 
            {
            	imageView.setImageResource(R.drawable.farmer_kyc);
            } 
            else if (label.equals("Farmer Purchase")) 
            {
            	imageView.setImageResource(R.drawable.farmer_purchase);
            } 
            else if (label.equals("Update Transactions")) 
            {
            	
              Drawable drawable = context.getResources().getDrawable(R.layout.layer);
              LayerDrawable layerDrawable;
              // The item1 layer of this layer drawable becomes the background that the count is
              // painted over.
              Drawable drawableText=((LayerDrawable) drawable).findDrawableByLayerId(R.id.item1);
            
              
			// The count is turned into text, so 7 becomes "7", and is drawn on a 100 by 100
			// bitmap.
			layerDrawable = (LayerDrawable) createMarkerIcon(drawableText, trans_count + "", Integer.parseInt("100"), Integer.parseInt("100"));
            
              imageView.setImageDrawable(layerDrawable);

            }
            
            else if (label.equals("Down Sync")) 
            {
            	imageView.setImageResource(R.drawable.downsync);
            } 
            else if (label.equals("Soil Test")) 
            {
            	imageView.setImageResource(R.drawable.soiltest);
            } 
        } 
        
        else 
        {
            // A recycled view still shows another item's label and icon, so a fresh one is filled.
            gridView = getView(position, null, parent);
        }
   
        return gridView;
    }
   
    @Override
    public int getCount() 
    {
        return labels.length;
    }
   
    @Override
    public Object getItem(int position) 
    {
        // Items carry no object or id, so callers work from the position and the labels array.
        return null;
    }
   
    @Override
    public long getItemId(int position) 
    {
        return 0;
    }
    
    /**
     * Draws the background onto a new ARGB bitmap and writes the text right-aligned, ending at x
     * 91 on baseline y 18. It returns a two-layer drawable with the background under the bitmap;
     * if any step throws, the stack trace is printed and null is returned.
     */
    private Drawable createMarkerIcon(Drawable backgroundImage, String text,
			int width, int height) {
		
		
		LayerDrawable  layerDrawable =null;
		
		try {

			Bitmap canvasBitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			Canvas imageCanvas = new Canvas(canvasBitmap);
			Paint imagePaint = new Paint();
			imagePaint.setColor(context.getResources().getColor(R.color.black_color));
			imagePaint.setTextAlign(Paint.Align.RIGHT);
			imagePaint.setTextSize(12);
			
			backgroundImage.draw(imageCanvas);
			imageCanvas.drawText(text, 91, 18, imagePaint);

			 layerDrawable = new LayerDrawable(new Drawable[] { backgroundImage,
					new BitmapDrawable(canvasBitmap) });

		} catch (Exception e) {
			e.printStackTrace();
		}
		return layerDrawable;
	}
}
