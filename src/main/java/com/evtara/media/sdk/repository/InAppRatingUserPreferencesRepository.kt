/*
 * Declares stored in-app rating state, readable as a current InAppRating snapshot or as a Flow,
 * with counters for successful playbacks and app launches and a prompt-date setter.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.configuration.InAppRatingConfiguration
import com.evtara.media.sdk.model.inapprating.InAppRating
import kotlinx.coroutines.flow.Flow

interface InAppRatingUserPreferencesRepository {
    val inAppRatingFlow: Flow<InAppRating>
    val inAppRating: InAppRating

    fun increaseNumberOfSuccessfulPlayBack()

    fun resetNumberOfSuccessfulPlayBack()

    fun setPromptShowDate()

    /**
     * The configuration parameter is nullable, so a launch can be counted without an
     * InAppRatingConfiguration.
     */
    fun increaseAppLaunch(inAppRatingConfiguration: InAppRatingConfiguration?)
}
