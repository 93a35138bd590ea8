/*
 * Exercises DirectoryPicker against a small tree on external storage. It lists only folders, in
 * name order, and opens a folder when its row is tapped. Back steps up to the parent, and Choose
 * finishes with RESULT_OK and the shown folder's absolute path in the chosenDir extra. Back at the
 * starting folder ends the picker with RESULT_CANCELED instead.
 */
package net.cylabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DirectoryPickerTest {
	/**
	 * Reads the rows through the adapter, so the checks see the data the list holds rather than
	 * drawn views.
	 */
	private static List<String> rows(DirectoryPicker picker) {
		ListAdapter adapter = picker.getListAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add((String) adapter.getItem(i));
		}
		return rows;
	}

	@Test
	public void walksTheTreeAndReturnsTheShownFolder() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		File photos = new File(root, "photos");
		assertTrue(new File(photos, "cats").mkdirs());
		assertTrue(new File(root, "music").mkdirs());
		// The plain file is created so the first listing can show that onlyDirs set to true hides
		// it.
		assertTrue(new File(root, "note.txt").createNewFile());

		Intent intent = new Intent().putExtra("onlyDirs", true);
		DirectoryPicker picker = Robolectric.buildActivity(DirectoryPicker.class, intent).setup().get();
		ListView list = picker.getListView();
		// music is listed before photos even though photos was made first.
		assertEquals(java.util.Arrays.asList("music", "photos"), rows(picker));

		shadowOf(list).performItemClick(1);
		assertEquals(java.util.Arrays.asList("cats"), rows(picker));
		picker.onBackPressed();
		assertEquals(java.util.Arrays.asList("music", "photos"), rows(picker));

		shadowOf(list).performItemClick(1);
		// Choose is pressed while the contents of photos are shown, so the returned path is the
		// opened folder itself, not one of its rows.
		picker.findViewById(R.id.btnChoose).performClick();
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals(photos.getAbsolutePath(), shadowOf(picker).getResultIntent().getStringExtra("chosenDir"));
	}

	@Test
	public void backAtTheFirstFolderCancels() {
		DirectoryPicker picker = Robolectric.buildActivity(DirectoryPicker.class,
				new Intent().putExtra("onlyDirs", false)).setup().get();
		picker.onBackPressed();
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
	}
}
