/*
 * Maps pilot text style resources to Compose text styles: it styles only SportsTextStyleResource
 * values, through a private mapper, and returns null for any other resource.
 */
package ca.talveno.mobile.android.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.evtara.media.sdk.viewmodel.SportsTextStyleResource
import com.dralanor.pilot.components.PilotTextStyleResource
import com.dralanor.pilot.components.ui.PilotTextStyleResourceProvider

class SportsTextStyleResourceProvider : PilotTextStyleResourceProvider {
    @Composable
    override fun textStyleForResource(resource: PilotTextStyleResource): TextStyle? {
        return when (resource) {
            is SportsTextStyleResource -> mapScoringSummaryStyleResource(resource)

            else -> null
        }
    }

    @Composable
    private fun mapScoringSummaryStyleResource(resource: SportsTextStyleResource): TextStyle {
        // With no else branch, this when must cover every SportsTextStyleResource value, so adding
        // one fails compilation here until it is mapped.
        return when (resource) {
            // Only the weight is set; every other TextStyle property keeps its default.
            SportsTextStyleResource.SCORING_SUMMARY_SCORE -> TextStyle(
                fontWeight = FontWeight.Bold
            )
        }
    }
}
