package ca.talveno.mobile.android.nativewidget.news.configuration

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.nativewidget.WidgetType
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.components.SportsTopAppBar
import com.evtara.media.sdk.factories.DefaultAppBarContent
import com.evtara.media.widgets.service.NWNewsConfigurationNavigationData
import com.evtara.media.widgets.service.NWSelectable
import com.dralanor.trikot.kword.I18N
import kotlinx.serialization.Serializable

/**
 * The list route of the news widget configuration; it carries the sections to list (the
 * navigation graph reads them back through NavigationDataListNavType).
 */
@Serializable
data class ConfigurationListView(val data: ArrayList<NWNewsConfigurationNavigationData>)

/**
 * The teams (and, for the news widget, leagues) a home-screen widget can follow, section by
 * section under a search bar. Entries whose identifier is in [configurationData] start selected;
 * [widgetType] says whether several can be selected (a new pick replaces the old one otherwise).
 * Save hands the selected entries to [onSaveClicked]; a back row shows only with [onBackClicked].
 */
@Composable
fun NwConfigurationListView(
    i18n: I18N,
    configurationData: List<String>,
    selectedData: List<NWNewsConfigurationNavigationData>,
    widgetType: WidgetType,
    onBackClicked: (() -> Unit)?,
    onSaveClicked: (List<NWSelectable>) -> Unit,
) {
    val search = remember { mutableStateOf(TextFieldValue("")) }
    // An entry listed in several sections (a favourite team and its league's team) counts once.
    var selected by remember(selectedData, configurationData) {
        mutableStateOf(selectedData.flatMap { it.items }.filter { it.identifier in configurationData }.distinctBy { it.identifier })
    }
    val query = search.value.text.trim()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(SportsTheme.colors.secondaryBackgroundColor)
    ) {
        SportsTopAppBar(content = DefaultAppBarContent.topNavigationFromConfig(i18n, listOf()) { onBackClicked?.invoke() })
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            if (onBackClicked != null) {
                ActionText(stringResource(id = R.string.news_widget_configuration_back), onBackClicked)
            }
            Spacer(modifier = Modifier.weight(1f))
            ActionText(stringResource(id = R.string.news_widget_configuration_save)) { onSaveClicked(selected) }
        }
        NWSearchBar(state = search, isTeamSearch = widgetType.searchTeamsOnly)

        LazyColumn(modifier = Modifier.weight(1f)) {
            selectedData.forEach { section ->
                // The search keeps the entries whose name holds the text; a section left empty is not shown.
                val shown = section.items.filter { query.isEmpty() || it.displayName.contains(query, ignoreCase = true) }
                if (shown.isEmpty()) return@forEach
                item {
                    Text(
                        text = section.sectionTitle,
                        color = SportsTheme.colors.secondaryTextColor,
                        style = SportsTheme.typography.primaryBold,
                        fontSize = 14.sp,
                        modifier = Modifier.padding(16.dp)
                    )
                }
                items(shown) { selectable ->
                    val isSelected = selected.any { it.identifier == selectable.identifier }
                    SelectableRow(selectable, isSelected) {
                        selected = when {
                            isSelected -> selected.filter { it.identifier != selectable.identifier }
                            widgetType.isMultipleSelectionAllowed -> selected + selectable
                            else -> listOf(selectable)
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun ActionText(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        color = SportsTheme.colors.primaryTextColor,
        style = SportsTheme.typography.primaryBold,
        fontSize = 16.sp,
        modifier = Modifier.clickable { onClick() }
    )
}

@Composable
private fun SelectableRow(selectable: NWSelectable, isSelected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .clickable { onClick() }
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .background(SportsTheme.colors.primaryBackgroundColor)
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = selectable.displayName,
                color = SportsTheme.colors.primaryTextColor,
                style = SportsTheme.typography.primary,
                fontSize = 16.sp
            )
            selectable.subtitle?.let {
                Text(text = it, color = SportsTheme.colors.secondaryTextColor, style = SportsTheme.typography.primary, fontSize = 12.sp)
            }
        }
        if (isSelected) {
            Icon(imageVector = Icons.Filled.Check, contentDescription = null, tint = SportsTheme.colors.brandRedColor)
        }
    }
}
