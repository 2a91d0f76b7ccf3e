package com.zenvazo.grandpool.viewmodel.draft

import com.zenvazo.grandpool.components.GPSelectableButtonViewModel
import com.zenvazo.grandpool.components.GPSelectableButtonViewModelImpl
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.usecase.viewdata.GPDraftPerformerViewData
import com.zenvazo.grandpool.viewmodel.performers.GPPerformerHeadshotType
import com.zenvazo.grandpool.viewmodel.performers.GPPerformerHeadshotViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

/**
 * A draft card shows its performers with a check mark on the one the draft picks; a summary row
 * (isSummary) shows the picked performer with an edit button. Either way the button runs action.
 */
@Instrumented
class GPDraftPerformerItemViewModelImpl(
    viewData: GPDraftPerformerViewData,
    coroutineScope: CoroutineScope,
    isSummary: Boolean,
    action: () -> Unit
) : GPDraftPerformerItemViewModel, VMDViewModelImpl(coroutineScope), KoinComponent {

    override val identifier: String = "${viewData.poolCategoryId}-${viewData.id}"

    override val topLabel: VMDTextViewModel = VMDComponents.Text.withContent(viewData.firstName, coroutineScope)

    override val mainLabel: VMDTextViewModel = VMDComponents.Text.withContent(viewData.lastName, coroutineScope)

    /**
     * A team has no position; its label is hidden.
     */
    override val bottomLabel: VMDTextViewModel = VMDComponents.Text.withContent(viewData.position.orEmpty(), coroutineScope) {
        hidden = viewData.position == null
    }

    override val statsLabel: VMDTextViewModel = VMDComponents.Text.withContent(viewData.popularity, coroutineScope)

    override val radioButton: GPSelectableButtonViewModel<VMDImageContent> =
        GPSelectableButtonViewModelImpl(
            VMDImageContent(if (isSummary) GPImageResource.EDIT_ICON else GPImageResource.CHECK_MARK),
            coroutineScope
        ).also { radioButton ->
            if (!isSummary) {
                radioButton.bindSelected(viewData.poolerDraft)
            }
            radioButton.setAction(action)
        }

    override val performerHeadshot: GPPerformerHeadshotViewModel = get<GPPerformerHeadshotViewModel> {
        parametersOf(
            coroutineScope,
            viewData.imageUrl,
            viewData.performerTeamUrl,
            if (viewData.injured) GPPerformerHeadshotType.INJURED else GPPerformerHeadshotType.NORMAL
        )
    }
}
