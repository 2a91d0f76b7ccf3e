package ca.zenvazo.jasper.common.analytics

import android.content.Context
import ca.zenvazo.jasper.analytics.JasperPlatformAnalyticsProvider
import ca.zenvazo.jasper.analytics.braze.JasperPlatformBrazeAnalyticsProvider
import ca.zenvazo.jasper.analytics.comscore.JasperPlatformComscoreAnalyticsProvider
import ca.zenvazo.jasper.analytics.mparticle.JasperPlatformMParticleAnalyticsProvider
import ca.zenvazo.jasper.analytics.newrelic.JasperPlatformNewRelicAnalyticsProvider
import ca.zenvazo.jasper.analytics.welredor.JasperPlatformWelredorAnalyticsProvider
import ca.zenvazo.jasper.common.analytics.mparticle.AndroidMParticleAnalyticsProvider
import ca.zenvazo.jasper.common.analytics.newrelic.AndroidNewRelicAnalyticsProvider
import ca.zenvazo.jasper.common.analytics.welredor.AndroidWelredorAnalyticsProvider

/**
 * The Android analytics providers the player hands to its core: mParticle, New Relic and Welredor.
 * This platform has no Braze or Comscore provider of its own, so those stay null and the core skips them.
 */
internal class AndroidAnalyticsProvider(
    @Suppress("UNUSED_PARAMETER") context: Context,
) : JasperPlatformAnalyticsProvider {
    override val brazeAnalyticsProvider: JasperPlatformBrazeAnalyticsProvider? = null

    override val comscoreAnalyticsProvider: JasperPlatformComscoreAnalyticsProvider? = null

    override val mParticleAnalyticsProvider: JasperPlatformMParticleAnalyticsProvider = AndroidMParticleAnalyticsProvider()

    override val newRelicAnalyticsProvider: JasperPlatformNewRelicAnalyticsProvider = AndroidNewRelicAnalyticsProvider()

    override val welredorAnalyticsProvider: JasperPlatformWelredorAnalyticsProvider = AndroidWelredorAnalyticsProvider()
}
