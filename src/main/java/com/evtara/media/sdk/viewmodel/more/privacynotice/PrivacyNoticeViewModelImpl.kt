/*
 * Builds the notice screen's view model once, at construction. It creates a top app bar with a
 * localized title, an icon and a back action, and one section view model for each entry the use
 * case returns. The app bar and every section use the same listener, so all link taps and back
 * presses reach one place.
 */
package com.evtara.media.sdk.viewmodel.more.privacynotice

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.PrivacyNoticeUseCase
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContentFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
class PrivacyNoticeViewModelImpl(
    coroutineScope: CoroutineScope,
    i18N: I18N,
    vmdViewModelFactory: VMDViewModelFactory,
    privacyNoticeUseCase: PrivacyNoticeUseCase,
    listener: PrivacyNoticeNavigationListener,
    topAppBarContentFactory: TopAppBarContentFactory
) : VMDViewModelImpl(coroutineScope), PrivacyNoticeViewModel {
    
    /**
     * The same translated string fills both text arguments. The back action is a bound reference
     * to the listener's onBackPressed.
     */
    override val topAppBarContent: TopAppBarContent = topAppBarContentFactory.localIconTextTopAppBar(
        i18N[KWordTranslation.SETTINGS_PRIVACY_NOTICE],
        ZenvaZoImageResources.PRIVACY_ICON,
        i18N[KWordTranslation.SETTINGS_PRIVACY_NOTICE],
        listener::onBackPressed
    )
    
    /**
     * The use case's list is read only here, so the sections stay as they were at construction.
     * For example, three entries give three sections in the same order, and no entries give an
     * empty list.
     */
    override val sections: VMDListViewModel<PrivacyNoticeSectionViewModel> = run {
        val privacyNotice = privacyNoticeUseCase.privacyNotice
        VMDComponents.List.of(
            *privacyNotice.map {
                vmdViewModelFactory.createPrivacyNoticeSectionItemViewModel(
                    coroutineScope,
                    it,
                    listener
                )
            }.toTypedArray(),
            coroutineScope = coroutineScope
        )
    }
}
