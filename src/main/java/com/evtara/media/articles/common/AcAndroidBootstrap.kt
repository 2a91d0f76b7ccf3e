/*
 * Provides the Android implementation of AcBootstrap. Most constructor values are exposed directly
 * as interface properties. The four optional UI hooks are not kept on the instance; they are
 * written into static properties of AcMainActivity when the object is built. Because those
 * properties are shared, building a second bootstrap replaces the first one's hooks, and leaving
 * an argument out resets that hook to null.
 */
package com.evtara.media.articles.common

import androidx.compose.runtime.Composable
import com.evtara.media.articles.analytics.AcAnalyticsReceiver
import com.evtara.media.articles.bootstrap.AcBootstrap
import com.evtara.media.articles.bootstrap.AcPlatform
import com.evtara.media.articles.bootstrap.AcSharingProvider
import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.factories.AcBodyWidgetViewModelFactory
import com.evtara.media.articles.factories.AcNoopAcBodyWidgetViewModelFactory
import com.evtara.media.articles.home.AcBodyWidgetViewFactory
import com.evtara.media.articles.home.AcDeepLinkHandler
import com.evtara.media.articles.home.AcExternalNavigationDelegate
import com.evtara.media.articles.home.AcMainActivity
import com.evtara.media.articles.repository.AcStorageRepository
import com.evtara.media.articles.service.AcLocationService

class AcAndroidBootstrap(
    override val brandCode: String,
    override val languageCode: String,
    override val longDateFormat: String,
    override val blockedSharingProviders: List<AcSharingProvider>,
    override val analyticsReceiver: AcAnalyticsReceiver,
    override val bodyWidgetViewModelFactory: AcBodyWidgetViewModelFactory = AcNoopAcBodyWidgetViewModelFactory(),
    override val locationService: AcLocationService,
    override val storageRepository: AcStorageRepository,
    themeOverride: (@Composable (@Composable () -> Unit) -> Unit)? = null,
    deepLinkHandler: AcDeepLinkHandler? = null,
    externalNavigationDelegate: AcExternalNavigationDelegate? = null,
    bodyWidgetViewFactory: AcBodyWidgetViewFactory? = null,
    override val onArticleVideoStarted: (() -> Unit)? = null,
    override val brand: AcBrand
) : AcBootstrap {

    /**
     * Always ANDROID; no constructor argument can change it.
     */
    override val platform: AcPlatform = AcPlatform.ANDROID

    /**
     * Each construction sets all four static hooks, so a null argument clears a hook that an
     * earlier instance had set.
     */
    init {
        AcMainActivity.overrideTheme = themeOverride
        AcMainActivity.deepLinkHandler = deepLinkHandler
        AcMainActivity.externalNavigationDelegate = externalNavigationDelegate
        AcMainActivity.bodyWidgetViewFactory = bodyWidgetViewFactory
    }
}
