/*
 * Lists the over/under outcomes, each with the string key it exposes through EnumWithCustomKey.
 */
package com.evtara.media.sdk.model.nextgensports.response

import com.evtara.media.sdk.serialization.EnumWithCustomKey

enum class OverUnderResult(
    override val customKey: String
) : EnumWithCustomKey<String> {
    OVER("over"),

    UNDER("under"),

    PUSH("push"),
}
