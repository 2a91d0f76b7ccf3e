/*
 * Nullable ad error details; the tracker substitutes 0 and a default message.
 */
package ca.zenvazo.jasper.common.analytics.newrelic

internal data class AndroidNewRelicAdErrorEvent(
    val code: Int?,
    val message: String?
)
