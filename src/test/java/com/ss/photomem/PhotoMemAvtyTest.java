/*
 * Plays the photo memory screen at level 1 with plain-colour pictures. Three pictures flash in
 * img1 to img3, a countdown runs from 18 to 0, and then a grid of six appears in which the flashed
 * pictures must be picked in flash order. The right order gives a green tick and clears the grid
 * before the next flash; a wrong pick gives a red cross and leaves the grid in place. Further
 * tests cover refresh during the flash, pausing and returning during the tick, and a folder with
 * too few pictures.
 */
package com.ss.photomem;

import static com.ss.asset.generator.TestPictures.colourOf;
import static com.ss.asset.generator.TestPictures.grid;
import static com.ss.asset.generator.TestPictures.shown;
import static com.ss.asset.generator.TestPictures.withColour;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.asset.generator.TestPictures;
import com.ss.setting.SettingsAvty;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoMemAvtyTest {
	private ActivityController<PhotoMemAvty> controller;
	private PhotoMemAvty activity;

	private void start(int pictures) throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "photos");
		for (int i = 0; i < pictures; i++) {
			// rgb(40i, 200 - 30i, 100) gives each picture its own colour; for example, p2 is
			// rgb(80, 140, 100).
			TestPictures.write(folder, "p" + i + ".png", Color.rgb(40 * i, 200 - 30 * i, 100));
		}
		// Stored before the activity is built, because setup already reads the folder.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("PHOTO_MEM_FOLDER", folder.getAbsolutePath()).commit();
		Intent intent = new Intent().putExtra("LEVEL", 1);
		controller = Robolectric.buildActivity(PhotoMemAvty.class, intent).setup();
		activity = controller.get();
	}

	private static void wait(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private ImageView view(int id) {
		return (ImageView) activity.findViewById(id);
	}

	/** Waits through the flash and the countdown, and returns the flashed colours in order. */
	private int[] flashAndCountDown() {
		int[] ids = {R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5};
		// 400 ms after the round starts, exactly img1 to img3 are visible, and their colours are
		// the flash order.
		wait(400);
		int[] flashed = new int[3];
		for (int i = 0; i < 5; i++) {
			assertEquals(i < 3, shown(view(ids[i])));
			if (i < 3) flashed[i] = colourOf(view(ids[i]));
		}
		TextView countDown = (TextView) activity.findViewById(R.id.countDown);
		// One second later the countdown reads 18, and after 18 more it reads 0. A final second
		// blanks it, hides the flash and builds the six-picture grid.
		wait(1000);
		assertEquals("18", countDown.getText().toString());
		wait(18000);
		assertEquals("0", countDown.getText().toString());
		wait(1000);
		assertEquals("", countDown.getText().toString());
		assertFalse(shown(view(R.id.img1)));
		assertEquals(6, grid(lines()).size());
		return flashed;
	}

	private LinearLayout lines() {
		return (LinearLayout) activity.findViewById(R.id.imglistlines);
	}

	@Test
	public void roundIsPlayedInFlashOrder() throws Exception {
		start(6);
		int[] flashed = flashAndCountDown();
		for (int colour : flashed) {
			// Picks the grid picture matching each flashed colour, in flash order.
			withColour(grid(lines()), colour).performClick();
		}
		wait(0);
		assertTrue(shown(view(R.id.tickCross)));
		assertEquals(Color.rgb(0x2e, 0x7d, 0x32), colourOf(view(R.id.tickCross)));
		wait(2500);
		assertFalse(shown(view(R.id.tickCross)));
		// After the tick, the grid is emptied ahead of the next round's flash.
		assertEquals(0, lines().getChildCount());

		flashed = flashAndCountDown();
		// Picking the second flashed picture first is wrong.
		withColour(grid(lines()), flashed[1]).performClick();
		wait(0);
		assertEquals(Color.rgb(0xc6, 0x28, 0x28), colourOf(view(R.id.tickCross)));
		wait(3000);
		assertFalse(shown(view(R.id.tickCross)));
		// 3000 ms is past the cross, and the six pictures are still there for another try.
		assertEquals(6, grid(lines()).size());

		// Refresh empties the grid straight away and begins a new flash.
		activity.findViewById(R.id.refreshBtn).performClick();
		assertEquals(0, lines().getChildCount());
		flashAndCountDown();

		shadowOf(activity).clickMenuItem(R.id.action_settings);
		assertEquals(SettingsAvty.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void refreshDuringTheFlashStartsOneRound() throws Exception {
		start(6);
		// Refreshing 150 ms in, during the flash, must leave a single round whose timings still
		// match flashAndCountDown.
		wait(150);
		activity.findViewById(R.id.refreshBtn).performClick();
		flashAndCountDown();
	}

	@Test
	public void returningDuringTheTickStartsOneRound() throws Exception {
		start(6);
		for (int colour : flashAndCountDown()) {
			withColour(grid(lines()), colour).performClick();
		}
		wait(0);
		// Pausing and coming back while the tick is up hides it and starts a fresh flash.
		controller.pause().stop().restart().resume();
		assertFalse(shown(view(R.id.tickCross)));
		flashAndCountDown();
	}

	@Test
	public void tooFewPicturesAreToldWithTheFolder() throws Exception {
		start(2);
		String folder = new File(Environment.getExternalStorageDirectory(), "photos").getAbsolutePath();
		// The toast joins the count message and the folder with a colon, so the folder appears
		// twice.
		assertEquals("At least 3 photo(s) is needed in " + folder + ":" + folder,
				ShadowToast.getTextOfLatestToast());
		// After 2000 ms no flash has started.
		wait(2000);
		assertFalse(shown(view(R.id.img1)));
	}
}
