/*
 * Turns one player-acquisition record into a single text component. It picks the first case that
 * applies: a player name with its position, a formatted draft pick, a future-consideration label,
 * or empty text. The text is computed once at construction, and the identifier is derived from the
 * record's hash.
 */
package com.evtara.media.sdk.viewmodel.tracker.trade

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.toLocalizedOrdinalString
import com.evtara.media.sdk.usecase.sportstracker.trade.TradeTrackerViewData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

@Instrumented
class TradeTrackerAcquisitionViewModelImpl(
    viewData: TradeTrackerViewData.PlayerAcquisition,
    coroutineScope: CoroutineScope,
    i18N: I18N,
    brand: Brand,
): VMDViewModelImpl(coroutineScope), TradeTrackerAcquisitionViewModel {

    override val acquisition: VMDTextViewModel = VMDComponents.Text.withContent(
        when {
            // The name wins over every pick field, and a null or empty position is dropped; e.g.
            // name "Smith" with position "" gives "Smith", and with "C" gives "Smith, C".
            viewData.playerName.isNullOrEmpty().not() -> {
                listOfNotNull(viewData.playerName, viewData.playerPosition?.takeIf { it.isNotEmpty() })
                    .joinToString(", ")
            }
            // Reached only when the name is null or empty, and it needs both year and round; if
            // either is missing, control falls through to the future-consideration check.
            viewData.draftPickYear != null && viewData.draftPickRound != null -> {

                // Both branches pass the same year and ordinal round arguments, and only the
                // translation key changes with isConditional.
                if (viewData.isConditional) {
                    i18N.t(
                        KWordTranslation.TRADE_TRACKER_CONDITIONAL_ROUND_PICK,
                        *arrayOf(
                            ROUND_YEAR to viewData.draftPickYear.toInt().toString(),
                            ROUND_PICK to viewData.draftPickRound.toLocalizedOrdinalString(brand),
                        )
                    )
                } else {
                    i18N.t(
                        KWordTranslation.TRADE_TRACKER_ROUND_PICK,
                        *arrayOf(
                            ROUND_YEAR to viewData.draftPickYear.toInt().toString(),
                            ROUND_PICK to viewData.draftPickRound.toLocalizedOrdinalString(brand),
                        )
                    )
                }
            }
            // Null and false both fall through to the empty string.
            viewData.isFutureConsideration == true -> {
                i18N.get(KWordTranslation.TRADE_TRACKER_FUTURE_CONSIDERATION)
            }
            else -> ""
        },
        coroutineScope
    )

    /**
     * Taken from the record's hash code, so records that hash equally share an identifier.
     */
    override val identifier: String  = viewData.hashCode().toString()


    /**
     * Placeholder names substituted into the round-pick translations.
     */
    private companion object {
        const val ROUND_YEAR = "round_year"
        const val ROUND_PICK = "round_pick"
    }
}
