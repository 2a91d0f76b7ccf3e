package com.evtara.media.arcxp.data.model

import kotlinx.serialization.Serializable

/** The layouts a cluster block can take, in the order its editors list them. */
@Serializable
enum class ArcxpClusterType {
    OPTION1,
    OPTION2,
    OPTION3,
    OPTION4,
    OPTION5,
    OPTION6,
}
