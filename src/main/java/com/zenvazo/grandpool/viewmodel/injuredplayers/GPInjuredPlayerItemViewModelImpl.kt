/*
 * Builds one injured-player row from an injury record, reading every value once at construction.
 * Each text field is hidden when its source string is empty. Date and status are uppercased, while
 * name and description keep their case.
 */
package com.zenvazo.grandpool.viewmodel.injuredplayers

import com.zenvazo.grandpool.usecase.GPInjuryViewData
import com.zenvazo.grandpool.viewmodel.performers.GPPerformerHeadshotType
import com.zenvazo.grandpool.viewmodel.performers.GPPerformerHeadshotViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

class GPInjuredPlayerItemViewModelImpl(
    viewData: GPInjuryViewData,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), GPInjuredPlayerItemViewModel, KoinComponent {
    /**
     * The headshot comes from Koin with positional parameters, so their order (scope, image URL,
     * additional image URL, type) must match the factory's registered definition. Reordering them
     * would bind the wrong values.
     */
    override val headshot: GPPerformerHeadshotViewModel = get<GPPerformerHeadshotViewModel> {
        parametersOf(
            coroutineScope,
            viewData.imageUrl,
            viewData.additionalImageUrl,
            GPPerformerHeadshotType.INJURED
        )
    }
    /**
     * An empty date gives an empty, hidden text, so the row collapses rather than showing a blank
     * field.
     */
    override val date: VMDTextViewModel = VMDComponents.Text.withContent(viewData.date.uppercase(), coroutineScope) {
        hidden = viewData.date.isEmpty()
    }
    override val name: VMDTextViewModel = VMDComponents.Text.withContent(viewData.name, coroutineScope) {
        hidden = viewData.name.isEmpty()
    }
    override val description: VMDTextViewModel = VMDComponents.Text.withContent(viewData.description, coroutineScope) {
        hidden = viewData.description.isEmpty()
    }
    override val status: VMDTextViewModel = VMDComponents.Text.withContent(viewData.status.uppercase(), coroutineScope) {
        hidden = viewData.status.isEmpty()
    }
    /**
     * The identifier is the performer id as a string (42 becomes "42"), so two records for the
     * same performer produce rows with equal identifiers.
     */
    override val identifier = viewData.performerId.toString()
}
