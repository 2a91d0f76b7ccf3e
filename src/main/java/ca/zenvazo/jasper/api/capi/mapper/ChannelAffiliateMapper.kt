/*
 * Builds a JasperChannelAffiliate from a CapiChannelAffiliate. It copies id, name, code, channel
 * and channelId directly and passes the nested content through CapiChannelAffiliateContentMapper.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiChannelAffiliate
import ca.zenvazo.jasper.api.model.JasperChannelAffiliate

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object ChannelAffiliateMapper : Mapper<CapiChannelAffiliate, JasperChannelAffiliate>() {
    override fun mapNotNull(model: CapiChannelAffiliate): JasperChannelAffiliate {
        // CapiPlaybackContextMapper reaches this through a content item's channelAffiliate. This
        // mapper is the only one here whose output nests a further mapper's result two levels
        // down.
        return JasperChannelAffiliate(
            id = model.id,
            name = model.name,
            code = model.code,
            channel = model.channel,
            channelId = model.channelId,
            content = CapiChannelAffiliateContentMapper.map(model.content)
        )
    }
}
