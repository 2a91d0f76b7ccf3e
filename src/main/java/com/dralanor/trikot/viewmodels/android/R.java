package com.dralanor.trikot.viewmodels.android;

public final class R {

    public static final class id {

        public static int textWatcher = 2131364041;
    }
}
