/*
 * Forces a value to VideoTracker.Value; null or other types throw.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.evtara.media.sdk.viewmodel.player.common.VideoTracker

private fun Any?.toValue() = this as VideoTracker.Value
