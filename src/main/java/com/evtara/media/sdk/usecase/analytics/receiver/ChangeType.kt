package com.evtara.media.sdk.usecase.analytics.receiver

/**
 * Distinguishes camera changes from view changes, each carrying its analytics string.
 */
enum class ChangeType(val type: String) {
    CAMERA("camera_change"),
    VIEW("view_change"),
}
