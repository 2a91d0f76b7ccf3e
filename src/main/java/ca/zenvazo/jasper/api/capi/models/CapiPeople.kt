/*
 * Models a person with a role, decoded from capitalized JSON keys, and derives a cast flag and a
 * full name once at construction.
 */
package ca.zenvazo.jasper.api.capi.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CapiPeople(
    @SerialName("Id")
    val id: String,
    @SerialName("RoleName")
    val roleName: String,
    @SerialName("FirstName")
    val firstName: String,
    @SerialName("LastName")
    val lastName: String,
) {
    /**
     * Matches any casing, so "Cast" or "CAST" also count as cast.
     */
    val isCastRole: Boolean = roleName.equals(CAST_ROLE, ignoreCase = true)

    val fullName: String = "$firstName $lastName"

    companion object {
        const val CAST_ROLE = "cast"
    }
}
