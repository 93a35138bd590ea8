package com.ss.canceldigit;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ss.digitmatrix.BingoCard;

public class CancelDigitFragment extends Fragment {

	private static boolean DEBUG = false;

	/**
	 * Runs twice per completed card. The first pass shows the tick and reschedules itself after
	 * tickDelay. The second hides the tick and generates a new card.
	 */
	private Runnable hideTickRunnable = new Runnable() {
		@Override
		public void run() {
			if (showingTick) {
				tickView.setVisibility(View.VISIBLE);
				tickView.setImageResource(R.drawable.greentick256);
				tickView.bringToFront();
				showingTick = false;
				handler.postDelayed(hideTickRunnable, tickDelay);
			} else {
				tickView.setVisibility(View.GONE);
				refreshMatrix();
			}
		}
	};

	private BingoCard matrix;
	private DisplayMetrics metrics;
	private LinearLayout matrixLayout;
	private Button targetButton;
	private int sideSize = 5;
	private static String SIDE_SIZE_KEY = "MatrixSideSize";
	private int buttonSize = 10;
	private int cellSize = 10;
	private int margin = 4;
	private ImageView tickView;
	private Handler handler = new Handler();
	private boolean showingTick = false;
	/**
	 * Milliseconds the tick stays visible.
	 */
	private int tickDelay = 1000;

	private void refreshMatrix() {
		matrix.generate(sideSize);
		this.buildMatrix(sideSize, matrixLayout);
		styleButton(targetButton, matrix.getTarget(), cellSize, buttonSize);
	}

	public static CancelDigitFragment newInstance(int sideSize) {

		CancelDigitFragment fragment = new CancelDigitFragment();
		Bundle b = new Bundle();
		b.putInt(SIDE_SIZE_KEY, sideSize);
		fragment.setArguments(b);
		return fragment;
	}

	private int getActionBarHeight() {
		int height = 0;
		Resources r = getResources();
		TypedValue tv = new TypedValue();
		getActivity().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
		height = r.getDimensionPixelSize(tv.resourceId);
		return height;
	}

	private void computeLayout(int screenWidth, int screenHeight, int sideSize) {
		// remove the status bar and action bar
		screenHeight -= getActionBarHeight();
		screenHeight -= getStatusBarHeight();
		// Example: 1080 x 1920, less a 168 action bar and a 72 status bar, gives 1680. min(810,
		// 1680) = 810, and 810/5 = 162 per slot.
		int spaceSize = Math.min(screenWidth * 75 /100,screenHeight);
		this.cellSize = spaceSize / sideSize;
		if(this.cellSize>10000){
			this.cellSize=10000;
		}
		int slotSize = this.cellSize;
		// The button takes 4/5 of its slot, and the rest is split into equal margins. With a 162
		// slot: cell 129, margin 16, text 43.
		this.cellSize = this.cellSize * 4 / 5;
		this.margin = (slotSize - this.cellSize) / 2;
		this.buttonSize = this.cellSize / 3;
	}

	private void buildMatrix(int side_size, LinearLayout layout) {

		// Clears the previous card so a refresh replaces cells instead of appending them.
		layout.removeAllViews();

		// create a square matrix
		for (int i = 0; i < side_size; i++) {

			LinearLayout column = new LinearLayout(getActivity());
			column.setOrientation(LinearLayout.VERTICAL);
			layout.addView(column);
			// Layout params exist only after addView, so each child is added before its params are
			// edited.
			LinearLayout.LayoutParams lparam = (LinearLayout.LayoutParams) column
					.getLayoutParams();
			lparam.height = LayoutParams.MATCH_PARENT;
			lparam.width = 0;
			lparam.weight = 1;
			lparam.gravity = Gravity.CENTER;

			for (int k = 0; k < side_size; k++) {
				FrameLayout cell = new FrameLayout(getActivity());
				column.addView(cell);
				LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) cell
						.getLayoutParams();
				llp.width = LayoutParams.MATCH_PARENT;
				llp.height = 0;
				llp.weight = 1;

				Button b = createCellButton();
				// The outer loop builds columns, so the index runs down each column. With side 5,
				// column 1 row 2 is index 7.
				int index = i * side_size + k;
				b.setText("" + matrix.valueAt(index));
				bindCell(b, index);
				cell.addView(b);
				FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) b
						.getLayoutParams();
				flp.width = this.cellSize;
				flp.height = this.cellSize;
				flp.gravity = Gravity.CENTER;
				flp.setMargins(margin, margin, margin, margin);

			}
		}
	}

	/**
	 * The cast requires the target button to sit in a FrameLayout. Text size is in pixels.
	 */
	private void styleButton(Button b, int num, int width, int textSize) {
		b.setBackgroundResource(R.drawable.buttoncyan128);
		b.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		b.setText("" + num);
		FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) b
				.getLayoutParams();
		flp.width = width;
		flp.height = width;

	}

	public int getStatusBarHeight() {
		int result = 0;
		// Returns 0 when the platform dimension is not found.
		int resourceId = getResources().getIdentifier(
				"status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	public Button createCellButton() {
		Button b = new Button(getActivity());
		b.setBackgroundResource(R.drawable.buttoncyan128);
		b.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonSize);
		return b;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		if (getArguments() == null) {
			Log.i("cn", "getArguments()  is null");
		}
		this.sideSize = getArguments().getInt(SIDE_SIZE_KEY);

		View rootView = inflater.inflate(
				R.layout.fragment_cancel_digit_avty, container,
				false);

		matrixLayout = (LinearLayout) rootView
				.findViewById(R.id.digitMatrix);
		FrameLayout frameParent = (FrameLayout) rootView
				.findViewById(R.id.cdFullPanel);

		targetButton = (Button) rootView.findViewById(R.id.cancelTarget);
		tickView = (ImageView) frameParent.findViewById(R.id.cdTick);
		this.computeLayout(metrics.widthPixels, metrics.heightPixels,
				this.sideSize);
		matrix = new BingoCard();
		// computeLayout must run first, because building the cells reads cellSize, margin and
		// buttonSize.
		refreshMatrix();

		return rootView;
	}

	public void onAttach(Activity activity) {
		if (DEBUG) {
			Log.i("CancelDigitAvtyFragment", "onAttach(Activity)");
		}
		super.onAttach(activity);
	}

	public void bindCell(final Button b, final int position) {
		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean matched = false;
				// check the click history.
				if (matrix.isMarked(position)) {

				} else {
					matched = matrix.mark(position);
					if (matched) {
						b.setBackgroundResource(R.drawable.greentick256);
					} else {
						b.setBackgroundResource(R.drawable.redcross256);
					}
				}

				// Only the pick that completes the card starts the tick, not later clicks.
				if (matched && matrix.isComplete()) {
					showingTick = true;
					// Zero delay starts the tick sequence on the handler's next pass.
					handler.postDelayed(hideTickRunnable, 0);
				}
			}
		});

	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void onStop() {
		super.onStop();
	}

	public void onDetach() {
		super.onDetach();
		// A pending tick would build a new card without an activity.
		handler.removeCallbacks(hideTickRunnable);
		if (DEBUG) {
			Log.i("CancelDigitAvtyFragment", "onDetach");
		}
	}
}
