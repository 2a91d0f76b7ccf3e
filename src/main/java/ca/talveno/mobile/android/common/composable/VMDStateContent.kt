/*
 * Picks one of a state view model's success, error or pending models and renders it through the
 * matching lambda, in a crossfade variant and a plain variant; the reified type parameters let the
 * branch be chosen by runtime type checks.
 */
package ca.talveno.mobile.android.common.composable

import androidx.compose.runtime.Composable
import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

@Composable
inline fun <reified S : VMDViewModel, reified P : VMDViewModel, reified E : VMDViewModel> VMDStateContent(
    stateViewModel: VMDStateViewModel<S, P, E>,
    noinline successContent: @Composable (S) -> Unit = {},
    noinline errorContent: @Composable (E) -> Unit = {},
    noinline pendingContent: @Composable (P) -> Unit = {}
) {
    // Success wins over error, and error over pending; if all three are null, no branch below
    // matches and nothing is rendered.
    val model = stateViewModel.success ?: stateViewModel.error ?: stateViewModel.pending

    SportsStateCrossfade(model) { state ->
        when (state) {
            is S -> successContent(state)
            is E -> errorContent(state)
            is P -> pendingContent(state)
        }
    }
}

@Composable
inline fun <reified S : VMDViewModel, reified P : VMDViewModel, reified E : VMDViewModel> VMDStateContentNoCrossfade(
    stateViewModel: VMDStateViewModel<S, P, E>,
    successContent: @Composable (S) -> Unit,
    errorContent: @Composable (E) -> Unit,
    pendingContent: @Composable (P) -> Unit
) {
    val model = stateViewModel.success ?: stateViewModel.error ?: stateViewModel.pending

    // Unlike the crossfade version, all three lambdas are required here.
    when (model) {
        is S -> successContent(model)
        is E -> errorContent(model)
        is P -> pendingContent(model)
    }
}
