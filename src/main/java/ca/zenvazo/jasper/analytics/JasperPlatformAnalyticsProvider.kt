package ca.zenvazo.jasper.analytics

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.analytics.braze.JasperPlatformBrazeAnalyticsProvider
import ca.zenvazo.jasper.analytics.comscore.JasperPlatformComscoreAnalyticsProvider
import ca.zenvazo.jasper.analytics.mparticle.JasperPlatformMParticleAnalyticsProvider
import ca.zenvazo.jasper.analytics.newrelic.JasperPlatformNewRelicAnalyticsProvider
import ca.zenvazo.jasper.analytics.welredor.JasperPlatformWelredorAnalyticsProvider

/**
 * Analytics provider contract that will contain all brand configurations related to the analytics
 * layer.
 */
@JasperInternalAPI
interface JasperPlatformAnalyticsProvider {
    /**
     * Provides configuration and implementation for the Braze integration.
     */
    val brazeAnalyticsProvider: JasperPlatformBrazeAnalyticsProvider?

    /**
     * Provides configuration and implementation for the Comscore integration.
     */
    val comscoreAnalyticsProvider: JasperPlatformComscoreAnalyticsProvider?

    /**
     * Provides configuration and implementation for the mParticle integration.
     */
    val mParticleAnalyticsProvider: JasperPlatformMParticleAnalyticsProvider?

    /**
     * Provides configuration and implementation for the New Relic integration.
     */
    val newRelicAnalyticsProvider: JasperPlatformNewRelicAnalyticsProvider?

    /**
     * Provides configuration and implementation for the Welredor integration.
     */
    val welredorAnalyticsProvider: JasperPlatformWelredorAnalyticsProvider?

    @JasperInternalAPI
    companion object {
        // Shared default with every integration set to null, for brands that configure no
        // analytics. Each property is nullable, so callers must treat null as that integration
        // being absent. The object holds no state, so one instance can serve every caller.
        val empty: JasperPlatformAnalyticsProvider = object : JasperPlatformAnalyticsProvider {
            override val brazeAnalyticsProvider: JasperPlatformBrazeAnalyticsProvider? = null
            override val comscoreAnalyticsProvider: JasperPlatformComscoreAnalyticsProvider? = null
            override val mParticleAnalyticsProvider: JasperPlatformMParticleAnalyticsProvider? = null
            override val newRelicAnalyticsProvider: JasperPlatformNewRelicAnalyticsProvider? = null
            override val welredorAnalyticsProvider: JasperPlatformWelredorAnalyticsProvider? =
                null
        }
    }
}
