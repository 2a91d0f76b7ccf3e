/*
 * Renders a futures betting screen in Jetpack Compose from a BettingFuturesViewModel. FuturesView
 * reads the view model's content and selected tab index as state, picks the matching section, and
 * shows either an error view or ContentView. ContentView builds one lazy list: a tab row, a picker
 * dropdown, a sticky column header, grouped player or team rows, and a closing see-more button.
 * Each row observes its own bet item flow and reports taps back through view model callbacks such
 * as toggleBetSelection. Header and rows share column weights of 2, 2 and 1, so their columns line
 * up.
 */
package ca.talveno.mobile.android.details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.advancedbetting.PilotAdvancedBettingTile
import ca.talveno.mobile.android.common.composable.SportsDropdownMenu
import ca.talveno.mobile.android.common.composable.SportsTabRow
import ca.talveno.mobile.android.extensions.loadingPlaceholder
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.bottomBarInsets
import ca.talveno.mobile.android.ui.components.SportsErrorView

import com.evtara.media.sdk.viewmodel.components.pilot.content.TextLocalImageContent
import com.evtara.media.sdk.viewmodel.leagues.futures.BettingFuturesViewModel
import com.evtara.media.sdk.viewmodel.leagues.futures.FuturesItemContent
import com.evtara.media.sdk.viewmodel.leagues.futures.FuturesSectionContent
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetItem
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.PilotLifecycleView
import com.dralanor.pilot.components.ui.pilotImageResourcePainter
import com.dralanor.pilot.components.ui.coil3.PilotRemoteImage

/**
 * Draws an underlined label with a trailing red icon, or nothing at all when the button is null,
 * so callers can pass an optional button without checking it first.
 */
@Composable
fun CallToActionButton(
    button: PilotButton<TextLocalImageContent>?,
    isLoading: Boolean,
    modifier: Modifier = Modifier
) {
  button?.let {
    PilotButton(
        it,
        modifier = modifier.fillMaxWidth().padding(ButtonDefaults.ContentPadding),
        content = { content ->
          Row(
              modifier = Modifier.fillMaxWidth().padding(12.dp).loadingPlaceholder(isLoading),
              horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
              verticalAlignment = Alignment.CenterVertically) {
                // Arrangement.spacedBy with Alignment.End places the text and icon together at the
                // right edge with an 8dp gap, and the whole row is covered by the loading
                // placeholder while isLoading is true.
                Text(
                    text = content.text,
                    color = SportsTheme.colors.primaryTextColor,
                    fontSize = 14.sp,
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center,
                    style = SportsTheme.typography.primaryBold,
                )
                Icon(
                    painter = pilotImageResourcePainter(content.image.imageResource),
                    contentDescription = content.image.contentDescription,
                    tint = SportsTheme.colors.brandRedColor,
                )
              }
        },
    )
  }
}

/**
 * Uses largeInsets only when the screen is not shown modally, then renders whichever section the
 * selected tab points at.
 */
@Composable
fun FuturesView(viewModel: BettingFuturesViewModel, isModal: Boolean, modifier: Modifier = Modifier) {
  SportsTheme(
      largeInsets = !isModal,
  ) {
    PilotLifecycleView(viewModel) {
      // Both values are collected as Compose state, so any new content or tab index from the view
      // model recomposes this block.
      val content = viewModel.content.collectAsState().value
      val selectedTabIndex = viewModel.selectedTabIndex.collectAsState().value

      // getOrNull turns an out-of-range index into null, and null renders nothing. For example,
      // with two sections and index 2, the screen stays empty rather than throwing.
      when (val section = content.sections.getOrNull(selectedTabIndex)) {
        is FuturesSectionContent.Data -> {
          ContentView(section, viewModel, modifier)
        }
        is FuturesSectionContent.Error -> {
          SportsErrorView(error = section.errorContent, modifier = Modifier.fillMaxSize())
        }
        null -> {}
      }
    }
  }
}

