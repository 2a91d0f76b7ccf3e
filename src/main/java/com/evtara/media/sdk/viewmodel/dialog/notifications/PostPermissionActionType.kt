/*
 * Serializable enum of actions that follow a permission grant; one value exists.
 */
package com.evtara.media.sdk.viewmodel.dialog.notifications

import kotlinx.serialization.Serializable

@Serializable
enum class PostPermissionActionType {
    ENABLE_ALL_PUSH_NOTIFICATIONS
}
