/*
 * Holds the text labels used as button contents on the promotion packages screen, plus a preview
 * entry point. Each lambda value has a BoxScope receiver and passes that receiver and the label to
 * a matching composable function. Those functions do not use the scope. They draw a centered Text
 * whose size, padding and colours come from fixed values or from SportsTheme.
 */
package ca.talveno.mobile.android.promotion

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.red200
import com.evtara.media.sdk.factories.PilotViewModelFactoryPreview

/**
 * Button label contents and the preview used by the promotion packages screen.
 */
internal val quaternaryBoldLabelContent: @Composable BoxScope.(String) -> Unit = { label ->
    quaternaryBoldLabel(this, label)
}

internal val underlinedLinkLabelContent: @Composable BoxScope.(String) -> Unit = { label ->
    underlinedLinkLabel(this, label)
}

internal val primaryBoldLabelContent: @Composable BoxScope.(String) -> Unit = { label ->
    primaryBoldLabel(this, label)
}

internal val promotionPackagesPreviewContent: @Composable (PilotViewModelFactoryPreview) -> Unit = { preview ->
    previewPromotionPackages(preview)
}

/**
 * The color and fontSize given directly to Text take precedence over the matching values in the
 * primaryBold style.
 */
@Composable
fun primaryBoldLabel(scope: BoxScope, label: String) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        text = label,
        color = SportsTheme.colors.primaryTextColor,
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
        style = SportsTheme.typography.primaryBold,
    )
}

/**
 * This label does not fill the width, unlike the other labels, so its space is just the text plus
 * 8dp on each side.
 */
@Composable
fun underlinedLinkLabel(scope: BoxScope, label: String) {
    Text(
        modifier = Modifier.padding(8.dp),
        text = label,
        color = Color.red200(),
        fontSize = 12.sp,
        textDecoration = TextDecoration.Underline,
        textAlign = TextAlign.Center,
        style = SportsTheme.typography.primary,
    )
}

/**
 * Bold weight is applied over the plain primary style instead of using primaryBold, with a 12sp
 * size.
 */
@Composable
fun quaternaryBoldLabel(scope: BoxScope, label: String) {
    Text(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        text = label,
        color = SportsTheme.colors.quaternaryTextColor,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        style = SportsTheme.typography.primary,
    )
}

@Composable
fun previewPromotionPackages(preview: PilotViewModelFactoryPreview) {
    // The preview factory builds the view model, so the real PromotionPackagesView renders without
    // the activity or Koin.
    val viewModel = preview.createPromotionPackagesViewModel()
    PromotionPackagesView(viewModel)
}
