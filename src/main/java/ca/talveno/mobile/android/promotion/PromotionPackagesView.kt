/*
 * Renders a promotion-packages screen from the view model's content flow: it shows either the
 * package content or an error view, and always draws the top app bar over it. On the content path,
 * ContentView picks a background image and whether to use the wide layout, then hands off to
 * PackageContentView. PackageContentView stacks three parts in one scrolling column: the
 * description, one tile per promotion, and the bottom buttons. The wide-layout flag is worked out
 * once in ContentView and passed down, and it sets the offsets, corner radii, paddings and
 * spacings below. Every nullable field of the data is simply left out when null, so the screen
 * shrinks to whatever the model provides.
 */
package ca.talveno.mobile.android.promotion

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.extensions.clearAndSetAccessibility
import ca.talveno.mobile.android.extensions.loadingPlaceholder
import ca.talveno.mobile.android.preview.PreviewSmallLargeTablet
import ca.talveno.mobile.android.preview.SportsPilotPreview
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.red200
import ca.talveno.mobile.android.ui.components.SportsErrorView
import ca.talveno.mobile.android.ui.components.SportsTopAppBar

import coil3.compose.AsyncImagePainter

import com.evtara.media.sdk.viewmodel.promotion.PromotionPackage
import com.evtara.media.sdk.viewmodel.promotion.PromotionPackagesContent
import com.evtara.media.sdk.viewmodel.promotion.PromotionPackagesViewModel
import com.evtara.media.utils.ui.valueWithWidthThresholds
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.pilotImageResourcePainter
import com.dralanor.pilot.components.ui.coil3.PilotRemoteImage

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun PromotionPackagesView(model: PromotionPackagesViewModel) {
    // Collecting as state recomposes the screen each time the view model emits a new content
    // value.
    val contentState = model.content.collectAsState()

    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Box draws its children in order, so the content goes first and the top app bar, emitted
        // after it, sits on top at the top-start corner.
        when (val state = contentState.value) {
            is PromotionPackagesContent.Data -> ContentView(data = state)
            is PromotionPackagesContent.Error -> SportsErrorView(state.error, modifier = Modifier.fillMaxSize())
        }
        SportsTopAppBar(content = model.topAppBarContent)
    }
}

@Composable
private fun ContentView(data: PromotionPackagesContent.Data) {
    val tabletLayoutInset = SportsTheme.dimensions.tabletMinWidth
    // true when the screen is at least as wide as the tablet threshold
    val tabletInformation = valueWithWidthThresholds(
        tabletLayoutInset to true,
        0.dp to false
    )
    // On narrow screens the packages column is moved up 16dp so that it overlaps the bottom of the
    // background image. Offset moves only where it is placed, not its measured size.
    val offsetY = if (tabletInformation) 0.dp else (-16).dp
    // The 6dp rounded top corners only show where the column overlaps the image, so the wide
    // layout uses square corners.
    val packagesCornerRadius = if (tabletInformation) 0.dp else 6.dp
    // This flag starts true so the placeholder shows until the image reports success. It is
    // remembered without a key, so once cleared it stays false for the life of this composition.
    val backgroundImageLoading = remember { mutableStateOf(true) }
    // Example: a narrow screen always uses backgroundImage. A wide screen in landscape uses the
    // landscape image, and a wide screen in any other orientation uses the portrait image. If the
    // chosen image is null, no image or placeholder is drawn.
    val currentBackgroundImage = when {
        tabletInformation.not() -> data.backgroundImage
        LocalConfiguration.current.orientation == ORIENTATION_LANDSCAPE -> data.backgroundImageTabletLandscape
        else -> data.backgroundImageTabletPortrait
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(SportsTheme.colors.secondaryBackgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        currentBackgroundImage?.let { backgroundImage ->
            PilotRemoteImage(
                backgroundImage,
                Modifier
                    .fillMaxWidth()
                    .loadingPlaceholder(backgroundImageLoading.value),
                {
                    // Only the Success state clears the placeholder, so the loading and error
                    // states both leave it showing.
                    if (it is AsyncImagePainter.State.Success) {
                        backgroundImageLoading.value = false
                    }
                },
                scale = ContentScale.FillWidth
            )
        }
        // Only the wide layout has no offset overlap, so a divider marks the edge between the
        // image and the packages instead.
        if (tabletInformation) {
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                color = SportsTheme.colors.primaryDividerColor
            )
        }
        Column(
            modifier = Modifier
                .offset(y = offsetY)
                .clip(
                    RoundedCornerShape(
                        topStart = packagesCornerRadius,
                        topEnd = packagesCornerRadius
                    )
                )
                .background(SportsTheme.colors.secondaryBackgroundColor)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            PackageContentView(data = data, tabletLayoutInformation = tabletInformation)
        }
    }
}

@Composable
private fun PackageContentView(
    data: PromotionPackagesContent.Data,
    tabletLayoutInformation: Boolean
) {
    val orientation = LocalConfiguration.current.orientation
    // Only a wide screen in portrait gets 48dp; narrow screens and wide landscape screens both get
    // 24dp.
    val topPadding = when {
        orientation == ORIENTATION_PORTRAIT && tabletLayoutInformation -> 48.dp
        else -> 24.dp
    }
    // Scroll comes before padding, so the padding scrolls with the content. The max width is
    // applied inside the 24dp side paddings, so the total width can reach maxWidth plus 48dp.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(top = topPadding, bottom = 16.dp)
            .padding(horizontal = 24.dp)
            .widthIn(max = SportsTheme.dimensions.maxWidth),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ContentDescriptionView(data = data)
        PromotionsView(
            data = data,
            tabletLayoutInformation = tabletLayoutInformation
        )
        ContentBottomView(
            data = data,
            tabletLayoutInformation = tabletLayoutInformation
        )
    }
}

