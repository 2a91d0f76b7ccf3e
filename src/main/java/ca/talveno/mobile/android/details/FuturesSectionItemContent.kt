/*
 * Renders one lazy-list entry of a futures section: an optional group header, then one table row
 * per team or player item, all sharing the same column weights. The index picks the entry from
 * entries, and the loop draws that entry's items. Each row's title is the second element read from
 * the selected picker state through readSelectedPickerItem. Every row sends selected bets to the
 * view model through one remembered listener.
 */
package ca.talveno.mobile.android.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.remember

import com.evtara.media.sdk.viewmodel.leagues.futures.BettingFuturesViewModel
import com.evtara.media.sdk.viewmodel.leagues.futures.FuturesItemContent
import com.evtara.media.sdk.viewmodel.leagues.futures.FuturesSectionContent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class FuturesSectionItemContent(
    private val entries: List<MutableMap.MutableEntry<String, FuturesItemContent>>,
    private val data: FuturesSectionContent.Data,
    private val model: BettingFuturesViewModel,
    private val selectedPicker: State<Triple<String, Triple<String?, String, String?>?, String>?>
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        val item = entries[index].value
        item.groupingKey?.let {
            GroupHeader(it)
        }
        // The first column takes as much width as all the other columns together
        val weights = data.columns.indices.map {
            // With four columns the weights come out as 4, 1, 1, 1; with a single column the only
            // weight is 1.
            if (it == 0) data.columns.size.toFloat() else 1f
        }
        item.items.forEachIndexed { index, it ->
            val isAltCell = index % 2 != 0
            // Keying remember on model keeps the same listener instance across recompositions for
            // as long as the model is unchanged.
            val betSelectionListener = remember(model) { FuturesBetSelectionListener(model) }
            when (it) {
                is FuturesItemContent.FuturesItem.Team -> key(it.id) {
                    SimpleTableRow(
                        item = it,
                        columnWeights = weights,
                        rowTitle = readSelectedPickerItem(selectedPicker).second,
                        onBetItemSelected = betSelectionListener,
                        isAltCell = isAltCell,
                        isLoading = data.isLoading
                    )
                }
                is FuturesItemContent.FuturesItem.Player -> key(it.id) {
                    SimplePlayerTableRow(
                        item = it,
                        columnWeights = weights,
                        rowTitle = readSelectedPickerItem(selectedPicker).second,
                        onBetItemSelected = betSelectionListener,
                        isAltCell = isAltCell,
                        isLoading = data.isLoading
                    )
                }
            }
        }
    }
}
