package com.evtara.media.sdk.viewmodel.iap

import com.evtara.media.sdk.usecase.viewdata.IapPlanViewData
import com.evtara.media.sdk.viewmodel.components.LoadingViewModel
import com.evtara.media.sdk.viewmodel.components.RetryableErrorViewModel
import com.evtara.media.sdk.viewmodel.components.TabListViewModel
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

/**
 * What the plan list, selection and change screens share: title, the plan collections' tabs, the
 * plans of the selected collection, their loading and error states, and the app bar.
 */
interface BaseIAPPlanViewModel : ViewModel {
    val titleLabel: LabelViewModel
    val subtitleLabel: LabelViewModel
    val planCollectionTabs: TabListViewModel
    val plans: ListViewModel<ListItemViewModel>
    val loadingPlans: LoadingViewModel
    val retryableError: RetryableErrorViewModel
    val listPlan: Publisher<DataState<List<IapPlanViewData>, Throwable>>
    val topAppBarContent: TopAppBarContent
}
