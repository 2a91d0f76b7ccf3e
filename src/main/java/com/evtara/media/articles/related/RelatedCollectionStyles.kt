/*
 * Picks the title color for a related-article collection from its style, reading the current
 * article theme so the color follows whatever theme is active.
 */
package com.evtara.media.articles.related

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.related.AcRelatedCollectionStyle

val AcRelatedCollectionStyle.collectionTitleColor: Color
    /**
     * Being composable, this getter can only be read from composable code.
     */
    @Composable get() =
        when(this) {
            // Brand collections use the primary text color, while the other two styles share the
            // primary color.
            AcRelatedCollectionStyle.MORE_STORIES_FROM_BRAND -> ArticleTheme.colors.primaryText
            AcRelatedCollectionStyle.MORE_STORIES -> ArticleTheme.colors.primary
            AcRelatedCollectionStyle.LEADER_PROFILE -> ArticleTheme.colors.primary
        }
