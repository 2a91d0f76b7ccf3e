/*
 * Hosts a Compose widget inside a classic Android view. Assigning the view model writes Compose
 * state, which makes Content recompose. Content then draws PilotWidgetContent inside SportsTheme,
 * or draws nothing while the model is null.
 */
package ca.talveno.mobile.android.binding

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.viewmodel.widgets.PilotWidgetContentViewModel

class ComposePilotWidgetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * Content reads this snapshot state, so it recomposes when the value changes.
     */
    private val viewModelState: MutableState<PilotWidgetContentViewModel?> = mutableStateOf(null)

    var viewModel: PilotWidgetContentViewModel?
        get() = viewModelState.value
        set(value) {
            viewModelState.value = value
        }

    init {
        // Tying disposal to the view tree's lifecycle keeps the composition alive across window
        // detach and reattach.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    @Composable
    override fun Content() {
        viewModel?.let {
            SportsTheme {
                PilotWidgetContent(it)
            }
        }
    }
}
