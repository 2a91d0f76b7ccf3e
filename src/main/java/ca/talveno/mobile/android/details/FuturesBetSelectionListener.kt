/*
 * Adapts a BetItem.Value callback to the futures view model, so each bet item passed in toggles
 * its selection there.
 */
package ca.talveno.mobile.android.details

import com.evtara.media.sdk.viewmodel.leagues.futures.BettingFuturesViewModel
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetItem

internal class FuturesBetSelectionListener(private val model: BettingFuturesViewModel) :
    Function1<BetItem.Value, Unit> {
    override fun invoke(betItem: BetItem.Value) {
        model.toggleBetSelection(betItem)
    }
}
