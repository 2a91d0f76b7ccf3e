package ca.zenvazo.lib.vidi.user.api;

import android.content.Context;

import ca.zenvazo.lib.shared.persistence.Preferences;

/**
 * The session cookie the concurrency service sets, kept for the next heartbeats.
 */
public class CookiePreferences {
    private static final String PREFS_NAME = "bml_user_cookie";
    private static final String COOKIE = "cookie";

    private final Preferences preferences;

    public CookiePreferences(Context context) {
        preferences = new Preferences(context, PREFS_NAME);
    }

    public String getCookie() {
        return preferences.getSharedPreferences().getString(COOKIE, null);
    }

    public void setCookie(String cookie) {
        preferences.getSharedPreferences().edit().putString(COOKIE, cookie).apply();
    }
}
