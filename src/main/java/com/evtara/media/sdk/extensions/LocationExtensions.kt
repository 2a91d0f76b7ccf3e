/*
 * Encrypts a location together with a timestamp, which defaults to the current system time, by
 * delegating to LocationEncryptionUtils.
 */
package com.evtara.media.sdk.extensions

import com.evtara.media.capi.models.Location
import com.evtara.media.capi.utils.LocationEncryptionUtils
import kotlin.time.Clock
import kotlin.time.Instant

fun Location.getEncryptedLocation(date: Instant = Clock.System.now()) = LocationEncryptionUtils.getEncryptedLocation(this, date)
