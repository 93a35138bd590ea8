package com.ss.brainwork;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ss.canceldigit.CancelDigitAvty;
import com.ss.finddiff.FindDiffAvty;
import com.ss.photomem.PhotoMemAvty;
import com.ss.seldigit.SelDigitAvty;
import com.ss.setting.FolderSettings;
import com.ss.setting.SettingsAvty;

public class StartAvty extends FragmentActivity {

	/**
	 * Launcher page. Each button calls launchGame with a request code and a level.
	 */
	public static class StartFragment extends Fragment {

		/**
		 * Longest button label length seen by measureLabel. It never drops below 1.
		 */
		private int maxLabelLength = 1;
		/**
		 * Stays 1.0 until the view is created. setupButtons divides by it.
		 */
		private float density = 1.0f;

		private int getScreenHeight() {
			// Fallback in pixels, used only when getActivity() returns null.
			int height = 400;
			Activity activity = getActivity();
			if (activity != null) {
				DisplayMetrics metrics = new DisplayMetrics();
				activity.getWindowManager().getDefaultDisplay()
						.getMetrics(metrics);
				height = metrics.heightPixels;
			}
			return height;
		}

		public StartFragment() {
		}

		public static StartFragment newInstance() {
			StartFragment fragment = new StartFragment();
			Bundle args = new Bundle();
			fragment.setArguments(args);
			return fragment;
		}
		private static String heightKey = "HEIGHT";

		private void setupButtons(View view, int height) {

			Button memImgBtn0 = (Button) view.findViewById(R.id.memImgBtn0);
			Button memImgBtn1 = (Button) view.findViewById(R.id.memImgBtn1);
			Button memImgBtn2 = (Button) view.findViewById(R.id.memImgBtn2);
			Button memImgBtn3 = (Button) view.findViewById(R.id.memImgBtn3);
			Button selDigitBtn2 = (Button) view.findViewById(R.id.selDigitBtn2);
			Button selDigitBtn3 = (Button) view.findViewById(R.id.selDigitBtn3);
			Button selDigitBtn4 = (Button) view.findViewById(R.id.selDigitBtn4);
			Button selDigitBtn5 = (Button) view.findViewById(R.id.selDigitBtn5);
			Button findDiffBtn = (Button) view.findViewById(R.id.findDiffBtn);
			Button cancelDigitBtn = (Button) view.findViewById(R.id.cancelDigitBtn);
			// Null buttons are skipped by measureLabel.
			measureLabel(memImgBtn0);
			measureLabel(memImgBtn1);
			measureLabel(memImgBtn2);
			measureLabel(memImgBtn3);
			measureLabel(findDiffBtn);
			measureLabel(selDigitBtn2);
			measureLabel(selDigitBtn3);
			measureLabel(selDigitBtn4);
			measureLabel(selDigitBtn5);
			measureLabel(cancelDigitBtn);

			// The size is applied as SP, so dividing by density keeps it near height/42 pixels at
			// default font scale. Example: 1920 px at density 3.0 gives 45.7, then 15.2 sp.
			float textSize = height / 42.0f;
			textSize =  textSize/ density;
			memImgBtn0.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			memImgBtn0.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((StartAvty) StartFragment.this.getActivity()).launchGame(10301, 0);
				}
			});
			memImgBtn1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			memImgBtn1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((StartAvty) StartFragment.this.getActivity()).launchGame(10301, 1);
				}
			});
			memImgBtn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			memImgBtn2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((StartAvty) StartFragment.this.getActivity()).launchGame(10301, 2);
				}
			});
			memImgBtn3.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			memImgBtn3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((StartAvty) StartFragment.this.getActivity()).launchGame(10301, 3);
				}
			});
			// Find-difference ignores the level: launchGame always sends LEVEL 0 for 10201.
			findDiffBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			findDiffBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((StartAvty) StartFragment.this.getActivity()).launchGame(10201, 0);
				}
			});

			// Digit-selection levels 2 to 5 follow button order.
			selDigitBtn2.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			selDigitBtn2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((StartAvty) StartFragment.this.getActivity()).launchGame(10401, 2);
				}
			});
			selDigitBtn3.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			selDigitBtn3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((StartAvty) StartFragment.this.getActivity()).launchGame(10401, 3);
				}
			});
			selDigitBtn4.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			selDigitBtn4.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((StartAvty) StartFragment.this.getActivity()).launchGame(10401, 4);
				}
			});

			selDigitBtn5.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			selDigitBtn5.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((StartAvty) StartFragment.this.getActivity()).launchGame(10401, 5);
				}
			});
			cancelDigitBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			cancelDigitBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((StartAvty) StartFragment.this.getActivity()).launchGame(10501, 0);
				}
			});
		}

		private void measureLabel(Button btn) {
			if (btn != null && btn.getText().length() > maxLabelLength) {
				maxLabelLength = btn.getText().length();
			}
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				final Bundle savedInstanceState) {

			setHasOptionsMenu(true);
			// density must be set before setupButtons runs, because it divides the text size by
			// it.
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			density = metrics.density;
			View rootView = inflater.inflate(R.layout.fragment_start_avty,
					container, false);
			int height = getScreenHeight();
			this.setupButtons(rootView, height);
			return rootView;
		}
	}

	/**
	 * The request code selects the activity, and an unknown code starts nothing. Only 10301 and
	 * 10401 forward level. 10501 sends a fixed SIZE of 5.
	 */
	protected void launchGame(int requestCode, int level) {
		Intent intent = null;
		if (requestCode == 10101) {
			intent = new Intent(StartAvty.this, SettingsAvty.class);
		} else if (requestCode == 10301) {
			intent = new Intent(StartAvty.this, PhotoMemAvty.class);
			intent.putExtra("LEVEL", level);
		} else if (requestCode == 10401) {
			intent = new Intent(StartAvty.this, SelDigitAvty.class);
			intent.putExtra("LEVEL", level);
		} else if (requestCode == 10201) {
			intent = new Intent(StartAvty.this, FindDiffAvty.class);
			intent.putExtra("LEVEL", 0);
		} else if (requestCode == 10501) {
			intent = new Intent(StartAvty.this, CancelDigitAvty.class);
			intent.putExtra("SIZE", 5);
		}

		if (intent != null) {
			// The request code comes back to onActivityResult, which reacts only to 10101 with
			// RESULT_OK.
			startActivityForResult(intent, requestCode);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 10101 && resultCode == RESULT_OK) {
			FolderSettings.INSTANCE.loadFolders(App.appContext);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_avty);
		// Skipped when savedInstanceState is non-null, so StartFragment is added to container only
		// on first creation.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.container, StartFragment.newInstance()).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_start_avty, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// Settings goes through launchGame with 10101 so that onActivityResult reloads the
			// folders when it returns.
			launchGame(10101, 0);
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

}
