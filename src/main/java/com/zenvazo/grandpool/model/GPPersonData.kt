package com.zenvazo.grandpool.model

/**
 * A person as a row shows it: initials in the thumbnail, full name and pooler id.
 */
interface GPPersonData {
    val thumbnail: String
    val name: String
    val id: Int
}
