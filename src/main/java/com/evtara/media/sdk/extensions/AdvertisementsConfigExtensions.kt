/*
 * Maps each ad placement, in order, to an AdInsertion that also keeps its tag override; an empty
 * list gives an empty list.
 */
package com.evtara.media.sdk.extensions

import com.evtara.media.sdk.model.configuration.advertisement.AdPlacement
import com.evtara.media.sdk.usecase.viewdata.AdInsertion

fun List<AdPlacement>.toAdInsertions(): List<AdInsertion> {

    return map {
        AdInsertion(it.slotName, it.firstIndex, it.repeatFrequency, it.tagOverride)
    }
}
