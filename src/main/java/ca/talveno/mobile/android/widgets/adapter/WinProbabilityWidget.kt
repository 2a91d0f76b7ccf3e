/*
 * Lays out the pieces of a win-probability widget in response to callbacks from its graph and to a
 * view-model flag. setupWinProbability registers the graph callbacks. Anchor changes place the
 * team names, logos and percentages vertically on the anchor Y values. Cursor moves slide the
 * team-details block sideways. Scrolling the notable-plays list writes the selected index back
 * into the item's view model. bindWinProbability watches whether the dash is hidden and re-lays
 * out the clock and period labels, either centered or on each side of the dash, through
 * applyConstraints on the team-probability container.
 */
package ca.talveno.mobile.android.widgets.adapter

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.math.MathUtils
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utils.applyConstraints
import ca.talveno.mobile.android.common.utils.clear
import ca.talveno.mobile.android.common.utils.endToEndOfParent
import ca.talveno.mobile.android.common.utils.endToStartOf
import ca.talveno.mobile.android.common.utils.startToEndOf
import ca.talveno.mobile.android.common.utils.startToStartOfParent
import ca.talveno.mobile.android.databinding.ViewWidgetWinProbabilityBinding
import com.evtara.media.sdk.viewmodel.widgets.IWidgetViewModel
import com.evtara.media.sdk.viewmodel.widgets.winprobability.WinProbabilityWidgetViewModel
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.adapter.ViewModelAdapter

fun bindWinProbability(binding: ViewWidgetWinProbabilityBinding, viewModel: WinProbabilityWidgetViewModel, lifecycleOwner: LifecycleOwner) {
    // distinctUntilChanged means only a real change of the dash-hidden flag re-applies
    // constraints, and observation follows the given lifecycle owner.
    viewModel.graph.winProbabilityTeamDetails.dash.hidden
        .distinctUntilChanged()
        .observe(lifecycleOwner) { dashHidden -> binding.updateClockAndPeriodLayout(dashHidden) }
}

/**
 * Center gravity plus constraints to both parent edges stretch the label across the container with
 * its text centered.
 */
private fun TextView.centerInParent(constraintLayout: ConstraintLayout) {
    gravity = Gravity.CENTER
    constraintLayout.applyConstraints { constrainCenterHorizontally(this@centerInParent, it) }
}

private fun constrainCenterHorizontally(
    view: TextView,
    set: ConstraintSet,
) {
    view.startToStartOfParent(set)
    view.endToEndOfParent(set)
}

/**
 * Sets translationY so the view's vertical center sits on anchorY, then makes it visible; e.g.
 * anchorY 120 with measuredHeight 40 gives 100, and because measuredHeight / 2 is integer division
 * a height of 41 also gives 100.
 */
private fun View.placeAtAnchorY(anchorY: Float) {
    // The view's height is needed to center it on the anchor, so wait for a layout pass if needed
    if (!isLaidOut || isLayoutRequested) {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int,
            ) {
                // Removing the listener first makes it fire once, so later layout passes do not
                // re-apply this captured anchor value.
                v.removeOnLayoutChangeListener(this)
                translationY = anchorY - measuredHeight / 2
                visibility = View.VISIBLE
            }
        })
    } else {
        translationY = anchorY - measuredHeight / 2
        visibility = View.VISIBLE
    }
}

/**
 * With the dash shown, the clock is right-aligned and ends at the dash's start, while the period
 * is left-aligned and starts at the dash's end.
 */
private fun ViewWidgetWinProbabilityBinding.updateClockAndPeriodLayout(dashHidden: Boolean) {
    if (dashHidden) {
        teamDetails.clock.centerInParent(teamDetails.teamProbabilityContainer)
        teamDetails.period.centerInParent(teamDetails.teamProbabilityContainer)
    } else {
        teamDetails.clock.let { clock ->
            clock.gravity = Gravity.RIGHT
            teamDetails.teamProbabilityContainer.applyConstraints {
                constrainClockLeftOfDash(clock, this@updateClockAndPeriodLayout, it)
            }
        }
        teamDetails.period.let { period ->
            period.gravity = Gravity.LEFT
            teamDetails.teamProbabilityContainer.applyConstraints {
                constrainPeriodRightOfDash(period, this@updateClockAndPeriodLayout, it)
            }
        }
    }
}

