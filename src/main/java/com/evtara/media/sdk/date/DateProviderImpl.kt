/*
 * Backs DateProvider with the system clock through korlibs DateTime.nowLocal, as a Koin singleton.
 */
package com.evtara.media.sdk.date

import com.newrelic.agent.android.instrumentation.Instrumented
import korlibs.time.DateTime
import korlibs.time.DateTimeTz
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class DateProviderImpl : DateProvider {
    override fun nowLocal(): DateTimeTz = DateTime.nowLocal()
}
