package ca.talveno.mobile.android.betting.slip

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.viewmodel.betting.betslippage.navbar.NavigationBarSettingsPopUpViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

/**
 * The settings pop-up of the betting slip's navigation bar: the settings menu (tutorial, learn
 * more, remove the slip button) or, once learn more was picked, its title and body; then the close
 * button. A tap outside hides it.
 */
@Composable
fun BettingSlipSettingsPopUpView(
    settingsPopUpViewModel: NavigationBarSettingsPopUpViewModel,
    modifier: Modifier = Modifier,
) {
    // Each part is observed on its own: the pop-up model switches between them through their
    // isHidden flags.
    val popUp by settingsPopUpViewModel.observeAsState()
    val settingsMenu by popUp.settingsMenuViewModel.observeAsState()
    val learnMore by popUp.learnMoreContentViewModel.observeAsState()

    BettingSlipPopup(
        isHidden = popUp.isHidden,
        modifier = modifier,
        onRequestClose = popUp::hidePopUp,
    ) {
        // Only the bottom corners are rounded, as the more menu's pop-up.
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
                    .padding(top = 16.dp, bottom = 32.dp),
            ) {
                if (!learnMore.isHidden) {
                    VMDText(
                        viewModel = learnMore.title,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp)
                            .padding(horizontal = popUpPadding),
                        color = SportsTheme.colors.primaryTextColor,
                        fontSize = 18.sp,
                        style = SportsTheme.typography.primaryBold,
                    )
                    VMDText(
                        viewModel = learnMore.body,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp)
                            .padding(horizontal = popUpPadding),
                        color = SportsTheme.colors.primaryTextColor,
                        fontSize = 14.sp,
                        lineHeight = 18.sp,
                    )
                } else if (!settingsMenu.isHidden) {
                    SettingsMenuButton(settingsMenu.tutorialButton)
                    SettingsMenuButton(settingsMenu.learnMoreButton)
                    SettingsMenuButton(settingsMenu.removeSlipFABButton)
                }
                // The same outlined close button as the more menu's.
                VMDButton(
                    viewModel = popUp.closeButton,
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
                        ),
                ) {
                    Text(
                        text = it.text,
                        color = SportsTheme.colors.primaryColor,
                    )
                }
            }
        }
    }
}

@Composable
private fun SettingsMenuButton(button: VMDButtonViewModel<VMDTextContent>) {
    // A full-width row, its label at the start, at least 48dp tall as a touch target.
    VMDButton(
        viewModel = button,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .padding(horizontal = popUpPadding),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(
            text = it.text,
            color = SportsTheme.colors.primaryTextColor,
            fontSize = 16.sp,
            style = SportsTheme.typography.primary,
        )
    }
}

/**
 * Shared horizontal inset of the texts and menu entries.
 */
private val popUpPadding = 38.dp
