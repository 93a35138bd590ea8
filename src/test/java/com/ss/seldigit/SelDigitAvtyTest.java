/*
 * Plays the select-digit screen at level 3 with a simulated media player. A round plays three
 * different digit clips, shown as grey question slots, and the digit buttons answer them in order,
 * each right answer turning its slot green. The open helper records which asset each player is
 * given, so the test knows the spoken digits, and it sets how long every clip lasts. Once all
 * slots are green, a short pause resets them and the next round starts playing.
 */
package com.ss.seldigit;

import static com.ss.asset.generator.TestPictures.colourOf;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelDigitAvtyTest {
	private static final int QUESTION = Color.rgb(0x9e, 0x9e, 0x9e);
	private static final int TICK = Color.rgb(0x2e, 0x7d, 0x32);
	/**
	 * Asset names, added each time a simulated player asks for the media info of a source.
	 */
	private final List<String> played = new ArrayList<String>();
	/**
	 * The shadow of every player the screen creates, in creation order.
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
	private ActivityController<SelDigitAvty> controller;
	private SelDigitAvty activity;

	private static void wait(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private List<Integer> slotColours() {
		ViewGroup slots = (ViewGroup) activity.findViewById(R.id.upPanel);
		List<Integer> colours = new ArrayList<Integer>();
		for (int i = 0; i < slots.getChildCount(); i++) {
			colours.add(colourOf((ImageView) slots.getChildAt(i)));
		}
		return colours;
	}

	private Map<String, Button> buttons(StringBuilder order) {
		ViewGroup columns = (ViewGroup) activity.findViewById(R.id.lowPanel);
		Map<String, Button> buttons = new HashMap<String, Button>();
		for (int i = 0; i < columns.getChildCount(); i++) {
			ViewGroup column = (ViewGroup) columns.getChildAt(i);
			for (int k = 0; k < column.getChildCount(); k++) {
				Button button = (Button) column.getChildAt(k);
				order.append(button.getText());
				buttons.put(button.getText().toString(), button);
			}
		}
		return buttons;
	}

	/** Opens three digits, with the host playing each clip for clipLength ms. */
	private void open(final int clipLength) throws Exception {
		// The host's part: the clips' length, and which asset each file descriptor offset is.
		final Map<String, String> clipAt = new HashMap<String, String>();
		AssetManager assets = RuntimeEnvironment.getApplication().getAssets();
		// Each seldigit asset is keyed by its start offset, the same string the transform below
		// makes from a player's file descriptor source.
		for (String name : assets.list("seldigit")) {
			AssetFileDescriptor clip = assets.openFd("seldigit/" + name);
			clipAt.put("offset " + clip.getStartOffset(), name);
			clip.close();
		}
		// Turns any file descriptor source into "offset N", so a player's source can be matched to
		// an asset by offset alone.
		DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			for (Map.Entry<String, String> clip : clipAt.entrySet()) {
				if (DataSource.toDataSource(clip.getKey()).equals(source)) {
					played.add(clip.getValue());
				}
			}
			// Every clip lasts clipLength ms, with no preparation delay.
			return new ShadowMediaPlayer.MediaInfo(clipLength, 0);
		});
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		controller = Robolectric.buildActivity(SelDigitAvty.class, new Intent().putExtra("LEVEL", 3)).setup();
		activity = controller.get();
	}

	@Test
	public void spokenDigitsAreAnsweredInOrder() throws Exception {
		open(600);
		assertEquals(java.util.Arrays.asList(QUESTION, QUESTION, QUESTION), slotColours());
		StringBuilder order = new StringBuilder();
		Map<String, Button> buttons = buttons(order);
		// Buttons are read column by column. "0516273849" means five columns holding the pairs 0
		// and 5, 1 and 6, 2 and 7, 3 and 8, 4 and 9.
		assertEquals("0516273849", order.toString());

		// With 600 ms clips, 2000 ms lets all three clips play.
		wait(2000);
		assertEquals(3, played.size());
		assertEquals(3, new HashSet<String>(played).size());
		String[] digits = new String[3];
		for (int i = 0; i < 3; i++) {
			assertEquals(true, played.get(i).matches("e[0-9]\\.ogg"));
			// A clip such as e7.ogg stands for digit 7.
			digits[i] = played.get(i).substring(1, 2);
		}

		buttons.get(digits[0]).performClick();
		wait(600);
		assertEquals(java.util.Arrays.asList(TICK, QUESTION, QUESTION), slotColours());
		// Repeating the first digit does not move on to the second slot.
		buttons.get(digits[0]).performClick();
		wait(600);
		assertEquals(java.util.Arrays.asList(TICK, QUESTION, QUESTION), slotColours());
		buttons.get(digits[1]).performClick();
		wait(600);
		buttons.get(digits[2]).performClick();
		// The last right answer turns all three slots green straight away.
		assertEquals(java.util.Arrays.asList(TICK, TICK, TICK), slotColours());
		wait(600);
		assertEquals(java.util.Arrays.asList(QUESTION, QUESTION, QUESTION), slotColours());
		// After 600 ms the slots reset, and the next round's first clip has been requested.
		assertEquals(4, played.size());
	}

	private void answerAll() {
		// Answers with the digit of each recorded clip, in play order.
		Map<String, Button> buttons = buttons(new StringBuilder());
		for (String clip : played) {
			buttons.get(clip.substring(1, 2)).performClick();
		}
	}

	@Test
	public void answeringDuringTheLastClipStopsItForTheNextRound() throws Exception {
		open(1000);
		// With 1000 ms clips, 2100 ms puts the answers before the third clip has finished.
		wait(2100);
		answerAll();
		wait(600);
		// Only one new player is made for the next round, and the first player has reached END,
		// the state after release.
		assertEquals(2, players.size());
		assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
	}

	@Test
	public void leavingAfterTheLastAnswerStartsNoRound() throws Exception {
		open(600);
		wait(2000);
		answerAll();
		// The screen is destroyed right after the last answer, and the wait shows that no player
		// for a new round is ever created.
		controller.pause().stop().destroy();
		wait(1000);
		assertEquals(1, players.size());
	}
}
