/*
 * Lays out the tracker's empty state: a filters row across the top and, beneath it, a centred
 * image and message filling the remaining height. EmptyStateWithFilters owns the outer column and
 * passes its empty view model to EmptyContentView. EmptyContentView observes that model as Compose
 * state and reads the image and message from the latest value on each recomposition.
 */
package ca.talveno.mobile.android.tracker.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.bottomBarInsets
import com.evtara.media.sdk.viewmodel.tracker.TrackerTableEmptyViewModel
import com.evtara.media.sdk.viewmodel.tracker.TrackerTableViewModel
import com.evtara.media.sdk.viewmodel.tracker.filter.TrackerFilterViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDText

@Composable
fun EmptyStateWithFilters(
  emptyViewModel: TrackerTableViewModel.EmptyViewModel,
  filterViewModel: TrackerFilterViewModel?,
  padding: Dp,
) {
  // Bottom padding comes from the theme's bottom bar insets, so the column, and the centred
  // content in it, ends above that inset.
  Column(
    Modifier
      .fillMaxSize()
      .padding(bottom = SportsTheme.insets.bottomBarInsets()),
    verticalArrangement = Arrangement.Top,
  ) {
    // The filter model may be null and is passed through as is; the caller's padding is applied
    // only horizontally, to this row.
    TrackerFiltersView(
      filterViewModel,
      Modifier.padding(horizontal = padding),
    )

    // weight(1f) gives this box all the height left after the filters row, so the empty content is
    // centred within that remainder rather than within the whole column.
    Box(Modifier.fillMaxSize().weight(1f), contentAlignment = Alignment.Center) {
      EmptyContentView(emptyViewModel)
    }
  }
}

@Composable
private fun EmptyContentView(model: TrackerTableEmptyViewModel) {
  // Observing the model makes this composable recompose when the model changes, so the image and
  // message shown follow its current value.
  val state = model.observeAsState()

  Box(Modifier.fillMaxSize().padding(horizontal = 20.dp), contentAlignment = Alignment.Center) {
    // Width is capped at 480dp, so on wide screens the image and text stay in a narrow centred
    // column, spaced 28dp apart.
    Column(
      modifier = Modifier.widthIn(max = 480.dp),
      verticalArrangement = Arrangement.spacedBy(28.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      VMDImage(
        readEmptyViewModel(state).image,
        colorFilter = ColorFilter.tint(SportsTheme.colors.tertiaryImageTintColor),
      )
      VMDText(
        viewModel = readEmptyViewModel(state).emptyMessage,
        color = SportsTheme.colors.primaryTextColor,
        fontSize = 18.sp,
        style = SportsTheme.typography.primary,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
      )
    }
  }
}

/**
 * Unwraps the observed value with a cast to the non-null type, so state.value must not be null
 * here; in Kotlin, casting null to a non-null type throws.
 */
private fun readEmptyViewModel(state: State<TrackerTableEmptyViewModel?>) =
  state.value as TrackerTableEmptyViewModel
