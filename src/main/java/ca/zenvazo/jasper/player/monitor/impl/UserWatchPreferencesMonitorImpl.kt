/*
 * Listens for audio-track and text-track changes and saves them as watch preferences for the
 * content being played. start subscribes to the interaction stream. handleInteraction turns the
 * metadata publisher into a promise. buildUpdateRequest loads the current preferences through the
 * use case and applies the change. updatePreferences then writes the result either into the global
 * override in JasperConfiguration or through the data adapter. The constructor's
 * cancellableManager owns both the subscription and every promise chain it starts, and a failure
 * at any step ends in one logged error.
 */
package ca.zenvazo.jasper.player.monitor.impl

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.adapter.WatchPreferencesDataAdapter
import ca.zenvazo.jasper.player.JasperCustomWatchPreferencesOverride
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.WatchPreferences
import ca.zenvazo.jasper.player.monitor.UserWatchPreferencesMonitor
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.usecase.WatchPreferencesUseCase

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.subscribe
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.text.equals

import org.reactivestreams.Publisher

@Instrumented
class UserWatchPreferencesMonitorImpl(
    private val watchPreferencesEnabled: Boolean,
    private val customWatchPreferencesOverride: JasperCustomWatchPreferencesOverride,
    private val watchPreferencesDataAdapter: WatchPreferencesDataAdapter,
    private val watchPreferencesUseCase: WatchPreferencesUseCase,
    private val cancellableManager: CancellableManager,
) : UserWatchPreferencesMonitor {
    /**
     * When the override is enabled, the adapter is never called; instead the global override is
     * replaced by a copy of the instance given to the constructor, so each update starts from that
     * instance rather than from the current global value.
     */
    private fun updatePreferences(updatedPreferences: WatchPreferencesDataAdapter.SetWatchPreferencesRequest) {
        if (customWatchPreferencesOverride.enabled) {
            JasperConfiguration.customWatchPreferencesOverride =
                customWatchPreferencesOverride.copy(
                    audioTrackLanguageCode = updatedPreferences.audioTrackLanguageCode,
                    isDescribedVideo = updatedPreferences.isDescribedVideo,
                    textTrackLanguageCode = updatedPreferences.textTrackLanguageCode,
                )
        } else {
            watchPreferencesDataAdapter.updateWatchPreferences(updatedPreferences)
        }
    }

    private fun buildUpdateRequest(
        contentMetadata: JasperContentMetadata,
        interaction: JasperUserInteraction,
    ): Promise<WatchPreferencesDataAdapter.SetWatchPreferencesRequest> {
        // Without a spoken language there is nothing to key the lookup on, so the chain rejects
        // here and the error reaches the logger in handleInteraction.
        val contentSpokenLanguage = contentMetadata.spokenLanguage ?: return Promise.reject(
            error = Throwable("Content metadata does not have spoken language set"),
        )
        // onSuccessReturn chains a promise-returning lambda, so a rejection built inside it fails
        // the outer promise too.
        return watchPreferencesUseCase.getWatchPreferences(
            contentId = contentMetadata.contentId,
            originalLanguage = contentSpokenLanguage,
        ).onSuccessReturn { preferences ->
            when (preferences) {
                is WatchPreferences.Value -> {
                    // Only a stored Value can be updated; a null result from applyInteraction, or
                    // any other WatchPreferences case, becomes a rejection that names the
                    // interaction type.
                    preferences.applyInteraction(interaction)?.let { updatedWatchPreferences ->
                        Promise.resolve(
                            WatchPreferencesDataAdapter.SetWatchPreferencesRequest(
                                contentId = contentMetadata.contentId,
                                originalLanguage = contentSpokenLanguage,
                                watchPreferences = updatedWatchPreferences,
                            ),
                        )
                    } ?: Promise.reject(Throwable("Watch preferences not updated for ${interaction.type}"))
                }

                else -> Promise.reject(
                    error = Throwable("Watch preferences not set for ${interaction.type}"),
                )
            }
        }
    }

    private fun handleInteraction(
        interaction: JasperUserInteraction,
        contentMetadata: Publisher<JasperContentMetadata>,
        cancellableManager: CancellableManager,
    ) {
        // A new promise is built from the metadata publisher for each interaction and tied to the
        // same cancellableManager, so cancelling it also stops pending updates.
        Promise.from(publisher = contentMetadata, cancellableManager = cancellableManager)
            .onSuccessReturn { metadata ->
                buildUpdateRequest(contentMetadata = metadata, interaction = interaction)
            }
            .onSuccess { updatedPreferences ->
                updatePreferences(updatedPreferences)
            }
            .onError {
                // Only the message is logged, and nothing is retried.
                JasperLogger.getInstance().e(TAG, "Error updating watch preferences: ${it.message}")
            }
    }

    override fun start(
        userInteraction: Publisher<JasperUserInteraction>,
        contentMetadata: Publisher<JasperContentMetadata>,
    ) {
        // When the feature is off, no subscription is made at all, so interactions are never
        // observed.
        if (!watchPreferencesEnabled) return

        // Only audio and text track changes pass this check; every other interaction type is
        // dropped before any metadata is requested.
        userInteraction.subscribe(cancellableManager) { interaction ->
            if (interaction is JasperUserInteraction.AudioTrackChange || interaction is JasperUserInteraction.TextTrackChange) {
                handleInteraction(
                    interaction = interaction,
                    contentMetadata = contentMetadata,
                    cancellableManager = cancellableManager,
                )
            }
        }
    }

    /**
     * Audio languages are lowercased, so "FR" is stored as "fr". A text language of "none" or
     * "und", in any case, such as "UND", is stored as null, which means no text track, while other
     * codes such as "Fr" keep their case.
     */
    private fun WatchPreferences.Value.applyInteraction(interaction: JasperUserInteraction): WatchPreferences.Value? {
        return when (interaction) {
            is JasperUserInteraction.AudioTrackChange ->
                copy(
                    audioTrackLanguageCode = interaction.language.lowercase(),
                    isDescribedVideo = interaction.isDescribedVideo,
                )

            is JasperUserInteraction.TextTrackChange ->
                copy(
                    textTrackLanguageCode = interaction.language.takeIf {
                        !it.equals("none", ignoreCase = true) &&
                            !it.equals("und", ignoreCase = true)
                    },
                )

            else -> null
        }
    }

    /**
     * TAG labels this class's log lines.
     */
    private companion object {
        private const val TAG = "UserWatchPreferencesMonitor"
    }
}
