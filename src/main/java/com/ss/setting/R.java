package com.ss.setting;

public final class R {

    public static final class xml {
        /**
         * Id passed to addPreferencesFromResource; must match the packaged preferences resource.
         */
        public static final int pref_general = 0x7f060000;
    }
}
