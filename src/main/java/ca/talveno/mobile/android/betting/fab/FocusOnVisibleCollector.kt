package ca.talveno.mobile.android.betting.fab

import androidx.compose.animation.EnterExitState
import androidx.compose.ui.focus.FocusRequester

import kotlinx.coroutines.flow.FlowCollector

/**
 * Requests focus when the tooltip becomes visible and frees it after it has exited.
 */
internal class FocusOnVisibleCollector(
  private val focusRequester: FocusRequester
) : FlowCollector<EnterExitState> {

  override suspend fun emit(value: EnterExitState) {
    when (value) {
      // Nothing is focused during the enter animation; focus is requested only once the state
      // reaches Visible.
      EnterExitState.PreEnter -> Unit
      EnterExitState.Visible -> focusRequester.requestFocus()
      EnterExitState.PostExit -> focusRequester.freeFocus()
    }
  }
}
