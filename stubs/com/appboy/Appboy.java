// Stand-in for the old com.appboy names of the Braze SDK (Braze 25, the version the registry serves,
// has only the com.braze names): hands on to com.braze.Braze.
package com.appboy;

import android.content.Context;

import com.appboy.models.outgoing.AppboyProperties;
import com.braze.Braze;
import com.braze.BrazeUser;
import com.braze.configuration.BrazeConfigurationProvider;

public final class Appboy {
    private final Braze braze;

    private Appboy(Braze braze) {
        this.braze = braze;
    }

    public static Appboy getInstance(Context context) {
        return new Appboy(Braze.getInstance(context));
    }

    public static String getConfiguredApiKey(Context context) {
        return Braze.getConfiguredApiKey(new BrazeConfigurationProvider(context));
    }

    public BrazeUser getCurrentUser() {
        return braze.getCurrentUser();
    }

    public void logCustomEvent(String eventName, AppboyProperties properties) {
        braze.logCustomEvent(eventName, properties == null ? null : properties.toBrazeProperties());
    }

    public void registerAppboyPushMessages(String token) {
        braze.setRegisteredPushToken(token);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Appboy && ((Appboy) other).braze == braze;
    }

    @Override
    public int hashCode() {
        return braze.hashCode();
    }
}
