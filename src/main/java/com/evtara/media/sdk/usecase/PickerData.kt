/*
 * Minimal contract for listed items: each supplies only a display name.
 */
package com.evtara.media.sdk.usecase

interface PickerData {
    val displayName: String
}
