package ca.zenvazo.jasper.utils

class NoopMemoryTracker : JasperMemoryTracker {
    override fun getNativeCurrentMemoryUsageInBytes(): Long = 0L
}
