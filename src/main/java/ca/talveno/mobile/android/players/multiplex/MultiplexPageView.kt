/*
 * Builds a full-screen multiplex player page by stacking, in drawing order, a view-based player
 * grid, an inset column with the top bar and a fading manage button, the drawer, and a bottom
 * toast. The view model is observed once, and its grid, drawer, top bar and button sub-models feed
 * each layer. A tap anywhere on the page, or a player interaction reported by the grid, sets
 * showButton, and an effect keyed on that flag clears it three seconds later. Whenever
 * requiresLocationFlow is true the user location is requested, and the latest result is handed to
 * the grid on each update.
 */
package ca.talveno.mobile.android.players.multiplex

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner

import com.evtara.media.articles.ui.vmd.HiddenAsGone
import ca.talveno.mobile.android.common.composable.rememberLocationState
import ca.talveno.mobile.android.common.composable.primaryFilledColors
import ca.talveno.mobile.android.common.composable.SportsVMDFilledButton
import ca.talveno.mobile.android.common.utils.isTablet
import ca.talveno.mobile.android.players.multiplex.drawer.MultiplexDrawerToastView
import ca.talveno.mobile.android.players.multiplex.drawer.MultiplexDrawerView
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.components.SportsTopAppBar

import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.model.domain.location.UserLocationRequestResult
import com.evtara.media.sdk.viewmodel.common.Orientation
import com.evtara.media.sdk.viewmodel.multiplex.MultiplexViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow

@Composable
fun MultiPlexPageView(
    multiplexViewModel: MultiplexViewModel,
    context: AnalyticsContext?,
    orientationFlow: StateFlow<Orientation>,
    requiresLocationFlow: StateFlow<Boolean>,
) {
    // Reading observedModel.value inside the lambdas below lets Compose rerun them, including the
    // AndroidView update block, whenever the observed model changes.
    val observedModel = multiplexViewModel.observeAsState()
    val tablet = isTablet()
    // Tablets get 18sp text and a 30dp logo; other devices get 14sp and 25dp.
    val buttonTextSize = if (tablet) 18.sp else 14.sp
    val buttonLogoSize = if (tablet) 30.dp else 25.dp
    val state = rememberLocationState(requiresLocationFlow)
    var showButton by remember { mutableStateOf(false) }

    // This is shared by the page tap and the grid's player callback, and it only ever sets the
    // flag to true. Because the hiding effect is keyed on the flag's value, a second tap while the
    // button is already shown does not restart the three-second timer.
    fun showButtonTemporarily() {
        showButton = true
    }

    SportsTheme(true) {
        // Keyed on Unit, so collection starts once and lasts while this is composed. A StateFlow
        // delivers its current value first, so an already-true requirement triggers a location
        // request immediately, and each later true emission requests it again.
        LaunchedEffect(Unit) {
            requiresLocationFlow.collect { requires ->
                if (requires) {
                    state.getCurrentUserLocation()
                }
            }
        }

        // Monitor showButton value to hide it after 3 seconds
        LaunchedEffect(showButton) {
            // When the flag turns false the effect restarts and does nothing. If the page leaves
            // composition, the pending delay is cancelled and the flag is not cleared.
            if (showButton) {
                delay(3_000)
                showButton = false
            }
        }

        // indication = null makes the tap area cover the whole page without drawing a ripple.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    showButtonTemporarily()
                },
            contentAlignment = Alignment.TopStart,
        ) {
            val lifecycleOwner = LocalLifecycleOwner.current
            // The factory builds the grid only once, from the model value at that moment. Later
            // model changes reach the view only through update, which also replaces a null
            // location result with NotAvailable.
            AndroidView(
                factory = {
                    MultiplexGridView(it, context, lifecycleOwner, observedModel.value).apply {
                        // Player interactions inside the grid reveal the manage button in the same
                        // way as a tap on the page.
                        setOnPlayerInteractionCallback(::showButtonTemporarily)
                    }
                },
                modifier = Modifier.fillMaxSize(),
                update = { view ->
                    view.bindViewModel(
                        observedModel.value.grid,
                        observedModel.value.drawer,
                        orientationFlow,
                        lifecycleOwner,
                        state.locationResult ?: UserLocationRequestResult.NotAvailable,
                        tablet,
                    )
                },
            )

            // Declared after the grid inside the same Box, so it draws on top of it. The system
            // bar insets keep the top bar and button clear of the status and navigation bars.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(WindowInsets.systemBars),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The top bar's visibility follows the manage button's hidden flag, not a flag of
                // its own.
                HiddenAsGone(observedModel.value.manageButton) {
                    SportsTopAppBar(content = observedModel.value.topAppBarContent)
                }
                // weight(1f) gives this box the height left below the top bar.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The button appears only while the model leaves it unhidden and the
                        // temporary flag is set, and it fades in and out on either change.
                        AnimatedVisibility(
                            visible = !observedModel.value.manageButton.isHidden && showButton,
                            enter = fadeIn(),
                            exit = fadeOut(),
                        ) {
                            // Starts from the primary filled colors and replaces only the
                            // container and content colors with theme values.
                            SportsVMDFilledButton(
                                viewModel = observedModel.value.manageButton,
                                modifier = Modifier.padding(vertical = 18.dp),
                                colors = primaryFilledColors().copy(
                                    containerColor = SportsTheme.colors.septenaryBackgroundColor,
                                    contentColor = SportsTheme.colors.primaryTextColor,
                                ),
                                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
                            ) { manageButton ->
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                ) {
                                    // The height is fixed per device class and Fit keeps the
                                    // image's aspect ratio. The description is null because the
                                    // label text sits beside it.
                                    Image(
                                        painter = painterResource(manageButton.image),
                                        contentDescription = null,
                                        modifier = Modifier.height(buttonLogoSize),
                                        contentScale = ContentScale.Fit,
                                    )
                                    Text(
                                        text = manageButton.text,
                                        fontSize = buttonTextSize,
                                        style = SportsTheme.typography.alternateBold,
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Declared after the column, so the drawer draws above the grid and the manage button.
            MultiplexDrawerView(viewModel = observedModel.value.drawer)

            // Toast
            val toastViewModel = observedModel.value.drawer.toastViewModel.observeAsState()
            // Drawn last, so the toast sits above the drawer. It is centred at the bottom, lifted
            // 78dp above the bottom system bar inset, and capped at 560dp wide.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .windowInsetsPadding(insets = WindowInsets.systemBars.only(WindowInsetsSides.Bottom))
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = 78.dp,
                    )
                    .widthIn(max = 560.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // Visibility comes from the toast's own model, which is observed separately from
                // the drawer.
                AnimatedVisibility(
                    visible = !toastViewModel.value.isHidden,
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    MultiplexDrawerToastView(viewModel = toastViewModel.value)
                }
            }
        }
    }
}
