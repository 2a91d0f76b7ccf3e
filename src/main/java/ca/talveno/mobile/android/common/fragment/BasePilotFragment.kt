/*
 * Attaches serialized navigation data to a fragment, and provides a base fragment that renders a
 * pilot view model through Compose inside the app theme. The model's appearance is tied to resume
 * and pause. Each resume creates a fresh coroutine scope and hands it to onAppear. Each pause
 * calls onDisappear, then cancels and drops that scope.
 */
package ca.talveno.mobile.android.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import ca.talveno.mobile.android.ui.SportsTheme
import com.dralanor.pilot.components.lifecycle.PilotAppearanceLifecycleViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import ca.talveno.mobile.android.common.utils.extraSerializedData
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/**
 * Replaces any existing arguments with a new bundle holding the JSON produced by the given
 * serializer, and returns the same fragment for chaining.
 */
fun <ND> Fragment.addNavigationData(
    navigationData: ND,
    serializationStrategy: SerializationStrategy<ND>,
): Fragment =
    apply {
        val bundle =
            Bundle().apply {
                extraSerializedData(Json.encodeToString(serializationStrategy, navigationData))
            }
        arguments = bundle
    }

/**
 * A fragment showing a pilot view model's [Content] in the app's theme. The model appears while
 * the fragment is resumed, with a scope that ends when it pauses.
 */
abstract class BasePilotFragment<VM : PilotAppearanceLifecycleViewModel> : Fragment() {
    abstract val viewModel: VM

    /**
     * Non-null only between onResume and onPause.
     */
    private var appearanceScope: CoroutineScope? = null

    @Composable
    abstract fun Content(viewModel: VM)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, instead of
            // when the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { SportsTheme { Content(viewModel) } }
        }

    override fun onResume() {
        super.onResume()
        // The new SupervisorJob replaces lifecycleScope's job. The scope keeps lifecycleScope's
        // dispatcher but is cancelled only by onPause, and a failing child does not cancel its
        // siblings.
        appearanceScope = CoroutineScope(lifecycleScope.coroutineContext + SupervisorJob()).also { viewModel.onAppear(it) }
    }

    override fun onPause() {
        viewModel.onDisappear()
        appearanceScope?.cancel()
        appearanceScope = null
        super.onPause()
    }
}
