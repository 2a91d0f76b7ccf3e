/*
 * Draws a settings promo card with a border, a shadow and a gradient background. It shows an
 * optional hero image, then a padded column holding an optional title, an optional subtitle and up
 * to two full-width buttons. Each optional section is drawn together with its following spacer,
 * and only when its content is non-null, so a missing field leaves no empty gap. The subscribe
 * button is drawn filled and the sign-in button outlined, and a click on either calls that
 * button's action().
 */
package ca.talveno.mobile.android.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.composable.AutosizeText
import ca.talveno.mobile.android.common.composable.ConfigImageView
import ca.talveno.mobile.android.common.composable.FontSizeRange
import ca.talveno.mobile.android.common.composable.primaryFilledColors
import ca.talveno.mobile.android.common.composable.primaryOutlinedColors
import ca.talveno.mobile.android.extensions.backgroundGradient
import ca.talveno.mobile.android.extensions.menuBorder
import ca.talveno.mobile.android.extensions.menuShadow
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.components.pilot.ConfigImageContent
import com.evtara.media.sdk.viewmodel.components.pilot.content.PilotTextContent
import com.evtara.media.sdk.viewmodel.settings.SettingsPromoTileContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.ui.PilotButton

/**
 * The modifier order matters here. The gradient background is applied after the rounded clip, so
 * it stays inside the corners. The border and shadow come before the clip, so the clip does not
 * cut them.
 */
@Composable
fun SettingsPromoTileView(promoTile: SettingsPromoTileContent) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .menuBorder()
                .menuShadow()
                .clip(RoundedCornerShape(Dimens.cornerRadius))
                .backgroundGradient(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Hero image section
        promoTile.heroImage?.let { heroImageContent ->
            HeroImage(content = heroImageContent)
            // This spacer is inside the let block, so with no hero image the text starts right at
            // the card's top.
            Spacer(modifier = Modifier.height(Dimens.heroSpacing))
        }
        // Padding on all sides is 16dp. The hero image stays unpadded.
        Column(
            modifier = Modifier.padding(Dimens.contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The title is followed by an 8dp gap. The subtitle gets a 16dp gap to set it apart
            // from the buttons.
            promoTile.title?.let { title ->
                PromoTitle(text = title)
                Spacer(modifier = Modifier.height(Dimens.titleSpacing))
            }

            promoTile.subtitle?.let { subtitle ->
                PromoSubtitle(text = subtitle)
                Spacer(modifier = Modifier.height(Dimens.subtitleSpacing))
            }

            // This is always called, even when both buttons are null. In that case the column is
            // empty but the subtitle's 16dp spacer remains.
            ActionButtons(
                primaryButton = promoTile.subscribeButton,
                secondaryButton = promoTile.signInButton
            )
        }
    }
}

@Composable
private fun HeroImage(content: ConfigImageContent) {
    // Only the top corners are rounded, with the card's radius, because the image's bottom edge
    // meets the text area.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        topStart = Dimens.cornerRadius,
                        topEnd = Dimens.cornerRadius,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                ),
        contentAlignment = Alignment.TopStart
    ) {
        ConfigImageView(
            content,
            Modifier.fillMaxWidth()
        )
    }
}

@Composable
private fun PromoTitle(text: String) {
    // The text fills the full width so that centred alignment centres it across the tile rather
    // than within its own width.
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = SportsTheme.colors.primaryTextColor,
        fontSize = Dimens.titleFontSize,
        textAlign = TextAlign.Center,
        style = SportsTheme.typography.alternateBold
    )
}

@Composable
private fun PromoSubtitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = SportsTheme.colors.secondaryTextColor,
        fontSize = Dimens.subtitleFontSize,
        textAlign = TextAlign.Center,
        style = SportsTheme.typography.primary
    )
}

@Composable
private fun ActionButtons(
    primaryButton: PilotButton<PilotTextContent>?,
    secondaryButton: PilotButton<PilotTextContent>?
) {
    // spacedBy puts 8dp only between children, so a single button gets no extra gap.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement =
            Arrangement.spacedBy(
                Dimens.buttonSpacing
            ),
        horizontalAlignment = Alignment.Start
    ) {
        // The subscribe button is treated as primary and the sign-in button as secondary.
        primaryButton?.let {
            PromoButton(
                button = it,
                isPrimary = true
            )
        }

        secondaryButton?.let {
            PromoButton(
                button = it,
                isPrimary = false
            )
        }
    }
}

@Composable
private fun PromoButton(
    button: PilotButton<PilotTextContent>,
    isPrimary: Boolean
) {
    // PilotButton receives the button and passes the lambda its text content. Both branches use
    // the same 40dp height and corner shape, so the two buttons line up. The click lambda is
    // remembered with the button as its key, so it is rebuilt only when the button instance
    // changes.
    PilotButton(
        button,
        Modifier.fillMaxWidth()
    ) { textContent ->
        if (isPrimary) {
            // Primary button (solid background)
            Button(
                onClick = remember(button) { { button.action() } },
                modifier = Modifier.fillMaxWidth().height(40.dp),
                shape = RoundedCornerShape(SportsTheme.dimensions.buttonCornerRadius),
                colors = primaryFilledColors()
            ) {
                // Both branches share one label composable, so their text looks the same.
                PromoButtonText(text = textContent.text)
            }
        } else {
            // Secondary button (outlined)
            OutlinedButton(
                onClick = remember(button) { { button.action() } },
                modifier = Modifier.fillMaxWidth().height(40.dp),
                shape = RoundedCornerShape(SportsTheme.dimensions.buttonCornerRadius),
                colors = primaryOutlinedColors()
            ) {
                PromoButtonText(text = textContent.text)
            }
        }
    }
}

@Composable
private fun PromoButtonText(text: String) {
    // Long labels shrink on one line down to a 10sp floor instead of wrapping.
    AutosizeText(
        text = text,
        fontSizeRange = FontSizeRange(min = Dimens.minFontSize),
        maxLines = 1,
        style = SportsTheme.typography.alternateCondensedBold
    )
}

/**
 * The tile's sizes (it stood nowhere): corners, gaps between its sections, text sizes and the
 * smallest size a button label may shrink to.
 */
private object Dimens {
    /**
     * The card clip and the hero image's top corners both use this value. If they differed, the
     * image corners would not match the card's corners.
     */
    val cornerRadius = 8.dp
    val heroSpacing = 12.dp
    val contentPadding = 16.dp
    val titleSpacing = 8.dp
    /**
     * This gap separates the text block from the buttons, and it is larger than the title gap.
     */
    val subtitleSpacing = 16.dp
    val buttonSpacing = 8.dp
    val titleFontSize = 20.sp
    val subtitleFontSize = 14.sp
    /**
     * This is the lowest size that AutosizeText may use for button labels.
     */
    val minFontSize = 10.sp
}
