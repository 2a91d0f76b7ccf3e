/*
 * Supplies MParticleTracker with the current player resolution, which may be null.
 */
package ca.talveno.mobile.android.analytics.tracker

import com.evtara.media.sdk.model.domain.analytics.PlayerResolution

interface MParticleVideoTrackerDelegate {
    fun getPlayerResolution(): PlayerResolution?
}
