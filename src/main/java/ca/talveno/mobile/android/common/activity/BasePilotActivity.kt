package ca.talveno.mobile.android.common.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import ca.talveno.mobile.android.ui.SportsTheme
import com.dralanor.pilot.components.lifecycle.PilotAppearanceLifecycleViewModel
import com.dralanor.trikot.viewmodels.extraSerializedData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

fun <ND> Intent.addNavigationData(
    navigationData: ND,
    serializationStrategy: SerializationStrategy<ND>
): Intent {
    // This encodes with the default Json instance, not the navigation parser, so readers need a
    // compatible configuration.
    return extraSerializedData(this, Json.encodeToString(serializationStrategy, navigationData))
}

/**
 * An activity showing a pilot view model's [Content] in the app's theme. The model appears while
 * the activity is resumed, with a scope that ends when it pauses.
 */
abstract class BasePilotActivity<VM : PilotAppearanceLifecycleViewModel> : AppCompatActivity() {
    abstract val viewModel: VM

    /** The serialized navigation data the activity was started with (where extraSerializedData puts it), empty when none. */
    val navigationData: String
        get() = intent.getStringExtra("KEY_SERIALIZED_DATA").orEmpty()

    private var appearanceScope: CoroutineScope? = null

    @Composable
    abstract fun Content(viewModel: VM)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { SportsTheme { Content(viewModel) } }
    }

    override fun onResume() {
        super.onResume()
        appearanceScope = CoroutineScope(lifecycleScope.coroutineContext + SupervisorJob()).also { viewModel.onAppear(it) }
    }

    override fun onPause() {
        viewModel.onDisappear()
        appearanceScope?.cancel()
        appearanceScope = null
        super.onPause()
    }
}
