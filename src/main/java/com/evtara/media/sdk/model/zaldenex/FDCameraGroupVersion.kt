/*
 * Marks a camera group's source format, which decides its group name.
 */
package com.evtara.media.sdk.model.zaldenex

enum class FDCameraGroupVersion {
    V3,
    V4
}
