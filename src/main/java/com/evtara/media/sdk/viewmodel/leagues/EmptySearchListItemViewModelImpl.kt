/*
 * Builds the empty search row from an I18N instance. The title label comes from the label builder,
 * whose block passes the new mutable model to configureEmptyResultsLabel. That method sets its
 * text to the translated empty-results string, wrapped as a single-value stream with just().
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.viewmodel.components.label
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class EmptySearchListItemViewModelImpl(i18N: I18N) : MutableListItemViewModel(), EmptySearchListItemViewModel {

    override val title: LabelViewModel = label {
        configureEmptyResultsLabel(i18N, this)
    }

    /**
     * Fixed value, so every instance of this class reports the same comparableId.
     */
    override var comparableId: String = "EmptySearchListItemViewModel"

    private fun configureEmptyResultsLabel(
        i18N: I18N,
        model: MutableLabelViewModel
    ) {
        model.text = i18N[KWordTranslation.MANAGE_FAVOURITES_SEARCH_EMPTY_RESULTS].just()
    }
}
