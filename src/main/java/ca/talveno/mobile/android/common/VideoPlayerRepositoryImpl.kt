/*
 * Backs the base repository's captioning flag with DefaultVideoPlayerPreferences, so that flag is
 * read and written through the shared user settings, while observableSettings only goes to the
 * superclass.
 */
package ca.talveno.mobile.android.common

import android.content.Context

import com.evtara.media.sdk.repository.impl.BaseVideoPlayerRepository
import com.russhwolf.settings.ObservableSettings

class VideoPlayerRepositoryImpl(context: Context, observableSettings: ObservableSettings) : BaseVideoPlayerRepository(observableSettings) {
    private val preferences = DefaultVideoPlayerPreferences(context)
    override var isCaptioningEnabled: Boolean
        get() = preferences.isCaptioningEnabled()
        set(value) {
            preferences.setCaptioningEnabled(value)
        }

}
