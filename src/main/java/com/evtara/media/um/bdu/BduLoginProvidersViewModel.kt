/*
 * Exposes the provider-selection screen as bindable view models: search controls, heading labels,
 * a provider grid with a separate loading grid, a legal footer and a retryable error state.
 */
package com.evtara.media.um.bdu

import com.evtara.media.um.bdu.components.ProviderListItemViewModel
import com.evtara.media.um.viewmodel.common.UmLegalFooterViewModel
import com.evtara.media.um.viewmodel.common.UmRetryableErrorViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.InputTextViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BduLoginProvidersViewModel : ViewModel {
    val searchIcon: ImageViewModel
    val titleLabel: LabelViewModel
    val subtitleLabel: LabelViewModel
    val searchInput: InputTextViewModel
    val grid: ListViewModel<ProviderListItemViewModel>
    /**
     * Uses generic list items, unlike grid, which is typed to provider items.
     */
    val loadingGrid: ListViewModel<ListItemViewModel>
    val legalFooter: UmLegalFooterViewModel
    val retryableError: UmRetryableErrorViewModel
}
