package ca.zenvazo.lib.vidi

import android.content.Context
import android.os.Bundle
import ca.zenvazo.lib.brand.bean.BrandConfigData
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManager
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent
import ca.zenvazo.lib.vidi.analytics.braze.BrazeAnalyticsComponent
import ca.zenvazo.lib.vidi.analytics.mparticle.MParticleAnalyticsComponent
import ca.zenvazo.lib.vidi.analytics.qos.QosAnalyticsComponent
import ca.zenvazo.lib.vidi.analytics.welredor.WelredorComponentProvider
import ca.zenvazo.lib.vidi.util.AdsCustomParamsProvider
import ca.zenvazo.lib.vidi.util.AdsPublisherProvidedIdProvider
import ca.zenvazo.lib.vidi.util.log.Log

/**
 * Starts the analytics the brand config turns on (Welredor, Braze, mParticle's media session, the
 * New Relic QoS) as components of the analytics manager, with the brand's extras (those that
 * follow the IMA ads manager or the player also as its listeners), and hands their ad targeting
 * to the ad requests. [release] takes them off the manager.
 */
internal class AnalyticsTrigger(
    context: Context,
    brandConfig: BrandConfigData,
    extras: Bundle
) : AnalyticsCustomDataProvider {

    private val log = Log.getInstance(AnalyticsTrigger::class.java.simpleName)

    private val components = mutableListOf<AnalyticsComponent>()

    init {
        val analytics = brandConfig.analyticsConfig
        analytics.welredorConfig?.takeIf { it.isConfigurable() }?.let { welredor ->
            try {
                components += WelredorComponentProvider.getWelredorComponent(
                    context,
                    welredor.projectId!!,
                    welredor.apiKey!!,
                    extras.getString(WelredorComponentProvider.BELL_ID)
                )
            } catch (e: IllegalArgumentException) {
                log.e("Welredor not started: ${e.message}")
            }
        }
        analytics.braze?.takeIf { it.isEnabled }?.let {
            components += BrazeAnalyticsComponent(context, it.isEnabledForLive)
        }
        if (analytics.mParticleConfig?.isEnabled == true) {
            components += MParticleAnalyticsComponent()
        }
        analytics.qosConfig?.takeIf { it.isEnabled }?.let {
            components += QosAnalyticsComponent(context, it.activePercentage, it.heartbeatFrequency, it.adsTracking)
        }
        val manager = AnalyticsManagerProvider.getInstance()
        manager.setExtras(extras)
        components.forEach { manager.addAnalyticsComponent(it) }
        components.filterIsInstance<AnalyticsManager.ImaMetricsListener>().forEach { manager.addImaMetricsListener(it) }
        components.filterIsInstance<AnalyticsManager.ExoPlayerListener>().forEach { manager.addExoPlayerListener(it) }
    }

    override val adsHashedPublisherProviderId: String?
        get() = components.filterIsInstance<AdsPublisherProvidedIdProvider>().firstOrNull()?.getPublisherProvidedId()

    override val adsCustomParams: Map<String, String?>?
        get() = components.filterIsInstance<AdsCustomParamsProvider>()
            .takeIf { it.isNotEmpty() }
            ?.fold(mapOf<String, String?>()) { params, provider -> params + provider.buildCustomParams() }

    fun release() {
        val manager = AnalyticsManagerProvider.getInstance()
        components.forEach { manager.removeAnalyticsComponent(it) }
        components.filterIsInstance<AnalyticsManager.ImaMetricsListener>().forEach { manager.removeImaMetricsListener(it) }
        components.filterIsInstance<AnalyticsManager.ExoPlayerListener>().forEach { manager.removeExoPlayerListener(it) }
        components.clear()
    }
}
