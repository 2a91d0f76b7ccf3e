/*
 * Memory tracker that always reports zero native memory usage.
 */
package ca.zenvazo.jasper.utils

class NoopMemoryTracker : JasperMemoryTracker {
    override val nativeCurrentMemoryUsageInBytes: Long = 0L
}
