/*
 * Runs the settings library's SettingsInitializer on demand through AndroidX App Startup, using
 * the given context.
 */
package ca.talveno.mobile.android.common

import android.content.Context
import androidx.startup.AppInitializer
import com.russhwolf.settings.SettingsInitializer

object MultiplatformSettingsWorkaround {

    fun apply(context: Context) {
        AppInitializer.getInstance(context)
            .initializeComponent(SettingsInitializer::class.java)
    }
}
