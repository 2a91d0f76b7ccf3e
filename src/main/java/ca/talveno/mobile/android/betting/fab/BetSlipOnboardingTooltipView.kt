/*
 * Shows a bet slip onboarding tooltip whose title, description and skip and continue buttons come
 * from the onboarding view model's observed state. It is visible only after a local flag turns on
 * half a second after first composition and while the state is not hidden. On showing it slides
 * down and fades in; on hiding it only fades out. While it is shown, each change of the
 * animation's current state goes to FocusOnVisibleCollector, so focus is requested when it becomes
 * visible and freed after exit.
 */
package ca.talveno.mobile.android.betting.fab

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.popup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.composable.primaryFilledColors
import ca.talveno.mobile.android.common.composable.SportsVMDFilledButton
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.betslip.onboarding.BetSlipOnboardingViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDText

import kotlinx.coroutines.delay

/**
 * Used both as the Column's padding on every side and as the gap above the button row.
 */
private val contentPadding = 16.dp
/**
 * Also passed as the Surface's tonal and shadow elevation, not only as spacing.
 */
private val mediumSpacing = 8.dp
private val smallSpacing = 6.dp

@Composable
fun BetSlipOnboardingTooltipView(
  onboardingViewModel: BetSlipOnboardingViewModel,
  offset: Dp,
  modifier: Modifier = Modifier
) {
  // The state is read inside the animated content, so title, description and buttons update as the
  // view model changes.
  val state = onboardingViewModel.observeAsState()
  val tooltipVisible = remember { mutableStateOf(false) }
  // Keyed on Unit, so it runs once per entry into composition; leaving and re-entering composition
  // resets the remembered flag and restarts the delay.
  LaunchedEffect(Unit) {
    delay(500)
    tooltipVisible.value = true
  }
  // Both conditions must hold. If isHidden turns true the fade-out runs, and if it turns false
  // again the tooltip re-enters at once, because the flag stays true. The enter slide starts a
  // fifth of the height above its final place, so a 200 px tall tooltip starts 40 px higher.
  AnimatedVisibility(
    visible = tooltipVisible.value && !state.value.isHidden,
    enter = slideInVertically(
      spring(
        stiffness = Spring.StiffnessMedium,
        visibilityThreshold = IntOffset.VisibilityThreshold
      ),
      initialOffsetY = { fullHeight -> -fullHeight / 5 }
    ) +
        fadeIn(spring(
          stiffness = Spring.StiffnessMedium)
        ),
    exit = fadeOut(spring(
      stiffness = Spring.StiffnessMedium)),
    label = "BetSlipOnboardingTooltipAnimatedVisibility"
  ) {
    // Remembered inside the animated content, so a new requester is created each time the content
    // re-enters after a full exit.
    val focusRequester = remember { FocusRequester() }
    // Move focus into the tooltip once it is visible, release it after exit
    LaunchedEffect(transition) {
      // The flow emits only when currentState changes, so the collector sees each of PreEnter,
      // Visible and PostExit as a separate value.
      snapshotFlow { transition.currentState }.collect(FocusOnVisibleCollector(focusRequester))
    }
    // mergeDescendants with popup() lets accessibility services treat the tooltip as a single
    // popup node.
    Surface(
      modifier = modifier
        .focusable()
        .focusRequester(focusRequester)
        .semantics(mergeDescendants = true) { popup() },
      shape = TooltipShape(offset),
      color = SportsTheme.colors.primaryBackgroundColor,
      tonalElevation = mediumSpacing,
      shadowElevation = mediumSpacing,
      border = BorderStroke(1.dp, SportsTheme.colors.secondaryBackgroundColor)
    ) {
      // The two paddings add up, giving 16 dp on the top and sides and 24 dp at the bottom.
      Column(
        modifier = Modifier
          .padding(contentPadding)
          .padding(bottom = mediumSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        VMDText(
          modifier = Modifier.fillMaxWidth(),
          vmdTextDescriptor = state.value.title,
          textColor = SportsTheme.colors.primaryTextColor,
          fontSize = 16.sp,
          textStyle = SportsTheme.typography.primaryBold
        )
        VMDText(
          modifier = Modifier
            .fillMaxWidth()
            .padding(top = 5.dp),
          vmdTextDescriptor = state.value.description,
          textColor = SportsTheme.colors.primaryTextColor,
          fontSize = 12.sp,
          lineHeight = 16.sp
        )
        // SpaceBetween puts the skip button at the start edge and the continue button at the end
        // edge.
        Row(
          modifier = Modifier
            .fillMaxWidth()
            .padding(top = contentPadding),
          horizontalArrangement = Arrangement.SpaceBetween,
          verticalAlignment = Alignment.Top,
        ) {
          ActionButton(
            state.value.skipButton,
            containerColor = SportsTheme.colors.quinaryBackgroundColor,
            contentColor = SportsTheme.colors.primaryTextColor
          )
          ActionButton(
            state.value.continueButton,
            containerColor = SportsTheme.colors.brandRedColor,
            contentColor = SportsTheme.colors.quaternaryTextColor
          )
        }
      }
    }
  }
}

/**
 * Renders a view model button with the theme's primary filled colors, overriding only the
 * container and content colors. The label text is read from the content the button passes to its
 * lambda.
 */
@Composable
private fun ActionButton(
  vm: VMDButtonViewModel<VMDTextContent>,
  containerColor: Color,
  contentColor: Color,
  modifier: Modifier = Modifier
) {
  // The 24 dp minimum height lets the button grow with its text but not shrink below that.
  SportsVMDFilledButton(
    modifier = modifier.heightIn(min = 24.dp),
    viewModel = vm,
    colors = primaryFilledColors().copy(
      containerColor = containerColor,
      contentColor = contentColor
    ),
    content = {
      Text(
        text = it.text,
        color = contentColor,
        fontSize = 12.sp,
        textAlign = TextAlign.Center,
        style = SportsTheme.typography.primaryBold
      )
    }
  )
}
