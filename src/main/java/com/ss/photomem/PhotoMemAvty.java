/*
 * Runs a photo memory game: the activity hosts one fragment that flashes a row of images, counts
 * down, hides them, and then shows a larger grid where the player must tap the flashed images back
 * in the order they were shown. All timing runs as Runnables chained on one Handler, with each
 * phase posting the next. The fields flashIndex, countDown, tickBlinks, roundResult and
 * matchedCount carry state between posts. Images are chosen and decoded by an ImageSetGenerator,
 * which is configured each round with the folder held by FolderSettings; the settings screen can
 * change that folder.
 */
package com.ss.photomem;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ss.asset.generator.ImageSetGenerator;
import com.ss.setting.SettingsAvty;
import com.ss.setting.FolderSettings;

public class PhotoMemAvty extends FragmentActivity {
	private void openSettings(){
        Intent intent = new Intent(this, SettingsAvty.class);
        // The request code 10101 is matched in onActivityResult so that the folder list is
        // reloaded on return.
        startActivityForResult(intent, 10101);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent){
		// The result code is not checked, so folders reload even when settings were cancelled; the
		// next round's prepareRound then reads the reloaded folder.
		if(requestCode == 10101) {
			FolderSettings.INSTANCE.loadFolders(this);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.avty_photomem);
		
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		Bundle bundle = getIntent().getExtras();
		if (bundle != null){
			int level = bundle.getInt("LEVEL", 0);
			
			int viewHeight = dm.heightPixels;
			int viewWidth = dm.widthPixels;
			
			// Only a fresh start adds the fragment, because after recreation the fragment manager
			// restores the existing one and adding another would stack two games.
			if (savedInstanceState == null) {
				// The 16 is the number of images offered in the answer grid; the full screen size
				// lets the fragment size images against its shorter side.
				Fragment frag = PhotoMemFragment.newInstance(level, 16, viewWidth, viewHeight);
				getSupportFragmentManager().beginTransaction()
						.add(R.id.container, frag)
						.commit();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mem_photomem, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal = false;
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			openSettings();
			retVal = true;
		} else {
			retVal = super.onOptionsItemSelected(item);
		}
		return retVal;
	}

	/**
	 * Fragment running the photo memory round: shows images one by one,
	 * then asks for them back in the same order.
	 */
	public static class PhotoMemFragment extends Fragment {
		private static String imgCountKey = "lstImgCnt";
		private static String selectedCountKey = "selImgCnt";
		private static String levelKey = "level";
		private static String widthKey = "WIDTH";
		private static String heightKey = "HEIGHT";
		private static int listImageCount = 16;
		/**
		 * This is both the number of images flashed per round and the length of imageViews;
		 * setLevel overwrites it with a value from 2 to 5.
		 */
		public int gridSize = 5;
		private ImageSetGenerator picker;
		private ImageView[] imageViews;
		private LinearLayout imageListLayout;
		private ImageView tickCrossView;
		private TextView countDownView;
		private Animation  fadeInAnimation;
		private int cellSize = 16;
		private int imageSize = 64;
		private int level = 1;
		private int viewWidth = 128;
		private int viewHeight = 128;
		private int matchedCount = 0;
		
		//round start blk
		private Handler handler = new Handler();
		private int flashIndex = 0;
		private int flashDelay = 100;
		/**
		 * Shows one image per run, flashDelay ms apart, then starts the countdown one interval
		 * later. For example, with gridSize 3, images 0, 1 and 2 appear at 100, 200 and 300 ms and
		 * the countdown begins at 1400 ms.
		 */
		private Runnable flashRunnable = new Runnable(){
			public void run(){
				if(flashIndex < gridSize) {
					showImage(flashIndex, imageSize);
    				handler.postDelayed(flashRunnable, flashDelay);
    				flashIndex++;					
				}
				else{
					flashIndex = 0;
					countDown = countDownStart;
       				handler.postDelayed(countDownRunnable, countDownInterval);
				}
			}
		};
		private int countDown = 0;
		private int countDownStart = 15;
		private int countDownInterval = 1000;
		/**
		 * Displays countDown, countDown-1, and so on down to 0, one second apart. On the run after
		 * 0 it clears the text, hides the flashed images and builds the answer grid. With
		 * countDownStart 18 the player sees 19 numbers.
		 */
		private Runnable countDownRunnable = new Runnable(){
			public void run(){
				if(countDown >= 0){
					countDownView.setText("" + countDown);
    				handler.postDelayed(countDownRunnable, countDownInterval);
					countDown--;
				}
				else{
					countDownView.setText("");
					hideImages();
					countDown = 0;
		    	    buildGrid();					
				}
			}
		};

		//round end blk
		private int roundResult = 0;//0=success, 1=failure
		private int tickBlinks = 1;
		private int tickDelay = 1000;
		/**
		 * With tickBlinks 2, the tick or cross is set visible on two runs and hidden on the third,
		 * about 2 s after posting. Only a success starts the next round; after a failure the board
		 * stays as it is until a restart.
		 */
		private Runnable tickRunnable = new Runnable(){
			public void run(){
				if(tickBlinks > 0){
    				if(roundResult == 0){
    					tickCrossView.setImageResource(R.drawable.greentick256);
    				}
    				else{
    					tickCrossView.setImageResource(R.drawable.redcross256);
    				}
					tickCrossView.setVisibility(View.VISIBLE);
					tickCrossView.bringToFront();
    				tickBlinks--;
    				handler.postDelayed(tickRunnable, tickDelay);
				}
				else{
					countDown = 1;
					tickCrossView.setVisibility(View.GONE);
					if(roundResult == 0){
						startRound(gridSize);
					}
				}
			}
		};
		
		/**
		 * Arguments go into a Bundle so that the framework can recreate the fragment with the same
		 * values.
		 */
		public static PhotoMemFragment newInstance(int level, int selectedImageCount, int width, int height) {
			PhotoMemFragment mf = new PhotoMemFragment();
			Bundle b = new Bundle();
			b.putInt(levelKey, level);
			b.putInt(imgCountKey, selectedImageCount);
			b.putInt(levelKey, level);
			b.putInt(widthKey, width);
			b.putInt(heightKey, height);
			mf.setArguments(b);
			return mf;
		}

		/**
		 * Also makes the flashed image tappable to restart the round; the animation and listener
		 * are skipped when getActivity returns null.
		 */
		private void showImage(int idx, int imageSideLength) {
			Bitmap bmp = picker.decodeDisplay(idx, imageSideLength, imageSideLength);
			imageViews[idx].setImageBitmap(bmp);
			imageViews[idx].setVisibility(View.VISIBLE);
			FragmentActivity activity = getActivity();
			if(activity != null){
				fadeInAnimation = AnimationUtils.loadAnimation(activity, R.anim.phasein);	    	
				imageViews[idx].startAnimation(fadeInAnimation);
				imageViews[idx].setOnClickListener(new View.OnClickListener() {
					public void onClick(View src) {
						startRound(gridSize);
					}
				});			
			}
		}
		
		private void prepareRound(){
			String deck = FolderSettings.INSTANCE.getPhotoMemFolder();
			// Reading the argument again each round undoes the previous clamp, so a folder that
			// now has more files offers the full count again.
			listImageCount = getArguments().getInt(imgCountKey);
			picker.configure(listImageCount, gridSize, deck);
			
			// A non-empty status from configure is shown together with the folder, and startRound
			// then posts no flash.
			if(picker.status.length() > 0){
				Toast.makeText(getActivity(), picker.status +":" + deck, Toast.LENGTH_LONG).show();
			}
			else{
				int fileCount  = picker.getTotalFiles();
				// Caps the grid at the number of files available; for example, 10 files with 16
				// requested gives a 10-image grid.
				if(fileCount < listImageCount){
					listImageCount = fileCount;
				}
			}
		}
		
		private void bindViews(View view, int gridSize){
			ImageView imgView;
			int resId;
			imageViews = new ImageView[gridSize];
			for (int i = 0; i < gridSize; i++){
				// Slots are looked up by the ids img1 to imgN, so the layout needs one ImageView
				// per slot up to the largest gridSize, 5.
				resId = getResources().getIdentifier("img" + (i + 1), "id", getActivity().getPackageName());
				imgView = (ImageView) view.findViewById(resId);
				imageViews[i] = imgView;
				
			}			
			imageListLayout = (LinearLayout) view.findViewById(R.id.imglistlines);
			
			//bind count down view
			countDownView = (TextView) view.findViewById(R.id.countDown);

			Button resetBtn = (Button) view.findViewById(R.id.refreshBtn);
			resetBtn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					startRound(PhotoMemFragment.this.gridSize);
				}
			});
			
