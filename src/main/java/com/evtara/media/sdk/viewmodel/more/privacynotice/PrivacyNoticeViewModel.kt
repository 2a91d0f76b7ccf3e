/*
 * Describes the whole notice screen: a list of section view models in the order the use case
 * supplies them, plus the top app bar content whose back action reaches the listener.
 */
package com.evtara.media.sdk.viewmodel.more.privacynotice

import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PrivacyNoticeViewModel : VMDViewModel {
    val sections: VMDListViewModel<PrivacyNoticeSectionViewModel>
    val topAppBarContent: TopAppBarContent
}
