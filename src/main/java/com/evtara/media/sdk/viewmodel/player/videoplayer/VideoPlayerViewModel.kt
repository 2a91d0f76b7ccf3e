/*
 * Marks the view model type that the video player controller exposes.
 */
package com.evtara.media.sdk.viewmodel.player.videoplayer

import com.dralanor.trikot.viewmodels.ViewModel

interface VideoPlayerViewModel : ViewModel
