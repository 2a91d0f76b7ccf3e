package com.zenvazo.grandpool.usecase.viewdata

import com.zenvazo.grandpool.model.GPPersonData

@kotlinx.serialization.Serializable
data class GPPersonViewData(
    val initials: String,
    val fullName: String,
    override val id: Int,
) : GPPersonData {
    override val thumbnail: String
        get() = initials
    override val name: String
        get() = fullName
}
