/*
 * Derives the floating bet slip button's view data by combining the bet count, league visibility,
 * enabled config, navigation state and the user preference flows. A new BetSlipViewData is emitted
 * whenever any source changes, but only after every source has emitted at least once. The count
 * decides the badge text, the background image and the badge accessibility label, while all five
 * values together decide whether the button is hidden.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.repository.LeagueEventDetailsVisibilityRepository
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.BetSlipUseCase
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.betting.BetSlipCountUseCase
import com.evtara.media.sdk.usecase.viewdata.BetSlipViewData
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.koin.core.annotation.Single

@Instrumented
@Single
class BetSlipUseCaseImpl(
    private val betSlipCountUseCase: BetSlipCountUseCase,
    private val leagueEventDetailsVisibilityRepository: LeagueEventDetailsVisibilityRepository,
    private val configurationUseCase: ConfigurationUseCase,
    private val userPreferencesUseCase: UserPreferencesUseCase,
    private val translations: I18N,
) : BetSlipUseCase {
    /**
     * isHidden is the negation of isBetSlipVisible. For example, enabled true, count 0, preference
     * true, league visibility false and not navigating gives hidden true. The same inputs with
     * league visibility true give hidden false.
     */
    override fun getViewData(navigatingToBetSlipFlow: Flow<Boolean>): Flow<BetSlipViewData> {
        return combine(
            betSlipCountUseCase.getCount(),
            leagueEventDetailsVisibilityRepository.isVisible(),
            configurationUseCase.isBetSlipEnabledFlow,
            navigatingToBetSlipFlow,
            userPreferencesUseCase.fanDuelBetSlipFABVisibleFlow,
        ) { betSlipCount, bettingWidgetVisibleByLeague, isBetSlipEnabled, navigatingToBetSlip, userPreferencesBetSlipVisible ->
            BetSlipViewData(
                betSlipBadgeValue = when {
                    // The badge text shows the count only from 1 to 99. Zero and counts above 99
                    // both give empty text, and they are told apart by the background image chosen
                    // below.
                    betSlipCount == 0 -> ""
                    betSlipCount <= 99 -> betSlipCount.toString()
                    else -> ""
                },
                betSlipBadgeBackgroundImage = when {
                    // For example, a count of 150 gives empty text with the big-number background,
                    // and a count of 5 gives "5" with the normal number background.
                    betSlipCount == 0 -> ZenvaZoImageResources.BET_SLIP_INFO_EMPTY_BACKGROUND
                    betSlipCount > 99 -> ZenvaZoImageResources.BET_SLIP_INFO_BIG_NUMBER_BACKGROUND
                    else -> ZenvaZoImageResources.BET_SLIP_INFO_NUMBER_BACKGROUND
                },
                isHidden = isBetSlipVisible(
                    isBetSlipEnabled,
                    bettingWidgetVisibleByLeague,
                    hasBetSlipCount(betSlipCount),
                    navigatingToBetSlip,
                    userPreferencesBetSlipVisible
                ).not(),
                betSlipFloatingButtonAccessibility = AccessibilityViewData(
                    translations.get(KWordTranslation.BET_SLIP_FLOATING_BUTTON_ACCESSIBILITY)
                ),
                betSlipBadgeAccessibility =
                if (betSlipCount > 0) {
                    // The badge label is translated with the count as its argument, including
                    // counts above 99 whose badge text is empty.
                    AccessibilityViewData(
                        label = translations.t(
                            KWordTranslation.BET_SLIP_FLOATING_BUTTON_BADGE_NUMBER_ACCESSIBILITY,
                            betSlipCount
                        )
                    )
                } else {
                    // A count of zero or below gives no badge label.
                    AccessibilityViewData(label = null)
                }
            )
        }
    }

    // Shown only when enabled, and when there are bets, the user preference and league allow it, or the user is navigating to the bet slip
    private fun isBetSlipVisible(
        isBetSlipEnabled: Boolean,
        bettingWidgetVisibleByLeague: Boolean,
        hasBets: Boolean,
        navigatingToBetSlip: Boolean,
        userPreferencesBetSlipVisible: Boolean,
    ): Boolean = isBetSlipEnabled &&
        (hasBets || (userPreferencesBetSlipVisible && bettingWidgetVisibleByLeague) || navigatingToBetSlip)

    /**
     * Any count other than zero counts as having bets, which alone makes the button visible when
     * the bet slip is enabled.
     */
    private fun hasBetSlipCount(betSlipCount: Int): Boolean = betSlipCount != 0

    companion object
}
