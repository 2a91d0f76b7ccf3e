/*
 * Lets Room store a HostApp column as a JSON string and read it back, using one Moshi-built
 * adapter that is created once and reused in both directions.
 */
package com.welredor.android.internal.errorreporting.db.model

import androidx.room.TypeConverter
import com.newrelic.agent.android.instrumentation.Instrumented
import com.squareup.moshi.Moshi

@Instrumented
object HostAppConverter {
    private val hostAppAdapter: HostAppJsonAdapter = HostAppJsonAdapter(Moshi.Builder().build())

    @TypeConverter
    fun fromHostApp(hostApp: HostApp): String = hostAppAdapter.toJson(hostApp)

    @TypeConverter
    fun toHostApp(hostApp: String): HostApp? = hostAppAdapter.fromJson(hostApp)
}
