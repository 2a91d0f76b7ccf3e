package ca.zenvazo.lib.vidi.analytics.ga

/**
 * A Google Analytics tracker for one tracking id (the Google Analytics SDK, an analytics service,
 * is not served): it keeps its settings and, in order, the hits it is sent; nothing leaves the
 * device.
 */
class Tracker internal constructor(val trackingId: String) {

    var anonymizeIp = false
        private set
    var useSecure = true
        private set
    var reportUncaughtExceptions = false
        private set
    /** In seconds. */
    var sessionTimeout = 1800L
        private set
    /** In percent of the hits kept. */
    var sampleRate = 100.0
        private set

    private val sent = mutableListOf<Map<String, String>>()

    /** The hits sent, oldest first. */
    val hits: List<Map<String, String>>
        get() = synchronized(sent) { sent.toList() }

    fun setAnonymizeIp(anonymize: Boolean) {
        anonymizeIp = anonymize
    }

    fun setUseSecure(secure: Boolean) {
        useSecure = secure
    }

    fun setReportUncaughtExceptions(report: Boolean) {
        reportUncaughtExceptions = report
    }

    fun setSessionTimeout(seconds: Long) {
        sessionTimeout = seconds
    }

    fun setSampleRate(percent: Double) {
        sampleRate = percent
    }

    /** Sends one hit: its parameters, with this tracker's id. */
    fun send(params: Map<String, String>) {
        synchronized(sent) { sent += params + ("&tid" to trackingId) }
    }
}
