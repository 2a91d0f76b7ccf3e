/*
 * Builds the summary row for statistics filters: a title label and a button that opens the
 * filters. The title is not fixed text; it is recomputed from every value that activeFiltersCount
 * emits. The button's action and filter icon are static values, wrapped with just().
 */
package com.evtara.media.sdk.viewmodel.statistics.filter

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.label
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

internal class StatisticsFilterSummaryViewModelImpl(
    i18N: I18N,
    openFiltersAction: ViewModelAction,
    override val activeFiltersCount: Publisher<Int>
) : MutableViewModel(), StatisticsFilterSummaryViewModel {
    override val title: MutableLabelViewModel = label {
        configureTitleLabel(i18N, this)
    }

    override val openFilters: ButtonViewModel = button {
        configureOpenFiltersButton(openFiltersAction, this)
    }

    private fun configureOpenFiltersButton(action: ViewModelAction, button: MutableButtonViewModel) {
        button.action = action.just()
        button.imageResource = StateSelector(ZenvaZoImageResources.FILTER).just()
    }

    private fun configureTitleLabel(i18N: I18N, label: MutableLabelViewModel) {
        // Because the label maps the publisher, each new count replaces the title text, with no
        // separate refresh step.
        label.text = activeFiltersCount.map {
            translateFilterTitle(i18N, it)
        }
    }

    /**
     * A count of 3 gives the counted title with filter_count set to "3". A count of 0, or a
     * negative count, gives the plain title.
     */
    private fun translateFilterTitle(i18N: I18N, count: Int) = if (count > 0) {
        i18N.t(
            KWordTranslation.STATS_FILTER_TITLE_COUNT,
            "filter_count" to count.toString()
        )
    } else {
        i18N[KWordTranslation.STATS_FILTER_TITLE]
    }
}
