/*
 * Returns the JVM default time zone on each call, without caching it.
 */
package com.evtara.media.sdk.extensions

import java.util.TimeZone

public class TimeZoneProviderImpl : TimeZoneProvider {
    public override fun getDefaultTimeZone(): TimeZone = TimeZone.getDefault()
}
