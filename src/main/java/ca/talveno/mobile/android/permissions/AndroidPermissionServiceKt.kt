/*
 * Converts between the SDK permission enums and the feed module's enums.
 */
package ca.talveno.mobile.android.permissions

import com.evtara.media.feed.permissions.FeedPermissionState
import com.evtara.media.feed.permissions.FeedPermissionType
import com.evtara.media.sdk.permission.PermissionState
import com.evtara.media.sdk.permission.PermissionType

internal fun PermissionState.asFeedPermissionState(): FeedPermissionState {
    return when (this) {
        PermissionState.GRANTED -> FeedPermissionState.GRANTED
        // NEVER collapses into DENIED, so feed callers cannot tell a permanent denial from an
        // ordinary one.
        PermissionState.DENIED, PermissionState.NEVER -> FeedPermissionState.DENIED
        PermissionState.UNKNOWN -> FeedPermissionState.UNKNOWN
    }
}

internal fun FeedPermissionType.asPermissionType(): PermissionType {
    return when (this) {
        // GEOLOCATION is the only feed type handled, and it maps to LOCATION.
        FeedPermissionType.GEOLOCATION -> PermissionType.LOCATION
    }
}
