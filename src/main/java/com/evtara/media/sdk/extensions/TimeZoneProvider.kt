/*
 * Puts the default time zone lookup behind an interface that implementations supply.
 */
package com.evtara.media.sdk.extensions

import java.util.TimeZone

public interface TimeZoneProvider {
    public fun getDefaultTimeZone(): TimeZone
}
