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

/**
 * If the label or the icon is missing, the other is alone in the row, and SpaceBetween places it
 * at the start edge.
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

        // This local copy makes the checked value the one drawn, even if rightIcon is computed or
        // open.
        val rightImage = content.rightIcon
        if (rightImage != null) {
            ConfigImageView(
                drawable = rightImage,
                modifier = Modifier.size(16.dp)
            )
        }
    }
}

@Composable
internal fun BoxScope.composeVersionButton(
    content: SettingsVersionButtonContent
) {
    // Label and value are read without null checks and always render; SpaceBetween pushes the
    // value to the end edge.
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

        // Smaller 15sp secondary text sets the value apart from the 16sp label.
        Text(
            text = content.value,
            color = SportsTheme.colors.secondaryTextColor,
            fontSize = 15.sp,
            style = SportsTheme.typography.primary
        )
    }
}
