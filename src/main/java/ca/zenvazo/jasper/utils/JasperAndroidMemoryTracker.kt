/*
 * Reports current JVM heap use as total memory minus free memory, read fresh on every access.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.JasperInternalAPI
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
@JasperInternalAPI
internal class JasperAndroidMemoryTracker : JasperMemoryTracker {
    override val nativeCurrentMemoryUsageInBytes: Long
        get() = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()
}
