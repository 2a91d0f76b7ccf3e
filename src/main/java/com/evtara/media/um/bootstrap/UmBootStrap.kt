/*
 * Declares what a host app must supply for user management to start: platform, environment and
 * brand details, dynamic translations, a purchase repository, an analytics tracker and secure
 * storage. An implementation is passed to UmBootstrapper.initialize.
 */
package com.evtara.media.um.bootstrap

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.brand.UmBrand
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.environment.UmEnvironment
import com.evtara.media.um.platform.UmPlatform
import com.evtara.media.um.repository.InAppPurchaseRepository
import com.evtara.media.um.services.SecureStorage
import com.dralanor.trikot.kword.streams.DynamicI18N
import org.reactivestreams.Publisher

interface UmBootStrap {
    val platform: UmPlatform
    val environment: UmEnvironment
    val brand: UmBrand
    val dynamicI18N: DynamicI18N
    /**
     * A Publisher, so configuration can arrive later or change over time.
     */
    val remoteConfiguration: Publisher<UmRemoteConfiguration>
    val inAppPurchaseRepository: InAppPurchaseRepository
    val analyticsTracker: UmAnalyticsTracker

    fun createSecureStorage(): SecureStorage
}
