// Stand-in for the old com.appboy names of the Braze SDK (Braze 25, the version the registry serves,
// has only the com.braze names): the configuration, as com.braze.configuration.BrazeConfigurationProvider reads it.
package com.appboy.configuration;

import android.content.Context;

import com.braze.configuration.BrazeConfigurationProvider;

public class AppboyConfigurationProvider extends BrazeConfigurationProvider {
    public AppboyConfigurationProvider(Context context) {
        super(context);
    }
}
