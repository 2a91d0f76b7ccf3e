/*
 * Serializable account model whose only field is a status string.
 */
package com.evtara.media.sdk.model

import kotlinx.serialization.Serializable

@Serializable
public data class Account(
    val status: String
)
