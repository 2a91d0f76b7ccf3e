/*
 * Shows the betting slip's more menu as a popup built from a BetSlipMoreMenuViewModel. The view
 * model is read as Compose state: its isHidden flag drives the popup's visibility and its dismiss
 * action handles close requests. Inside, a surface with rounded bottom corners stacks a title, a
 * description, a horizontal row of leagues and a bordered close button. Each of these is bound to
 * a child view model through the VMD components, so their content comes from the view model and
 * not from this function.
 */
package ca.talveno.mobile.android.betting.slip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.viewmodel.betting.betslippage.header.BetSlipMoreMenuViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDLazyRow
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

/**
 * More menu of the betting slip, shown in a popup.
 */
@Composable
fun BettingSlipMoreMenu(
  moreMenuViewModel: BetSlipMoreMenuViewModel,
  modifier: Modifier = Modifier,
) {
  val viewModel by moreMenuViewModel.observeAsState()
  BettingSlipPopup(
    isHidden = viewModel.isHidden,
    modifier = modifier,
    onRequestClose = viewModel::dismiss,
  ) {
    Surface(
      elevation = 4.dp,
      modifier = Modifier
        .fillMaxWidth()
        .clip(RoundedCornerShape(bottomStart = 6.dp, bottomEnd = 6.dp)),
      color = if (isSystemInDarkTheme()) {
        SportsTheme.colors.secondaryBackgroundColor
      } else {
        SportsTheme.colors.primaryBackgroundColor
      },
    ) {
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = 24.dp, bottom = 32.dp)
      ) {
        VMDText(
          viewModel = viewModel.title,
          modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = menuPadding),
          color = SportsTheme.colors.primaryTextColor,
          fontSize = 18.sp,
          style = SportsTheme.typography.primaryBold,
        )
        VMDText(
          viewModel = viewModel.description,
          modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
            .padding(horizontal = menuPadding),
          color = SportsTheme.colors.primaryTextColor,
          fontSize = 14.sp,
          lineHeight = 18.sp,
        )
        // The horizontal inset is applied as contentPadding rather than modifier padding. This way
        // the leagues can scroll to the screen edges while the first item still lines up with the
        // title and description at menuPadding.
        VMDLazyRow(
          viewModel = viewModel.leagues,
          modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
          contentPadding = PaddingValues(horizontal = menuPadding),
          horizontalArrangement = Arrangement.spacedBy(16.dp),
        ) {
          SlipLeagueView(it)
        }
        // Padding comes before fillMaxWidth, so the button spans the width minus 28dp on each
        // side. The clip and the border use the same 7dp shape, so the border follows the clipped
        // corners.
        VMDButton(
          viewModel = viewModel.closeButton,
          modifier = Modifier
            .padding(horizontal = 28.dp)
            .padding(top = 30.dp)
            .fillMaxWidth()
            .height(40.dp)
            .clip(RoundedCornerShape(7.dp))
            .border(
              border = BorderStroke(
                width = 1.dp,
                color = SportsTheme.colors.quinaryBorderColor
              ),
              shape = RoundedCornerShape(7.dp)
            )
            .semantics(mergeDescendants = false) {
              // With mergeDescendants set to false, the inner Text keeps its own semantics node,
              // and this node only adds the Button role.
              role = Role.Button
            },
        ) {
          // The label is read from the button's view model, which the lambda receives as it.
          Text(
            text = it.text,
            color = SportsTheme.colors.primaryColor,
          )
        }
      }
    }
  }
}

/**
 * One inset is shared by the title, the description and the league row content so that their left
 * edges line up.
 */
private val menuPadding = 38.dp
