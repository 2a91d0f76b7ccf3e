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

/**
 * Renders nothing when the label is null, so the 12dp padding takes no space either; the BoxScope
 * receiver only limits callers to Box content.
 */
@Composable
internal fun BoxScope.composeSectionLabel(
    content: SettingsSectionButtonContent
) {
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

        // With no label but an icon, SpaceBetween has a single child and places the icon at the
        // start, not the end.
        content.label?.let { label ->
            Text(
                text = label,
                color = SportsTheme.colors.primaryTextColor,
                fontSize = 16.sp,
                style = SportsTheme.typography.alternateBold
            )
        }

        // Reading the property once into a local means the value passed on is the one the null
        // check saw.
        val rightImage = content.rightIcon
        if (rightImage != null) {
            ConfigImageView(
                drawable = rightImage,
                modifier = Modifier.size(16.dp)
            )
        }
    }
}
