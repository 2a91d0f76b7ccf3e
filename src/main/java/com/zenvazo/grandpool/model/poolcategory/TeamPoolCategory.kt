/*
 * Describes a pool category of team performers that kotlinx.serialization can read and write,
 * tagged by the serial name TYPE_NAME; if "performers" is absent, the list decodes as empty.
 */
package com.zenvazo.grandpool.model.poolcategory

import com.zenvazo.grandpool.model.performer.TeamPerformer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName(TeamPoolCategory.TYPE_NAME)
data class TeamPoolCategory(

    @SerialName("id")
    override val id: Int,

    @SerialName("title")
    override val title: String,

    @SerialName("number")
    override val number: Int,

    @SerialName("performers")
    override val performers: List<TeamPerformer> = emptyList()

) : PoolCategory() {

    companion object {
        const val TYPE_NAME = "team"
    }

    /**
     * Transient keeps type out of the serialized fields and pins it to TYPE_NAME, so it always
     * matches the class's serial name.
     */
    @Transient
    override val type = TYPE_NAME

}
