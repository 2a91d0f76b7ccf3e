package com.evtara.media.articles.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.ui.vmd.HiddenAsGone
import com.evtara.media.articles.viewmodel.correction.AcCorrectionItemViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

/**
 * The article's corrections and clarifications, each as its title over its description. Nothing
 * is shown when there are none.
 */
@Composable
fun ArticleCorrectionsView(
    corrections: List<AcCorrectionItemViewModel>,
    modifier: Modifier = Modifier,
) {
    if (corrections.isEmpty()) return

    Column(
        modifier = modifier.padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        corrections.forEach { correction ->
            HiddenAsGone(correction) {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    VMDText(
                        viewModel = correction.title,
                        color = ArticleTheme.colors.primaryText,
                        fontSize = 14.sp,
                        style = ArticleTheme.typography.primaryBold,
                    )
                    VMDText(
                        viewModel = correction.description,
                        color = ArticleTheme.colors.primaryText,
                        fontSize = 14.sp,
                        style = ArticleTheme.typography.primary,
                    )
                }
            }
        }
    }
}
