/*
 * Declares what a view needs for the currently selected video: a tappable thumbnail, title, play
 * icon, cast overlay, accessibility text, the playlist of clips, the player's brand configuration
 * and a close button. It also supplies callbacks that route to subscription, sign-in and the
 * Wi-Fi-only setting.
 */
package com.evtara.media.articles.viewmodel.video

import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration

import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface AcSelectedVideoItemViewModel : VMDViewModel {

    /**
     * Nullable here, unlike the non-null clip id of a playlist or list item.
     */
    val clipId: String?
    val title: VMDTextViewModel
    val playIcon: VMDImageViewModel
    val thumbnailImage: VMDButtonViewModel<AcResizableImageViewModel>
    /**
     * These three callbacks take no arguments, so each implementation must capture whatever it
     * needs to navigate.
     */
    val navigateToSubscription: () -> Unit
    val navigateToSignIn: () -> Unit
    val navigateToWifiOnlySetting: () -> Unit
    val chromecastOverlay: AcChromecastOverlayItemViewModel
    val videoPlayerAccessibilityText: String
    val playListClips: List<AcPlaylistItemViewModel>
    val brandConfiguration: JasperBrandConfiguration
    val closeButton: VMDButtonViewModel<VMDImageContent>

    val isLive: Boolean
}
