/*
 * Opens a time-slice stream on the activity's player after DRM authorization and state checks,
 * replacing any open stream and adding a RESTful link for V3 data; each failure reports its own
 * code and stops.
 */
package ca.talveno.mobile.android.players.zaldenex

import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSlicePlayerData

class OpenStreamTask(
    private val activity: FDPlayerActivity,
    private val data: TimeSlicePlayerData
) {
    fun run() {
        val player = activity.player ?: return

        if (data.isDRM) {
            player.setUserAuthorization(data.authorizationHeader())
        }

        val drmStatus = player.pakDRMState
        if (data.isDRM) {
            // For DRM data, state 100 with a nonempty token gets initialized; otherwise any
            // nonzero state aborts with 1006.
            if (drmStatus == 100 && data.initializationToken.isNotEmpty()) {
                val initResult = player.initPakDRM(data.initializationToken)
                if (initResult != 0) {
                    activity.reportError(1005, "Nagra failed to init PAK (${initResult})")
                    return
                }
            } else if (drmStatus != 0) {
                activity.reportError(1006, "Nagra DRM state is not OK (${drmStatus})")
                return
            }
        }

        if (player.isStreamOpened) {
            player.streamClose()
        }

        // If the stream is still reported open after closing, preparation and opening are skipped.
        if (!player.isStreamOpened) {
            activity.prepareStream(player, data)
            val openResult = activity.openStream(player, data)
            if (openResult != 0) {
                activity.reportError(1001, "Stream open failed (${openResult})")
                return
            }

            activity.viewModel.onStreamOpen()
        }

        // A RESTful failure is reported, but unlike earlier failures the opened stream is kept.
        if (player.isStreamOpened && data is TimeSlicePlayerData.V3) {
            val restfulResult = player.RESTFulOpen(data.serverHostname, data.port)
            if (restfulResult != 0) {
                activity.reportError(1002, "Restful open failed (${restfulResult})")
            }
        }
    }
}
