package com.ss.asset.generator;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public enum BitmapSampler {
	BL;
	/**
	 * Returns a power of two, never below 1. Example: 4000x3000 requested at 500x500 gives halves
	 * 2000x1500, and the loop stops at 4 because 1500/4=375 is not above 500.
	 */
	public int computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {	
		final int height = options.outHeight;
		final int width = options.outWidth;

		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			// Calculate the largest inSampleSize value that is a power of 2 and keeps both
			// height and width larger than the requested height and width.

			while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	} // computeSampleSize()	
	
	public Bitmap decodeSampled(String filePath, int reqWidth, int reqHeight) {

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// This pass only fills outWidth/outHeight and allocates no pixels, so the flag must be
		// cleared before the real decode.
		options.inJustDecodeBounds=true;
		
		BitmapFactory.decodeFile(filePath, options);

		// Calculate inSampleSize
		options.inSampleSize = computeSampleSize(options, reqWidth, reqHeight);            

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds=false;
		return BitmapFactory.decodeFile(filePath, options);
	} // decodeSampled()	
}
