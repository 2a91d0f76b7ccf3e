/*
 * Turns a service blackout model into a Blackout state: NotSet when viewing is allowed, otherwise
 * Active with the image and past blackout ranges.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.blackout.CapiBlackout
import ca.zenvazo.jasper.api.capi.models.blackout.CapiBlackoutTimeRange
import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.player.models.BlackoutTimeRange

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object CapiBlackoutMapper:  Mapper<CapiBlackout, Blackout>() {
    /**
     * When allowed is true, imageUrl and pastBlackouts are dropped entirely.
     */
    override fun mapNotNull(model: CapiBlackout): Blackout =
        if (model.allowed) {
            Blackout.NotSet
        } else {
            Blackout.Active(
                imageUrl = model.imageUrl,
                pastBlackouts = model.pastBlackouts.map(::toTimeRange),
            )
        }


    /**
     * Copies each range's start and end times as they are, keeping the order of the list.
     */
    private fun toTimeRange(timeRanges: CapiBlackoutTimeRange) =
        BlackoutTimeRange(timeRanges.startTime, timeRanges.endTime)
}
