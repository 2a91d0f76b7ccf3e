/*
 * Converts a blackout response into a player Blackout by filling in defaults for missing fields,
 * then passing the result to CapiBlackoutMapper.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.blackout.CapiBlackout
import ca.zenvazo.jasper.api.capi.models.blackout.CapiWithFlexmonSecurityBlackoutResponse
import ca.zenvazo.jasper.player.models.Blackout

public object CapiWithFlexmonSecurityBlackoutMapper :
    Mapper<CapiWithFlexmonSecurityBlackoutResponse, Blackout>() {

    override fun mapNotNull(model: CapiWithFlexmonSecurityBlackoutResponse): Blackout {
        // A missing allowed flag becomes true and missing lists become empty, so an empty response
        // maps to an allowed blackout with no ranges.
        val capiBlackout = CapiBlackout(
            model.allowed ?: true,
            model.image?.imageUrl,
            model.timeRanges ?: listOf(),
            model.pastBlackouts ?: listOf()
        )
        return CapiBlackoutMapper.mapNotNull(capiBlackout)
    }
}