/**
 * Lays out the whole scrolling body for one data section. It reads content and the tab index again
 * so the tab row can list every section's label.
 */
@Composable
private fun ContentView(data: FuturesSectionContent.Data, viewModel: BettingFuturesViewModel, modifier: Modifier) {
  // Collected as state. Its second component is the label shown in the dropdown and matched
  // against pickerItems, and its first component is handed to each row as selectedTab.
  val selectedPickerItem = data.selectedPickerItem.collectAsState()
  val content = viewModel.content.collectAsState().value
  val selectedTabIndex = viewModel.selectedTabIndex.collectAsState()
  val items = data.items

  // Tab titles from the content sections
  val menuTabs = content.sections.map { it.label }

  val lazyStackState = rememberLazyListState()
  // Keyed on the picker value, so every change of picker selection scrolls the list back to the
  // first item.
  LaunchedEffect(selectedPickerItem.value) {
    lazyStackState.scrollToItem(0)
  }
  LazyColumn(
      modifier = modifier.fillMaxSize(),
      state = lazyStackState,
      contentPadding = PaddingValues(bottom = SportsTheme.insets.bottomBarInsets()),
  ) {

    item {
      // Tapping a tab only reports the index to the view model. The highlight moves when
      // selectedTabIndex emits the new value.
      SportsTabRow(
          tabs = menuTabs,
          selectedIndex = selectedTabIndex.value,
          onTabSelected = { index -> viewModel.updateSelectedTabIndex(index) },
      )
    }
    item {
      Spacer(modifier = Modifier.height(8.dp))
    }
    item {
      // The dropdown works on labels only. A chosen label is mapped back to the first picker item
      // with that label. If two items share a label, the earlier one always wins, and a label with
      // no match changes nothing.
      SportsDropdownMenu(
          data.pickerItems.map { it.second },
          selectedPickerItem.value.second,
          { item ->
            data.pickerItems.firstOrNull { it.second == item }?.let {
              viewModel.updateSelectedPickerItem(it)
            }
          },
          data.pickerArrowIcon,
      )
    }
    item {
      Spacer(modifier = Modifier.height(8.dp))
    }

    // The stickyHeader stays pinned at the top while the rows below scroll. Header weights follow
    // 2, 2, 1 by index and fall back to 1 after that, so four columns get 2, 2, 1, 1.
    stickyHeader {
      SimpleTableHeader(
          columns = data.columns,
          columnWeights = data.columns.indices.map { index -> listOf(2f, 2f, 1f).getOrElse(index) { 1f } }
      )
      // The red divider sits inside the sticky header, so it stays pinned together with the column
      // titles.
      Spacer(
          modifier = Modifier
              .fillMaxWidth()
              .height(2.dp)
              .background(SportsTheme.colors.brandRedColor)
      )
    }
    // Each map entry becomes one lazy item holding its group header and all of its rows. A null
    // key becomes the empty string, both as the list key and as the header text.
    items(
        items = items.entries.toList(), // LazyListScope has 'items' function for lists
        key = { it.key ?: "" }
    ) { entry ->
      val teamWeights = listOf(2f, 2f, 1f)

      GroupHeader(entry.key ?: "")

      // The row index restarts for every group, so the first row of each group is even and gets
      // the secondary background.
      entry.value.items.forEachIndexed { index, item ->
        val isEven = index % 2 == 0
        when (item) {
          is FuturesItemContent.FuturesItem.Player -> {
            // Rows always use the fixed weights 2, 2, 1, whatever number of columns the header
            // shows.
            SimplePlayerTableRow(
                player = item,
                columnWeights = teamWeights,
                selectedTab = selectedPickerItem.value.first,
                onToggleBetSelection = { viewModel.toggleBetSelection(it) },
                isEven = isEven,
                isLoading = item.isLoading,
            )
          }
          is FuturesItemContent.FuturesItem.Team -> {
            SimpleTableRow(
                team = item,
                columnWeights = teamWeights,
                selectedTab = selectedPickerItem.value.first,
                onToggleBetSelection = { viewModel.toggleBetSelection(it) },
                isEven = isEven,
                isLoading = item.isLoading,
            )
          }
        }
      }
    }
    // The see-more button goes last in the list and is never shown with a loading placeholder
    // here.
    item {
      CallToActionButton(
          button = data.seeMoreButton,
          isLoading = false,
      )
    }
  }
}

