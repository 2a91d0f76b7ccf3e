/*
 * Holds the string keys that label entries in an ad event's context.
 */
package ca.zenvazo.jasper.player.models.ad

import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Collection of AdEvent Context keys names
 */
@Instrumented
object JasperAdEventContextKeys {
    val AD_TAG: String = "adTag".key()

    val AD_COUNT: String = "adCount".key()

    val AD_TYPE: String = "adType".key()

    val DURATION: String = "duration".key()

    val POSITION: String = "position".key()

    val MESSAGE: String = "message".key()

    val CODE: String = "code".key()

    /**
     * Returns the receiver unchanged, so each key equals its literal; for example, AD_TAG is
     * "adTag".
     */
    private fun String.key() = this
}
