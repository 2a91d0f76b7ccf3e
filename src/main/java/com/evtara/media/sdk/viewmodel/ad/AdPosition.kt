/*
 * Lists the places an ad can be shown, each with the text key it serializes to.
 */
package com.evtara.media.sdk.viewmodel.ad

import com.evtara.media.sdk.serialization.EnumWithCustomKey
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class AdPosition(override val customKey: String) : EnumWithCustomKey<String> {
    HIDDEN("Hidden"), TOP("Top"), BOTTOM("Bottom")
}
