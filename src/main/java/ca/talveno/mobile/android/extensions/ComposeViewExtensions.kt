/*
 * Sets a ComposeView's content to a SportsTopAppBar showing the given TopAppBarContent inside
 * SportsTheme; the modifier defaults to full width.
 */
package ca.talveno.mobile.android.extensions

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.components.SportsTopAppBar
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
fun ComposeView.setSportsTopAppBar(content: TopAppBarContent, modifier: Modifier = Modifier.fillMaxWidth()) {
    // Calling this again replaces the previously set composition.
    setContent {
        SportsTheme {
            SportsTopAppBar(modifier, content)
        }
    }
}
