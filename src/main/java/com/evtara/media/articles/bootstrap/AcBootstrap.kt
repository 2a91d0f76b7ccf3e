/*
 * Declares the settings and services a host hands to the articles module: brand identity, language
 * and long date format, a body widget factory, location, storage and analytics services, blocked
 * sharing providers, the running platform, and a video-start callback.
 */
package com.evtara.media.articles.bootstrap

import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.factories.AcBodyWidgetViewModelFactory
import com.evtara.media.articles.repository.AcStorageRepository
import com.evtara.media.articles.service.AcLocationService

/**
 * Interface defining the behavior of a Bootstrap module
 */
interface AcBootstrap {
    val brand: AcBrand
    val brandCode: String
    val languageCode: String
    val longDateFormat: String
    val bodyWidgetViewModelFactory: AcBodyWidgetViewModelFactory
    val locationService: AcLocationService
    val storageRepository: AcStorageRepository
    val analyticsReceiver: AcAnalyticsReceiver
    val blockedSharingProviders: List<AcSharingProvider>
    val platform: AcPlatform
    /**
     * Nullable, so a host may supply no handler; the callback takes no arguments and returns
     * nothing.
     */
    val onArticleVideoStarted: (() -> Unit)?
}
