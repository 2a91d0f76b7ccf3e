/*
 * Builds the view model for one performer row in the roster trade list. It fills its labels and
 * headshot from the performer view data, and it ties its radio button to a selection flow that is
 * passed in and holds a performer id. When the button is pressed, the row writes its own id into
 * that flow. Each button bound to the same flow then compares the new value with its own row id to
 * decide its icon and selected state.
 */
package com.zenvazo.grandpool.viewmodel.rostertrade

import com.zenvazo.grandpool.components.GPSelectableButtonViewModel
import com.zenvazo.grandpool.components.GPSelectableButtonViewModelImpl
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.usecase.viewdata.GPRosterTradeViewData
import com.zenvazo.grandpool.viewmodel.performers.GPPerformerHeadshotType
import com.zenvazo.grandpool.viewmodel.performers.GPPerformerHeadshotViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class GPRosterTradePerformerItemViewModelImpl(
    viewData: GPRosterTradeViewData.GPRosterTradePerformerViewData,
    selection: MutableStateFlow<Int>,
    coroutineScope: CoroutineScope
) : GPRosterTradePerformerItemViewModel, VMDViewModelImpl(coroutineScope), KoinComponent {

    /**
     * The same numeric id, unconverted, is compared against the selection flow and written into
     * it.
     */
    override val identifier: String = viewData.id.toString()

    override val topLabel: VMDTextViewModel = VMDComponents.Text.withContent(
        viewData.firstText,
        coroutineScope
    )

    /**
     * A null team short name becomes an empty string here, and the builder block below also hides
     * the label in that case.
     */
    override val bottomLabel: VMDTextViewModel = VMDComponents.Text.withContent(
        viewData.teamShortName ?: "",
        coroutineScope
    ) {
        // Only null hides the label; an empty team short name stays visible as blank text.
        hideBottomLabelIfEmpty(viewData, this)
    }

    override val mainLabel: VMDTextViewModel = VMDComponents.Text.withContent(
        viewData.lastText,
        coroutineScope
    )

    override val statsLabel: VMDTextViewModel = VMDComponents.Text.withContent(
        viewData.popularity,
        coroutineScope
    )

    /**
     * The exchange icon is the starting content, shown until the mapped selection flow supplies a
     * value.
     */
    override val radioButton: GPSelectableButtonViewModel<VMDImageContent> =
        GPSelectableButtonViewModelImpl<VMDImageContent>(
            VMDImageContent(GPImageResource.EXCHANGE_ICON),
            coroutineScope
        ).also { radioButton ->
            radioButton.bindContent(selection.map {
                // Example: if the selection holds 42, the row with id 42 shows the check mark and
                // the others show the exchange icon.
                if (it == viewData.id) {
                    VMDImageContent(GPImageResource.CHECK_MARK)
                } else {
                    VMDImageContent(GPImageResource.EXCHANGE_ICON)
                }
            })
            // Selected state uses the same id comparison, so it stays in step with the icon.
            radioButton.bindSelected(selection.map { it == viewData.id })
            radioButton.setAction { selectPerformer(selection, viewData) }
            // Enabled is set once from the view data and does not follow the selection flow.
            radioButton.enabled = viewData.showRosterTradeButton
        }

    /**
     * The headshot comes from Koin, with positional parameters in the order scope, image URL, team
     * image URL, headshot type.
     */
    override val performerHeadshot: GPPerformerHeadshotViewModel =
        get<GPPerformerHeadshotViewModel> { createHeadshotParameters(coroutineScope, viewData) }

    private fun createHeadshotParameters(
        scope: CoroutineScope,
        data: GPRosterTradeViewData.GPRosterTradePerformerViewData
    ): ParametersHolder = parametersOf(
        scope,
        data.imageUrl,
        data.teamImageUrl,
        if (data.healthIndicator) {
            // A true health indicator picks the injured headshot style; false picks the normal
            // one.
            GPPerformerHeadshotType.INJURED
        } else {
            GPPerformerHeadshotType.NORMAL
        }
    )

    private fun hideBottomLabelIfEmpty(
        data: GPRosterTradeViewData.GPRosterTradePerformerViewData,
        textViewModel: VMDTextViewModelImpl
    ) {
        textViewModel.hidden = data.teamShortName == null
    }

    private fun selectPerformer(
        flow: MutableStateFlow<Int>,
        data: GPRosterTradeViewData.GPRosterTradePerformerViewData
    ) {
        // emit on a MutableStateFlow does not suspend, so this blocks only for the assignment;
        // re-selecting the same id does not notify collectors, since a StateFlow ignores equal
        // values.
        runBlocking {
            flow.emit(data.id)
        }
    }
}
