/*
 * Drives the settings screen end to end under Robolectric. The settings activity is opened through
 * the intent that StartAvty starts from its settings menu item. Each folder entry is tapped, and
 * the DirectoryPicker it launches is either run for real or answered with a hand-made result. The
 * summaries of PHOTO_MEM_FOLDER and FIND_DIFF_FOLDER show what each result stored, and
 * FolderSettings.INSTANCE.loadFolders reads the same keys back. The second test writes the
 * preference directly, showing that a key left unset reads as the external storage root.
 */
package com.ss.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.ss.brainwork.R;
import com.ss.brainwork.StartAvty;

import java.io.File;

import net.cylabex.DirectoryPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsAvtyTest {
	/**
	 * String.valueOf turns a null summary into the text "null", so the empty-string asserts expect
	 * a summary set to empty rather than one that is missing.
	 */
	private static String summary(SettingsAvty settings, String key) {
		return String.valueOf(settings.findPreference(key).getSummary());
	}

	/** Taps the entry at position, then plays the picker that it starts: into folder, then Choose. */
	private static ShadowActivity.IntentForResult pick(SettingsAvty settings, int position, int request) {
		ListView list = settings.getListView();
		shadowOf(list).performItemClick(position);
		// The picker is only recorded, not run, so the caller can either start it from this intent
		// or hand a result straight back to the settings activity.
		ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
		assertEquals(DirectoryPicker.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(request, started.requestCode);
		assertTrue(started.intent.getBooleanExtra("onlyDirs", false));
		return started;
	}

	@Test
	public void chosenFoldersAreShownKeptAndRead() {
		File root = Environment.getExternalStorageDirectory();
		File photos = new File(root, "photos");
		assertTrue(photos.mkdirs());

		StartAvty start = Robolectric.setupActivity(StartAvty.class);
		shadowOf(start).clickMenuItem(R.id.action_settings);
		Intent open = shadowOf(start).getNextStartedActivityForResult().intent;
		// Building from the captured intent keeps whatever extras the menu action put on it.
		SettingsAvty settings = Robolectric.buildActivity(SettingsAvty.class, open).setup().get();
		assertEquals("", summary(settings, "PHOTO_MEM_FOLDER"));
		assertEquals("", summary(settings, "FIND_DIFF_FOLDER"));

		// The picker starts at the storage root, where photos is the only folder this test made,
		// so row 0 opens it and Choose returns its path.
		ShadowActivity.IntentForResult started = pick(settings, 0, 10102);
		DirectoryPicker picker = Robolectric.buildActivity(DirectoryPicker.class, started.intent).setup().get();
		shadowOf(picker.getListView()).performItemClick(0);
		picker.findViewById(net.cylabex.R.id.btnChoose).performClick();
		// The original request intent is passed back so the result is matched to request 10102.
		shadowOf(settings).receiveResult(started.intent, shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());

		assertEquals(photos.getAbsolutePath(), summary(settings, "PHOTO_MEM_FOLDER"));
		assertEquals("", summary(settings, "FIND_DIFF_FOLDER"));

		started = pick(settings, 1, 10103);
		// A cancelled pick must leave both the stored folder and its summary unchanged.
		shadowOf(settings).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
		assertEquals("", summary(settings, "FIND_DIFF_FOLDER"));
		// A hand-built result carrying only the chosenDir extra is enough for the settings
		// activity to store the folder.
		shadowOf(settings).receiveResult(started.intent, Activity.RESULT_OK,
				new Intent().putExtra("chosenDir", root.getAbsolutePath()));
		assertEquals(root.getAbsolutePath(), summary(settings, "FIND_DIFF_FOLDER"));
		assertEquals(photos.getAbsolutePath(), summary(settings, "PHOTO_MEM_FOLDER"));

		// Loading from the activity reads the same preferences that the picker results were
		// written to.
		FolderSettings.INSTANCE.loadFolders(settings);
		assertEquals(photos.getAbsolutePath(), FolderSettings.INSTANCE.getPhotoMemFolder());
		assertEquals(root.getAbsolutePath(), FolderSettings.INSTANCE.getFindDiffFolder());
	}

	@Test
	public void unsetFolderFallsBackToTheStorageRoot() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("PHOTO_MEM_FOLDER", "/somewhere").commit();
		FolderSettings.INSTANCE.loadFolders(RuntimeEnvironment.getApplication());
		assertEquals("/somewhere", FolderSettings.INSTANCE.getPhotoMemFolder());
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(),
				FolderSettings.INSTANCE.getFindDiffFolder());
	}
}
