package ca.talveno.mobile.android.di.modules

import android.content.Context

import ca.talveno.mobile.android.common.App
import ca.talveno.mobile.android.common.utility.PreferenceHelper

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Provides the application itself as the [Context] and the helpers built from it
 */
@Module
class ApplicationModule {
    @Provides
    fun providesContext(app: App): Context = app

    /**
     * Singleton: one helper over the app's shared preferences file.
     */
    @Provides
    @Singleton
    fun providesPreferenceHelper(context: Context): PreferenceHelper = PreferenceHelper.getInstance(context)
}
