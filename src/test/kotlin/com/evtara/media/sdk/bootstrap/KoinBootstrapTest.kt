package com.evtara.media.sdk.bootstrap

import android.content.Context
import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.http.ConfigApi
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.repository.EnvironmentRepository
import com.evtara.media.sdk.usecase.ManageFavouritesOnboardingUseCase
import com.russhwolf.settings.SharedPreferencesSettings
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class KoinBootstrapTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The host's side: what the start reads answers for real, any other service is an empty
     * implementation of its interface (built only if a definition asks for it).
     */
    private val bootstrap = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Bootstrap::class.java)) { _, method, _ ->
        when (method.name) {
            "getBrand" -> Brands.TSN
            "getPlatform" -> Platform.ANDROID
            "getFormFactor" -> FormFactor.PHONE
            "getSettings" -> SharedPreferencesSettings(context.getSharedPreferences("koin-test", Context.MODE_PRIVATE))
            "getSystemPermanentDirectory" -> context.filesDir.absolutePath
            else -> empty(method.returnType)
        }
    } as Bootstrap

    private fun empty(type: Class<*>): Any = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, _ ->
        if (m.name == "toString") type.simpleName else error("${type.simpleName}.${m.name} is not part of this test")
    }

    private val koin = koinApplication {
        modules(coreModule(Brands.TSN))
        modules(KoinBootstrap.getAllModules(bootstrap, empty(EnvironmentRepository::class.java) as EnvironmentRepository))
    }.koin

    @Test
    fun startupOnboardingStepShowsUntilCompletedThroughTheBootstrapModules() = runBlocking {
        val useCase = koin.get<ManageFavouritesOnboardingUseCase>()
        assertEquals(true, useCase.shouldDisplayManageFavouritesOnboarding().first())

        useCase.setManageFavouritesOnboardingCompleted()

        assertEquals(false, koin.get<ManageFavouritesOnboardingUseCase>().shouldDisplayManageFavouritesOnboarding().first())
        // The configuration is fetched with its own parser (platform and form factor overrides).
        koin.get<ConfigApi>()
        assertNotSame(koin.get<Json>(), koin.get<Json>(named(Component.JSON_CONFIG)))
    }
}
