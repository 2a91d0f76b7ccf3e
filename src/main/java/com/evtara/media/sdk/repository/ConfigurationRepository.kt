/*
 * Exposes app configuration as Reactive Streams publishers: the whole configuration and separate
 * slices for purchases, splash, welcome, legal URLs, navigation, comments and immersive features.
 * currentConfiguration is a nullable synchronous snapshot. setConfiguration supplies a
 * configuration directly, while fetchConfiguration reports loading and failure through DataState.
 */
package com.evtara.media.sdk.repository

import com.evtara.media.sdk.model.configuration.immersivefeatures.ImmersiveFeaturesConfiguration
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.LegalUrlsConfiguration
import com.evtara.media.sdk.model.configuration.SponsoredSplash
import com.evtara.media.sdk.model.configuration.inapppurchase.InAppPurchaseConfiguration
import com.evtara.media.sdk.model.configuration.navigation.Navigation
import com.evtara.media.sdk.model.configuration.welcome.AccountWelcomeConfiguration
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface ConfigurationRepository {
    val configuration: Publisher<Configuration>
    /**
     * Nullable, so callers must handle the case where no configuration is held yet.
     */
    val currentConfiguration: Configuration?
    fun setConfiguration(configuration: Configuration)
    /**
     * Returns DataState values so that errors reach the subscriber as a Throwable state.
     */
    fun fetchConfiguration(): Publisher<DataState<Configuration, Throwable>>

    val inAppPurchase: Publisher<InAppPurchaseConfiguration>
    val sponsoredSplash: Publisher<SponsoredSplash>
    val accountWelcome: Publisher<AccountWelcomeConfiguration>
    val legalUrls: Publisher<LegalUrlsConfiguration>
    val navigationValue: Publisher<Navigation.Value>

    /**
     * Published as a plain Boolean rather than a configuration object.
     */
    val commentsEnabled: Publisher<Boolean>

    /** The immersive players' configuration (NotSet where the configuration has none). */
    val immersiveFeatures: Publisher<ImmersiveFeaturesConfiguration>
}
