/*
 * Keeps one shared composable that shows the JasperMiniControllerView across the full width, with
 * its full-screen toggle turned on.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtara.media.player.android.JasperMiniControllerView

object `ComposableSingletons$AcMainContentKt` {
    /**
     * navigationBarsPadding keeps the controller clear of the system navigation bar when the
     * screen is drawn edge to edge.
     */
    internal val `lambda$1518983947`: @Composable () -> Unit =
        {
            JasperMiniControllerView(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding(),
                fullScreenToggleEnabled = true,
            )
        }
}
