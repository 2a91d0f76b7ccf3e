package com.zenvazo.grandpool.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The age groups a new pooler picks from, in the order the picker shows them; value is the text shown.
 */
@Serializable
enum class GPAgeGroup(val value: String) {
    @SerialName("18-24")
    FROM_18_TO_24("18-24"),
    @SerialName("25-34")
    FROM_25_TO_34("25-34"),
    @SerialName("35-44")
    FROM_35_TO_44("35-44"),
    @SerialName("45-54")
    FROM_45_TO_54("45-54"),
    @SerialName("55+")
    FROM_55("55+"),
}
