/*
 * A contract for views that rebuild their layout constraints for a given Orientation.
 */
package ca.talveno.mobile.android.players.common

import com.evtara.media.sdk.viewmodel.common.Orientation

interface OrientationAware {
    fun updateConstraints(orientation: Orientation)
}
