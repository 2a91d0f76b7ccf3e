/*
 * Renders one related-collection entry as a clickable row. The row holds a cropped thumbnail, then
 * a column with an optional title, an optional description and a bottom row of section, date and
 * bookmark button. The item view model is observed as state, so the row recomposes when it emits a
 * new value. All child semantics are replaced by a single button node built from the view model's
 * accessibility text and actions. A separate lambda draws small icons tinted by selection state
 * for selectable image content.
 */
package com.evtara.media.articles.related

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dralanor.compose.utils.extensions.clickable
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.evtara.media.articles.ui.components.AcSizedImage
import com.evtara.media.articles.ui.components.BottomRowLayout
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.related.AcRelatedCollectionItemViewModel
import com.evtara.media.articles.viewmodel.shared.AcSelectableImageContent

/**
 * Wraps renderItemImage so it can be passed wherever a composable taking a BoxScope and selectable
 * content is expected; renderItemImage does not read the scope.
 */
val relatedItemLambda: @Composable (scopeVmdButton: BoxScope, content: AcSelectableImageContent) -> Unit =
    { scopeVmdButton, content ->
        renderItemImage(scopeVmdButton, content)
    }

/**
 * Only the height is fixed at 18dp, inside 4dp padding; the image's width is left to the painter
 * and the surrounding layout.
 */
@Composable
internal fun renderItemImage(scopeVmdButton: BoxScope, content: AcSelectableImageContent) {
    val painter = content.image.painterResource()
    val modifier = Modifier
        .padding(4.dp)
        .height(18.dp)
    val contentDescription = content.contentDescription
    // Selected images use the primary color, others the image tint color
    val color = if (content.selected) {
        ArticleTheme.colors.primary
    } else {
        ArticleTheme.colors.primaryImageTintColor
    }
    // With the default blend mode, the tint keeps the painter's shape and replaces its colors with
    // the chosen color, so selection shows only as a color change.
    val colorFilter = ColorFilter.tint(color)
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier,
        colorFilter = colorFilter
    )
}

@Composable
fun RelatedCollectionItem(
    modifier: Modifier = Modifier,
    collectionItem: AcRelatedCollectionItemViewModel
) {
    // The delegate reads the current state on each access, so every use of viewModel below sees
    // the latest emitted item.
    val viewModel by collectionItem.observeAsState()
    // clearAndSetSemantics drops the semantics of the texts and the bookmark button inside the
    // row. Screen readers therefore get one node, and the bookmark is reachable only if the view
    // model supplies it among its accessibility actions.
    Row(
        modifier = modifier
            .clickable(viewModel.actionBlock)
            .clearAndSetSemantics { setAccessibilitySemantics(viewModel) },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The fixed 120 by 90 dp frame with Crop fills the whole box and cuts off any overflow
        // instead of letterboxing; the clip then rounds the corners to 12dp.
        AcSizedImage(
            image = viewModel.image,
            modifier = Modifier
                .size(width = 120.dp, height = 90.dp)
                .clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.Crop
        )
        // weight(1f) gives the column all the width left after the 120dp image and the 8dp
        // spacing.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A null title or description emits nothing, so no blank line is reserved for it.
            viewModel.title?.let { title ->
                Text(
                    text = title,
                    modifier = Modifier.fillMaxWidth(),
                    color = ArticleTheme.colors.primaryText,
                    fontSize = 16.sp,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = ArticleTheme.typography.alternateBold
                )
            }
            viewModel.description?.let { description ->
                Text(
                    text = description,
                    modifier = Modifier.fillMaxWidth(),
                    color = ArticleTheme.colors.primaryText,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = ArticleTheme.typography.primary
                )
            }
            BottomRow(
                modifier = Modifier.fillMaxWidth(),
                viewModel = viewModel
            )
        }
    }
}

@Composable
private fun BottomRow(
    modifier: Modifier = Modifier,
    viewModel: AcRelatedCollectionItemViewModel
) {
    // The bottom row is skipped only when section, date and bookmark are all null. If any one is
    // present, the layout is drawn and gets null for each missing slot.
    if(!(viewModel.section == null && viewModel.displayDate == null && viewModel.bookmarkButton == null)) {
        // BottomRowLayout supplies an onTextLayout callback to the section slot, and the Text
        // forwards it so the layout can use the section's measured text result.
        BottomRowLayout(modifier = modifier,
            text = viewModel.section?.let { { onTextLayout ->
                Text(
                    text =  viewModel.section ?: "",
                    modifier = Modifier.padding(top = 4.dp),
                    color = ArticleTheme.colors.primary,
                    fontSize = 14.sp,
                    style = ArticleTheme.typography.alternateBold,
                    onTextLayout= onTextLayout
                )

            } },
            suffix = viewModel.displayDate?.let {{
                // The date is held to one line with an ellipsis, while the section text sets no
                // line limit.
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 4.dp),
                    color = ArticleTheme.colors.captionText,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = ArticleTheme.typography.primary
                )

            }},
            trailing = viewModel.bookmarkButton?.let {{
                // The bookmark button draws its current content's image as a local image
                // descriptor.
                VMDButton(viewModel = it) { content ->
                    VMDImage(imageDescriptor = VMDImageDescriptor.Local(content.image))
                }

            }})
    }
}

private fun SemanticsPropertyReceiver.setAccessibilitySemantics(viewModel: AcRelatedCollectionItemViewModel) {
    contentDescription = viewModel.accessibilityText
    role = Role.Button
    // Each view-model action becomes a custom accessibility action with its label and callback; an
    // empty list adds none.
    customActions = viewModel.accessibilityActions.map {
        CustomAccessibilityAction(it.label, it.action)
    }
}
