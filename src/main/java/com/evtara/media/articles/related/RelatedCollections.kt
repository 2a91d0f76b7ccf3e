/*
 * Renders related collections as a vertical stack, each shown as a title above its items, with 16
 * dp gaps. RelatedCollections passes each view model to RelatedCollection, which draws the title
 * and hands the collection's item list to CollectionItems. CollectionItems observes that list as
 * Compose state, so its rows recompose when the list changes.
 */
package com.evtara.media.articles.related

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.related.AcRelatedCollectionItemViewModel
import com.evtara.media.articles.viewmodel.related.AcRelatedCollectionViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState

@Composable
fun RelatedCollections(
    modifier: Modifier = Modifier,
    list: List<AcRelatedCollectionViewModel>
) {
    // An empty list emits nothing, not even the Column, so the caller's modifier takes no space.
    if (list.isEmpty()) return

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        list.forEach { RelatedCollection(Modifier.fillMaxWidth(), it) }
    }
}

@Composable
private fun CollectionItems(modifier: VMDListViewModel<AcRelatedCollectionItemViewModel>) {
    val listItemModels by modifier.observeAsState()
    // No layout wraps these rows, so they land directly in RelatedCollection's Column and are
    // spaced 16 dp apart like the title.
    listItemModels.elements.forEach {
        // Each element is cast to the item view model type before being drawn full width.
        RelatedCollectionItem(Modifier.fillMaxWidth(), it as AcRelatedCollectionItemViewModel)
    }
}

@Composable
private fun RelatedCollection(modifier: Modifier, relatedCollectionViewModel: AcRelatedCollectionViewModel) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = relatedCollectionViewModel.title,
            modifier = Modifier
                .fillMaxWidth()
                .semantics { },
            color = relatedCollectionViewModel.style.collectionTitleColor,
            fontSize = 24.sp,
            lineHeight = 32.sp,
            style = ArticleTheme.typography.alternateBold,
        )
        CollectionItems(relatedCollectionViewModel.items)
    }
}
