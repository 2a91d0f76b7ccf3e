/*
 * Shows a full-screen bet slip page that grows out of a floating button's position and shrinks
 * back into it on exit. One boolean transition drives the background color, the scale around the
 * button center and the circular reveal. It starts hidden and flips to visible on first
 * composition. Back presses and any other emitter push into exitRequest, whose collector hides the
 * page. Once the transition has settled at hidden, the caller is told through
 * onExitTransitionComplete. The observed page view model supplies the top bar, settings popup, two
 * headers and a content area that crossfades between success, error and pending.
 */
package ca.talveno.mobile.android.betting.slip

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateColor
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.atLeast
import ca.talveno.mobile.android.common.composable.GenericRetryableErrorView
import ca.talveno.mobile.android.ui.components.SportsTopAppBar
import ca.talveno.mobile.android.common.composable.SportsStateCrossfade
import ca.talveno.mobile.android.preview.SportsPreview
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipPageViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageContentViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPagePendingContentViewModel
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

@Composable
internal fun BettingPageSlipView(
    bettingSlipPageViewModel: BetSlipPageViewModel,
    fabCenterX: Int,
    fabCenterY: Int,
    exitRequest: MutableSharedFlow<Unit>,
    onExitTransitionComplete: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Starting false makes the first frame the collapsed button state, so flipping it in the
    // LaunchedEffect below plays the entry animation.
    var visible by remember { mutableStateOf(false) }
    // Separates the initial hidden state from a finished exit: visible and both transition states
    // all begin false, so without this flag the completion callback would fire on the first
    // composition.
    var exiting by remember { mutableStateOf(false) }
    val transition = updateTransition(visible, label = "BettingSlipPageTransition")
    LaunchedEffect(key1 = Unit) { visible = true }

    val coroutineScope = rememberCoroutineScope()
    // The emit is launched in a coroutine because emit suspends and the back callback does not.
    // The page closes through the same path as an external exit request.
    BackHandler {
        coroutineScope.launch { exitRequest.emit(Unit) }
    }
    // Keyed on the flow instance, so passing a different flow restarts collection. Repeated
    // emissions only set the same two values again.
    LaunchedEffect(exitRequest) {
        exitRequest.collect {
            exiting = true
            visible = false
        }
    }
    // Checked on every recomposition. Both transition states are false only after the exit
    // animation has fully run, and exiting rules out the state before entry.
    if (exiting &&
        !transition.currentState &&
        !transition.targetState
    ) onExitTransitionComplete()

    val betslipPageViewModel by bettingSlipPageViewModel.observeAsState()
    SportsTheme {
        // Hidden maps to the button's primary color and visible to the page background, so the
        // page starts in the button's color and fades into the page. Both directions use a 200 ms
        // tween after a 50 ms delay.
        val backgroundColor = transition.animateColor(
            transitionSpec = {
                tween(
                    durationMillis = 200,
                    delayMillis = 50,
                    easing = FastOutLinearInEasing
                )
            },
            label = "FABColorAnimation"
        ) {
            when (it) {
                true -> SportsTheme.colors.secondaryBackgroundColor
                else -> SportsTheme.colors.fanDuelPrimaryColor
            }
        }
        // Entering waits 100 ms and eases out, finishing at 300 ms. Exiting starts at once with
        // fast-out easing and finishes at 200 ms, shrinking to 0.4.
        val scale = transition.animateFloat(
            transitionSpec = {
                tween(
                    durationMillis = 200,
                    delayMillis = if (targetState) 100 else 0,
                    easing = if (targetState) LinearOutSlowInEasing else FastOutLinearInEasing
                )
            },
            label = "FABScaleAnimation"
        ) {
            when (it) {
                true -> 1f
                else -> 0.4f
            }
        }
        val density = LocalDensity.current
        val windowInfo = LocalConfiguration.current
        // The button coordinates are divided by these pixel sizes, so they are taken as pixels.
        // For example, fabCenterX 900 on a 1080 px wide screen gives a pivot fraction of about
        // 0.83.
        val screenWidth = with(density) { windowInfo.screenWidthDp.dp.toPx() }
        val screenHeight = with(density) { windowInfo.screenHeightDp.dp.toPx() }

        // Scaling is applied before the reveal and the background, so the colored, revealed page
        // shrinks toward the button center. The reveal gets the same unscaled pixel center and
        // shares the transition, keeping it in step with the color and scale.
        val layoutModifier = modifier
            .fillMaxSize()
            .graphicsLayer(
                scaleX = scale.value,
                scaleY = scale.value,
                transformOrigin = TransformOrigin(
                    pivotFractionX = fabCenterX / screenWidth,
                    pivotFractionY = fabCenterY / screenHeight
                )
            )
            .circularReveal(
                visible = visible,
                center = Offset(fabCenterX.toFloat(), fabCenterY.toFloat()),
                transition = transition
            )
            .background(backgroundColor.value)
        ConstraintLayout(modifier = layoutModifier) {
            val (navBar, settingsPopUp, headerRef, moreAlertMenuRef, content) = createRefs()
            // The top bar and popup use the dark theme. The popup is wrapped again in the default
            // theme, so only the bar stays dark.
            SportsTheme(darkTheme = true) {
                SportsTopAppBar(
                    content = betslipPageViewModel.topAppBarContent,
                    modifier = Modifier.zIndex(10f).constrainAs(navBar) {
                        width = Dimension.fillToConstraints
                        centerHorizontallyTo(parent)
                        top.linkTo(parent.top)
                    }
                )
                SportsTheme {
                    BettingSlipSettingsPopUpView(
                        modifier = Modifier.constrainAs(settingsPopUp) {
                            height = Dimension.fillToConstraints
                            width = Dimension.fillToConstraints
                            centerHorizontallyTo(parent)
                            // Fills the space from the bottom of the bar to the page bottom, with
                            // a bias of 0 pinning it to the top.
                            linkTo(top = navBar.bottom, bottom = parent.bottom, bias = 0f)
                        }.zIndex(3f),
                        settingsPopUpViewModel = betslipPageViewModel.navigationBarSettingsPopUpViewModel
                    )
                }
            }
            val headerViewModel = betslipPageViewModel.headerViewModel
            BettingSlipHeaderView(
                viewModel = headerViewModel,
                modifier = Modifier.constrainAs(headerRef) {
                    width = Dimension.fillToConstraints
                    // The header wraps its content but never gets shorter than 48 dp.
                    height = Dimension.preferredWrapContent.atLeast(48.dp)
                    centerHorizontallyTo(parent)
                    linkTo(top = navBar.bottom, bottom = moreAlertMenuRef.top)
                }.zIndex(2f)
            )
            // Fills from the header down to the bottom. The content Box below covers the same
            // span, is declared later and has the same default zIndex, so it draws on top of this
            // view.
            BettingSlipHeaderView(
                viewModel = betslipPageViewModel.expandedHeaderViewModel,
                modifier = Modifier.constrainAs(moreAlertMenuRef) {
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                    centerHorizontallyTo(parent)
                    linkTo(top = headerRef.bottom, bottom = parent.bottom)
                }
            )
            val stateViewModel = betslipPageViewModel.stateViewModel
            Box(
                modifier = Modifier.constrainAs(content) {
                    // Width is left unset, so the Box sizes to its content and is centered
                    // horizontally.
                    height = Dimension.fillToConstraints
                    centerHorizontallyTo(parent)
                    top.linkTo(headerRef.bottom)
                    bottom.linkTo(parent.bottom)
                },
                contentAlignment = Alignment.TopStart
            ) {
                // Success wins over error, which wins over pending. If all three are null the
                // state is null and no branch below matches, so nothing is shown.
                val state = stateViewModel.success ?: stateViewModel.error ?: stateViewModel.pending
                SportsStateCrossfade(targetState = state) {
                    when (it) {
                        is BetSlipPageContentViewModel -> {
                            BettingSlipContentView(viewModel = it)
                        }
                        is GenericErrorViewModel -> {
                            GenericRetryableErrorView(errorTemplate = it)
                        }
                        is BetSlipPagePendingContentViewModel -> {
                            // noop
                        }
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun BettingPageSlipViewPreview() {
    // Renders only the light-theme preview wrapper with an empty body.
    SportsPreview(darkTheme = false) { }
}

@Composable
private fun BettingSlipContentView(viewModel: BetSlipPageContentViewModel) {
    SportsStateCrossfade(viewModel) { }
}
