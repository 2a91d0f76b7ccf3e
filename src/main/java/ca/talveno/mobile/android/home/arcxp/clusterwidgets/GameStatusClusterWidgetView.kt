/*
 * Hosts a view-binding game-status layout inside Compose for a cluster widget. The public entry
 * sizes it to full width, clamps its height to 90–114 dp and makes it run content.action on tap.
 * GameStatusView keeps the last bound content in remembered state. When the hosted view is reused
 * for new content, the old content is first unbound and told onDisappear. Only then is the new
 * game status bound.
 */
package ca.talveno.mobile.android.home.arcxp.clusterwidgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ca.talveno.mobile.android.common.utils.init
import ca.talveno.mobile.android.databinding.ViewLeagueEventBinding
import com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.gamestatus.ClusterWidgetGameStatusContent
import com.dralanor.pilot.components.ui.PilotLifecycleView
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

@Composable
fun GameStatusClusterWidgetView(content: ClusterWidgetGameStatusContent, modifier: Modifier = Modifier) {
    PilotLifecycleView(content) {
        GameStatusView(
            content,
            modifier
                .fillMaxWidth()
                .heightIn(min = 90.dp, max = 114.dp)
                .clickable(onClick = content.action),
        )
    }
}

@Composable
private fun GameStatusView(content: ClusterWidgetGameStatusContent, modifier: Modifier = Modifier) {
    // Null before the first bind and after release; compared by identity so the same content
    // rebinds without a spurious onDisappear.
    var boundContent by remember { mutableStateOf<ClusterWidgetGameStatusContent?>(null) }
    LifecycleAndroidViewBinding(
        { inflater, parent, attachToParent -> ViewLeagueEventBinding.inflate(inflater, parent, attachToParent) },
        modifier,
        ViewLeagueEventBinding::unbind,
        {
            // Clearing boundContent afterwards means a later update sees null and does not call
            // onDisappear on this content a second time.
            unbind()
            content.onDisappear()
            boundContent = null
        },
        { childLifecycleOwner ->
            // The view is reused for other content: release the previously bound one first
            if (boundContent != null && boundContent !== content) {
                unbind()
                boundContent?.onDisappear()
            }
            viewModel = content.gameStatus
            lifecycleOwnerWrapper = LifecycleOwnerWrapper(childLifecycleOwner)
            this.init(root.context)
            // Recorded only after binding completes, so the next update can tell whether the
            // content changed.
            boundContent = content
            requestLayout(constraintLayout)
        },
    )
}
