/*
 * Draws a step-through view of a model's notable plays: back and forward chevrons around a time
 * label and a shot counter, with a swipeable pager below. The model supplies the plays, the
 * selected index and the counter label as flows. A local page index, seeded from the selected
 * index, is kept in step with the pager and the model by three effects. Nothing is drawn when the
 * play list is empty.
 */
package ca.talveno.mobile.android.widgets.shotschart

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.widgets.shotschart.ShotsChartContentViewModel

@Composable
fun ShotsChartShotNavigation(
    model: ShotsChartContentViewModel,
    modifier: Modifier = Modifier,
) {
    val notablePlays by model.notablePlaysFlow.collectAsState()
    val selectedIndex by model.selectedNotablePlayIndex.collectAsState()
    val shotCounterLabel by model.shotCounterLabel.collectAsState()

    // Returning here also skips the key block, so no pager state or effects are created for an
    // empty list.
    if (notablePlays.isEmpty()) return

    val chevron = painterResource(R.drawable.chevron_right_white)
    // Navigation state is reset whenever a different model is shown.
    key(model) {
        // remember keeps this initial value for the life of the key block, so later selectedIndex
        // changes reach it only through the effects below.
        val pageIndexState = remember { mutableIntStateOf(selectedIndex) }
        // The page count is a lambda that reads notablePlays, so the pager follows changes in list
        // size without being rebuilt.
        val pagerState = rememberPagerState(
            initialPage = pageIndexState.intValue,
            pageCount = { notablePlays.size },
        )
        val spec: AnimationSpec<Float> = tween(durationMillis = 400, easing = FastOutSlowInEasing)
        // Keyed on pagerState, this effect starts once per pager state and is not restarted by
        // page changes.
        LaunchedEffect(pagerState) { syncPagerPage(pagerState, pageIndexState) }
        // Restarts each time the model's selected index changes, cancelling the previous run.
        LaunchedEffect(selectedIndex) { syncPageIndex(pageIndexState, selectedIndex) }
        // Restarts on every change of the local index; the 400 ms tween is passed along with the
        // pager state.
        LaunchedEffect(pageIndexState.intValue) {
            onPageIndexChanged(model, pagerState, spec, pageIndexState)
        }

        val index = pageIndexState.intValue
        // getOrNull yields null rather than throwing if the index is past the end of the list,
        // which then hides the time label.
        val notablePlay = notablePlays.getOrNull(index)

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The box keeps its 40 dp size even without a chevron, so SpaceBetween keeps the
                // labels centred; it is clickable only past the first page.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .then(
                            if (index > 0) Modifier.clickable(onClick = stepPage(pageIndexState, -1))
                            else Modifier
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    if (index > 0) {
                        Image(
                            painter = chevron,
                            contentDescription = null,
                            modifier = Modifier.graphicsLayer { rotationZ = 180f },
                            colorFilter = ColorFilter.tint(SportsTheme.colors.brandRedColor),
                        )
                    }
                }

                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // The time label is shown only when the play exists and its label is
                    // non-empty.
                    notablePlay?.timeLabel?.takeIf(String::isNotEmpty)?.let { timeLabel ->
                        Text(
                            text = timeLabel,
                            color = SportsTheme.colors.primaryTextColor,
                            textAlign = TextAlign.Center,
                            style = SportsTheme.typography.alternateBold.copy(
                                fontSize = 22.sp,
                            ),
                        )
                    }
                    // The counter label is always shown, even when the time label is hidden.
                    Text(
                        text = shotCounterLabel,
                        color = SportsTheme.colors.primaryTextColor,
                        textAlign = TextAlign.Center,
                        style = SportsTheme.typography.primary,
                    )
                }

                // With 5 plays, the forward button is active for indices 0 to 3 and blank at index
                // 4, since 4 is not less than 5 - 1.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .then(
                            if (index < notablePlays.size - 1) Modifier.clickable(onClick = stepPage(pageIndexState, 1))
                            else Modifier
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    if (index < notablePlays.size - 1) {
                        Image(
                            painter = chevron,
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(SportsTheme.colors.brandRedColor),
                        )
                    }
                }
            }

            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                pageSpacing = 20.dp,
            ) { pageIndex ->
                notablePlays.notablePlayPage(pageIndex)
            }
        }
    }
}
