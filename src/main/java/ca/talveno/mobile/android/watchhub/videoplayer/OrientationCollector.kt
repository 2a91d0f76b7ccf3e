/*
 * Forwards each orientation from the flow into the behavior's orientation state, which the effects
 * in rememberFullscreenBehavior observe and pass on to the activity.
 */
package ca.talveno.mobile.android.watchhub.videoplayer

import com.evtara.media.sdk.viewmodel.common.Orientation

import kotlinx.coroutines.flow.FlowCollector

internal class OrientationCollector(private val behavior: FullscreenBehavior) : FlowCollector<Orientation> {
    override suspend fun emit(value: Orientation) {
        collectOrientation(value)
    }

    private suspend fun collectOrientation(orientation: Orientation?) {
        if (orientation != null) {
            behavior.orientation = orientation
        }
    }
}
