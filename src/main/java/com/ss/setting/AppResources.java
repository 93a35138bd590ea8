package com.ss.setting;

public final class AppResources {

    public static final class PreferenceResources {
        /**
         * Id passed to addPreferencesFromResource; must match the packaged preferences resource.
         */
        public static final int pref_general = 0x7f060000;
    }
}