/**
 * Draws a full-width bold label on the primary background to separate groups of rows.
 */
@Composable
fun GroupHeader(
  groupingKey: String
) {
  Row(
    modifier = Modifier.fillMaxWidth().background(SportsTheme.colors.primaryBackgroundColor).padding(8.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    Text(
      modifier = Modifier.fillMaxWidth(),
      color = SportsTheme.colors.primaryTextColor,
      text = groupingKey,
      fontSize = 16.sp,
      style = SportsTheme.typography.primaryBold
    )
  }
}


/**
 * Draws three weighted cells: player identity, opening line, and bet tile. columnWeights must hold
 * at least three entries, or indexing fails.
 */
@Composable
fun SimplePlayerTableRow(
    player: FuturesItemContent.FuturesItem.Player,
    columnWeights: List<Float>,
    selectedTab: String,
    onToggleBetSelection: (BetItem.Value) -> Unit,
    isEven: Boolean,
    modifier: Modifier = Modifier,
    isLoading: Boolean
) {

  val bet = player.betItem.collectAsState()
  // Keyed on both selectedTab and the latest bet value, so a tab change rebuilds the derived state
  // even when the bet value is unchanged.
  val betItem = remember(selectedTab, bet.value) { derivedStateOf { bet.value } }
  val backgroundColor = if (isEven) {
    SportsTheme.colors.secondaryBackgroundColor
  } else {
    SportsTheme.colors.primaryBackgroundColor
  }

  Row(
      modifier = modifier
          .fillMaxWidth()
          .background(backgroundColor)
          .padding(vertical = 8.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
  ) {
    // Tapping the identity cell calls onPlayerClick. The logo inside it has its own clickable, so
    // taps on the logo call onTeamLogoClick instead.
    Row(
        modifier = Modifier.weight(columnWeights[0]).padding(start = 8.dp).clickable { player.onPlayerClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
      // Team Logo
      PilotRemoteImage(
          image = player.teamLogo.collectAsState().value,
          modifier = Modifier.size(24.dp)
            .loadingPlaceholder(isLoading)
            .clickable { player.onTeamLogoClick() },
      )

      // The headshot is passed directly, whereas the team logo is collected from a flow.
      PilotRemoteImage(
        image = player.playerHeadShot,
        modifier = Modifier.padding(horizontal = 8.dp).size(32.dp)
          .loadingPlaceholder(isLoading),
      )

      Text(
        modifier = Modifier.loadingPlaceholder(isLoading),
        text = player.playerName,
        color = SportsTheme.colors.primaryTextColor,
        fontSize = 14.sp,
        style = SportsTheme.typography.primary
      )
    }

    // Opening Line
    Text(
      modifier = Modifier.weight(columnWeights[1]).fillMaxWidth().padding(horizontal = 8.dp)
        .loadingPlaceholder(isLoading),
      text = player.openingLine ?: "",
      color = SportsTheme.colors.secondaryTextColor,
      fontSize = 14.sp,
      textAlign = TextAlign.Center,
      style = SportsTheme.typography.primary
    )

    // Betting Tiles
    betItem.value.let {
      // Any bet state other than BetItem.Value gets a spacer with the same weight, so the column
      // widths still line up with the header.
      if (it is BetItem.Value) {
        // The click handler reads betItem.value when the tap happens, not when the row was
        // composed, and passes it to onToggleBetSelection.
        PilotAdvancedBettingTile(
          betItem = it,
          isLoading = isLoading,
          onClick = { onToggleBetSelection(betItem.value as BetItem.Value) },
          modifier = Modifier
            .weight(columnWeights[2]).padding(end = 8.dp)
            .wrapContentWidth().loadingPlaceholder(isLoading),
        )
      } else {
        Spacer(modifier = Modifier.weight(columnWeights[2]))
      }
    }
  }
}


/**
 * The first title is start-aligned and the rest are centered. columnWeights needs at least as many
 * entries as columns.
 */
@Composable
fun SimpleTableHeader(
  columns: List<String>,
  columnWeights: List<Float>,
  modifier: Modifier = Modifier
) {
  Row(
      modifier = modifier
          .fillMaxWidth()
          .background(SportsTheme.colors.primaryBackgroundColor)
          .padding(8.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top,
  ) {
    // Each title takes the weight at its own index, so a missing weight for any column fails at
    // that index.
    columns.forEachIndexed { index, header ->
      Text(
          modifier = Modifier
              .weight(columnWeights[index]).fillMaxWidth(),
          text = header,
          color = SportsTheme.colors.primaryTextColor,
          fontSize = 12.sp,
          textAlign = if (index == 0) TextAlign.Start else TextAlign.Center,
          style = SportsTheme.typography.primaryBold
      )
    }
  }
}

/**
 * Same three-cell layout as the player row, but with one click target calling team.onClick, no
 * headshot, and a larger 32dp logo.
 */
@Composable
fun SimpleTableRow(
    team: FuturesItemContent.FuturesItem.Team,
    columnWeights: List<Float>,
    selectedTab: String,
    onToggleBetSelection: (BetItem.Value) -> Unit,
    isEven: Boolean,
    modifier: Modifier = Modifier,
    isLoading: Boolean
) {
  val bet = team.betItem.collectAsState()
  // Rebuilds the derived bet state whenever the selected tab or the collected bet value changes.
  val betItem = remember(selectedTab, bet.value) { derivedStateOf { bet.value } }

  val backgroundColor = if (isEven) {
    SportsTheme.colors.secondaryBackgroundColor
  } else {
    SportsTheme.colors.primaryBackgroundColor
  }

  Row(
      modifier = modifier
          .fillMaxWidth()
          .background(backgroundColor)
          .padding(vertical = 8.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
  ) {

    Row(
        modifier = Modifier.weight(columnWeights[0]).padding(start = 8.dp).clickable { team.onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
      // Team Logo
      PilotRemoteImage(
          image = team.teamLogo.collectAsState().value,
          modifier = Modifier
            .size(32.dp).loadingPlaceholder(isLoading),
      )

      // Adds the 8dp gap that the player row gets from the headshot's horizontal padding.
      Spacer(modifier = Modifier.width(8.dp))

      // Team Name
      Text(
        modifier = Modifier.loadingPlaceholder(isLoading),
        text = team.teamName,
        color = SportsTheme.colors.primaryTextColor,
        fontSize = 14.sp,
        style = SportsTheme.typography.primary
      )
    }

    // Opening Line
    Text(
      modifier = Modifier.weight(columnWeights[1]).fillMaxWidth().padding(horizontal = 8.dp)
        .loadingPlaceholder(isLoading),
      text = team.openingLine ?: "",
      color = SportsTheme.colors.secondaryTextColor,
      fontSize = 14.sp,
      textAlign = TextAlign.Center,
      style = SportsTheme.typography.primary
    )

    // Betting Tiles
    betItem.value.let {
      // Only a BetItem.Value shows a tile. Every other state keeps the column empty but still
      // sized.
      if (it is BetItem.Value) {
        PilotAdvancedBettingTile(
          betItem = it,
          isLoading = isLoading,
          onClick = { onToggleBetSelection(betItem.value as BetItem.Value) },
          modifier = Modifier
            .weight(columnWeights[2]).padding(end = 8.dp)
            .wrapContentWidth().loadingPlaceholder(isLoading),
        )
      } else {
        // Holds the third column's width so the team name and opening line do not stretch into it.
        Spacer(modifier = Modifier.weight(columnWeights[2]))
      }
    }
  }
}
