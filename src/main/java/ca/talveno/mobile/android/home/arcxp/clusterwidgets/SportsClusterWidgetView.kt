/*
 * Renders the sports cluster widget by hosting an inflated FragmentClusterWidgetBinding in
 * Compose. SportsClusterWidgetView makes it full width with rounded clipping and a border.
 * WidgetsView then gives LifecycleAndroidViewBinding an inflate-and-setup factory,
 * FragmentClusterWidgetBinding::unbind and an update callback. One remembered
 * ClusterWidgetRendererImpl runs setupWidgets at creation with the composition's lifecycle owner,
 * and updateWidgets on each update with the child lifecycle owner.
 */
package ca.talveno.mobile.android.home.arcxp.clusterwidgets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import ca.talveno.mobile.android.databinding.FragmentClusterWidgetBinding
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.widgets.rendering.ClusterWidgetRendererImpl
import com.evtara.media.sdk.viewmodel.home.arcxp.clusterwidgets.sports.ClusterWidgetSportsContent
import com.evtara.media.sdk.viewmodel.widgets.WidgetsViewModel

@Composable
fun SportsClusterWidgetView(
    content: ClusterWidgetSportsContent,
    modifier: Modifier = Modifier,
) {
    val widgetsViewModel = content.widgetsViewModel
    WidgetsView(
        model = widgetsViewModel,
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .border(1.dp, SportsTheme.colors.primaryBorderColor, RoundedCornerShape(12.dp))
    )
}

@Composable
private fun WidgetsView(
    model: WidgetsViewModel,
    modifier: Modifier = Modifier,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Remembered without keys, so the renderer stays the same instance across recompositions, even
    // when model changes.
    val clusterWidgetRenderer = remember {
         ClusterWidgetRendererImpl()
    }
    // The factory captures the outer lifecycleOwner for setup. The update lambda gets the binding
    // as its receiver, this, along with a child lifecycle owner, and passes both to updateView.
    LifecycleAndroidViewBinding(
        { inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean ->
            createAndBindView(clusterWidgetRenderer, model, lifecycleOwner, inflater, parent, attachToParent)
        },
        modifier,
        FragmentClusterWidgetBinding::unbind,
    ) { childLifecycleOwner ->
        updateView(clusterWidgetRenderer, model, this, childLifecycleOwner)
    }
}

private fun createAndBindView(
    clusterWidgetRenderer: ClusterWidgetRendererImpl,
    model: WidgetsViewModel,
    lifecycleOwner: LifecycleOwner,
    inflater: LayoutInflater,
    parent: ViewGroup,
    attachToParent: Boolean,
): FragmentClusterWidgetBinding {
    // attachToParent is passed through unchanged, so the caller decides whether the inflated root
    // is added to parent.
    val binding = FragmentClusterWidgetBinding.inflate(inflater, parent, attachToParent)
    // Setup happens once per inflated binding; later changes go through updateView instead.
    clusterWidgetRenderer.setupWidgets(binding, model, lifecycleOwner)
    return binding
}

private fun updateView(
    clusterWidgetRenderer: ClusterWidgetRendererImpl,
    model: WidgetsViewModel,
    binding: FragmentClusterWidgetBinding,
    childLifecycleOwner: LifecycleOwner,
) {
    clusterWidgetRenderer.updateWidgets(binding, model, childLifecycleOwner)
}
