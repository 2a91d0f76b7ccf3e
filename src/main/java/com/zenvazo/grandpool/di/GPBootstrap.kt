/*
 * Declares one interface that gathers twelve shared services, from analytics and assets to
 * settings and tokens, as read-only properties, so that a single implementing object can supply
 * all of them together.
 */
package com.zenvazo.grandpool.di

import com.zenvazo.grandpool.analytics.GPAnalyticsTracker
import com.zenvazo.grandpool.datasource.GPAssetDataSource
import com.zenvazo.grandpool.environment.GPEnvironment
import com.zenvazo.grandpool.platform.GPFormFactor
import com.zenvazo.grandpool.platform.GPPlatform
import com.zenvazo.grandpool.platform.GPScreenDensity
import com.zenvazo.grandpool.pushnotification.GPPushNotificationManager
import com.zenvazo.grandpool.repository.GPTokenRepository
import com.zenvazo.grandpool.resource.GPColorResourceProvider
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import com.russhwolf.settings.coroutines.FlowSettings
import org.koin.core.logger.Logger

@Instrumented
interface GPBootstrap {
    val analyticsTracker: GPAnalyticsTracker

    val assetDataSource: GPAssetDataSource

    val colorResourceProvider: GPColorResourceProvider

    val environment: GPEnvironment

    val formFactor: GPFormFactor

    val i18N: I18N

    /**
     * Typed as Koin's own logger interface rather than a logger defined in this package.
     */
    val logger: Logger

    val platform: GPPlatform

    val pushNotificationManager: GPPushNotificationManager

    val screenDensity: GPScreenDensity

    /**
     * Uses the coroutine variant of the settings library, whose key-value reads can also be
     * observed as flows.
     */
    val settings: FlowSettings

    val tokenRepository: GPTokenRepository
}
