/*
 * Play categories, each listing English and French labels as its keys through
 * EnumWithMultipleKeys.
 */
package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.serialization.EnumWithMultipleKeys

enum class PlayDataType(override val keys: List<String>) : EnumWithMultipleKeys<String> {
    GOAL(listOf("goal", "but")),
    SHOT_ON_GOAL(listOf("shot on goal", "tir cadré")),
    SHOT(listOf("shot", "tir")),
    UNKNOWN(listOf("unknown"))
}
