package com.zenvazo.grandpool.usecase.viewdata

import com.dralanor.trikot.datasources.DataState
import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.viewmodel.draft.GPDraftType
import kotlinx.coroutines.flow.Flow

/**
 * A way to draft offered by the draft method screen: its texts and the buttons that start it.
 */
sealed class GPDraftOptionViewData {
    abstract val title: GPKWordTranslation
    abstract val description: GPKWordTranslation
    abstract val actions: List<GPDraftOptionButtonViewData>

    data class GPDraftOptionManualViewData(
        override val title: GPKWordTranslation,
        override val description: GPKWordTranslation,
        override val actions: List<GPDraftOptionButtonViewData>,
    ) : GPDraftOptionViewData()

    data class GPDraftOptionAutomaticViewData(
        override val title: GPKWordTranslation,
        override val description: GPKWordTranslation,
        override val actions: List<GPDraftOptionButtonViewData>,
    ) : GPDraftOptionViewData()

    /**
     * Drafting an expert's picks; experts are the ones to choose from.
     */
    data class GPExpertsDraftOptionViewData(
        override val title: GPKWordTranslation,
        override val description: GPKWordTranslation,
        override val actions: List<GPDraftOptionButtonViewData>,
        val experts: Flow<DataState<List<GPExpertDraftOptionViewData>, Throwable>>,
    ) : GPDraftOptionViewData()

    data class GPDraftOptionButtonViewData(val title: GPKWordTranslation, val draftType: GPDraftType)

    data class GPExpertDraftOptionViewData(val id: Int, val firstName: String, val imageUrl: String?)
}