private fun constrainClockLeftOfDash(
    view: TextView,
    binding: ViewWidgetWinProbabilityBinding,
    set: ConstraintSet,
) {
    // Clearing START drops the parent-start constraint a centered layout may have left, otherwise
    // the clock would stay stretched between the parent start and the dash.
    view.clear(ConstraintSet.START, set)
    view.endToStartOf(binding.teamDetails.dash, set)
}

private fun constrainPeriodRightOfDash(
    view: TextView,
    binding: ViewWidgetWinProbabilityBinding,
    set: ConstraintSet,
) {
    // Clearing END likewise drops any parent-end constraint, so the period hangs only off the
    // dash.
    view.clear(ConstraintSet.END, set)
    view.startToEndOf(binding.teamDetails.dash, set)
}

/**
 * Anchors are read by position: 0 carries the first team name and top percentage, 1 the first
 * logo, 2 the middle percentage, 3 the second logo, 4 the second team name and bottom percentage;
 * the list needs at least five Number elements.
 */
private fun ViewWidgetWinProbabilityBinding.positionTeamsAndPercentages(anchors: List<*>) {
    firstTeamName.placeAtAnchorY((anchors[0] as Number).toFloat())
    firstTeamLogo.placeAtAnchorY((anchors[1] as Number).toFloat())
    secondTeamLogo.placeAtAnchorY((anchors[3] as Number).toFloat())
    secondTeamName.placeAtAnchorY((anchors[4] as Number).toFloat())
    topPercentage.placeAtAnchorY((anchors[0] as Number).toFloat())
    middlePercentage.placeAtAnchorY((anchors[2] as Number).toFloat())
    bottomPercentage.placeAtAnchorY((anchors[4] as Number).toFloat())
}

/**
 * E.g. cursorX 200, width 100, spacing 16 and graph width 360 give 200 - 50 = 150, inside [16,
 * 244], so translationX is 150; a cursor at 10 clamps to 16.
 */
private fun ViewWidgetWinProbabilityBinding.moveTeamDetailsToCursor(horizontalSpacing: Float, cursorX: Float) {
    val width = teamDetails.root.width
    // Center the details on the cursor while keeping them inside the graph's horizontal spacing
    teamDetails.root.translationX =
        MathUtils.clamp(
            cursorX - width / 2,
            horizontalSpacing,
            winProbabilityGraph.width - horizontalSpacing - width,
        )
}

private fun selectNotablePlay(holder: ViewModelAdapter<IWidgetViewModel>.ViewHolder<*>, adapter: WidgetsAdapter, index: Int) {
    // bindingAdapterPosition is -1 when the holder has no adapter position, and the update is
    // skipped then; the item at that position is assumed to be a win-probability view model.
    holder.bindingAdapterPosition.takeIf { it != -1 }?.let { pos ->
        (adapter.getItem(pos) as WinProbabilityWidgetViewModel).setSelectedNotablePlayIndex(index)
    }
}

fun WidgetsAdapter.setupWinProbability(viewHolder: ViewModelAdapter<IWidgetViewModel>.ViewHolder<out ViewDataBinding>) {
    (viewHolder.binding as ViewWidgetWinProbabilityBinding).let { binding ->
        binding.winProbabilityGraph.onAnchorChanged { binding.positionTeamsAndPercentages(it) }
        // The spacing is read once here and captured by the cursor callback below.
        val horizontalSpacing = binding.winProbabilityGraph.resDimen(R.dimen.win_probability_graph_horizontal_spacing).toFloat()
        binding.winProbabilityGraph.onCursorPositionChanged { binding.moveTeamDetailsToCursor(horizontalSpacing, it) }
        setupNotablePlays(
            viewLifecycleOwner = viewHolder,
            view = binding.notablePlays,
            layoutRes = R.layout.view_win_probability_notable_play,
            isVerticalBar = false,
            peekDistance = binding.root.resDimen(R.dimen.win_probability_notable_play_peek_distance),
            forceHover = false,
            onItemScrollChanged = { selectNotablePlay(viewHolder, this@setupWinProbability, it) },
        )
    }
}
