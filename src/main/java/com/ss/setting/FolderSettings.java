/*
 * Keeps two folder paths in one shared enum instance, each starting at the external storage root.
 * loadFolders replaces them with the values stored under PHOTO_MEM_FOLDER and FIND_DIFF_FOLDER in
 * the default shared preferences, which are the keys the settings screen writes.
 */
package com.ss.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

public enum FolderSettings {
    INSTANCE;

    /**
     * Volatile, so a path set on one thread is seen by readers on other threads; it stays the
     * storage root until loadFolders or the setter runs.
     */
    private volatile String photoMemFolder = Environment.getExternalStorageDirectory()
            .getAbsolutePath();
    private volatile String findDiffFolder = Environment.getExternalStorageDirectory()
            .getAbsolutePath();

    public String getFindDiffFolder() {
        return findDiffFolder;
    }

    public void loadFolders(final Context launchingActivity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(launchingActivity);

        // A missing key falls back to the same storage-root default the field starts with.
        setPhotoMemFolder(prefs.getString("PHOTO_MEM_FOLDER", Environment
                .getExternalStorageDirectory().getAbsolutePath()));
        setFindDiffFolder(prefs.getString("FIND_DIFF_FOLDER", Environment
                .getExternalStorageDirectory().getAbsolutePath()));
    }

    public void setFindDiffFolder(final String findDiffFolder) {
        this.findDiffFolder = findDiffFolder;
    }

    public String getPhotoMemFolder() {
        return photoMemFolder;
    }

    public void setPhotoMemFolder(final String photoMemFolder) {
        this.photoMemFolder = photoMemFolder;
    }
}
