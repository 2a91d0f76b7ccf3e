package ca.talveno.mobile.android.home.arcxp

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.zIndex
import androidx.fragment.app.Fragment

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.composable.rememberAccessibilityState
import ca.talveno.mobile.android.common.floatingbar.LeaguesFloatingBarManager
import ca.talveno.mobile.android.common.utils.requireBaseActivity
import ca.talveno.mobile.android.extensions.configureViewModel
import ca.talveno.mobile.android.main.activity.MainActivity
import ca.talveno.mobile.android.main.fragment.TabbingSectionFragment
import ca.talveno.mobile.android.main.view.LeagueNavigationBarView
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.floatingBarBottomPadding

import com.evtara.media.feed.viewmodel.PageFeedViewModel
import com.google.android.material.appbar.AppBarLayout

/**
 * Composable that hosts [SportsPageFeedView] (wrapped in a nested-scroll interop bridge)
 * inside a [Box] with a league navigation bar aligned to the bottom.
 * Connects to [LeaguesFloatingBarManager] for nested scroll synchronization, and offsets
 * the navigation bar by the combined header app bar offset.
 *
 * @receiver The fragment hosting the ArcXP page
 * @param viewModel The PageFeed view model
 * @param useSportBackground Forwarded to [SportsPageFeedView]
 * @param leaguesManager Optional manager for nested scroll synchronization with the floating bar
 * @param modifier [Modifier] forwarded to the outer [Box]
 */
@Composable
fun Fragment.ArcXpPageContent(
    viewModel: PageFeedViewModel,
    useSportBackground: Boolean,
    leaguesManager: LeaguesFloatingBarManager?,
    modifier: Modifier = Modifier,
) {
    val mainActivity = requireBaseActivity() as? MainActivity
    val combinedOffset = rememberCombinedOffset(leaguesManager)
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        SportsPageFeedView(
            viewModel = viewModel,
            shouldShowMiniPlayer = false,
            modifier = Modifier
                .zIndex(0f)
                .nestedScroll(rememberNestedScrollInteropConnection())
                .then(
                    leaguesManager?.let {
                        // This connection only applies when a manager exists. It sits after the
                        // interop connection in the chain, so the view-based parent is also
                        // informed of the feed's scrolls.
                        Modifier.nestedScroll(
                            it.getNestedScrollConnection(
                                density = LocalDensity.current.density,
                            ),
                        )
                    } ?: Modifier,
                ),
        )
        // zIndex 1 draws the bar above the feed. There is no bar unless the host is a
        // MainActivity.
        mainActivity?.FixedLeagueNavigationBar(modifier = Modifier.zIndex(1f), combinedOffset = combinedOffset)
    }
}

@Composable
private fun MainActivity.FixedLeagueNavigationBar(combinedOffset: Float, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // This is keyed on the activity, so the delegate is set and the view model configured once per
    // activity, not on every recomposition.
    val viewModel = remember(this) {
        leagueFloatingBarViewModel.apply {
            navigationDelegate = this@FixedLeagueNavigationBar
        }.configureViewModel(context)
    }
    SportsTheme(largeInsets = false) {
        Box(modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            LeagueNavigationBarView(
                viewModel = viewModel,
                modifier = Modifier
                    .padding(
                        bottom = SportsTheme.insets.floatingBarBottomPadding(
                            dimensionResource(R.dimen.bottom_nav_height_with_margin),
                        ),
                    )
                    .offset { IntOffset(0, -combinedOffset.toInt()) },
            )
        }
    }
}

/**
 * Observes [TabbingSectionFragment.headerAppBar]'s offset and exposes it as a remembered [Float].
 *
 * This is used to move the floating bar when the app bar scrolls, ensuring that their motion is synchronized.
 *
 * @receiver The [Fragment] that contains the ArcXP content
 * @return The remembered [Float] representing the offset of the header app bar in pixels
 */
@Composable
private fun Fragment.rememberAppBarOffset(): Float {
    val headerAppBar = (parentFragment as? TabbingSectionFragment)?.headerAppBar
    // The state stays 0 until the first offset callback arrives. It is not keyed on the app bar,
    // so the last value carries over when the app bar changes.
    val appBarOffsetState = remember { mutableFloatStateOf(0f) }
    // The effect is keyed on the app bar instance, so a new app bar gets a fresh listener. The old
    // listener is removed on dispose and does not outlive the composition.
    DisposableEffect(headerAppBar) {
        val listener = AppBarLayout.OnOffsetChangedListener { _, offset ->
            appBarOffsetState.floatValue = offset.toFloat()
        }
        headerAppBar?.addOnOffsetChangedListener(listener)
        onDispose {
            headerAppBar?.removeOnOffsetChangedListener(listener)
        }
    }
    return appBarOffsetState.floatValue
}

/**
 * Computes the combined offset for the floating bar.
 *
 * This starts from the offset of the header app bar. When accessibility is enabled, the league floating bar
 * is visible and a [LeaguesFloatingBarManager] is present, the bottom navigation height (in pixels) is
 * subtracted from it; otherwise nothing is subtracted.
 *
 * @receiver The [Fragment] that contains the ArcXP content
 * @param leaguesManager The [LeaguesFloatingBarManager], or `null` if unavailable
 * @return The total offset in pixels to apply to the floating bar
 */
@Composable
private fun Fragment.rememberCombinedOffset(leaguesManager: LeaguesFloatingBarManager?): Float {
    val headerAppBarOffset = rememberAppBarOffset()
    val isAccessibilityEnabled = rememberAccessibilityState(keys = arrayOf())
    val mainActivity = requireBaseActivity() as? MainActivity
    // When the host is not a MainActivity, the bar counts as hidden, so nothing is subtracted.
    val state = mainActivity?.leagueFloatingBarViewModel?.isVisible?.collectAsState() ?: remember { mutableStateOf(false) }
    val isVisible by state
    val navHeight = dimensionResource(R.dimen.bottom_nav_height)
    val floatingBarOffset = if (isAccessibilityEnabled && isVisible && leaguesManager != null) {
        // This is converted to pixels so it matches the app bar offset units.
        with(LocalDensity.current) { navHeight.toPx() }
    } else {
        0f
    }
    // The app bar offset is 0 when fully expanded and negative while collapsing, so the result is
    // never positive. For example, an offset of -120 px with a 56 dp nav height at density 2 (112
    // px) gives -232 px.
    return headerAppBarOffset - floatingBarOffset
}
