/*
 * Drives the statistics filter sheet around a StatisticsFilterViewModelImpl that holds two option
 * sets: currentFilterOptions, which the user edits, and appliedFilterOptions, which was last
 * confirmed. Apply copies current into applied. Close and dismissal copy applied back into
 * current, so unconfirmed edits are dropped. Reset restores defaults in the pending set only.
 * onReady forwards to the filter, and the listener is asked to close after apply or close.
 */
package com.evtara.media.sdk.viewmodel.statistics.filter

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.domain.FiltersCollection
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.view
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class StatisticsFilterBottomSheetViewModelImpl(
    filtersCollection: Publisher<FiltersCollection>,
    i18N: I18N,
    filtersBottomSheetListener: FiltersBottomSheetListener,
    cancellableManager: CancellableManager
) : MutableViewModel(),
    StatisticsFilterBottomSheetViewModel {

    /**
     * Declared first because the loading initializer below reads filter.hidden during
     * construction.
     */
    override val filter: StatisticsFilterViewModelImpl = StatisticsFilterViewModelImpl(
        filtersCollection = filtersCollection,
        cancellableManager = cancellableManager
    )
    /**
     * Visible exactly when the filter is hidden, because its hidden stream is the filter's hidden
     * stream reversed.
     */
    override val loading: MutableViewModel = view {
        configureFilterView()
    }

    override val close = button {
        // Reverts before closing, so reopening shows the last applied choices rather than
        // abandoned edits.
        action = just(ViewModelAction {
            revertToAppliedFilters()
            filtersBottomSheetListener.closeFilters()
        })
        imageResource = just(
            StateSelector(
                ZenvaZoImageResources.CLOSE
            )
        )
    }
    override val apply = button {
        action = just(ViewModelAction {
            // Commits the pending selection. Anything observing appliedFilterOptions sees the new
            // set only at this point.
            filter.appliedFilterOptions.value =
                filter.currentFilterOptions.value
            filtersBottomSheetListener.closeFilters()
        })
        text = just(i18N.get(KWordTranslation.APPLY_BUTTON))
    }

    override val resetFilter: MutableButtonViewModel = configureResetButton(i18N)
    override val title: MutableLabelViewModel = configureTitle(i18N)

    override fun onDismiss() {
        revertToAppliedFilters()
    }

    fun onReady() {
        filter.onReady()
    }

    /**
     * Shared by close and onDismiss, so every way of leaving without Apply discards pending
     * changes.
     */
    private fun revertToAppliedFilters() {
        filter.currentFilterOptions.value =
            filter.appliedFilterOptions.value
    }

    private fun configureTitle(i18N: I18N) = label {
        text = just(i18N.get(KWordTranslation.STATS_FILTER_TITLE))
    }

    private fun MutableViewModel.configureFilterView() {
        hidden = filter.hidden.reverse()
    }

    private fun configureResetButton(i18N: I18N) = button {
        text = just(i18N.get(KWordTranslation.RESET_FILTER_BUTTON))
        action = just(ViewModelAction {
            // The applied set is saved and written back, so whatever setDefaultFilters does to it
            // is undone. Reset then changes only the pending selection until Apply is pressed.
            val appliedOptions = filter.appliedFilterOptions.value
            filter.setDefaultFilters()
            filter.appliedFilterOptions.value = appliedOptions
        })
    }
}
