/*
 * Models the cancellation page as either a filled-in Value or the field-less Inactive object.
 */
package com.evtara.media.sdk.model.configuration

import kotlinx.serialization.Serializable

sealed class CancellationPage {

    @Serializable
    data class Value(
        val active: Boolean = false,
        val openingMessage: String,
        val image: String?,
        val eventStartDate: String?,
        val eventEndDate: String?,
        val fallbackMessage: String
    ) : CancellationPage()

    object Inactive : CancellationPage()
}
