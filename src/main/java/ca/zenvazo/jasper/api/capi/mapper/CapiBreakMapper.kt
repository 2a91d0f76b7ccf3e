/*
 * Maps service breaks to JasperBreak, replacing any incomplete break with the inactive sentinel.
 * The list form then removes those sentinels.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiBreak
import ca.zenvazo.jasper.api.model.JasperBreak

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object CapiBreakMapper : Mapper<CapiBreak, JasperBreak>() {
    override fun mapNotNull(model: CapiBreak): JasperBreak {
        val start = model.breakTimes?.start
        val end = model.breakTimes?.end
        val type = JasperBreak.Type.fromCapiTypeValue(model.breakType)

        // Any missing time, or a break type that fromCapiTypeValue does not recognise, yields
        // inactive; for example, a break with both times but an unknown type.
        return if (type == null || start == null || end == null) {
            JasperBreak.inactive
        } else {
            JasperBreak(type = type, start = start, end = end)
        }
    }

    /**
     * Callers of mapAll never see inactive entries, so the result can be shorter than the input
     * list.
     */
    override fun mapAll(inModelList: List<CapiBreak>?): List<JasperBreak> {
        return super.mapAll(inModelList)
            .filter { it != JasperBreak.inactive }
    }
}
