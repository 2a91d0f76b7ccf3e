/*
 * Lists the moneyline outcomes, each tied to the lowercase string it exposes as customKey.
 */
package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.serialization.EnumWithCustomKey
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class MoneylineResult(override val customKey: String) : EnumWithCustomKey<String> {
    LOSS("loss"),
    WIN("win"),
    PUSH("push");
}
