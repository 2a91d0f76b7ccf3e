/*
 * Assembles the data-state view model for managing subscriptions: an uppercase title, a subtitle,
 * an optional BDU section and the IAP plans section. Each child gets its own slice of
 * ManageSubscriptionsViewData, plus the shared i18N, listener and coroutine scope, so navigation
 * from either section goes to one listener. Whether the BDU section exists is decided once, at
 * construction, from configuration.
 */
package com.evtara.media.sdk.viewmodel.iap.manage.state

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.viewmodel.iap.ManageSubscriptionsNavigationListener
import com.evtara.media.sdk.viewmodel.iap.manage.ManageSubscriptionsViewModel
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.ManageBDUViewModel
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.ManageBDUViewModelImpl
import com.evtara.media.sdk.viewmodel.iap.manage.managedtc.ManageIAPPlansViewModel
import com.evtara.media.sdk.viewmodel.iap.manage.managedtc.ManageIAPPlansViewModelImpl
import com.evtara.media.sdk.viewmodel.iap.manage.viewdata.ManageSubscriptionsViewData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

@Instrumented
class ManageSubscriptionsDataViewModelImpl(
    configurationUseCase: ConfigurationUseCase,
    i18N: I18N,
    viewData: ManageSubscriptionsViewData,
    listener: ManageSubscriptionsNavigationListener,
    viewModelFactory: VMDViewModelFactory,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), ManageSubscriptionsViewModel.DataStateViewModel {

    /**
     * Locale.ROOT makes the uppercasing independent of the device locale, so locale-specific case
     * rules such as Turkish dotted and dotless i do not change the title.
     */
    override val titleLabel: VMDTextViewModel = VMDComponents.Text.withContent(
        i18N.get(KWordTranslation.IAP_PLAN_MANAGE_TITLE).uppercase(Locale.ROOT), coroutineScope
    )

    override val subtitleLabel: VMDTextViewModel = VMDComponents.Text.withContent(
        i18N.get(KWordTranslation.IAP_PLAN_MANAGE_SUBTITLE), coroutineScope
    )

    /**
     * Null tells consumers to omit the BDU section when account linking is disabled; enabling it
     * later does not add the section to this instance.
     */
    override val manageBDUViewModel: ManageBDUViewModel? = if (configurationUseCase.isAccountLinkingEnabled) {
        ManageBDUViewModelImpl(
            i18N = i18N,
            viewData = viewData.manageBDUViewData,
            listener = listener,
            coroutineScope = coroutineScope
        )
    } else {
        null
    }

    /**
     * Always built, unlike the BDU section, and it is the only child that receives the view model
     * factory.
     */
    override val manageIAPPlansViewModel: ManageIAPPlansViewModel = ManageIAPPlansViewModelImpl(
        i18N = i18N,
        viewData = viewData.manageIAPPlansViewData,
        listener = listener,
        viewModelFactory = viewModelFactory,
        coroutineScope = coroutineScope
    )
}
