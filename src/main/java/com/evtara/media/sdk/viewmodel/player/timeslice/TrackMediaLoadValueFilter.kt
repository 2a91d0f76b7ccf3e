/*
 * True only when the value is a VideoTracker.Value; null gives false.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.evtara.media.sdk.viewmodel.player.common.VideoTracker

private fun Any?.isValue(): Boolean = this is VideoTracker.Value
