/*
 * Keeps a running count of articles read. It listens to the base receiver's content-shown callback
 * and asks the app-usage repository to increase its counter whenever the shown content is an
 * article. No other callback is overridden, so every other event keeps the base receiver's
 * handling. The dependencies other than the repository are passed straight to the superclass.
 */
package com.evtara.media.sdk.usecase.analytics.receiver

import com.evtara.media.articles.model.analytics.AcAnalyticsContext
import com.evtara.media.onetrust.ConsentService
import com.evtara.media.sdk.bootstrap.DeviceInfo
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.repository.AppUsageRepository
import com.evtara.media.um.repository.TokenRepository
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single

/**
 * Responsible for collecting and updating analytics for user statistics.
 */
@Single
@Instrumented
internal class UserStatisticsAnalyticsReceiver(
    tokenRepository: TokenRepository,
    deviceInfo: DeviceInfo,
    json: Json,
    analyticsPlatformAttributesProvider: AnalyticsPlatformAttributesProvider,
    brand: Brand,
    private val appUsageRepository: AppUsageRepository,
    consentService: ConsentService
) : GenericAnalyticsReceiver(
    tokenRepository = tokenRepository,
    deviceInfo = deviceInfo,
    json = json,
    analyticsPlatformAttributesProvider = analyticsPlatformAttributesProvider,
    brandName = brand.code,
    consentService = consentService,
) {
    /**
     * Each call with an article context triggers one increase, so the same article shown twice is
     * counted twice.
     */
    override fun onContentShown(analyticsContext: AcAnalyticsContext) {
        // Every non-article context falls to the else branch and changes nothing.
        when (analyticsContext) {
            is AcAnalyticsContext.ArticleContext -> appUsageRepository.increaseNumberOfArticleRead()
            else -> Unit
        }
    }
}
