/*
 * Holds one process-wide mini player height as a Dp StateFlow that starts at zero; callers push a
 * pixel height through updateHeight and observers collect height.
 */
package ca.talveno.mobile.android.common.state

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dralanor.coffeeshop.extensions.pxToDp
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object JasperMiniPlayerState {

    private val mutableHeightState: MutableStateFlow<Dp> = MutableStateFlow(Dp(0f))
    private val heightState: StateFlow<Dp> = mutableHeightState.asStateFlow()

    val height: StateFlow<Dp>
        get() = heightState

    fun updateHeight(newHeight: Int) {
        // The Int goes through pxToDp and then .dp, and StateFlow emits nothing when the new Dp
        // equals the current one.
        mutableHeightState.value = newHeight.pxToDp.dp
    }
}
