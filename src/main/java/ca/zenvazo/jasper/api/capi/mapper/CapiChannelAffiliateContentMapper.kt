/*
 * Maps affiliate content from the service model to the app model by copying only its id.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiChannelAffiliateContent
import ca.zenvazo.jasper.api.model.JasperChannelAffiliateContent

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object CapiChannelAffiliateContentMapper : Mapper<CapiChannelAffiliateContent, JasperChannelAffiliateContent>() {

    override fun mapNotNull(
        model: CapiChannelAffiliateContent
    ): JasperChannelAffiliateContent {
        return JasperChannelAffiliateContent(
            id = model.id
        )
    }
}
