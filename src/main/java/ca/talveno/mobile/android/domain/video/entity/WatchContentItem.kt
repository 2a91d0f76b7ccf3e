/*
 * Defines the serializable contract for watchable content, combining display metadata, live
 * status, the authentication requirement and an optional video entity.
 */
package ca.talveno.mobile.android.domain.video.entity

import ca.talveno.mobile.android.domain.video.authentication.entity.AuthenticationEntity

import java.io.Serializable
import java.util.Date

interface WatchContentItem : Serializable {
    /**
     * id is the only text field that cannot be null; every other text field may be absent.
     */
    val id: String
    val name: String?
    val desc: String?
    val duration: String?
    val categories: List<String>?
    val firstImageUrl: String?
    val isLive: Boolean
    val lastModifiedDateTime: Date?
    val authentication: AuthenticationEntity
    val videoItemEntity: VideoItemEntity?
}
