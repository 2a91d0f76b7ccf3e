/*
 * Builds the fixed set of draft method options shown to the user: manual, expert and automatic, in
 * that order. Each option pairs translated title and description keys with buttons that carry a
 * GPDraftType telling the caller which kind of draft to start. Only the expert option depends on
 * data, wrapping the expert repository's stream so its entries become view data as they arrive;
 * the other two are built purely from constants.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.repository.GPExpertRepository
import com.zenvazo.grandpool.usecase.viewdata.GPDraftOptionViewData
import com.zenvazo.grandpool.viewmodel.draft.GPDraftType
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import org.koin.core.annotation.Single

@Single
internal class GPDraftMethodUseCaseImpl(
    private val gpExpertRepository: GPExpertRepository,
) : GPDraftMethodUseCase {

    /**
     * The list order here is the order options are returned in; the builders run afresh on every
     * call, so getExperts is called again each time.
     */
    override fun getDraftOptions(): List<GPDraftOptionViewData> =
        listOf(
            buildManualOption(),
            buildExpertOption(),
            buildAutomaticOption(),
        )

    private fun buildAutomaticOption(): GPDraftOptionViewData {
        // Automatic drafting offers two buttons, one per Simple type: POPULAR and RANDOM.
        return GPDraftOptionViewData.GPDraftOptionAutomaticViewData(
            title = GPKWordTranslation.DRAFT_METHOD_AUTOMATIC_TITLE,
            description = GPKWordTranslation.DRAFT_METHOD_AUTOMATIC_DESCRIPTION,
            actions = listOf(
                GPDraftOptionViewData.GPDraftOptionButtonViewData(
                    title = GPKWordTranslation.DRAFT_METHOD_AUTOMATIC_POPULAR_ACTION,
                    draftType = GPDraftType.Simple(GPDraftType.Simple.Type.POPULAR),
                ),
                GPDraftOptionViewData.GPDraftOptionButtonViewData(
                    title = GPKWordTranslation.DRAFT_METHOD_AUTOMATIC_RANDOM_ACTION,
                    draftType = GPDraftType.Simple(GPDraftType.Simple.Type.RANDOM),
                ),
            ),
        )
    }

    private fun buildExpertOption(): GPDraftOptionViewData {
        // The experts field is the repository's stream passed through mapValue, so only the value
        // inside each state is converted, each expert reduced to its id, first name and image URL.
        return GPDraftOptionViewData.GPExpertsDraftOptionViewData(
            title = GPKWordTranslation.DRAFT_METHOD_EXPERT_TITLE,
            description = GPKWordTranslation.DRAFT_METHOD_EXPERT_DESCRIPTION,
            actions = listOf(
                GPDraftOptionViewData.GPDraftOptionButtonViewData(
                    title = GPKWordTranslation.DRAFT_METHOD_EXPERT_ACTION,
                    // -1: no specific expert selected yet
                    draftType = GPDraftType.Expert(-1),
                ),
            ),
            experts = gpExpertRepository.getExperts().mapValue { experts ->
                experts.map {
                    GPDraftOptionViewData.GPExpertDraftOptionViewData(
                        id = it.id,
                        firstName = it.firstName,
                        imageUrl = it.imageUrl,
                    )
                }
            },
        )
    }

    private fun buildManualOption(): GPDraftOptionViewData {
        // Manual drafting has a single button with the MANUAL Simple type and no extra data.
        return GPDraftOptionViewData.GPDraftOptionManualViewData(
            title = GPKWordTranslation.DRAFT_METHOD_MANUAL_TITLE,
            description = GPKWordTranslation.DRAFT_METHOD_MANUAL_DESCRIPTION,
            actions = listOf(
                GPDraftOptionViewData.GPDraftOptionButtonViewData(
                    title = GPKWordTranslation.DRAFT_METHOD_MANUAL_ACTION,
                    draftType = GPDraftType.Simple(GPDraftType.Simple.Type.MANUAL),
                ),
            ),
        )
    }
}
