/*
 * Converts one deserialized placement into the SDK's AdPlacement, copying its four fields in
 * constructor order. A null input gives a null result, which callers can filter out.
 */
package ca.talveno.mobile.android.data.advertisement.adplacements.mapper

import ca.talveno.mobile.android.data.advertisement.adplacements.entity.AdPlacementData
import ca.talveno.mobile.android.data.common.mapper.Mapper

import com.evtara.media.sdk.model.configuration.advertisement.AdPlacement

class AdPlacementMapper : Mapper<AdPlacementData?, AdPlacement?> {
    override fun mapFrom(data: AdPlacementData?) = data?.let {
        AdPlacement(
                it.slotName,
                it.firstIndex,
                it.repeatFrequency,
                it.tagOverride
        )
    }
}
