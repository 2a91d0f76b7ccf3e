/*
 * Draws a bookmark button from a button view model whose content supplies an image, a content
 * description, a selected flag and a text label. HiddenAsGone wraps VMDButton, which passes the
 * current content into a centered Row. The icon's tint follows the selected flag, and the label
 * shows only when fillMaxWidth is true.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.ui.vmd.HiddenAsGone
import com.evtara.media.articles.viewmodel.shared.AcSelectableImageContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton

/**
 * Renders the Ac Bookmark Button with optional text and content configuration.
 *
 * @param modifier Compose modifier to apply.
 * @param viewModel the viewModel
 * @param fillMaxWidth When true render the Row in full width and show the text
 */
@Composable
fun AcBookmarkButton(modifier: Modifier = Modifier, viewModel: VMDButtonViewModel<AcSelectableImageContent>, fillMaxWidth: Boolean = false) {
    HiddenAsGone(viewModel) {
        // The caller's modifier goes to VMDButton, not to the inner Row, so the Row gets only
        // fillMaxWidth, and only when that flag is set.
        VMDButton(modifier = modifier, viewModel = viewModel) { content ->
            Row(modifier = Modifier.then(if (fillMaxWidth) Modifier.fillMaxWidth() else Modifier), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                // A selected content tints the icon with primary, otherwise with
                // primaryImageTintColor; the 10 dp padding goes around the icon itself.
                Image(
                    painterResource(content.image),
                    contentDescription = content.contentDescription,
                    modifier = Modifier.padding(10.dp),
                    colorFilter = ColorFilter.tint(color = if (content.selected) ArticleTheme.colors.primary else ArticleTheme.colors.primaryImageTintColor))
                // The label is hidden from accessibility, so the image's contentDescription stays
                // the only text announced for the button.
                if (fillMaxWidth) Text(text = content.text, modifier = Modifier.semantics { hideFromAccessibility() }, color = ArticleTheme.colors.primaryText, style = ArticleTheme.typography.alternateBold)
            }
        }
    }
}
