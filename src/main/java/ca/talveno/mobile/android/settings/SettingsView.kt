/*
 * Draws the top-level settings page from a SettingsViewModel. SettingsView chooses a top padding
 * from the device size and applies the theme. A lifecycle wrapper then collects the page content
 * and lays it out: an optional promo tile above a card that lists the section buttons and then an
 * optional version button. Dividers sit only between entries in the card, and the page scrolls
 * vertically inside a centred column at most 600.dp wide.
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
import com.evtara.media.sdk.viewmodel.settings.SettingsVersionButtonContent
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
import androidx.compose.ui.unit.Dp
import ca.talveno.mobile.android.common.utils.isTablet
import ca.talveno.mobile.android.extensions.backgroundGradient
import ca.talveno.mobile.android.extensions.menuBorder
import ca.talveno.mobile.android.extensions.menuShadow
import ca.talveno.mobile.android.ui.bottomBarInsets
import com.evtara.media.sdk.viewmodel.settings.SettingsPageContent
import com.evtara.media.sdk.viewmodel.settings.SettingsViewModel
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.PilotLifecycleView

/**
 * Lays out a section button as a full-size row with the label on the left and an optional 16.dp
 * right icon. A null label or icon simply leaves that side empty.
 */
@Composable
internal fun BoxScope.composeSectionButton(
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

        val rightImage = content.rightIcon
        if (rightImage != null) {
            ConfigImageView(
                content = rightImage,
                modifier = Modifier.size(16.dp)
            )
        }
    }
}

/**
 * Places the version label at the left edge and its value at the right edge. The value is slightly
 * smaller (15.sp) and uses the secondary text colour.
 */
@Composable
internal fun BoxScope.composeVersionButton(
    content: SettingsVersionButtonContent
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Text(
            text = content.label,
            color = SportsTheme.colors.primaryTextColor,
            fontSize = 16.sp,
            style = SportsTheme.typography.alternateBold
        )

        Text(
            text = content.value,
            color = SportsTheme.colors.secondaryTextColor,
            fontSize = 15.sp,
            style = SportsTheme.typography.primary
        )
    }
}

@Composable
fun SettingsView(viewModel: SettingsViewModel) {
    // Tablets get 24.dp and phones 16.dp. This value becomes the page's top padding only.
    val padding = if (isTablet()) 24.dp else 16.dp
    SportsTheme {
        settingsViewLifecycleContent(viewModel, padding)
    }
}

/**
 * Section buttons arrive with an unknown type parameter. The slot casts the content to
 * SettingsSectionButtonContent, so every section button must carry that content type.
 */
@Composable
private fun SectionButtonListItemView(button: PilotButton<*>) {
    PilotButton(
        pilotButton = button as PilotButton<Any>,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
    ) {
        composeSectionButton(it as SettingsSectionButtonContent)
    }
}

@Composable
private fun settingsViewLifecycleContent(model: SettingsViewModel, contentPadding: Dp) {
    PilotLifecycleView(viewModel = model) {
        settingsViewPageContent(model, contentPadding)
    }
}

@Composable
private fun settingsViewPageContent(model: SettingsViewModel, contentPadding: Dp) {
    // Unlike the section screen, this content is non-null, so the page always reads sections and
    // optional fields directly.
    val content: SettingsPageContent by model.content.collectAsState()
    // The top padding is contentPadding alone, with no scaffold inset added. The bottom padding
    // leaves room for the bottom bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(SportsTheme.colors.menuBackgroundColor)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(top = contentPadding, bottom = SportsTheme.insets.bottomBarInsets()),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            modifier = Modifier.widthIn(max = 600.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The tile appears only when present. The column's 16.dp spacing separates it from the
            // card.
            content.promoTile?.let {
                SettingsPromoTileView(promoTile = it)
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .menuShadow()
                    .clip(RoundedCornerShape(8.dp))
                    .menuBorder()
                    .backgroundGradient()
                    .padding(vertical = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Dividers are drawn by index: with 3 sections, they follow indices 0 and 1, and
                // none follows the last section.
                content.sections.forEachIndexed { index, dynamicButtonListViewModel ->
                    SectionButtonListItemView(button = dynamicButtonListViewModel)
                    if (index < content.sections.count() - 1) {
                        HorizontalDivider(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = SportsTheme.colors.menuDividerColor
                        )
                    }
                }
                // The version button always comes last. Its leading divider appears only when
                // sections exist, so a card with only the version button has no divider. With
                // neither, the empty card still shows its 4.dp vertical padding.
                content.versionButton?.let { versionButton ->
                    if (content.sections.isNotEmpty()) {
                        HorizontalDivider(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = SportsTheme.colors.menuDividerColor
                        )
                    }
                    VersionButtonListItemView(button = versionButton)
                }
            }
        }
    }
}

/**
 * Matches the section buttons' full width and 56.dp minimum height so the version row lines up
 * with them.
 */
@Composable
private fun VersionButtonListItemView(button: PilotButton<SettingsVersionButtonContent>) {
    PilotButton(pilotButton = button, modifier = Modifier.fillMaxWidth().heightIn(min = 56.dp)) {
        composeVersionButton(it)
    }
}
