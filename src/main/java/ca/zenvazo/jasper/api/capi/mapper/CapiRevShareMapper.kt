/*
 * Copies a CapiRevShare's revShareCode and isExclusive flag into a JasperRevShare.
 * CapiPlaybackContextMapper maps a content item's whole list with it.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiRevShare
import ca.zenvazo.jasper.api.model.JasperRevShare

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object CapiRevShareMapper : Mapper<CapiRevShare, JasperRevShare>() {
    override fun mapNotNull(model: CapiRevShare): JasperRevShare {
        return JasperRevShare(
            revShareCode = model.revShareCode,
            isExclusive = model.isExclusive
        )
    }
}
