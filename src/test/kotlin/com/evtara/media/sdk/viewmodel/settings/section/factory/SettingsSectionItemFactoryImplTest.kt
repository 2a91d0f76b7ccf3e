package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.evtara.media.sdk.brand.Brands
import com.evtara.media.sdk.empty
import com.evtara.media.sdk.permission.PermissionService
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.account.UMAccountLinkingInfoUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.usecase.iap.RestorePurchaseUseCase
import com.evtara.media.sdk.usecase.settings.SettingsSectionViewData
import com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonFactory
import com.evtara.media.um.model.DTCPass
import com.evtara.media.um.model.DtcSubscription
import com.evtara.media.um.model.ManageSubscriptionAction
import com.evtara.media.um.model.NoSubscription
import com.evtara.media.um.model.UmSubscription
import com.evtara.media.um.usecase.SubscriptionInfoUseCase
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.DefaultI18N
import com.dralanor.trikot.streams.reactive.Publishers
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The settings page's subscription row, as the section view model asks the factory for it: the user's entitlements of
 * the app's brand, TSN+ by its own label, and no row at all without a subscription.
 */
class SettingsSectionItemFactoryImplTest {

    private inline fun <reified T> service(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private fun factory(subscription: UmSubscription) = SettingsSectionItemFactoryImpl(
        i18N = DefaultI18N(),
        userPreferencesUseCase = empty(UserPreferencesUseCase::class.java) as UserPreferencesUseCase,
        permissionService = empty(PermissionService::class.java) as PermissionService,
        authenticationUseCase = service<UmAuthenticationUseCase> {
            when (it) {
                "getAuthenticationStatus" -> Publishers.just(true)
                "getToken" -> Publishers.behaviorSubject<Any>()
                else -> error(it)
            }
        },
        restorePurchaseUseCase = empty(RestorePurchaseUseCase::class.java) as RestorePurchaseUseCase,
        subscriptionInfoUseCase = service<SubscriptionInfoUseCase> {
            if (it == "getSubscription") Publishers.just(DataState.data<UmSubscription, Throwable>(subscription)) else error(it)
        },
        configurationUseCase = empty(ConfigurationUseCase::class.java) as ConfigurationUseCase,
        analyticsUseCase = empty(AnalyticsUseCase::class.java) as AnalyticsUseCase,
        umAccountLinkingInfoUseCase = empty(UMAccountLinkingInfoUseCase::class.java) as UMAccountLinkingInfoUseCase,
        buttonFactory = PilotButtonFactory(),
        brand = Brands.TSN,
    )

    @Test
    fun `the subscription row lists the brand's entitlements and hides without a subscription`() = runBlocking {
        val dtc = DtcSubscription(
            dtcPass = DTCPass.MONTH_RECURRING,
            manageSubscriptionAction = ManageSubscriptionAction.NativeAction,
            allEntitlements = listOf("tsn", "rds", "tsnp"),
        )
        val row = factory(dtc).createStatefulLabelValueData(SettingsSectionViewData.StatefulLabelValueType.SUBSCRIPTION)

        // "rds" is another brand's pass; "tsnp" is shown by the TSN+ label (the key itself, as nothing is translated).
        assertEquals(StatefulLabelContentData("settings_subscriptions_section_title", "TSN, BRAND_TSN_PLUS_SERVICES"), row.data.first())
        assertEquals(false, row.isHidden.first())

        val none = factory(NoSubscription).createStatefulLabelValueData(SettingsSectionViewData.StatefulLabelValueType.SUBSCRIPTION)
        assertEquals(true, none.isHidden.first())
    }
}
