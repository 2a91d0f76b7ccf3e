/*
 * Renders the error state of the game status banner as a full-width bar of theme height on the
 * primary background. The bar centers the error message above a retry button, and the slot lambda
 * passed to PilotButton draws the button's title.
 */
package ca.talveno.mobile.android.details.gamestatus

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.viewmodel.gamestatus.content.GameStatusBannerContent
import com.dralanor.pilot.components.ui.PilotButton

@Composable
fun GameStatusBannerErrorView(content: GameStatusBannerContent.Error, modifier: Modifier = Modifier) {
  Box(
    modifier = modifier
      .fillMaxWidth()
      .height(SportsTheme.dimensions.gameStatusBannerHeight)
      .background(color = SportsTheme.colors.primaryBackgroundColor),
    contentAlignment = Alignment.Center,
  ) {
    // The column keeps an 8 dp gap between the message and the button and centers both
    // horizontally.
    Column(
      verticalArrangement = Arrangement.spacedBy(8.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Text(
        text = content.message,
        color = SportsTheme.colors.secondaryTextColor,
        fontSize = 14.sp,
        style = SportsTheme.typography.primary,
      )

      // The slot receives a title string and draws it in the primary text color, which sets it
      // apart from the message in the secondary color.
      PilotButton(content.retryButton) { title ->
        Text(
          text = title,
          color = SportsTheme.colors.primaryTextColor,
          fontSize = 14.sp,
          style = SportsTheme.typography.primary,
        )
      }
    }
  }
}
