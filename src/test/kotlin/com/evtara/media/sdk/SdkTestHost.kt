package com.evtara.media.sdk

import android.content.Context
import com.evtara.media.sdk.bootstrap.Bootstrap
import com.evtara.media.sdk.bootstrap.DeviceInfo
import com.evtara.media.sdk.bootstrap.KoinBootstrap
import com.evtara.media.sdk.bootstrap.coreModule
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.environment.EnvironmentId
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.repository.impl.EnvironmentRepositoryImpl
import com.evtara.media.sdk.usecase.analytics.provider.OptimizelyAnalyticsProvider
import com.evtara.media.sdk.usecase.analytics.provider.OptimizelyRemoteConfig
import com.evtara.media.um.bootstrap.UmBootStrap
import com.evtara.media.um.brand.UmBrand
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.di.umBootstrapModule
import com.evtara.media.um.di.umKoinModule
import com.evtara.media.um.environment.UmEnvironmentProduction
import com.evtara.media.um.platform.UmPlatform
import com.evtara.media.sdk.helper.noSecureStorage
import com.russhwolf.settings.SharedPreferencesSettings
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.kword.streams.MultiLanguageI18N
import com.dralanor.trikot.streams.reactive.Publishers
import java.lang.reflect.Proxy
import kotlinx.serialization.json.Json
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.dsl.koinApplication
import org.robolectric.RuntimeEnvironment

/** Any service of the host that a test does not use: an implementation of its interface that fails when called. */
fun empty(type: Class<*>): Any = emptyOfAll(type)

/** A service of the host that a test does not use, under each of its interfaces [types]. */
fun emptyOfAll(vararg types: Class<*>): Any = Proxy.newProxyInstance(SdkTestHost::class.java.classLoader, types) { _, m, _ ->
    if (m.name == "toString") types.first().simpleName else error("${types.first().simpleName}.${m.name} is not part of this test")
}

/**
 * The SDK's Koin services as the app's modules build them (`coreModule` and `KoinBootstrap.getAllModules`), over a host
 * (`Bootstrap`) that hands out the TSN brand, an Android phone, the device's information (as AndroidBootstrap has it
 * before a push token), settings in the shared preferences named [preferences]
 * (cleared), the app's files folder and an English I18N; [services] adds or replaces host services by getter name, and
 * [moreModules] loads more modules beside the SDK's.
 */
class SdkTestHost(
    preferences: String,
    services: Map<String, Any> = emptyMap(),
    moreModules: SdkTestHost.() -> List<Module> = { emptyList() },
) {
    val context: Context = RuntimeEnvironment.getApplication()
    val settings = SharedPreferencesSettings(
        context.getSharedPreferences(preferences, Context.MODE_PRIVATE).also { it.edit().clear().commit() },
    )
    val i18N = MultiLanguageI18N(mapOf("en" to DefaultI18N()), "en")

    val bootstrap = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Bootstrap::class.java)) { _, method, _ ->
        services[method.name] ?: when (method.name) {
            "getBrand" -> Brands.TSN
            "getPlatform" -> Platform.ANDROID
            "getFormFactor" -> FormFactor.PHONE
            "getSettings" -> settings
            "getSystemPermanentDirectory" -> context.filesDir.absolutePath
            "getMultiLanguageI18N" -> i18N
            "getDeviceInfo" -> DeviceInfo("en", false, "", Publishers.behaviorSubject(), "1.0", "1")
            // The app's Optimizely provider is also the remote configuration the SDK reads its tests from.
            "getOptimizelyAnalyticsProvider" -> emptyOfAll(OptimizelyAnalyticsProvider::class.java, OptimizelyRemoteConfig::class.java)
            else -> empty(method.returnType)
        }
    } as Bootstrap

    /** A secure storage that keeps nothing. */
    val secureStorage = noSecureStorage

    /** The application, for a test whose code reaches Koin's global context (started with it, stopped after). */
    val app: KoinApplication = koinApplication {
        modules(coreModule(Brands.TSN))
        modules(KoinBootstrap.getAllModules(bootstrap, EnvironmentRepositoryImpl(Json, settings, EnvironmentId.PRODUCTION, secureStorage, Brands.TSN)))
        modules(moreModules(this@SdkTestHost))
    }

    val koin: Koin = app.koin
}

/** User management's modules, over its host services as App hands them to UmBootstrapper, for the SDK services that need them. */
fun SdkTestHost.userManagementModules(): List<Module> {
    val umBootstrap = Proxy.newProxyInstance(SdkTestHost::class.java.classLoader, arrayOf(UmBootStrap::class.java)) { _, method, _ ->
        when (method.name) {
            "getBrand" -> UmBrand.values().first()
            "getPlatform" -> UmPlatform.values().first()
            "getEnvironment" -> UmEnvironmentProduction(UmBrand.values().first())
            "getDynamicI18N" -> MultiLanguageI18N(mapOf("en" to DefaultI18N()), "en")
            "getRemoteConfiguration" -> Publishers.behaviorSubject<UmRemoteConfiguration>()
            "createSecureStorage" -> secureStorage
            else -> empty(method.returnType)
        }
    } as UmBootStrap
    return listOf(umBootstrapModule(umBootstrap), umKoinModule())
}
