/*
 * Draws one settings section screen from a SettingsSectionViewModel. SettingsSectionView collects
 * the view model's nullable content and, when it has items, draws them inside a single rounded
 * card. Each item kind is sent to its own private view: dropdown, button, toggle group,
 * label/value, or disabled push topics. Dividers go between items. Button-style items hand
 * composeSectionRow to PilotButton as their inner layout, so all these rows share one
 * label-and-icon arrangement. Every piece of data the screen shows comes from the view model's
 * flows, and changes trigger recomposition.
 */
package ca.talveno.mobile.android.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.talveno.mobile.android.common.composable.ConfigImageView
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.viewmodel.settings.section.SettingsSectionButtonContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import ca.talveno.mobile.android.common.utils.isTablet
import ca.talveno.mobile.android.extensions.backgroundGradient
import ca.talveno.mobile.android.extensions.menuBorder
import ca.talveno.mobile.android.extensions.menuShadow
import ca.talveno.mobile.android.ui.bottomInsetsForWindowInsetsPadding
import ca.talveno.mobile.android.ui.components.DefaultRootScaffold
import ca.talveno.mobile.android.ui.components.SportsPilotPicker
import ca.talveno.mobile.android.ui.components.SportsPilotSwitch
import com.evtara.media.sdk.viewmodel.settings.section.SettingsSectionContent
import com.evtara.media.sdk.viewmodel.settings.section.SettingsSectionToggleContent
import com.evtara.media.sdk.viewmodel.settings.section.SettingsSectionViewModel
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.PilotLifecycleView

@Composable
internal fun BoxScope.composeSectionLabel(
    content: SettingsSectionButtonContent
) {
    // When the label is null nothing is emitted, so the surrounding box stays empty.
    content.label?.let {
        Text(
            modifier = Modifier.padding(12.dp),
            text = it,
            color = SportsTheme.colors.quaternaryTextColor,
            fontSize = 16.sp,
            letterSpacing = 2.sp,
            style = SportsTheme.typography.primaryBold
        )
    }
}

/**
 * Fills the button's box with a row that has the label on the left and an optional 16.dp icon on
 * the right. SpaceBetween pushes them to opposite edges, and a lone child sits at the start. The
 * receiver is BoxScope because PilotButton's content slot supplies one.
 */
@Composable
internal fun BoxScope.composeSectionRow(
    content: SettingsSectionButtonContent
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        content.label?.let { label ->
            Text(
                text = label,
                color = SportsTheme.colors.primaryTextColor,
                fontSize = 16.sp,
                style = SportsTheme.typography.alternateBold
            )
        }

        // Copying the property to a local lets the null check smart-cast it, so ConfigImageView
        // receives a non-null value.
        val rightImage = content.rightIcon
        if (rightImage != null) {
            ConfigImageView(
                content = rightImage,
                modifier = Modifier.size(16.dp)
            )
        }
    }
}

