/*
 * Draws one pill-shaped tab button with an optional image and optional text, switching colours and
 * text style on isSelected. The caller owns the selection state and handles clicks; this button
 * only reflects isSelected and forwards onClick.
 */
package ca.talveno.mobile.android.main.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import ca.talveno.mobile.android.common.composable.ConfigImageView
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.components.pilot.content.TextConfigImageContent

@Composable
fun TabNavigationButton(
    content: TextConfigImageContent,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Unselected buttons get a transparent container, so only the selected tab shows a filled
    // pill.
    val backgroundColor = if (isSelected) {
        SportsTheme.colors.selectedButtonColor
    } else {
        Color.Transparent
    }

    // This colour goes to the button colours and is also passed explicitly to Text below, so it
    // overrides any colour in the chosen text style.
    val contentColor = if (isSelected) {
        Color.White
    } else {
        SportsTheme.colors.primaryTextColor
    }

    val textStyle = if (isSelected) {
        SportsTheme.typography.tabButtonSelected
    } else {
        SportsTheme.typography.tabButtonUnselected
    }

    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(30.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = backgroundColor,
            contentColor = contentColor
        ),
        contentPadding = PaddingValues(horizontal = 16.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = if (content.image != null) {
                Arrangement.spacedBy(4.dp)
            } else {
                Arrangement.Center
            }
        ) {
            // The image is held to 16dp tall and scaled with Fit, so its width follows its aspect
            // ratio.
            content.image?.let { imageConfig ->
                ConfigImageView(
                    content = imageConfig,
                    scale = ContentScale.Fit,
                    modifier = Modifier.height(16.dp),
                )
            }

            // Empty text is skipped, so an image-only button has no extra gap, because spacedBy
            // only adds space between children.
            if (content.text.isNotEmpty()) {
                Text(
                    text = content.text,
                    color = contentColor,
                    style = textStyle
                )
            }
        }
    }
}
