/*
 * Browses folders one level at a time and returns the current one. showFolder sets the shared
 * field dir and rebuilds both the list adapter and the parallel entries list. A list click goes
 * down into a subfolder, back goes up to the parent, and the choose button returns whatever folder
 * dir names. onCreate calls showFolder before anything can be clicked, so dir is never null when
 * the button or back key reads it.
 */
package net.cylabex;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lets the user walk down from the external storage root and returns the folder shown as the
 * String extra "chosenDir". With the extra "onlyDirs" false, files are listed too.
 */
public class DirectoryPicker extends ListActivity {
	private File startDir;
	private File dir;
	private boolean onlyDirs;
	/**
	 * Holds files in the same order as the adapter's names, so a clicked list position picks the
	 * file that was shown there.
	 */
	private List<File> entries;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chooser_list);
		// Without the extra, only folders are listed.
		onlyDirs = getIntent().getBooleanExtra("onlyDirs", true);
		findViewById(R.id.btnChoose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK, new Intent().putExtra("chosenDir", dir.getAbsolutePath()));
				finish();
			}
		});
		startDir = Environment.getExternalStorageDirectory();
		showFolder(startDir);
	}

	/**
	 * Lists the folder's entries by name; listFiles gives null for a folder that cannot be read.
	 */
	private void showFolder(File folder) {
		dir = folder;
		setTitle(folder.getAbsolutePath());
		entries = new ArrayList<File>();
		List<String> names = new ArrayList<String>();
		File[] files = folder.listFiles();
		if (files != null) {
			// File compares by pathname, so entries appear in path order.
			Arrays.sort(files);
			for (File file : files) {
				// With onlyDirs false, plain files are listed too, but clicking one does nothing
				// because onListItemClick only opens directories.
				if (file.isDirectory() || !onlyDirs) {
					entries.add(file);
					names.add(file.getName());
				}
			}
		}
		setListAdapter(new ArrayAdapter<String>(this, R.layout.list_item, names));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		File entry = entries.get(position);
		if (entry.isDirectory()) {
			showFolder(entry);
		}
	}

	@Override
	public void onBackPressed() {
		// Back cancels only at the start folder. Every other folder was reached by going down from
		// it, so moving to the parent never climbs above the storage root.
		if (dir.equals(startDir)) {
			setResult(RESULT_CANCELED);
			finish();
		} else {
			showFolder(dir.getParentFile());
		}
	}
}
