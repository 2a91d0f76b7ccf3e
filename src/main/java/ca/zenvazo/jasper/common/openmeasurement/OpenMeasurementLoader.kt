package ca.zenvazo.jasper.common.openmeasurement

import android.content.Context

/**
 * Holds the Open Measurement script that native ad sessions are verified with, read once from the
 * app's assets (omsdk-v1.js). Without that asset there is no script and no session is created.
 */
object OpenMeasurementLoader {
    private const val OMID_JS_ASSET = "omsdk-v1.js"
    private var omidJs: String? = null

    fun loadOmidJavaScript(context: Context) {
        if (omidJs != null) return
        omidJs = runCatching { context.assets.open(OMID_JS_ASSET).bufferedReader().use { it.readText() } }.getOrNull()
    }

    fun getOmidJs(): String? = omidJs
}
