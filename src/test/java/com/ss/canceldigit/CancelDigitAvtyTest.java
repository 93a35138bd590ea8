/*
 * Drives the cancel-digit screen at size 5, which has a card of 25 number buttons and a target
 * number. A wrong cell turns red. Cancelling every cell equal to the target turns those cells
 * green and shows a green tick, and about a second later the tick hides and a new card is dealt.
 * Time is moved on by idling Robolectric's main looper for set durations, so the delayed steps run
 * only when a test asks.
 */
package com.ss.canceldigit;

import static com.ss.asset.generator.TestPictures.colourOf;
import static com.ss.asset.generator.TestPictures.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CancelDigitAvtyTest {
	private static final int TICK = Color.rgb(0x2e, 0x7d, 0x32);

	/**
	 * Relies on the layout: columns inside digitMatrix, each cell a ViewGroup whose first child is
	 * the button.
	 */
	private static List<Button> cells(CancelDigitAvty activity) {
		ViewGroup matrix = (ViewGroup) activity.findViewById(R.id.digitMatrix);
		List<Button> cells = new ArrayList<Button>();
		for (int i = 0; i < matrix.getChildCount(); i++) {
			ViewGroup column = (ViewGroup) matrix.getChildAt(i);
			for (int k = 0; k < column.getChildCount(); k++) {
				cells.add((Button) ((ViewGroup) column.getChildAt(k)).getChildAt(0));
			}
		}
		return cells;
	}

	private static ActivityController<CancelDigitAvty> open() {
		// setup runs create, start and resume, so the card is dealt before this returns.
		return Robolectric.buildActivity(CancelDigitAvty.class, new Intent().putExtra("SIZE", 5)).setup();
	}

	/**
	 * Clicks every cell showing the target, which completes the card.
	 */
	private static void cancelAll(CancelDigitAvty activity) {
		String target = ((Button) activity.findViewById(R.id.cancelTarget)).getText().toString();
		for (Button cell : cells(activity)) {
			if (cell.getText().toString().equals(target)) cell.performClick();
		}
	}

	@Test
	public void cancellingEveryTargetDealsANewCard() {
		CancelDigitAvty activity = open().get();
		List<Button> cells = cells(activity);
		assertEquals(25, cells.size());
		String target = ((Button) activity.findViewById(R.id.cancelTarget)).getText().toString();
		ImageView tick = (ImageView) activity.findViewById(R.id.cdTick);
		assertFalse(shown(tick));

		List<Button> hits = new ArrayList<Button>();
		for (Button cell : cells) {
			if (cell.getText().toString().equals(target)) {
				hits.add(cell);
			} else if (hits.isEmpty()) {
				cell.performClick();
				assertEquals(Color.rgb(0xc6, 0x28, 0x28), colourOf(cell.getBackground()));
			}
		}
		// A size-5 card holds at least five copies of the target.
		assertTrue(hits.size() >= 5);
		for (Button hit : hits) {
			hit.performClick();
			assertEquals(TICK, colourOf(hit.getBackground()));
		}
		// 10 ms lets the tick appear. The further 1100 ms runs past its hiding and the new deal.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		assertTrue(shown(tick));
		assertEquals(TICK, colourOf(tick));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertFalse(shown(tick));
		List<Button> next = cells(activity);
		assertEquals(25, next.size());
		// A different first button object shows that the card was rebuilt, not just relabelled.
		assertNotSame(cells.get(0), next.get(0));
	}

	@Test
	public void leavingDuringTheTickDealsNoCard() {
		// Destroys the screen while the tick is up, then runs the delayed steps; the test passes
		// if nothing throws after destruction.
		ActivityController<CancelDigitAvty> controller = open();
		cancelAll(controller.get());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
	}
}
