/*
 * Parses a raw break's string times into longs and its type into JasperBreak.Type, falling back to
 * the shared JasperBreak.inactive value, which mapAll then filters out.
 */
package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.model.JasperBreak
import ca.zenvazo.jasper.api.rte.model.RteBreak

internal object RteBreakMapper : Mapper<RteBreak, JasperBreak>() {
    override fun mapNotNull(model: RteBreak): JasperBreak {
        val startTime = model.startTime?.toLongOrNull()
        val endTime = model.endTime?.toLongOrNull()
        val type = JasperBreak.Type.fromCapiTypeValue(model.type)
        return when {
            // An unparseable time such as "12s", a missing time, or an unrecognised type each
            // yield inactive.
            type != null && startTime != null && endTime != null -> JasperBreak(type, startTime, endTime)
            else -> JasperBreak.inactive
        }
    }

    override fun mapAll(inModelList: List<RteBreak>?): List<JasperBreak> =
        super.mapAll(inModelList).filter { it != JasperBreak.inactive }
}
