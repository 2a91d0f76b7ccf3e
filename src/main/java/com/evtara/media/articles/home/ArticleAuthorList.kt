package com.evtara.media.articles.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtara.media.articles.ui.components.AcSizedImage
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.ui.vmd.HiddenAsGone
import com.evtara.media.articles.viewmodel.author.AcAuthorViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

/**
 * The article's authors, one under the other: picture, name and title. An author with a URL opens
 * it when tapped.
 */
@Composable
fun ArticleAuthorList(
    authors: VMDListViewModel<AcAuthorViewModel>,
    modifier: Modifier = Modifier,
) {
    val authorList by authors.observeAsState()
    HiddenAsGone(authors) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            authorList.elements.forEach { author ->
                ArticleAuthor(author)
            }
        }
    }
}

@Composable
private fun ArticleAuthor(author: AcAuthorViewModel) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = author.onClick?.let { Modifier.clickable(onClick = it) } ?: Modifier,
    ) {
        HiddenAsGone(author.image) {
            AcSizedImage(
                image = author.image,
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
            )
        }
        Column {
            VMDText(
                viewModel = author.name,
                color = ArticleTheme.colors.primaryText,
                fontSize = 14.sp,
                style = ArticleTheme.typography.primaryBold,
            )
            HiddenAsGone(author.title) {
                VMDText(
                    viewModel = author.title,
                    color = ArticleTheme.colors.captionText,
                    fontSize = 12.sp,
                    style = ArticleTheme.typography.primary,
                )
            }
        }
    }
}
