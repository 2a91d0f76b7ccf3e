package com.evtara.media.sdk.model.configuration.sports.widgets

import kotlinx.serialization.Serializable

/**
 * The texts of the dialog confirming that the user leaves for the sponsor's app or site; Type
 * tells which call to action opened it.
 */
@Serializable
data class BettingConfirmationDialogConfiguration(
    val title: String,
    val description: String,
    val confirm: String,
    val cancel: String,
    val footer: String,
    val dismissal: String? = null,
) : java.io.Serializable {

    enum class Type {
        ADD_TO_BETTING_SLIP,
        VISIT_SPONSOR,
    }

    companion object {
        val EMPTY = BettingConfirmationDialogConfiguration(
            title = "",
            description = "",
            confirm = "",
            cancel = "",
            footer = "",
        )
    }
}
