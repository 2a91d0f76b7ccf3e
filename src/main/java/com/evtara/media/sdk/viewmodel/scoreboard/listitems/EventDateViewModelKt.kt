/*
 * Returns the selected appearance when selected is true and the normal one otherwise.
 */
package com.evtara.media.sdk.viewmodel.scoreboard.listitems

import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource

fun getTextAppearance(
    selected: Boolean,
    normalAppearance: ZenvaZoTextAppearanceResource,
    selectedAppearance: ZenvaZoTextAppearanceResource
): ZenvaZoTextAppearanceResource {
    return if (selected) {
        selectedAppearance
    } else {
        normalAppearance
    }
}