			tickCrossView = (ImageView) view.findViewById(R.id.tickCross);
			
		}

		private void hideImages(){
			for(int i = 0; i < imageViews.length; i++){
 				imageViews[i].setVisibility(View.INVISIBLE);			
			}
		}
		
		
		private void buildGrid() {
			final ImageView[] views = imageViews;
			imageListLayout.removeAllViews();
			LinearLayout line = null;
			LinearLayout.LayoutParams linParams, vLp;

			for (int i = 0; i < listImageCount; i++) {
				ImageView img = createImageView(i);
				final int index = i;
				img.setOnClickListener(new View.OnClickListener() {
					public void onClick(View src) {
						boolean isTick = false;
						int correctSlotIndex = picker.getSlotIndex(index);
						// A tap counts only if it picks the image for the next slot in order. A
						// negative slot index never counts, and any wrong tap ends the round as a
						// failure at once.
						isTick = (correctSlotIndex >= 0) && (correctSlotIndex == matchedCount);
						if(isTick){
							matchedCount++;
			    			views[correctSlotIndex].setVisibility(View.VISIBLE);
			    			// Matching slot gridSize-1 means every slot was matched in order, so
			    			// the round succeeds.
			    			if(gridSize - correctSlotIndex == 1){
			    				roundResult = 0;
								tickBlinks = 2;
								handler.postDelayed(tickRunnable, 0);
			    			}
						}
						else{
							roundResult = 1;
							tickBlinks = 2;
							handler.postDelayed(tickRunnable, 0);
						}
					}
				});

				// Images go in pairs into vertical columns placed side by side. When the count is
				// odd, the last column holds one image, and weightSum 2 keeps that image at half
				// the column height like its neighbours.
				if (i % 2 == 0) {
					line = new LinearLayout(getActivity());
					line.setOrientation(LinearLayout.VERTICAL);
					imageListLayout.addView(line);
					linParams = (LinearLayout.LayoutParams) line.getLayoutParams();
					
					if(listImageCount - i == 1){
						line.setWeightSum(2f);
					}
					linParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
					linParams.weight = 1f;
					linParams.gravity = Gravity.CENTER;

				}

				line.addView(img);
				vLp = (LinearLayout.LayoutParams) img.getLayoutParams();
				// A zero height with weight 1 splits each column's height evenly between its
				// images.
				vLp.height = 0;
				vLp.weight = 1f;
				vLp.gravity = Gravity.CENTER;
				img.setPadding(5, 5, 5, 5);
			}

		}
		
		/**
		 * Fewer flashed images get more countdown seconds: level 3 gives 5 images and 20 s, level
		 * 2 gives 4 and 20, level 1 gives 3 and 18, and any other level gives 2 and 12. This must
		 * run before bindViews, which sizes imageViews from gridSize.
		 */
		public void setLevel(int level) {
			if (level == 3) {
				gridSize = 5;
				countDownStart = gridSize * 4;
			} else if (level == 2) {
				gridSize = 4;
				countDownStart = gridSize * 5;
			} else if (level == 1) {
				gridSize = 3;
				countDownStart = gridSize * 6;
			} else {
				gridSize = 2;
				countDownStart = gridSize * 6;
			}
		}
		
		public ImageView createImageView(int idx) {
			ImageView img = new ImageView(getActivity());
			// Decodes the idx-th image of the chosen list as a cellSize square.
			Bitmap bmp = picker.decodeChosen(idx, cellSize, cellSize);
			img.setImageBitmap(bmp);
			return img;
		}
		
		private void startRound(int gridSize){
			// A new round replaces any pending flash, countdown or tick, so no two chains run.
			handler.removeCallbacks(flashRunnable);
			handler.removeCallbacks(countDownRunnable);
			handler.removeCallbacks(tickRunnable);
			tickCrossView.setVisibility(View.GONE);
			flashIndex = 0;
			// Sets listImageCount and the picker status, both of which are used below and later by
			// buildGrid.
			prepareRound();
			matchedCount = 0;
			hideImages();
			imageListLayout.removeAllViews();
			
			if(picker.status.length() == 0){
				handler.postDelayed(flashRunnable, flashDelay);
			}
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			picker = new ImageSetGenerator();
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.frag_photomem, container, false);
			listImageCount = getArguments().getInt(imgCountKey);
			level = getArguments().getInt(levelKey);
			viewWidth= getArguments().getInt(widthKey);
			viewHeight= getArguments().getInt(heightKey);
			setLevel(level);
			
			// determine view size here
			int viewSideLength = Math.min(viewWidth, viewHeight);
			// Each flashed image gets the shorter side divided by gridSize+1, and each grid cell
			// gets twice that side divided by listImageCount+1. For example, 1080x1920 at level 3
			// with 16 images gives 180 and 127 pixels.
			imageSize = (int) (viewSideLength/(gridSize +1.0));
			cellSize = (int) (viewSideLength*2.0f/(listImageCount + 1));
			bindViews(view, gridSize);
			// Folders are loaded before onStart calls startRound, whose prepareRound reads the
			// folder setting.
			FolderSettings.INSTANCE.loadFolders(getActivity());
			
			return view;
		}

		@Override
		public void onStart() {
			super.onStart();
			// startRound removes pending callbacks first, so a restart cannot run two chains.
			startRound(gridSize);
		}

		@Override
		public void onStop() {
			super.onStop();
			// Stops all three chains so that no runnable touches the views while the fragment is
			// stopped; onStart begins a fresh round.
			handler.removeCallbacks(flashRunnable);
			handler.removeCallbacks(countDownRunnable);
			handler.removeCallbacks(tickRunnable);
		}
	}
}
