/*
 * Lists the collection data adapters, whose JSON strings are fixed by SerialName as obf and
 * viewApi.
 */
package com.evtara.media.sdk.model.configuration.arcxp

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SportsArcxpConfigurationCollectionDataAdapter {
    @SerialName("obf")
    OBF,

    @SerialName("viewApi")
    VIEW_API
}
