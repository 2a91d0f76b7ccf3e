/*
 * Lists goal categories, each accepting several raw string keys, so differently worded input
 * values resolve to one constant.
 */
package com.evtara.media.sdk.model.datacrunch.response

import com.evtara.media.sdk.serialization.EnumWithMultipleKeys

internal enum class GoalDataType(override val keys: List<String>) : EnumWithMultipleKeys<String> {
    GOAL(keys = listOf("goal", "but")),
    PENALTY_KICK_GOAL(listOf("penalty kick - good")),
    OWN_GOAL(listOf("own goal", "contre son camp")),
    NON_GOAL(listOf("non_goal"))
}
