/*
 * Supplies the device's current UTC offset in milliseconds and the system default timezone id,
 * registered as a single instance.
 */
package com.evtara.media.sdk.date

import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTimeTz
import kotlinx.datetime.TimeZone
import org.koin.core.annotation.Single

@Single
@Instrumented
class TimezoneOffsetProviderImpl : TimezoneOffsetProvider {
    override val localOffsetMillis: Double
        get() {
            // The offset is read fresh on every access.
            val currentLocalTime = DateTimeTz.nowLocal()
            return currentLocalTime.offset.totalMilliseconds
        }

    override val timezoneJodaId: String
        get() = TimeZone.currentSystemDefault().id
}
