/*
 * Provides the translated conjunction label shown between plan list items, identified by its
 * position index. The index string becomes comparableId, and content equality compares only that
 * id, so two separators at the same index count as having the same content.
 */
package com.evtara.media.sdk.viewmodel.iap.list

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.viewmodel.components.label
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class PlanListItemSeparatorViewModelImpl(index: Int, i18N: DynamicI18N) :
    PlanListItemSeparatorViewModel, MutableViewModel() {

    /**
     * Example: index 2 gives comparableId "2", the only value haveTheSameContent compares.
     */
    override var comparableId: String = index.toString()
    override val conjunctionLabel: MutableLabelViewModel = label { configureConjunctionLabel(i18N) }

    private fun MutableLabelViewModel.configureConjunctionLabel(i18N: DynamicI18N) {
        text = i18N[KWordTranslation.IAP_CONJUNCTION_LABEL]
    }

    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        // This exact class check means a subclass or any other element type never counts as equal,
        // even with a matching id.
        if (PlanListItemSeparatorViewModelImpl::class.java != other.javaClass) return false

        other as PlanListItemElement

        return comparableId == other.comparableId
    }
}
