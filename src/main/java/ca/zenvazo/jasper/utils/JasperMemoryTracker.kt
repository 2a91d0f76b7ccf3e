/*
 * Implementers supply raw memory use in bytes, and the default getter converts it to mebibytes.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

@JasperInternalAPI
@Instrumented
interface JasperMemoryTracker {
    @Instrumented
    companion object {
        val none: JasperMemoryTracker = NoopMemoryTracker()
    }

    val nativeCurrentMemoryUsageInBytes: Long?

    val currentMemoryUsage: Float?
        get() {
            // Null bytes stay null. For example, 3,145,728 bytes becomes 3072 KiB and then 3.0.
            return nativeCurrentMemoryUsageInBytes?.let { memoryInBytes ->
                val memoryInKilobytes = memoryInBytes / 1024F
                memoryInKilobytes / 1024F
            }
        }
}
