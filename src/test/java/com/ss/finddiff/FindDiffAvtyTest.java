/*
 * Plays the find-the-same screen with a picture folder taken from preferences. The screen shows a
 * target picture and a grid. A wrong pick shows a red cross and keeps the puzzle; the right pick
 * shows a green tick and then deals a new puzzle; clicking the target also deals a new one. The
 * pictures are plain colours from TestPictures, so the matching picture is found by colour.
 */
package com.ss.finddiff;

import static com.ss.asset.generator.TestPictures.colourOf;
import static com.ss.asset.generator.TestPictures.grid;
import static com.ss.asset.generator.TestPictures.shown;
import static com.ss.asset.generator.TestPictures.withColour;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ss.asset.generator.TestPictures;

import java.io.File;
import java.time.Duration;
import java.util.List;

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
public class FindDiffAvtyTest {
	private ActivityController<FindDiffAvty> controller;
	private FindDiffAvty activity;

	private void start(File folder) {
		// The folder is stored before the activity is built, because setup already reads it.
		// commit writes synchronously, so the value is there in time.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("FIND_DIFF_FOLDER", folder.getAbsolutePath()).commit();
		controller = Robolectric.buildActivity(FindDiffAvty.class, new Intent().putExtra("LEVEL", 0)).setup();
		activity = controller.get();
	}

	private static File pictureSets() throws Exception {
		// Makes three subfolders, bw0 to bw2, with three pictures each. rgb(80n, 80i, 200) keeps
		// all nine colours distinct; for example, bw1/2.png is rgb(80, 160, 200).
		File folder = new File(Environment.getExternalStorageDirectory(), "same");
		for (int n = 0; n < 3; n++) {
			for (int i = 0; i < 3; i++) {
				TestPictures.write(new File(folder, "bw" + n), i + ".png", Color.rgb(80 * n, 80 * i, 200));
			}
		}
		return folder;
	}

	private List<ImageView> grid() {
		return TestPictures.grid((LinearLayout) activity.findViewById(R.id.imglistlines));
	}

	private ImageView view(int id) {
		return (ImageView) activity.findViewById(id);
	}

	private static void wait(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void findingTheTargetStartsANewPuzzle() throws Exception {
		start(pictureSets());
		ImageView target = view(R.id.targetImage);
		ImageView tickCross = view(R.id.tickCross);
		assertFalse(shown(tickCross));
		List<ImageView> puzzle = grid();
		// Level 0 shows a grid of three.
		assertEquals(3, puzzle.size());
		int targetColour = colourOf(target);
		ImageView match = withColour(puzzle, targetColour);

		for (ImageView other : puzzle) {
			if (other != match) {
				other.performClick();
				break;
			}
		}
		// Runs what is already posted without moving the clock.
		wait(0);
		assertEquals(Color.rgb(0xc6, 0x28, 0x28), colourOf(tickCross));
		// 2500 ms is enough for the cross to hide. The same first grid view afterwards shows the
		// puzzle was kept.
		wait(2500);
		assertFalse(shown(tickCross));
		assertSame(puzzle.get(0), grid().get(0));

		match.performClick();
		wait(0);
		assertTrue(shown(tickCross));
		assertEquals(Color.rgb(0x2e, 0x7d, 0x32), colourOf(tickCross));
		wait(2500);
		assertFalse(shown(tickCross));
		List<ImageView> next = grid();
		// A new first view means a new puzzle, and its grid must again hold the target's colour.
		assertNotSame(puzzle.get(0), next.get(0));
		withColour(next, colourOf(target));

		// Clicking the target picture also deals a new puzzle.
		target.performClick();
		assertNotSame(next.get(0), grid().get(0));
	}

	@Test
	public void leavingDuringTheTickStartsNoPuzzle() throws Exception {
		start(pictureSets());
		// Picks the right picture, then destroys the screen while the tick is up; the test passes
		// if the later delayed steps throw nothing.
		withColour(grid(), colourOf(view(R.id.targetImage))).performClick();
		wait(0);
		controller.pause().stop().destroy();
		wait(2500);
	}

	@Test
	public void folderWithoutPictureSetsIsTold() {
		File folder = Environment.getExternalStorageDirectory();
		start(folder);
		// The storage root has no bw subfolders, so the toast names the folder plus its bw path,
		// and the grid stays empty.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(
				"invalid.folder:" + folder.getAbsolutePath() + "/bw"));
		assertEquals(0, grid().size());
	}
}
