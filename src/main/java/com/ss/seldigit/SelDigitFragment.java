/*
 * Runs a round-based game in which the player taps digit buttons to name, in order, each digit of
 * a voice clip list. onCreateView sizes and builds one question-mark image per digit and ten digit
 * buttons from the screen width. onActivityCreated then loads the voice assets for the language
 * code and starts the first round. Each tap compares its digit with the clip at answerIndex. The
 * click handler, replayRunnable and startRound share answerIndex, digitCount and one Handler, and
 * a new round starts only once every digit has been answered.
 */
package com.ss.seldigit;

import android.app.Activity;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ss.asset.SoundAssetLoader;
import com.ss.asset.generator.DigitVoiceListManager;
import com.ss.digitmatrix.VoicePlayer;

import java.util.Locale;

public class SelDigitFragment extends android.support.v4.app.Fragment {

    private static final String TAG = SelDigitFragment.class.getSimpleName();

    private static String digitCountArgKey = "digitCnt";
    private static int buttonCount = 10;

    private DigitVoiceListManager digitStore;
    private VoicePlayer          player;

    private LinearLayout buttonsPanel;
    private LinearLayout answerPanel;
    /**
     * One image per digit of the round, indexed like answerIndex; clearAnswerImages and the click
     * handler assume its length equals digitCount.
     */
    private ImageView[]  answerImages;
    private DisplayMetrics metrics;

    float density = 1.0f;
    public int digitCount = 3;
    private int playIndex = 0;
    private int playIntervalMs = 1000;
    private int buttonSize = 10;
    private int buttonMargin = 4;
    private int buttonTextSize = 10;
    /**
     * Position of the next digit to answer; it runs from 0 to digitCount, and reaching digitCount
     * ends the round.
     */
    private int answerIndex = 0;

    private Handler handler = new Handler();

    private int sequenceStep = 0;
    private int replayCountdown = 1;
    private int replayDelayMs = 500;


    /**
     * Calls onPlayTick for indexes 0 to digitCount-1, one call per playIntervalMs. On the pass
     * after the last call it resets playIndex to 0, so a later post starts from the beginning.
     */
    private Runnable playNextRunnable = new Runnable() {
        @Override
        public void run() {
            if (playIndex < digitCount) {

                onPlayTick(playIndex);

                handler.postDelayed(this, playIntervalMs);
                ++playIndex;
            }
            else {
                playIndex = 0;
            }
        }
    };

    /**
     * With replayCountdown at 1, the first pass decrements it and reposts itself, so the check
     * runs 500 ms later; a new round starts only if every digit has been answered by then.
     */
    private Runnable replayRunnable = new Runnable() {
        @Override
        public void run() {
            if (replayCountdown > 0) {
                --replayCountdown;
                handler.postDelayed(this, replayDelayMs);
            }
            else if (digitCount == answerIndex) {
                startRound();
            }
        }
    };

