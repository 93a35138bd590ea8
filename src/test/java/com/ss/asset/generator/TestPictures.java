/*
 * Test helpers that identify pictures by colour. write saves a 16 by 16 PNG filled with one
 * colour, and colourOf reads back the centre pixel of a view's bitmap, so a test can tell which
 * written file a view is showing. grid collects the ImageViews of a column layout, and withColour
 * finds one of them by the colour it shows.
 */
package com.ss.asset.generator;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Picture files for the games' tests, each one plain colour, and the colours that views show. */
public class TestPictures {
	public static void write(File dir, String name, int colour) throws IOException {
		dir.mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(colour);
		FileOutputStream out = new FileOutputStream(new File(dir, name));
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	public static int colourOf(ImageView view) {
		return colourOf(view.getDrawable());
	}

	public static int colourOf(Drawable drawable) {
		// Only BitmapDrawable is handled; any other drawable fails the cast. Pixel (8, 8) lies
		// inside the 16 by 16 pictures that write produces.
		return ((BitmapDrawable) drawable).getBitmap().getPixel(8, 8);
	}

	/** The ImageViews of a grid built as columns of LinearLayouts. */
	public static List<ImageView> grid(ViewGroup lines) {
		List<ImageView> images = new ArrayList<ImageView>();
		for (int i = 0; i < lines.getChildCount(); i++) {
			// Every child of lines must be a ViewGroup holding only ImageViews, or the casts
			// throw.
			ViewGroup column = (ViewGroup) lines.getChildAt(i);
			for (int k = 0; k < column.getChildCount(); k++) {
				images.add((ImageView) column.getChildAt(k));
			}
		}
		return images;
	}

	public static ImageView withColour(List<ImageView> images, int colour) {
		for (ImageView image : images) {
			// Returns the first match, so pictures of equal colour are not told apart. If no
			// picture matches, the test fails with the colour in hex.
			if (colourOf(image) == colour) {
				return image;
			}
		}
		throw new AssertionError("no picture of colour " + Integer.toHexString(colour));
	}

	public static boolean shown(View view) {
		return view.getVisibility() == View.VISIBLE;
	}
}
