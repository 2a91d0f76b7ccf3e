/*
 * Models whether inline playback needs authentication; the required case carries a list of
 * resource codes.
 */
package com.evtara.media.sdk.viewmodel.components

public sealed class InlinePlayerAuthenticationRequirement {
    public data class Required(public val resourceCodes: List<String>) : InlinePlayerAuthenticationRequirement()
    public data object NotRequired : InlinePlayerAuthenticationRequirement()
}
