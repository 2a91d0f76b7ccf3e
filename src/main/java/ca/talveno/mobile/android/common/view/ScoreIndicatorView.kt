package ca.talveno.mobile.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ca.talveno.mobile.android.common.binding.ImageViewModelBinder
import ca.talveno.mobile.android.databinding.ViewScoreIndicatorBinding
import ca.talveno.mobile.android.databinding.ViewScoreIndicatorTeamBinding
import com.evtara.media.sdk.viewmodel.scoreindicator.ScoreIndicatorTeamViewModel
import com.evtara.media.sdk.viewmodel.scoreindicator.ScoreIndicatorViewModel
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ViewModelBinder
import com.dralanor.trikot.viewmodels.toIntColor

/**
 * The players' score indicator: the two teams (logo, name, score on the team's colour), the period
 * and the live label. Its toggle button expands and collapses it; collapsed, only the toggle shows.
 */
class ScoreIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewScoreIndicatorBinding =
        ViewScoreIndicatorBinding.inflate(LayoutInflater.from(context), this, true)

    companion object {
        @JvmStatic
        fun bindViewModel(view: ScoreIndicatorView, viewModel: ScoreIndicatorViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper?) {
            viewModel ?: return
            val ownerWrapper = lifecycleOwnerWrapper ?: return
            ViewModelBinder.bind(view, viewModel, ownerWrapper)
            view.binding.apply {
                setLifecycleOwnerWrapper(ownerWrapper)
                setViewModel(viewModel)
                LabelViewModelBinder.bind(periodTitle, viewModel.period, ownerWrapper)
                LabelViewModelBinder.bind(liveLabel, viewModel.liveLabel, ownerWrapper)
                ImageViewModelBinder.bind(liveIcon, viewModel.liveIcon, ownerWrapper)
                ButtonViewModelBinder.bind(toggleButton, viewModel.toggleButton, ownerWrapper)
                bindTeam(leftTeam, viewModel.leftTeam, ownerWrapper)
                bindTeam(rightTeam, viewModel.rightTeam, ownerWrapper)
                viewModel.displayState.observe(ownerWrapper.lifecycleOwner) { state ->
                    val expanded = state == ScoreIndicatorViewModel.DisplayState.EXPANDED
                    content.isVisible = expanded
                    arrow.rotation = if (expanded) 180f else 0f
                }
            }
            viewModel.onReady()
        }

        private fun bindTeam(team: ViewScoreIndicatorTeamBinding, viewModel: ScoreIndicatorTeamViewModel, ownerWrapper: LifecycleOwnerWrapper) {
            LabelViewModelBinder.bind(team.name, viewModel.name, ownerWrapper)
            LabelViewModelBinder.bind(team.score, viewModel.score, ownerWrapper)
            ImageViewModelBinder.bind(team.logo, viewModel.logo, ownerWrapper)
            viewModel.color.observe(ownerWrapper.lifecycleOwner) { color ->
                team.background.setBackgroundColor(color.toIntColor())
            }
        }
    }
}