    /**
     * Maps a Chinese default locale to "c" and any other language to "e"; the result is passed to
     * scanAssets.
     */
    private String getLanguageCode() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        return (language.equals("zh")) ? "c" : "e";
    }

    private void onPlayTick(int stepIndex) {

    }


    private void clearAnswerImages() {
        for (int i=0; i<digitCount; ++i) {
            answerImages[i].setImageResource(R.drawable.questionmark256);
        }
    }

    private void startRound() {
        resetGame();

        // Playback starts only when prepare left no message; a non-empty message has already been
        // shown by resetGame, and answerIndex then keeps its value.
        if (digitStore.getMessage().length() == 0) {
            answerIndex = 0;
            // The previous round's player is released, as it may still be playing.
            if (player != null) {
                player.release();
            }
            player = new VoicePlayer();
            player.setup(getActivity(), digitStore.getSelected(), 0);
            player.playClip(0);
        }
    }

    /**
     * Puts a question mark back in every answer slot and calls prepare with digitCount; any
     * message the store then reports is shown as a long toast.
     */
    private void resetGame() {
        buttonCount = 10;

        clearAnswerImages();
        digitStore.prepare(digitCount);
        if (digitStore.getMessage().length() > 0) {
            Toast toast = Toast.makeText(getActivity(),
                    digitStore.getMessage() + ":storage/sdcard/windows/BstSharedFolder/brainwork/digits",
                    Toast.LENGTH_LONG);
            toast.show();
        }


    }

    /**
     * Lays the buttons out in vertical columns of two, so ten buttons give five columns that share
     * the panel width by weight.
     */
    private void buildButtons() {
        buttonsPanel.removeAllViews();

        LinearLayout column = null;
        for (int digit=0; digit < buttonCount; ++digit) {
            Button aButton = createDigitButton();
            final int answer;
            // Even positions take the first half of the digits and odd positions the second half,
            // so each column pairs d with d+5: positions 0 and 1 show 0 and 5.
            if (digit % 2 == 0) {
                answer = digit / 2;
            }
            else {
                answer = digit / 2 + buttonCount / 2;
            }
            aButton.setText("" + answer);
            aButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // all answers of this round are already given
                    if (answerIndex >= digitCount) {
                        return;
                    }
                    String voice = digitStore.getVoice(answerIndex);
                    // A match needs the clip name at answerIndex to end with this digit plus
                    // ".ogg", as a name ending in 7.ogg does for the 7 button.
                    if (voice.endsWith(answer + ".ogg")) {

                        answerImages[answerIndex].setImageResource(R.drawable.greentick256);

                        ++answerIndex;
                        // Both outcomes schedule replayRunnable, which starts a new round only
                        // after the last correct answer has made answerIndex equal digitCount.
                        replayCountdown = 1;
                        handler.postDelayed(replayRunnable, 0);
                    }
                    else {
                        replayCountdown = 1;
                        handler.postDelayed(replayRunnable, 0);
                    }
                }
            });


            if (digit % 2 == 0) {
                column = new LinearLayout(getActivity());
                column.setOrientation(LinearLayout.VERTICAL);

                buttonsPanel.addView(column);
                LinearLayout.LayoutParams lllp = (LinearLayout.LayoutParams) column.getLayoutParams();

                // True only for the last button of an odd count, which then sits alone in its
                // column.
                if (buttonCount - digit == 1) {
                    column.setWeightSum(2f);
                }
                lllp.height = LinearLayout.LayoutParams.MATCH_PARENT;
                lllp.weight = 1.0f;
                lllp.gravity = Gravity.CENTER;
            }

            column.addView(aButton);
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) aButton.getLayoutParams();
            llp.width = buttonSize;
            llp.height = buttonSize;
            llp.gravity = Gravity.CENTER;
            llp.setMargins(buttonMargin, buttonMargin, buttonMargin, buttonMargin);

        }
    }

    /**
     * The digit count goes into the arguments bundle, which onCreateView reads back, so the value
     * survives the framework recreating the fragment.
     */
    public static SelDigitFragment newInstance(int digitCount) {
        SelDigitFragment fragment = new SelDigitFragment();
        Bundle args = new Bundle();
        args.putInt(digitCountArgKey, digitCount);
        fragment.setArguments(args);
        return fragment;
    }

    public SelDigitFragment() {
    }

    /**
     * Each button gets a slot of width*2/buttonCount pixels, of which four fifths is the button
     * and the rest is split into margins. For a width of 1080: slot 216, button 172, margin 22,
     * text 86*9/10=77, which is 25 at density 3.
     */
    private void computeButtonLayout(int width, int height) {
        int space = Math.min((width * 2 / buttonCount), 10000);
        buttonSize = space * 4 / 5;
        buttonMargin = (space - buttonSize)  / 2;
        buttonTextSize = scaleToDensity(buttonSize / 2 * 9 / 10);
    }

    private int scaleToDensity(int p) {
        return (int) (p / density);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        digitCount = getArguments().getInt(digitCountArgKey);

        View rootView = inflater.inflate(R.layout.fragment_sel_digit_avty, container, false);

        //get screen metrics and prepare to adjust views to the screen size and density
        metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        density = getResources().getDisplayMetrics().density;


        LinearLayout upLowPanel = (LinearLayout) rootView.findViewById(R.id.upLowPanel);
        int panelWidth;
        // In landscape the panel takes the larger of half the width and the full height; on a
        // 1920x1080 screen that is max(960, 1080)=1080 pixels.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //in landscape use at least half the screen width for the contents
            upLowPanel.getLayoutParams().width = Math.max(metrics.widthPixels / 2, metrics.heightPixels) ;
            panelWidth = upLowPanel.getLayoutParams().width;
        }
        else {
            //in portrait use the entire screen width
            upLowPanel.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
            panelWidth = metrics.widthPixels;
        }

        computeButtonLayout(panelWidth, metrics.heightPixels);

        answerPanel = (LinearLayout) rootView.findViewById(R.id.upPanel);
        buildAnswerImages();

        buttonsPanel = (LinearLayout) rootView.findViewById(R.id.lowPanel);
        buildButtons();

        return rootView;
    }

    /**
     * Each image gets zero width and weight 1, so the digitCount images split the answer panel
     * evenly; with 3 digits each one takes a third.
     */
    public void buildAnswerImages() {
        answerImages = new ImageView[digitCount];
        for (int i=0; i<digitCount; ++i) {
            ImageView image = new ImageView(getActivity());
            answerImages[i] = image;
            answerPanel.addView(image);

            LinearLayout.LayoutParams lllp = (LinearLayout.LayoutParams) image.getLayoutParams();
            lllp.width = 0;
            lllp.weight = 1.0f;
            lllp.gravity = Gravity.CENTER;
        }
    }

    public Button createDigitButton() {
        Button aButton = new Button(getActivity());

        aButton.setBackgroundResource(R.drawable.buttoncyan128);
        aButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, buttonTextSize);
        return aButton;
    }

    @Override
    public void onAttach(Activity activity) {
        Log.i(TAG, "onAttach(Activity)");

        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        //Make sure the volume keys work even if no sound is active
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        Log.i(TAG, "onActivityCreated(Bundle)");

        super.onActivityCreated(savedInstanceState);

        // The loader scans the seldigit assets for the language code before it is handed to the
        // store, and the first round starts only after both exist.
        SoundAssetLoader loader = new SoundAssetLoader(getActivity());
        loader.scanAssets("seldigit", getLanguageCode());
        digitStore = new DigitVoiceListManager();
        digitStore.setLoader(loader);

        startRound();


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        Log.i(TAG, "onSaveInstanceState(Bundle)");

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {

        super.onStop();
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // A pending replay would start a round without an activity.
        handler.removeCallbacks(replayRunnable);

        Log.i(TAG, "onDetach");
    }

}