@Composable
private fun ContentDescriptionView(data: PromotionPackagesContent.Data) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        data.title?.let {
            Text(
                text = it,
                color = SportsTheme.colors.primaryTextColor,
                fontSize = 28.sp,
                style = SportsTheme.typography.primaryBold
            )
        }
        data.description?.let {
            Text(
                text = it,
                color = SportsTheme.colors.primaryTextColor,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                style = SportsTheme.typography.primary
            )
        }
    }
}

@Composable
private fun PromotionsView(
    data: PromotionPackagesContent.Data,
    tabletLayoutInformation: Boolean
) {
    Column(
        modifier = Modifier.padding(horizontal = when {
            tabletLayoutInformation -> 48.dp
            else -> 16.dp
        }),
        verticalArrangement = Arrangement.spacedBy(when {
            tabletLayoutInformation -> 24.dp
            else -> 16.dp
        }),
        horizontalAlignment = Alignment.Start
    ) {
        // Tiles appear in list order.
        data.promotions.forEach { promotion -> PromotionTileView(promotion = promotion) }
    }
}

@Composable
private fun PromotionTileView(promotion: PromotionPackage) {
    // The border is placed before the padding, so it follows the outer edge and the 16dp/12dp
    // padding falls inside it.
    Row(
        modifier = Modifier
            .clearAndSetAccessibility(promotion.accessibilityLabel)
            .border(
                width = 1.dp,
                color = SportsTheme.colors.tertiaryBorderColor,
                shape = RoundedCornerShape(6.dp)
            )
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weights share the row width in proportion: 0.5 against 0.75 gives this column 40% and
        // the price column 60% of the width.
        Column(
            modifier = Modifier.weight(0.5f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The logo has a fixed 14dp height and FillHeight scaling, so its width follows the
            // image's aspect ratio.
            promotion.logo?.let { logo ->
                Image(
                    modifier = Modifier.height(height = 14.dp),
                    contentScale = ContentScale.FillHeight,
                    painter = pilotImageResourcePainter(logo.imageResource),
                    contentDescription = logo.contentDescription
                )
            }

            promotion.description?.let {
                Text(
                    text = it,
                    color = SportsTheme.colors.primaryTextColor,
                    fontSize = 10.sp,
                    style = SportsTheme.typography.primary
                )
            }
        }

        Column(
            modifier = Modifier.weight(0.75f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.End
        ) {
            promotion.priceTopLabel?.let {
                Text(
                    text = it,
                    color = SportsTheme.colors.primaryTextColor,
                    fontSize = 12.sp,
                    style = SportsTheme.typography.primary
                )
            }
            // The price value and its suffix are right-aligned with 4dp between them. Either one
            // is shown on its own if the other is null.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A 16sp line height under 20sp text keeps a price that wraps to its two allowed
                // lines compact.
                promotion.priceValue?.let {
                    Text(
                        text = it,
                        color = SportsTheme.colors.primaryTextColor,
                        fontSize = 20.sp,
                        lineHeight = 16.sp,
                        maxLines = 2,
                        style = SportsTheme.typography.primaryBold
                    )
                }
                promotion.priceSuffix?.let {
                    Text(
                        text = it,
                        color = SportsTheme.colors.primaryTextColor,
                        fontSize = 12.sp,
                        lineHeight = 16.sp,
                        textAlign = TextAlign.Center,
                        style = SportsTheme.typography.primary
                    )
                }
            }
        }
    }
}

@Composable
private fun ContentBottomView(
    data: PromotionPackagesContent.Data,
    tabletLayoutInformation: Boolean
) {
    // The top gap is added to the parent's 16dp spacing. The 368dp cap keeps the full-width
    // buttons from stretching across wide screens.
    Column(
        modifier = Modifier
            .padding(
                top = when {
                    tabletLayoutInformation -> 24.dp
                    else -> 16.dp
                }
            )
            .widthIn(max = 368.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Padding comes before clip and background, so the 8dp bottom gap stays transparent while
        // the red fill gets the rounded corners.
        data.actionButton?.let { button ->
            PilotButton(
                button,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp)
                    .heightIn(min = 40.dp)
                    .clip(RoundedCornerShape(6.dp))
                    .background(Color.red200())
            ) { buttonContent ->
                Text(text = buttonContent)
            }
        }
        // The warning text and the logged-out button share one row, and each is shown only when
        // present.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            data.loggedOutButtonWarningText?.let {
                Text(
                    text = it,
                    color = SportsTheme.colors.primaryTextColor,
                    fontSize = 12.sp,
                    style = SportsTheme.typography.primary,
                    textAlign = TextAlign.Center,
                )
            }
            data.loggedOutButton?.let { button ->
                PilotButton(
                    button,
                    modifier = Modifier.clip(RoundedCornerShape(6.dp))
                ) { buttonContent ->
                    Text(text = buttonContent)
                }
            }
        }
        // Unlike the action button, this one gets no background fill; clipping only rounds its own
        // content.
        data.ignorePromotionButton?.let { button ->
            PilotButton(
                button,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 40.dp)
                    .clip(RoundedCornerShape(6.dp))
            ) { buttonContent ->
                Text(text = buttonContent)
            }
        }
    }
}

/**
 * Preview entry only: it renders the screen from promotionPackagesPreviewContent inside
 * SportsPilotPreview.
 */
@PreviewSmallLargeTablet
@Composable
fun ConfirmationDialogViewPreview() {
    // The preview factory builds the screen's view model (the preview use case's content).
    SportsPilotPreview(content = promotionPackagesPreviewContent)
}
