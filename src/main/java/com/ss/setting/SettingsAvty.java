/*
 * Builds a preference screen where the user picks two folders through an external directory-picker
 * activity. onPostCreate calls setupPreferences, which loads the XML and gives each folder
 * preference a click listener that starts the picker with its own request code. onActivityResult
 * maps that code back to a preference key, commits the chosen path under it, and refreshes the
 * summary. The summary text always comes from the default shared preferences through
 * summaryUpdater.
 */
package com.ss.setting;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import java.util.List;

import net.cylabex.DirectoryPicker;

public class SettingsAvty extends PreferenceActivity {

    // Shows the current value (or the matching list entry) as the preference summary.
    private static Preference.OnPreferenceChangeListener summaryUpdater = new Preference.OnPreferenceChangeListener() {
        @Override
        public boolean onPreferenceChange(final Preference preference, final Object value) {
            // The value must not be null; initSummary passes "" when nothing is stored, so its
            // calls never hit this.
            String stringValue = value.toString();

            if (preference instanceof ListPreference) {
                ListPreference listPreference = (ListPreference) preference;
                // findIndexOfValue gives -1 when no entry matches, and the summary is then cleared
                // to null.
                int index = listPreference.findIndexOfValue(stringValue);

                preference
                        .setSummary(index >= 0 ? listPreference.getEntries()[index] : null);

            }
            else {
                preference.setSummary(stringValue);
            }
            // Returning true lets the preference keep the new value.
            return true;
        }
    };

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A cancelled or failed pick leaves the stored folder unchanged, and the intent is read
        // only on success.
        if (resultCode == RESULT_OK) {
            Bundle resultData = data.getExtras();
            String folder = (String) resultData.get("chosenDir");
            String key = "PHOTO_MEM_FOLDER";
            // Every request code except 10103, including 10102, is stored under PHOTO_MEM_FOLDER.
            if (requestCode == 10103) {
                key = "FIND_DIFF_FOLDER";
            }
            // commit writes synchronously, so initSummary on the next line rereads the new path,
            // not the old one.
            findPreference(key).getEditor().putString(key, folder).commit();
            initSummary(findPreference(key));
        }
    }

    @TargetApi(11)
    @Override
    public void onBuildHeaders(final List<Header> target) {
    }

    @Override
    public boolean onIsMultiPane() {
        // supportsHeaders always returns true, so this is always false and the screen stays
        // single-pane even on extra-large screens.
        return isLargeScreen(this) && !supportsHeaders(this);
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setupPreferences();
    }

    private void setupPreferences() {
        // Always true, so the preferences and listeners are always set up.
        if (supportsHeaders(this)) {
            addPreferencesFromResource(R.xml.pref_general);
            findPreference("PHOTO_MEM_FOLDER").setOnPreferenceClickListener(
                    new Preference.OnPreferenceClickListener() {
                        @Override
                        public boolean onPreferenceClick(final Preference preference) {
                            launchDirectoryPicker(10102);
                            return true;
                        }
                    });
            findPreference("FIND_DIFF_FOLDER").setOnPreferenceClickListener(
                    new Preference.OnPreferenceClickListener() {
                        @Override
                        public boolean onPreferenceClick(final Preference preference) {
                            launchDirectoryPicker(10103);
                            return true;
                        }
                    });
            initSummary(findPreference("PHOTO_MEM_FOLDER"));
            initSummary(findPreference("FIND_DIFF_FOLDER"));
        }
    }

    private void launchDirectoryPicker(final int requestType) {
        Intent intent = new Intent(this, DirectoryPicker.class);
        // The request type returns as requestCode in onActivityResult, which is how the result
        // finds its key.
        intent.putExtra("onlyDirs", true);
        startActivityForResult(intent, requestType);
    }

    /**
     * Calls the listener directly with the stored value, or "" if none is stored, so the summary
     * is shown without waiting for a change.
     */
    private static void initSummary(final Preference preference) {
        preference.setOnPreferenceChangeListener(summaryUpdater);

        summaryUpdater.onPreferenceChange(
                preference,
                PreferenceManager.getDefaultSharedPreferences(preference.getContext()).getString(
                        preference.getKey(), ""));
    }

    private static boolean isLargeScreen(final Context context) {
        // The mask keeps only the screen-size bits, and XLARGE is the largest size, so only
        // extra-large screens pass.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    private static boolean supportsHeaders(final Context context) {
        return true;
    }
}
