/*
 * Sizes and pads the league event views by interpolating between a compact and a full value,
 * driven by an expand ratio. init applies the expanded constraint set and then calls scale(1f), so
 * every view takes its maximum value. scale can be called again later with other ratios.
 */
package ca.talveno.mobile.android.common.utils

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.motion.widget.BellMotionScene
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.databinding.ViewLeagueEventBinding
import ca.talveno.mobile.android.databinding.ViewLeagueEventContentBinding
import com.dralanor.coffeeshop.extensions.dpToPxFloat
import com.dralanor.coffeeshop.extensions.setPaddingHorizontal

fun ViewLeagueEventBinding.init(context: Context) {
    val scene = BellMotionScene(context, R.xml.view_league_event_scene)
    val constraintSet = scene.getConstraintSetFromResourceId(R.id.expanded)
    constraintLayout.setConstraintSet(constraintSet)
    content.scale(1f)
}

fun ViewLeagueEventContentBinding.scale(scale: Float) {
    scaleTextView(gameStatus, 10f, 12f, scale)
    // Score text grows to 24sp from 16sp when both status lines are visible, and from 20sp
    // otherwise; at ratio 1 all three cases reach 24sp.
    val scoreSize = if (gameStatus.visibility == View.VISIBLE) {
        if (seriesStatus.visibility == View.VISIBLE) 16f else 20f
    } else {
        20f
    }
    scaleTextView(gameScore, scoreSize, 24f, scale)

    scaleTextView(gameSpecialCondition, 10f, 12f, scale)
    scaleTextView(leftTeamSpecialCondition, 10f, 12f, scale)
    scaleTextView(leftTeamCriticalCondition, 10f, 12f, scale)
    scaleTextView(rightTeamSpecialCondition, 10f, 12f, scale)
    scaleTextView(rightTeamCriticalCondition, 10f, 12f, scale)

    val teamConditionsPadding = getScaleValue(4.dpToPxFloat, 6.dpToPxFloat, scale)
    leftTeamSpecialCondition.setPaddingHorizontal(teamConditionsPadding.toInt())
    rightTeamSpecialCondition.setPaddingHorizontal(teamConditionsPadding.toInt())

    val gameSpecialConditionPadding =
        getScaleValue(8.dpToPxFloat, 12.dpToPxFloat, scale)
    gameSpecialCondition.setPaddingHorizontal(gameSpecialConditionPadding.toInt())
}

/**
 * Equals min + expandRatio * (max - min), so ratio 0 gives min and 1 gives max; for 10 and 12 at
 * 0.5, 12 * (0.8333 + 0.5 * 0.1667) = 11. Ratios outside 0..1 go past the bounds.
 */
fun getScaleValue(min: Float, max: Float, expandRatio: Float): Float {
    val minPercentageOfMax = min / max
    return max * (minPercentageOfMax + expandRatio * (1 - minPercentageOfMax))
}

fun scaleTextView(textView: TextView, minTextSizeInSp: Float, maxTextSizeInSp: Float, expandRatio: Float) {
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, getScaleValue(minTextSizeInSp, maxTextSizeInSp, expandRatio))
}
