/*
 * Builds one league button for the header list from a league entity. The league id becomes the
 * identifier, the logo is a remote image with a placeholder, and the label and accessibility text
 * come from the league abbreviation. Tapping runs actionBlock, which first navigates through the
 * listener to the given deeplink. It then reports the tap to analytics only if an analytics
 * context is present at that moment.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.header

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipPageListener
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

@Instrumented
class BetSlipMoreLeagueItemViewModelImpl(
    i18N: I18N,
    analyticsUseCase: AnalyticsUseCase,
    league: TeamEntity.League,
    deeplink: String,
    analyticsContext: StateFlow<AnalyticsContext?>,
    listener: BetSlipPageListener,
    coroutineScope: CoroutineScope,
    logoType: LogoType
) : BetSlipMoreLeagueItemViewModel(coroutineScope) {
    override val identifier: String = league.id
    /**
     * League items are never highlighted; only the see-more item takes its highlight flag from the
     * caller.
     */
    override val isHighlighted: Boolean = false

    /**
     * If the league has no style or no logo, the safe-call chain gives null as the URL, with
     * TEAM_PLACEHOLDER supplied alongside it.
     */
    override val content = BetSlipMoreLeagueItemContent(
        logo = VMDImageDescriptor.Remote(
            league.style?.logo?.getUrl(150, logoType),
            ZenvaZoImageResources.TEAM_PLACEHOLDER
        ),
        name = league.abbreviation.uppercase()
    )

    /**
     * The translation gets the abbreviation as stored, under the key "league", while the visible
     * name and the analytics label are uppercased.
     */
    override val accessibility = AccessibilityViewData(
        i18N.t(
            KWordTranslation.BET_SLIP_LEAGUE_ACCESSIBILITY,
            "league" to league.abbreviation
        )
    )

    override val actionBlock: () -> Unit = {
        navigateToLeague(listener, deeplink, analyticsContext, analyticsUseCase, league = league)
    }

    private fun navigateToLeague(
        listener: BetSlipPageListener,
        deeplink: String,
        analyticsContext: StateFlow<AnalyticsContext?>,
        analyticsUseCase: AnalyticsUseCase,
        league: TeamEntity.League
    ) {
        listener.navigateToDeepLink(deeplink)
        // Navigation has already happened by this point. Analytics reads the state flow's current
        // value and is skipped when it holds null, with no waiting for a later value.
        analyticsContext.value?.let {
            analyticsUseCase.onBetSlipPageLeagueButton(
                it,
                deeplink,
                league.abbreviation.uppercase()
            )
        }
    }
}
