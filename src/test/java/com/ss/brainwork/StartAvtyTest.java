/*
 * Clicks each game button on the start screen and then the settings menu item. Through the
 * activity's shadow, it checks which activity each click started for a result, with which request
 * code and which int extra.
 */
package com.ss.brainwork;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ss.canceldigit.CancelDigitAvty;
import com.ss.finddiff.FindDiffAvty;
import com.ss.photomem.PhotoMemAvty;
import com.ss.seldigit.SelDigitAvty;
import com.ss.setting.SettingsAvty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartAvtyTest {
	@Test
	public void buttonsAndMenuStartTheirScreens() {
		StartAvty activity = Robolectric.setupActivity(StartAvty.class);
		ShadowActivity shadow = shadowOf(activity);
		// Each row holds the button id, the expected activity, the request code, the extra's key
		// and the extra's value. The cancel-digit button passes SIZE 5, while the others pass
		// LEVEL.
		Object[][] cases = {
				{R.id.memImgBtn0, PhotoMemAvty.class, 10301, "LEVEL", 0},
				{R.id.memImgBtn1, PhotoMemAvty.class, 10301, "LEVEL", 1},
				{R.id.memImgBtn2, PhotoMemAvty.class, 10301, "LEVEL", 2},
				{R.id.memImgBtn3, PhotoMemAvty.class, 10301, "LEVEL", 3},
				{R.id.selDigitBtn2, SelDigitAvty.class, 10401, "LEVEL", 2},
				{R.id.selDigitBtn3, SelDigitAvty.class, 10401, "LEVEL", 3},
				{R.id.selDigitBtn4, SelDigitAvty.class, 10401, "LEVEL", 4},
				{R.id.selDigitBtn5, SelDigitAvty.class, 10401, "LEVEL", 5},
				{R.id.findDiffBtn, FindDiffAvty.class, 10201, "LEVEL", 0},
				{R.id.cancelDigitBtn, CancelDigitAvty.class, 10501, "SIZE", 5}};
		for (Object[] c : cases) {
			activity.findViewById((Integer) c[0]).performClick();
			// Each click is matched with the next queued start, so the queue stays in step with
			// the rows.
			ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
			assertEquals(((Class<?>) c[1]).getName(), started.intent.getComponent().getClassName());
			assertEquals(c[2], started.requestCode);
			// The default of -1 makes a missing extra fail instead of passing as a level of 0.
			assertEquals(c[4], started.intent.getIntExtra((String) c[3], -1));
		}

		// The settings menu item must start SettingsAvty for a result with code 10101.
		shadow.clickMenuItem(R.id.action_settings);
		ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
		assertEquals(SettingsAvty.class.getName(), settings.intent.getComponent().getClassName());
		assertEquals(10101, settings.requestCode);
	}
}
