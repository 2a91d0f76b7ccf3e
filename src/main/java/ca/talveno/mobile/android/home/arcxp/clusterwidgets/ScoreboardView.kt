/*
 * Hosts the view-based home feed scoreboard inside Compose. ScoreboardView gives
 * LifecycleAndroidView a factory that builds the view and its events list,
 * HomeFeedScoreboardView::unbind, and an update callback that binds the FeedScoreboardViewModel.
 * The events adapter gets the composition's lifecycle owner, while the view model binding uses the
 * child lifecycle owner passed to the update callback.
 */
package ca.talveno.mobile.android.home.arcxp.clusterwidgets

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import ca.talveno.mobile.android.home.HomeFeedScoreboardItemDecoration
import ca.talveno.mobile.android.home.HomeFeedScoreboardView
import ca.talveno.mobile.android.scoreboard.adapter.ScoreboardAdapter
import com.evtara.media.sdk.viewmodel.home.FeedScoreboardViewModel
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

@Composable
fun ScoreboardView(feedScoreboardViewModel: FeedScoreboardViewModel, modifier: Modifier = Modifier) {
    // Read here so the factory lambda captures the composition's owner, which goes to the
    // ScoreboardAdapter rather than the child owner.
    val lifecycleOwner = LocalLifecycleOwner.current
    LifecycleAndroidView(
        { context -> createScoreboardView(lifecycleOwner, context) },
        modifier,
        HomeFeedScoreboardView::unbind,
    ) { view, childLifecycleOwner ->
        bindScoreboardView(feedScoreboardViewModel, view, childLifecycleOwner)
    }
}

private fun createScoreboardView(lifecycleOwner: LifecycleOwner, context: Context) =
    HomeFeedScoreboardView(context).apply {
        // The decoration and adapter are attached once, when the view is created, not on each
        // update.
        binding.events.addItemDecoration(HomeFeedScoreboardItemDecoration(context))
        binding.events.adapter = ScoreboardAdapter(lifecycleOwner)
    }

private fun bindScoreboardView(model: FeedScoreboardViewModel, view: HomeFeedScoreboardView, childLifecycleOwner: LifecycleOwner) {
    HomeFeedScoreboardView.bindViewModel(view, model, LifecycleOwnerWrapper(childLifecycleOwner))
    // Called on the events list every time the update callback binds the view model.
    requestLayout(view.binding.events)
}
