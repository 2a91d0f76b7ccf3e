/*
 * Declares the immersive player's operations: fetching per-camera video metadata for a content id,
 * building the 5G notification dialog, tracking survey and playback events, and sending
 * heartbeats. Video fetch and heartbeat both take a location request result. It defaults to
 * NotAvailable for the video fetch but must be passed explicitly for the heartbeat. The survey
 * check is synchronous, and separate tracking calls record the shown, snoozed, dismissed and
 * completed outcomes.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.model.domain.player.MultiViewVideoMetadata
import com.evtara.media.sdk.viewmodel.dialog.DialogViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.http.HttpResponse
import org.reactivestreams.Publisher

@Suppress("TooManyFunctions")
interface ImmersivePlayerUseCase {

    companion object {
        const val GO_TO_SYSTEM_SETTINGS_ACTION = "GO_TO_SYSTEM_SETTINGS_ACTION"
        const val GO_TO_APP_SETTINGS_BUTTON = "GO_TO_APP_SETTINGS_BUTTON"
        const val OK_BUTTON = "OK_BUTTON"
        /**
         * Gathers the three identifiers above, in declaration order, so they can be checked or
         * iterated together.
         */
        val ALL_BUTTONS = listOf(GO_TO_SYSTEM_SETTINGS_ACTION, GO_TO_APP_SETTINGS_BUTTON, OK_BUTTON)
    }

    /**
     * The result is wrapped in DataState, so failures arrive as Throwable values in the stream.
     */
    fun getVideos(
        contentId: Int,
        userLocationRequestResult: UserLocationRequestResult = UserLocationRequestResult.NotAvailable
    ): Publisher<DataState<List<MultiViewVideoMetadata.CameraMetadata>, Throwable>>

    fun build5GNotificationDialog(): Publisher<DialogViewData>

    fun trackUserHasAcknowledgedNotificationDialog()

    fun shouldShowImmersiveSurvey(): Boolean

    fun trackImmersiveSurveyShown()

    fun trackImmersiveSurveySnoozed()

    fun trackImmersiveSurveyDismissed()

    fun trackImmersiveSurveyCompleted()

    fun trackPlaybackHasBeenStarted()

    fun trackShouldShowImmersiveSurvey()

    fun sendHeartBeat(
        contentId: Int,
        contentPackageId: Int,
        userLocationRequestResult: UserLocationRequestResult
    ): Publisher<HttpResponse>
}
