/*
 * Binds a game-status card to a feed controller and passes visibility changes on to it. bind swaps
 * controllers by calling onHidden on the old one and onReady on the new one, and it calls
 * onVisible only while the lifecycle owner is resumed. onDetach and onHidden hide the current
 * controller, and onVisible shows it again.
 */
package ca.talveno.mobile.android.news.viewholder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import ca.talveno.mobile.android.common.utils.init
import ca.talveno.mobile.android.common.utils.setVariables
import ca.talveno.mobile.android.databinding.ViewNewsFeedGameStatusCardBinding
import com.evtara.media.sdk.viewmodel.gamestatus.FeedGameStatusViewModelController
import com.dralanor.trikot.viewmodels.adapter.LifecycleAdapter

class NewsGameStatusViewHolder(
    private val binding: ViewNewsFeedGameStatusCardBinding,
) : LifecycleAdapter.LifecycleViewHolder(binding.root) {
    /**
     * This reference is kept after onDetach, so binding the same controller again skips onReady.
     */
    private var viewModelController: FeedGameStatusViewModelController? = null

    init {
        binding.viewLeagueEvent.init(binding.root.context)
    }

    fun bind(
        viewModelController: FeedGameStatusViewModelController,
        lifecycleOwner: LifecycleOwner,
    ) {
        // The check compares references, so an equal but distinct controller still counts as a new
        // one.
        if (this.viewModelController !== viewModelController) {
            this.viewModelController?.onHidden()
            viewModelController.onReady()
        }

        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
            viewModelController.onVisible()
        }

        this.viewModelController = viewModelController
        binding.setVariables(viewModelController.viewModel, this)
    }

    override fun onDetach() {
        viewModelController?.onHidden()
        super.onDetach()
    }

    fun onHidden() {
        viewModelController?.onHidden()
    }

    fun onVisible() {
        viewModelController?.onVisible()
    }
}
