package com.evtara.media.um.bdu

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.bootstrap.UmApp
import com.evtara.media.um.bootstrap.UmBootStrap
import com.evtara.media.um.bootstrap.UmBootstrapper
import com.evtara.media.um.brand.UmBrand
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.environment.UmEnvironment
import com.evtara.media.um.platform.UmPlatform
import com.evtara.media.um.repository.InAppPurchaseRepository
import com.evtara.media.um.repository.impl.NoopInAppPurchaseRepositoryImpl
import com.evtara.media.um.resource.UMColorResource
import com.evtara.media.um.resource.UmColorResourceProvider
import com.evtara.media.um.services.SecureStorage
import com.evtara.media.um.servicelocator.UmServiceLocator
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.kword.streams.MultiLanguageI18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.properties.Color
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.reactivestreams.Publisher

/** User management's host for the sign-in tests: the API at [baseUrl], secure storage in memory, no purchases. */
fun umTestBootstrap(baseUrl: String): UmBootStrap = object : UmBootStrap {
    override val platform = UmPlatform.ANDROID
    override val environment = object : UmEnvironment {
        override val umBaseUrl = baseUrl
        override val bduUrn = ""
        override val bduResponseTarget = ""
        override val recaptchaWildcardToken = ""
        override val refreshTokenTimeRemainingRatio = 0.5
    }
    override val brand = UmBrand.TSN
    override val dynamicI18N: DynamicI18N = MultiLanguageI18N(mapOf("en" to DefaultI18N()), "en")
    override val remoteConfiguration: Publisher<UmRemoteConfiguration> = just(UmRemoteConfiguration.NotSet)
    override val inAppPurchaseRepository: InAppPurchaseRepository = NoopInAppPurchaseRepositoryImpl()
    override val analyticsTracker = object : UmAnalyticsTracker {}
    override fun createSecureStorage() = object : SecureStorage {
        val values = mutableMapOf<String, Any>()
        override fun putString(value: String, key: String) { values[key] = value }
        override fun getString(key: String) = values[key] as String?
        override fun putBool(value: Boolean, key: String) { values[key] = value }
        override fun getBool(key: String, defaultValue: Boolean) = values[key] as Boolean? ?: defaultValue
        override fun clear() = values.clear()
        override fun delete(key: String) { values.remove(key) }
    }
}

/** Starts user management as the app hands it on (UmBootstrapper, then UmApp's locator) on Koin, its API at [baseUrl]; stop Koin after. */
fun startTestUserManagement(baseUrl: String) {
    startKoin {
        modules(module {
            single<UmColorResourceProvider> { object : UmColorResourceProvider { override fun getColor(colorResource: UMColorResource) = Color(0, 0, 0) } }
        })
    }
    UmBootstrapper.initialize(umTestBootstrap(baseUrl))
    val locator = UmBootstrapper.createUmServiceLocator()
    UmApp.instance = object : UmApp {
        override val umServiceLocator: UmServiceLocator = locator
    }
}
