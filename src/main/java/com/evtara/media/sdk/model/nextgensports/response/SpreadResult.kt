/*
 * Lists the spread outcomes, each with the string key it exposes through EnumWithCustomKey.
 */
package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.serialization.EnumWithCustomKey

enum class SpreadResult(
    override val customKey: String
) : EnumWithCustomKey<String> {
    LOSS("loss"),

    WIN("win"),

    PUSH("push"),
}
