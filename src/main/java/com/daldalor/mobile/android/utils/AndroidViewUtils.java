/*
 * View helpers. bindButtons gives one click listener to every clickable touchable view of a tree.
 * Two croppers decode a drawable resource and set on an ImageView a region of it whose aspect
 * matches the view, anchored at the bottom or the right edge. The croppers need a laid-out view of
 * at least one pixel each way, and only log a warning otherwise.
 */
package com.daldalor.mobile.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.daldalor.mobile.utils.LogUtils;

public class AndroidViewUtils {

	private static AndroidViewUtils instance = new AndroidViewUtils();
	
	
	public static AndroidViewUtils getInstance() {
		return instance;
	}
	
	
	
	/**
	 * getTouchables returns the touchable views of the tree, the root included when it is
	 * touchable; only the clickable ones get the listener.
	 */
	public static void bindButtons(View view, View.OnClickListener listener) {
		for (View v : view.getTouchables()) {
			if (v.isClickable()) {
				v.setOnClickListener(listener);
			}
		}
	}
	

	/**
	 * Scales the source to the view width and keeps the bottom band of the image. Example: a
	 * 400x600 image in a 200x100 view gives scale 2, taking a 400x200 area starting at y 400. If
	 * the image is not tall enough, the drawable is left unchanged.
	 */
	public void scaleWidthAndCropTopForImageView(int imageResource, ImageView imageView) {
	   if (imageView != null) {
	       Bitmap bitmapOrg = BitmapFactory.decodeResource(imageView.getResources(), imageResource);
	       int width = bitmapOrg.getWidth();
	       int height = bitmapOrg.getHeight();
	       int newWidth = imageView.getWidth();
	       int newHeight = imageView.getHeight();
	       
	       if (newWidth >= 1 && newHeight >= 1) {
		       float scale = ((float) width) / newWidth; 
		       
		       if (height >= (int) (newHeight * scale)) {
			       Matrix matrix = new Matrix();
			
			       // The identity matrix leaves the region at source resolution, so fitting it to
			       // the view is up to the ImageView. The (int) casts truncate, so the region
			       // width is the source width, or one pixel less when float rounding falls short.
			       Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, height - (int) (newHeight * scale), (int) (newWidth * scale), (int) (newHeight * scale), matrix, true);
			       BitmapDrawable bmd = new BitmapDrawable(resizedBitmap);
			       imageView.setImageDrawable(bmd);
		       }
	       } else {
	    	   LogUtils.warn("Dimension d'image "+newWidth+" x "+newHeight+" incorrecte => pas de scaleWidthAndCropTopForImageView");
	       }
	   }
	}
	
	/**
	 * Same as the width variant with the axes swapped: scale is source pixels per view pixel of
	 * height, and the right band is kept. Example: a 600x400 image in a 100x200 view gives scale
	 * 2, taking a 200x400 area starting at x 400.
	 */
	public void scaleHeightAndCropLeftForImageView(int imageResource, ImageView imageView) {
	   if (imageView != null) {
	       Bitmap bitmapOrg = BitmapFactory.decodeResource(imageView.getResources(), imageResource);
	       int width = bitmapOrg.getWidth();
	       int height = bitmapOrg.getHeight();
	       int newWidth = imageView.getWidth();
	       int newHeight = imageView.getHeight();
	       
	       if (newWidth >= 1 && newHeight >= 1) {
		       float scale = ((float) height) / newHeight;
		       
		       // Strict comparison: an image exactly as wide as the needed area is left unchanged,
		       // as is a narrower one.
		       if (width > (int) (newWidth * scale)) {
			       Matrix matrix = new Matrix();
			
			       Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, width - (int) (newWidth * scale), 0, (int) (newWidth * scale), (int) (newHeight * scale), matrix, true);
			       BitmapDrawable bmd = new BitmapDrawable(resizedBitmap);
			       imageView.setImageDrawable(bmd);
		       }
	       } else {
	    	   LogUtils.warn("Dimension d'image "+newWidth+" x "+newHeight+" incorrecte => pas de scaleWidthAndCropTopForImageView");
	       }
	   }
	}
	
	
}
