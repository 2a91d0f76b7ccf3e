package ca.talveno.mobile.android.scoreboard

import com.airbnb.lottie.LottieComposition
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Shared state for section views: the clicked section and the collapse-arrow animation.
 */
@Instrumented
interface ScoreboardSectionHelper {

    // This represents the comparableId of the section that is clicked
    var clickedSectionComparableId: String?

    var collapseGrayArrowComposition: LottieComposition?
}
