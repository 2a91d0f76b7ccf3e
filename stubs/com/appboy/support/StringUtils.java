// Stand-in for the old com.appboy names of the Braze SDK (Braze 25, the version the registry serves,
// has only the com.braze names): hands on to com.braze.support.StringUtils.
package com.appboy.support;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isNullOrEmpty(String value) {
        return com.braze.support.StringUtils.isNullOrEmpty(value);
    }
}
