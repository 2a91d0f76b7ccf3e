/*
 * Picks which content package to play from the viewer's saved audio language and described-video
 * preference, and returns the playback context unchanged whenever a step is missing or fails.
 * applyWatchPreference first needs a spoken language and a session origin that
 * shouldApplyWatchPreferences accepts. It then loads preferences through getWatchPreferences,
 * which returns NotSet or an override before it ever calls the data adapter. From a Value result,
 * findPreferredContentPackage chooses a package, and a copy of the context is built with that
 * package as current.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.adapter.WatchPreferencesDataAdapter
import ca.zenvazo.jasper.api.model.JasperContentPackage
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.JasperCustomWatchPreferencesOverride
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.models.WatchPreferences
import ca.zenvazo.jasper.usecase.WatchPreferencesUseCase

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class WatchPreferencesUseCaseImpl(
    private val watchPreferencesDataAdapter: WatchPreferencesDataAdapter,
    private val watchPreferencesEnabled: Boolean,
    private val customWatchPreferencesOverride: JasperCustomWatchPreferencesOverride
) : WatchPreferencesUseCase {

    private companion object {
        /**
         * Sessions whose comingFrom is one of these origins keep their current package;
         * shouldApplyWatchPreferences reads this list.
         */
        private val nonApplicableComingFrom = listOf(
            JasperPlaybackSessionContextComingFrom.SWITCHING_LANGUAGE,
            JasperPlaybackSessionContextComingFrom.SWITCHING_AUDIO_CODEC_FOR_SURROUND,
            JasperPlaybackSessionContextComingFrom.SWITCHING_AUDIO_CODEC_FOR_STEREO
        )
    }

    override fun applyWatchPreference(
        contentPlaybackContext: JasperContentPlaybackContext,
        playbackSessionContext: JasperPlaybackSessionContext
    ): Promise<JasperContentPlaybackContext> {
        // With no spoken language there is nothing to look up, so the context resolves as is.
        val originalLanguage = contentPlaybackContext.spokenLanguage ?: return Promise.resolve(contentPlaybackContext)

        if (!shouldApplyWatchPreferences(playbackSessionContext)) {
            return Promise.resolve(contentPlaybackContext)
        }

        // The request is always made with refreshCache set to true.
        return getWatchPreferences(contentPlaybackContext.id, originalLanguage, true)
            .onSuccessReturn { preferences ->
                if (preferences !is WatchPreferences.Value) return@onSuccessReturn Promise.resolve(contentPlaybackContext)
                val preferredContentPackage =
                    findPreferredContentPackage(contentPlaybackContext, preferences)
                        ?: return@onSuccessReturn Promise.resolve(contentPlaybackContext)
                // The old current package is added back to the available list, so it can still be
                // chosen; a null list stays null, and filterNotNull drops a null current package.
                Promise.resolve(
                    contentPlaybackContext.copy(
                        contentPackage = preferredContentPackage,
                        availableContentPackages = contentPlaybackContext.availableContentPackages?.let { availablePackages ->
                            (availablePackages + contentPlaybackContext.contentPackage).filterNotNull()
                        }
                    )
                )
            }.onErrorReturn {
                // Any error from the lookup or the mapping above resolves to the original context
                // instead of failing.
                Promise.resolve(contentPlaybackContext)
            }
    }

    override fun getWatchPreferences(
        contentId: String, originalLanguage: String, refreshCache: Boolean
    ): Promise<WatchPreferences> {
        // The checks run in order: disabled returns NotSet, then an enabled override wins even
        // when the language is "und", and only then does an undetermined language give NotSet.
        if (!this.watchPreferencesEnabled) {
            return Promise.resolve(WatchPreferences.NotSet)
        } else if (this.customWatchPreferencesOverride.enabled) {
            return Promise.resolve(this.customWatchPreferencesOverride.toWatchPreferences())
        } else if (originalLanguage.isUndeterminedLanguage()) {
            return Promise.resolve(WatchPreferences.NotSet)
        }

        return this.watchPreferencesDataAdapter.getWatchPreferences(
            WatchPreferencesDataAdapter.GetWatchPreferencesRequest(contentId, originalLanguage, refreshCache)
        )
    }

    override fun shouldApplyWatchPreferences(playbackSessionContext: JasperPlaybackSessionContext): Boolean {
        return !nonApplicableComingFrom.contains(playbackSessionContext.comingFrom)
    }

    private fun findPreferredContentPackage(
        contentPlaybackContext: JasperContentPlaybackContext,
        preferences: WatchPreferences.Value
    ): JasperContentPackage? {
        // Languages match ignoring case, so "FR" matches "fr". minByOrNull ranks false before
        // true, so a package whose described-video flag matches wins. Ties keep list order, and no
        // match gives null.
        return (contentPlaybackContext.availableContentPackages ?: emptyList()).filter {
            it.language.lowercase() == preferences.audioTrackLanguageCode.lowercase()
        }.minByOrNull {
            // Packages matching the described video preference come first
            it.isDescribedVideo != preferences.isDescribedVideo
        }
    }

    /**
     * Whitespace-only strings count as blank, and "UND" matches "und" because case is ignored.
     */
    private fun String.isUndeterminedLanguage() = this.isBlank() || this.equals("und", true)
}