@Composable
fun SettingsSectionView(viewModel: SettingsSectionViewModel) {
    val tablet = isTablet()
    // This value is only added to the top inset below, while the sides use a fixed 16.dp. For
    // example, a tablet with a 64.dp top bar gets 88.dp of top padding.
    val horizontalPadding = if (tablet) 24.dp else 16.dp

    SportsTheme {
        PilotLifecycleView(viewModel) {
            // The delegate recomposes the screen on every emission. The value can be null, which
            // is why every read below goes through ?. calls.
            val sectionContent by viewModel.content.collectAsState()

            DefaultRootScaffold(
                topAppBarContent = viewModel.topAppBarContent
            ) { paddingValues ->
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = SportsTheme.colors.menuBackgroundColor)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp)
                        .padding(
                            top = paddingValues.calculateTopPadding() + horizontalPadding,
                            bottom = SportsTheme.insets.bottomInsetsForWindowInsetsPadding(),
                        ),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    // orEmpty folds null content and null items into an empty list. In that case
                    // only the scrolling background is drawn and the card is skipped.
                    if (sectionContent?.items.orEmpty().isNotEmpty()) {
                        Column(
                            modifier = Modifier
                                .widthIn(max = 600.dp)
                                .menuShadow()
                                .clip(shape = RoundedCornerShape(8.dp))
                                .menuBorder()
                                .backgroundGradient()
                                .padding(
                                    vertical = 4.dp
                                ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Items are drawn in list order, and the when expression picks the
                            // view by the item's concrete type.
                            sectionContent?.items.orEmpty().forEach { itemContent ->
                                when (itemContent) {
                                    is SettingsSectionContent.Item.Dropdown -> {
                                        DropdownItemView(itemContent)
                                    }

                                    is SettingsSectionContent.Item.Button -> {
                                        ButtonView(itemContent.button)
                                    }

                                    is SettingsSectionContent.Item.ToggleGroup -> {
                                        ToggleGroupItemView(itemContent.content)
                                    }

                                    is SettingsSectionContent.Item.LabelValue -> {
                                        LabelValueView(itemContent)
                                    }

                                    is SettingsSectionContent.Item.DisabledPushTopics -> {
                                        DisabledPushTopicsView(itemContent)
                                    }
                                }

                                // A divider follows every item whose id differs from the last
                                // item's id. With ids a, b, c, dividers appear after a and b only.
                                // Any earlier item that shares the last id also gets no divider.
                                if (itemContent.id != sectionContent?.items?.lastOrNull()?.id) {
                                    HorizontalDivider(
                                        modifier = Modifier.padding(horizontal = 16.dp),
                                        color = SportsTheme.colors.menuDividerColor
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Gives every section button the full width and at least 56.dp of height. The slot's argument is
 * the button's SettingsSectionButtonContent, drawn with composeSectionRow.
 */
@Composable
private fun ButtonView(button: PilotButton<SettingsSectionButtonContent>) {
    PilotButton(
        pilotButton = button,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
    ) {
        composeSectionRow(it)
    }
}

@Composable
private fun LabelValueView(itemContent: SettingsSectionContent.Item.LabelValue) {
    // This item holds its own flow, so label or value changes recompose only this view.
    val labelValueContent by itemContent.content.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = labelValueContent.label,
            fontSize = 16.sp,
            color = SportsTheme.colors.primaryTextColor,
            style = SportsTheme.typography.alternateBold
        )

        Text(
            text = labelValueContent.value,
            fontSize = 16.sp,
            color = SportsTheme.colors.secondaryTextColor,
            style = SportsTheme.typography.primary
        )
    }
}

/**
 * The label comes first, and the picker then fills the width left in the row. Only start padding
 * is applied, so the picker reaches the card's end edge. Opening the picker calls the item's
 * onPickerOpened.
 */
@Composable
private fun DropdownItemView(itemContent: SettingsSectionContent.Item.Dropdown) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = 16.dp
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(
            text = itemContent.label,
            fontSize = 16.sp,
            color = SportsTheme.colors.primaryTextColor,
            style = SportsTheme.typography.alternateBold
        )

        SportsPilotPicker(
            modifier = Modifier.fillMaxWidth(),
            dropdown = itemContent.dropdown,
            filter = ColorFilter.tint(
                color = SportsTheme.colors.secondaryImageTintColor
            ),
            onClick = itemContent.onPickerOpened
        )
    }
}

/**
 * Each toggle is drawn full width with 16.dp padding. An empty list draws nothing, and
 * content.last() is never reached because it sits inside the loop.
 */
@Composable
private fun ToggleGroupItemView(content: List<SettingsSectionToggleContent>) {
    content.forEach { toggleItemContent ->
        SportsPilotSwitch(
            pilotSwitch = toggleItemContent.switch,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            checkedTrackColor = SportsTheme.colors.brandSecondaryGreenColor,
            fontSize = 16.sp,
            textStyle = SportsTheme.typography.alternateBold
        )

        // A divider is drawn between toggles but not after the one whose identifier matches the
        // last toggle's.
        if (toggleItemContent.identifier != content.last().identifier) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 16.dp),
                color = SportsTheme.colors.menuDividerColor
            )
        }
    }
}

/**
 * Shows a centred explanatory label above a red call-to-action button, stacked with 8.dp spacing.
 */
@Composable
private fun DisabledPushTopicsView(itemContent: SettingsSectionContent.Item.DisabledPushTopics) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                all = 16.dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = itemContent.label,
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            color = SportsTheme.colors.primaryTextColor,
            style = SportsTheme.typography.alternateBold
        )

        // The background paints its own 8.dp rounded shape, and the clip after it confines the
        // button's content drawing to the same corners.
        PilotButton(
            pilotButton = itemContent.button,
            modifier = Modifier
                .heightIn(min = 48.dp)
                .background(
                    color = SportsTheme.colors.brandRedColor,
                    shape = RoundedCornerShape(8.dp)
                )
                .clip(
                    shape = RoundedCornerShape(8.dp)
                )
        ) {
            // Reuses the shared row layout, so this button's label and optional icon look like the
            // other section buttons.
            composeSectionRow(it)
        }
    }
}
