/*
 * Describes a pool category tagged "unknown" in which every field has a default, so decoding
 * succeeds with id 0, an empty title and no performers when keys are missing; performers use the
 * general GPPerformer type.
 */
package com.zenvazo.grandpool.model.poolcategory

import com.zenvazo.grandpool.model.performer.GPPerformer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName(UnknownPoolCategory.TYPE_NAME)
class UnknownPoolCategory(

    @SerialName("id")
    override val id: Int = 0,

    @SerialName("title")
    override val title: String = "",

    @SerialName("number")
    override val number: Int = 0,

    @SerialName("performers")
    override val performers: List<GPPerformer> = emptyList()

): PoolCategory() {

    companion object {
        const val TYPE_NAME = "unknown"
    }

    /**
     * Not read from or written to the data; it is fixed to "unknown" for every instance.
     */
    @Transient
    override val type = TYPE_NAME
}
