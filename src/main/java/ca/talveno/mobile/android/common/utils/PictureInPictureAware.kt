/*
 * Gives fragments a default way to move the inline player's current video into picture-in-picture,
 * while implementers supply the mode-change callback, enterPictureInPicture and the no-argument
 * launchPictureInPicture. The default launch first asks the inline player whether it can enter
 * picture-in-picture. It then observes the view model's current video metadata, tied to the
 * fragment's view lifecycle, and hands that metadata to launchVideoFromMetaData.
 */
package ca.talveno.mobile.android.common.utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import ca.talveno.mobile.android.common.utility.VideoUtils
import ca.talveno.mobile.android.details.BaseTeamDetailsFragment
import ca.talveno.mobile.android.players.regular.InlinePlayer
import com.evtara.media.sdk.extensions.observeFirst
import com.evtara.media.sdk.viewmodel.components.InlinePlayerMetaData
import com.evtara.media.sdk.viewmodel.eventdetails.LeagueEventDetailsInlinePlayerViewModel

/**
 * Picture-in-picture launching logic for fragments
 */
interface PictureInPictureAware {
    fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean)

    fun launchPictureInPicture(
        fragment: BaseTeamDetailsFragment,
        playerViewModel: LeagueEventDetailsInlinePlayerViewModel,
        inlinePlayer: InlinePlayer,
        playerContainerView: View,
        containerParent: ViewGroup
    ): Boolean {
        if (!inlinePlayer.canEnterPictureInPicture()) {
            // The player cannot enter picture-in-picture, do nothing
            return false
        }
        playerViewModel.currentVideoMetaData.observeFirst(fragment.viewLifecycleOwner) {
            launchVideoFromMetaData(inlinePlayer, fragment, it)
        }

        // True only means the observer was registered; the launch itself happens in the observer
        // callback.
        return true
    }

    private fun launchVideoFromMetaData(
        player: InlinePlayer,
        fragment: BaseTeamDetailsFragment,
        metaData: InlinePlayerMetaData
    ) {
        // Releases the inline player before relaunching the same video, passed by its id as a
        // string, in picture-in-picture with no categories and no content ids.
        player.releasePlayer()
        VideoUtils.launchVideo(
            VideoUtils.getLaunchVideoSource(fragment.requireBaseActivity(), fragment),
            metaData.videoId.toString(),
            categories = null,
            providedContentIds = emptyList(),
            analyticsContext = fragment.analyticsContext,
            launchInPictureInPicture = true
        )
    }

    fun enterPictureInPicture(activity: Activity)

    fun launchPictureInPicture(): Boolean
}
