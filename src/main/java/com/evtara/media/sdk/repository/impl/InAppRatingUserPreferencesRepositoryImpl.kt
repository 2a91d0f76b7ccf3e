/*
 * Keeps one InAppRating record as a JSON string under a single settings key and updates it one
 * field at a time. Each mutator reads the record through the inAppRating getter, copies it with
 * one changed field and writes the whole JSON back. These read-modify-write steps are not atomic
 * with each other. When nothing usable is stored, a new record stamped with the current time is
 * used. The flow variant emits the decoded record each time that key changes.
 */
package com.evtara.media.sdk.repository.impl

import com.evtara.media.sdk.extensions.min
import com.evtara.media.sdk.model.configuration.InAppRatingConfiguration
import com.evtara.media.sdk.model.inapprating.InAppRating
import com.evtara.media.sdk.repository.InAppRatingUserPreferencesRepository
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.russhwolf.settings.ExperimentalSettingsApi
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.getStringFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single

@Single
internal class InAppRatingUserPreferencesRepositoryImpl(
    private val settings: ObservableSettings,
    private val json: Json,
    private val configurationUseCase: ConfigurationUseCase,
) : InAppRatingUserPreferencesRepository {
    override val inAppRating: InAppRating get() {
        val storedRating = settings.getStringOrNull(IN_APP_RATING)?.let { value ->
            try {
                // The nullable serializer lets a stored JSON null decode to null, so it also falls
                // through to the default below.
                json.decodeFromString(InAppRating.serializer().nullable, value)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        // Stored value is absent or unreadable: fall back to a fresh rating state.
        return storedRating
            ?: InAppRating(Clock.System.now().toEpochMilliseconds())
    }

    @OptIn(ExperimentalSettingsApi::class)
    override val inAppRatingFlow: Flow<InAppRating> get() {
        // This default is encoded once per getter call as the fallback string for an absent key,
        // so its timestamp is fixed when the flow is created.
        val defaultValue = InAppRating(Clock.System.now().toEpochMilliseconds())
        return settings.getStringFlow(
            IN_APP_RATING,
            json.encodeToString(InAppRating.serializer(), defaultValue)
        ).map { value ->
            val storedRating = try {
                json.decodeFromString(InAppRating.serializer().nullable, value)
            } catch (e: IllegalArgumentException) {
                null
            }
            // Unlike the absent-key default, this fallback gets a new timestamp on each emission
            // that fails to decode.
            storedRating ?: InAppRating(Clock.System.now().toEpochMilliseconds())
        }
    }

    /**
     * The incremented launch count is combined by min with the configured launch precondition,
     * which is null when no configuration is passed.
     */
    override fun increaseAppLaunch(inAppRatingConfiguration: InAppRatingConfiguration?) {
        val inAppRating = this.inAppRating
        settings.putString(
            IN_APP_RATING,
            json.encodeToString(
                InAppRating.serializer(),
                inAppRating.copy(
                    numberOfAppLaunches = inAppRatingConfiguration?.preconditions?.numberOfAppLaunches.min(
                        other = inAppRating.numberOfAppLaunches + 1
                    )
                )
            )
        )
    }

    override fun increaseNumberOfSuccessfulPlayBack() {
        // This limit comes from the configuration currently held by ConfigurationUseCase rather
        // than from a parameter.
        val configuration = configurationUseCase.currentConfiguration
        val maxNumberOfSuccessfulPlayback =
            configuration?.inAppRating?.preconditions?.numberOfPlayback
        val inAppRating = this.inAppRating
        settings.putString(
            IN_APP_RATING,
            json.encodeToString(
                InAppRating.serializer(),
                inAppRating.copy(
                    numberOfConsecutiveSuccessfulPlayback = maxNumberOfSuccessfulPlayback.min(
                        other = inAppRating.numberOfConsecutiveSuccessfulPlayback + 1
                    )
                )
            )
        )
    }

    /**
     * Only the consecutive playback count is zeroed, and the other fields are written back
     * unchanged.
     */
    override fun resetNumberOfSuccessfulPlayBack() {
        val inAppRating = this.inAppRating
        settings.putString(
            IN_APP_RATING,
            json.encodeToString(
                InAppRating.serializer(),
                inAppRating.copy(numberOfConsecutiveSuccessfulPlayback = 0)
            )
        )
    }

    /**
     * The current time in epoch milliseconds is stored as the last prompt date.
     */
    override fun setPromptShowDate() {
        val inAppRating = this.inAppRating
        settings.putString(
            IN_APP_RATING,
            json.encodeToString(
                InAppRating.serializer(),
                inAppRating.copy(lastPromptDateEpoch = Clock.System.now().toEpochMilliseconds())
            )
        )
    }

    companion object {
        /**
         * All readers and writers share this one key, so renaming it would leave previously stored
         * data unread.
         */
        private const val IN_APP_RATING = "IN_APP_RATING"
    }
}
