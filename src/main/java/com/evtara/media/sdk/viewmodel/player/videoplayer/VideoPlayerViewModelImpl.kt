/*
 * Provides the mutable view model instance that the video player controller exposes.
 */
package com.evtara.media.sdk.viewmodel.player.videoplayer

import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

class VideoPlayerViewModelImpl : MutableViewModel(), VideoPlayerViewModel
