/*
 * Exposes a single call that returns the device model as a plain String.
 */
package com.evtara.media.sdk.usecase

interface DeviceCapabilitiesProvider {
    fun deviceModel(): String
}
