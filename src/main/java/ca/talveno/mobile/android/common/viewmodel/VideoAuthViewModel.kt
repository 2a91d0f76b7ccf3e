/*
 * Exposes, as observable LiveData, whether playback of a given watch content item may start.
 */
package ca.talveno.mobile.android.common.viewmodel

import androidx.lifecycle.LiveData
import ca.talveno.mobile.android.domain.video.entity.WatchContentItem

interface VideoAuthViewModel {
    fun canStartVideoPlayback(watchContentItem: WatchContentItem): LiveData<Boolean>
}
