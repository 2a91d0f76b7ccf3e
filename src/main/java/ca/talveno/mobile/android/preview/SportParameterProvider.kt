/*
 * Supplies the five sports to Compose previews, one preview per sport, labelled by the enum
 * constant name.
 */
package ca.talveno.mobile.android.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.evtara.media.sdk.model.configuration.sports.Sport

class SportParameterProvider : PreviewParameterProvider<Sport> {
    /**
     * This order also sets the outer order of the combined sport and game-state previews.
     */
    override val values: Sequence<Sport> = sequenceOf(
        Sport.HOCKEY,
        Sport.FOOTBALL,
        Sport.BASEBALL,
        Sport.BASKETBALL,
        Sport.SOCCER,
    )

    override fun getDisplayName(index: Int): String = values.elementAt(index).name
}
