/*
 * Builds a bet slip row's view model once, at construction, from BetSlipPageBetEntryViewData.
 * Every component is created eagerly in the given coroutine scope, and its visibility is fixed
 * from flags in the view data. Texts come either from the view data directly or from I18N
 * translations. The detail block and each odd row are delegated to VMDViewModelFactory. The delete
 * button is the only action: it hands the entry id to UserPreferencesUseCase.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.content

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.factories.VMDViewModelFactory
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
class BetSlipPageBetEntryViewModelImpl(
    viewData: BetSlipPageBetEntryViewData,
    i18N: I18N,
    viewModelFactory: VMDViewModelFactory,
    userPreferencesUseCase: UserPreferencesUseCase,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), BetSlipPageBetEntryViewModel {

    /**
     * The entry id converted to text serves as the row's list identity.
     */
    override val identifier: String = viewData.betEntryId.toString()

    override val title = VMDComponents.Text.withContent(viewData.betTitle, coroutineScope)

    override val betEntryDataViewModel =
        viewModelFactory.createBetEntryDataViewModel(coroutineScope, viewData)

    override val deleteBetEntryButton = VMDComponents.Button.withImage(ZenvaZoImageResources.BET_SLIP_GARBAGE_ICON, coroutineScope) {
        actionBlock = {
            userPreferencesUseCase.deleteBetSelection(viewData.betEntryId)
        }
    }

    override val deleteBetEntryButtonAccessibility = viewData.deleteContentDescription

    override val subtitle = VMDComponents.Text.withContent(viewData.betName, coroutineScope)

    override val liveImage = VMDComponents.Image.local(ZenvaZoImageResources.LIVE_ICON_ACTIVE, coroutineScope) {
        isHidden = !viewData.isEventLive
    }

    /**
     * Falls back to VMDImageResource.none when no logo is given. Visibility follows
     * hasAlternativeTelecastLogo, not this null check.
     */
    override val broadcasterImage = VMDComponents.Image.local(
        viewData.alternativeTelecastLogo ?: VMDImageResource.none,
        coroutineScope
    ) {
        isHidden = !viewData.hasAlternativeTelecastLogo
    }

    /**
     * Only one of the live label and the broadcaster logo shows. With isEventLive true and no
     * logo, the live icon and label show and the logo is hidden. With a logo, the live icon and
     * logo show and the label is hidden.
     */
    override val liveEventLabel = VMDComponents.Text.withContent(i18N.get(KWordTranslation.BET_SLIP_BET_ENTRY_LIVE_LABEL).uppercase(), coroutineScope) {
        isHidden = viewData.hasAlternativeTelecastLogo || !viewData.isEventLive
    }

    /**
     * Ids are built from each odd's index, so they stay stable only while the order of
     * viewData.odds does. An empty odds list gives an empty list.
     */
    override val oddsLabelValueList = VMDComponents.List.of(
        *viewData.odds.mapIndexed { index, betSlipPageLabelValueViewData ->
            viewModelFactory.createBetSlipPageOddLabelValueViewModel("odd-${index}", coroutineScope, betSlipPageLabelValueViewData)
        }.toTypedArray(),
        coroutineScope = coroutineScope
    ) {
        isHidden = viewData.isEventOrBetExpired
    }

    override val swipeToDismissLabel = VMDComponents.Text.withContent(i18N.get(KWordTranslation.BET_SLIP_BET_ENTRY_SWIPE_TO_DISMISS_LABEL), coroutineScope)

    /**
     * This label and oddsLabelValueList never show together, since isEventOrBetExpired shows one
     * and hides the other.
     */
    override val expiredBetLabel = VMDComponents.Text.withContent(i18N.get(KWordTranslation.BET_SLIP_EXPIRED_LABEL), coroutineScope) {
        isHidden = !viewData.isEventOrBetExpired
    }

    override val accessibility = viewData.contentDescription
}
