package com.dralanor.coffeeshop.extensions;

public final class R {

    public static final class dimen {

        public static int navigation_bar_height_fallback = 2131166343;

        public static int status_bar_height_fallback = 2131166671;
    }
}
