package ca.talveno.mobile.android.sporteventsnotifications

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.search.SearchTextFieldView
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.components.SportsPilotSwitch
import ca.talveno.mobile.android.ui.components.SportsTopAppBar

import com.evtara.media.sdk.viewmodel.notifications.NotificationSwitchContent
import com.evtara.media.sdk.viewmodel.notifications.SportEventNotificationSettingsViewModel
import com.dralanor.pilot.components.ui.PilotLifecycleView

/**
 * The sport event notification settings screen: its top bar, the search field, the league filter
 * buttons, then the switches of the notifications that are on, and under the view model's label
 * those that are off.
 */
@Composable
fun SportEventNotificationSettingsView(viewModel: SportEventNotificationSettingsViewModel) {
    PilotLifecycleView(viewModel) {
        val leagueFilterButtons by viewModel.leagueFilterButtonList.collectAsState()
        val selectedSwitches by viewModel.selectedNotificationSwitchList.collectAsState()
        val unselectedSwitches by viewModel.unselectedNotificationSwitchList.collectAsState()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(SportsTheme.colors.secondaryBackgroundColor)
        ) {
            SportsTopAppBar(content = viewModel.topAppBarContent)
            SearchTextFieldView(viewModel.searchTextField)
            if (leagueFilterButtons.isNotEmpty()) {
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
                ) {
                    items(leagueFilterButtons) { button -> SelectableButtonListItem(button) }
                }
            }
            LazyColumn(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                contentPadding = PaddingValues(vertical = 8.dp),
            ) {
                notificationSwitches(selectedSwitches, keyPrefix = "selected")
                // The label stands over the notifications that are off only while there are some.
                if (unselectedSwitches.isNotEmpty()) {
                    item(key = "unselectedNotificationLabel") {
                        Text(
                            text = viewModel.content.unselectedNotificationLabel,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                            color = SportsTheme.colors.secondaryTextColor,
                            style = SportsTheme.typography.primaryBold,
                            fontSize = 14.sp,
                        )
                    }
                }
                notificationSwitches(unselectedSwitches, keyPrefix = "unselected")
            }
        }
    }
}

/**
 * A switch moves from one list to the other as it is flipped and the two lists update apart, so
 * each list's keys carry its own prefix (a key may stand only once in the column).
 */
private fun LazyListScope.notificationSwitches(switches: List<NotificationSwitchContent>, keyPrefix: String) {
    items(switches, key = { "$keyPrefix:${it.identifier}" }) { notificationSwitch ->
        SportsPilotSwitch(
            pilotSwitch = notificationSwitch.switch,
            modifier = Modifier
                .fillMaxWidth()
                .background(SportsTheme.colors.quaternaryBackgroundColor)
                .padding(16.dp),
        )
    }
}
