/*
 * Callback contract for reporting an ad click-through, with its URL, whether a button triggered
 * it, and the insertion type.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface JasperAdPlatformPlayer {
    fun onAdClickThrough(
        fromButton: Boolean,
        url: String,
        insertionType: JasperAdInsertionType
    )
}
