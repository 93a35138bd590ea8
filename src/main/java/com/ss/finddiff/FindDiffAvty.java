/*
 * Runs a picture-matching game: a target image sits above a grid of candidate images, and the
 * player taps the grid image whose slot index is 0, the same slot drawn as the target. The
 * activity measures the screen and, on first creation with intent extras, adds an
 * ImageGridFragment sized from the smaller screen side. The fragment reads its sizes in
 * onCreateView, creates the ImageGalleryGenerator in onActivityCreated and starts a round in
 * onStart, so the generator exists before the first round. A tap posts feedbackRunnable, which
 * shows a tick or cross and starts the next round only after a correct pick.
 */
package com.ss.finddiff;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ss.asset.generator.ImageGalleryGenerator;
import com.ss.setting.FolderSettings;

public class FindDiffAvty extends FragmentActivity {

    /**
     * Fills a fresh DisplayMetrics from the default display; onCreate uses its pixel width and
     * height to size the grid images.
     */
    private DisplayMetrics getDisplayMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_diff_avty);
        DisplayMetrics displayMetrics = getDisplayMetrics();
        Bundle extras = getIntent().getExtras();
        // With no extras no fragment is added and the container stays empty; a missing LEVEL
        // defaults to 0.
        if (extras != null) {
            int level = extras.getInt("LEVEL", 0);
            int height = displayMetrics.heightPixels;
            int width = displayMetrics.widthPixels;
            if (savedInstanceState == null) {
                // savedInstanceState is non-null when there is fragment state
                // saved from previous configurations of this activity
                // (e.g. when rotating the screen from portrait to landscape).
                // In this case, the fragment will automatically be re-added
                // to its container so we don't need to manually add it.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.container, ImageGridFragment.newInstance(level, 8, width, height))
                        .commit();
            }
        }
    }


    public static class ImageGridFragment  extends Fragment {
        private int selImgCount=1;
        private static String ARG_LST_IMG_CNT = "lstImgCnt";
        private static String ARG_LST_IMG_SIDE = "lstImgSide";
        private static String ARG_IMG_SIDE = "imgSide";
        private static String ARG_SEL_IMG_CNT = "selImgCnt";
        private static String ARG_FD_LEVEL = "fdLevel";
        private static String ARG_WIDTH = "WIDTH";
        private static String ARG_HEIGHT = "HEIGHT";
        /**
         * Static, so every instance shares it; generatePuzzle resets it to 8 each round and may
         * lower it to the file count, replacing the argument value read in onCreateView.
         */
        private static int imageCount = 8;
        private int listImgSide = 16;
        private int imgSide = 64;
        private int level = 0;
        private int targetWidth = 128, targetHeight = 128;
        private ImageView targetImage;
        private ImageView feedbackImage;
        private LinearLayout imageList;
        private ImageGalleryGenerator puzzle;
        private int tries = 0;
        private int lastResult = 0;
        /**
         * Posts to the looper of the thread that creates the fragment, so feedback steps run there
         * one after another.
         */
        private Handler handler = new Handler();
        private int feedbackCount = 1;
        private int feedbackDelay = 1000;

        // Shows the tick or cross, then hides it and starts a new round after a correct pick
        private Runnable feedbackRunnable = new Runnable() {
            @Override
            public void run() {
                // Trace for a tap, which sets feedbackCount to 2: the first run shows the mark and
                // leaves 1, the second shows it again and leaves 0, each posting the next run 1000
                // ms later; the third resets the count to 1, hides the mark and, only after a
                // correct pick, starts a round. A wrong pick keeps the current puzzle.
                if (feedbackCount > 0) {
                    if (lastResult == 0) {
                        feedbackImage.setImageResource(R.drawable.greentick256);
                    } else {
                        feedbackImage.setImageResource(R.drawable.redcross256);
                    }
                    feedbackImage.setVisibility(View.VISIBLE);
                    feedbackImage.bringToFront();
                    feedbackCount = feedbackCount - 1;
                    handler.postDelayed(feedbackRunnable, feedbackDelay);
                } else {
                    feedbackCount = 1;
                    feedbackImage.setVisibility(View.GONE);
                    if (lastResult == 0) {
                        startRound(selImgCount);
                    }
                }
            }
        };

        private void generatePuzzle() {
            // randomIndex gives 0, 1 or 2, so the source is one of three subfolders, bw0 to bw2,
            // under the find-diff folder.
            String imageSource = FolderSettings.INSTANCE.getFindDiffFolder()+"/bw"+randomIndex();
            imageCount = 8;
            puzzle.configure(imageCount, selImgCount, imageSource);
            // A non-empty status means configure failed; the toast shows it with the folder path,
            // and startRound then skips drawing.
            if (puzzle.status.length() > 0) {
                Toast.makeText(getActivity(), puzzle.status + ":" + imageSource, Toast.LENGTH_LONG).show();
            } else {
                int totalFiles = puzzle.getTotalFiles();
                // Caps the grid at the file count, e.g. a folder with 5 files gives 5 slots
                // instead of 8.
                if (totalFiles < imageCount) imageCount = totalFiles;
            }
        }

        private int randomIndex() {
            // Math.random is in [0, 1), so the cast truncates to 0, 1 or 2.
            return (int) (Math.random() * 3.0);
        }

        private void buildImageGrid() {
            int i = 0;
            LinearLayout column = null;
            // Remove existing views
            imageList.removeAllViews();
            // Two images per column
            while (i < imageCount) {
                ImageView imageView = createImageView(i);

                // Copied into a final local so each listener keeps its own slot rather than the
                // loop counter.
                final int slot = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Either branch sets feedbackCount to 2 and posts feedbackRunnable at
                        // once; only lastResult differs.
                        if (puzzle.getSlotIndex(slot) ==0) {
                            lastResult = 0;
                            feedbackCount = 2;
                            handler.postDelayed(feedbackRunnable, 0);
                        } else {
                            lastResult = 1;
                            feedbackCount = 2;
                            handler.postDelayed(feedbackRunnable, 0);
                        }
                    }
                });
                // A new column starts at every even index, so slots 0 and 1 share the first
                // column, 2 and 3 the second.
                if (i % 2 == 0) {
                    column = new LinearLayout(getActivity());
                    column.setOrientation(LinearLayout.VERTICAL);
                    imageList.addView(column);
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) column.getLayoutParams();
                    // When the last column holds one image, e.g. the fifth of five, a weight sum
                    // of 2 lets that image's weight of 1 fill half the column, matching the paired
                    // columns.
                    if (imageCount - i==1) column.setWeightSum(2);
                    lp.height = LinearLayout.LayoutParams.MATCH_PARENT;
                    lp.weight = 1;
                    lp.gravity = Gravity.TOP;
                }
                column.addView(imageView);
                // Read after addView, since the column attaches the params then; height 0 with
                // weight 1 splits the column height equally between its images.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                imageView.setPadding(5, 5, 5, 5);
                lp.height = 0;
                lp.weight = 1;
                i++;
            }
        }

        public static ImageGridFragment newInstance(int findDiffLevel, int listImgCnt, int width, int height) {
            ImageGridFragment fragment = new ImageGridFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_FD_LEVEL, findDiffLevel);
            args.putInt(ARG_LST_IMG_CNT, listImgCnt);
            args.putInt(ARG_SEL_IMG_CNT, 1);
            // Example: a 720 by 1280 screen with 8 list images gives 2*720/11 = 130.9, truncated
            // to 130 pixels for both list and target sides.
            int listSide = (int) ((2 * Math.min(width, height)) / (listImgCnt + 3.0f));
            args.putInt(ARG_LST_IMG_SIDE, listSide);
            args.putInt(ARG_IMG_SIDE, listSide);
            fragment.setArguments(args);
            return fragment;
        }

        private void showTarget(int slot, int size) {
            // Draws the target square at the given side; tapping it skips to a fresh round.
            Bitmap b = puzzle.decodeDisplay(slot, size, size);
            targetImage.setImageBitmap(b);
            targetImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startRound(selImgCount);
                }
            });
        }

        private void bindViews(View rootView, int selImgCnt) {
            targetImage = (ImageView) rootView.findViewById(R.id.targetImage);
            imageList = (LinearLayout) rootView.findViewById(R.id.imglistlines);
            feedbackImage = (ImageView)rootView.findViewById(R.id.tickCross);
        }

        /**
         * Resets tries and, only if configure reported no status, redraws target slot 0 and
         * rebuilds the grid; on failure the previous views stay.
         */
        private void startRound(int selImgCnt) {
            generatePuzzle();
            tries = 0;
            if (puzzle.status.length() == 0) {
                showTarget(0, imgSide);
                buildImageGrid();
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_find_diff_avty, container, false);
            // The views are bound here, before onStart, because startRound and feedbackRunnable
            // use them; folders are loaded before the first generatePuzzle reads the find-diff
            // folder.
            imageCount = getArguments().getInt(ARG_LST_IMG_CNT);
            listImgSide = getArguments().getInt(ARG_LST_IMG_SIDE);
            selImgCount = getArguments().getInt(ARG_SEL_IMG_CNT);
            imgSide = getArguments().getInt(ARG_IMG_SIDE);
            level = getArguments().getInt(ARG_FD_LEVEL);
            bindViews(view, selImgCount);
            FolderSettings.INSTANCE.loadFolders(getActivity());
            return view;
        }

        public ImageView createImageView(int slotId) {

            ImageView imageView = new ImageView(getActivity());
            // Each grid cell shows the generator's image for that slot, scaled to listImgSide
            // pixels square.
            Bitmap b = puzzle.decodeChosen(slotId, listImgSide, listImgSide);
            imageView.setImageBitmap(b);

            return imageView;
        }


        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Created here so it exists before onStart calls startRound.
            puzzle = new ImageGalleryGenerator();
        }

        @Override
        public void onStart() {
            super.onStart();
            // Every start, including a return from the background, begins a new round.
            startRound(selImgCount);
        }

        @Override
        public void onStop() {
            super.onStop();
            // A pending tick or cross is dropped with its image; onStart begins a new round anyway.
            handler.removeCallbacks(feedbackRunnable);
            feedbackImage.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_find_diff_avty, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed by returning true; other items go to the superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
