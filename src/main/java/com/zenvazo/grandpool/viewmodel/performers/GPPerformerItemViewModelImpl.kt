/*
 * Turns a PerformerViewData into a performer row view model. Each component is built once from the
 * data, and its visibility is set inside the factory's configuration block. The team label hides
 * when its text is null, the distinction logo when there is no resource, the exchange image when
 * the exchange icon is off, and the trade button when no action is given. The headshot comes from
 * dependency injection, with parameters derived from the same data.
 */
package com.zenvazo.grandpool.viewmodel.performers

import com.zenvazo.grandpool.extensions.orDefault
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.usecase.viewdata.PerformerViewData
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * tradeButtonAction defaults to null, which leaves the trade button hidden.
 */
@OptIn(ExperimentalStdlibApi::class)
@Instrumented
class GPPerformerItemViewModelImpl(
    coroutineScope: CoroutineScope,
    performerViewData: PerformerViewData,
    tradeButtonAction: (() -> Unit)? = null
) :
    VMDViewModelImpl(coroutineScope),
    GPPerformerItemViewModel, KoinComponent {

    override val identifier: String = performerViewData.identifier
    override val isExchanged: Boolean = performerViewData.showExchangeIcon

    override val tradeButton: VMDButtonViewModel<VMDImageContent> =
        VMDComponents.Button.withImage(GPImageResource.EXCHANGE_ICON, coroutineScope) {
            configureTradeButton(tradeButtonAction, this)
        }
    /**
     * Resolved eagerly with get at construction, unlike the lazy injection in the category item.
     * The parameters follow GPPerformerHeadshotViewModelImpl's constructor order, with the team
     * image passed as the secondary image.
     */
    override val performerHeadshot: GPPerformerHeadshotViewModel = get {
        buildHeadshotParams(coroutineScope, performerViewData)
    }
    override val topLabel: VMDTextViewModel =
        VMDComponents.Text.withContent(performerViewData.firstNameText, coroutineScope)
    override val mainLabel: VMDTextViewModel =
        VMDComponents.Text.withContent(performerViewData.lastNameText, coroutineScope)
    /**
     * A null team name becomes "" content and the label is hidden; an empty string stays visible
     * but blank.
     */
    override val bottomLabel: VMDTextViewModel = VMDComponents.Text.withContent(
        performerViewData.teamNameText.orEmpty(),
        coroutineScope
    ) {
        configureBottomLabel(performerViewData, this)
    }
    /**
     * Passed through orDefault with "-" as the fallback value; the other two stat texts do the
     * same.
     */
    override val firstStats: VMDTextViewModel = VMDComponents.Text.withContent(
        performerViewData.lastPeriodText.orDefault("-"),
        coroutineScope
    )
    override val secondStats: VMDTextViewModel = VMDComponents.Text.withContent(
        performerViewData.currentPeriodText.orDefault("-"),
        coroutineScope
    )
    override val totalStats: VMDTextViewModel =
        VMDComponents.Text.withContent(performerViewData.totalText.orDefault("-"), coroutineScope)
    /**
     * Starts with no image; the configuration block supplies one only when the data carries a
     * distinction resource.
     */
    override val distinctionLogo: VMDImageViewModel =
        VMDComponents.Image.empty(coroutineScope) { configureDistinctionLogo(performerViewData, this) }

    /**
     * Uses the same EXCHANGE_ICON as the trade button; its visibility follows showExchangeIcon,
     * the flag also exposed as isExchanged.
     */
    override val exchangeImage: VMDImageViewModel =
        VMDComponents.Image.local(GPImageResource.EXCHANGE_ICON, coroutineScope) {
            configureExchangeImage(performerViewData, this)
        }

    private fun buildHeadshotParams(
        scope: CoroutineScope,
        data: PerformerViewData
    ): ParametersHolder {
        // A true showInjuredStroke maps to INJURED, so the headshot shows its injury logo; false
        // maps to NORMAL. RECOMMENDATION is never produced here.
        return parametersOf(
            scope,
            data.performerImageUrl,
            data.teamImageUrl,
            if (data.showInjuredStroke) GPPerformerHeadshotType.INJURED else GPPerformerHeadshotType.NORMAL
        )
    }

    private fun configureBottomLabel(
        performerViewData: PerformerViewData,
        gpGroupPlayersViewModelImpl: VMDTextViewModelImpl
    ) {
        gpGroupPlayersViewModelImpl.hidden = performerViewData.teamNameText == null
    }

    private fun configureDistinctionLogo(
        performerViewData: PerformerViewData,
        imageViewModel: VMDImageViewModelImpl
    ) {
        // hidden and image both depend on the same null check, so a visible logo always has an
        // image assigned.
        imageViewModel.hidden = performerViewData.distinctionImageResource == null
        performerViewData.distinctionImageResource?.let {
            imageViewModel.image = VMDImageDescriptor.Local(it)
        }
    }

    private fun configureExchangeImage(
        performerViewData: PerformerViewData,
        imageViewModel: VMDImageViewModelImpl
    ) {
        imageViewModel.hidden = !performerViewData.showExchangeIcon
    }

    private fun configureTradeButton(
        tradeButtonAction: (() -> Unit)?,
        gpPerformerItemViewModelImpl: VMDButtonViewModelImpl<VMDImageContent>
    ) {
        // The action is wrapped so the button always holds a non-null lambda. With no callback it
        // does nothing, and the button is hidden anyway.
        gpPerformerItemViewModelImpl.action = {
            tradeButtonAction?.invoke()
        }
        gpPerformerItemViewModelImpl.hidden = tradeButtonAction == null
    }

    companion object
}
