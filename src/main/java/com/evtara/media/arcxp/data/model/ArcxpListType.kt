/*
 * Maps the serialized list type strings "unordered" and "ordered" to enum constants.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ArcxpListType {
    @SerialName("unordered")
    UNORDERED,

    @SerialName("ordered")
    ORDERED,
}
