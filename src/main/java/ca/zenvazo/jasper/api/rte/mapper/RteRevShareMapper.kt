/*
 * Copies a raw revenue share's code and exclusivity flag into the app model, with the code stored
 * under revShareCode.
 */
package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.model.JasperRevShare
import ca.zenvazo.jasper.api.rte.model.RteRevShare

internal object RteRevShareMapper : Mapper<RteRevShare, JasperRevShare>() {
    override fun mapNotNull(model: RteRevShare): JasperRevShare =
        JasperRevShare(
            revShareCode = model.code,
            isExclusive = model.isExclusive
        )
}
