/*
 * Turns a signed rank change into a status, display text and arrow image, all fixed once at
 * construction; the nullable extension then maps the status to a green or red color, or to none.
 */
package com.zenvazo.grandpool.usecase.viewdata

import com.zenvazo.grandpool.resource.GPColorResource
import com.zenvazo.grandpool.resource.GPColorResourceProvider
import com.zenvazo.grandpool.resource.GPImageResource
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.properties.Color

data class ChangingRankViewData(private val rankChange: Int) {
    val status: Status = when {
        rankChange > 0 -> Status.UP
        rankChange < 0 -> Status.DOWN
        else -> Status.NEUTRAL
    }
    val value: String = when(status) {
        // A positive change gets an explicit plus, so 5 shows as "+5".
        Status.UP -> "+$rankChange"
        // No sign is added, since a negative Int already prints its minus: -3 shows as "-3".
        Status.DOWN -> "$rankChange"
        Status.NEUTRAL -> ""
    }
    val arrow: VMDImageResource = when(status) {
        Status.UP -> GPImageResource.ARROW_UP
        Status.DOWN -> GPImageResource.ARROW_DOWN
        Status.NEUTRAL -> VMDImageResource.none
    }

    enum class Status {
        UP, DOWN, NEUTRAL
    }
}

fun ChangingRankViewData?.resolveColor(colorResourceProvider: GPColorResourceProvider): Color =
    when (this?.status) {
        ChangingRankViewData.Status.UP -> colorResourceProvider.getColor(GPColorResource.POSITIVE_GREEN)
        ChangingRankViewData.Status.DOWN -> colorResourceProvider.getColor(GPColorResource.NEGATIVE_RED)
        else -> Color.none
    }
