/*
 * Combines the base navigation delegate with the multiplex launch callback for the video player.
 */
package com.evtara.media.sdk.viewmodel.player.videoplayer

import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate

interface VideoPlayerNavigationDelegate : BaseNavigationDelegate, MultiplexFeatureListener
