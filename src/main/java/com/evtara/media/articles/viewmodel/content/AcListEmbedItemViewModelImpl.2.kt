package com.evtara.media.articles.viewmodel.content

import com.evtara.media.articles.usecase.ArticleViewData.BodyContent.ListContent.ListType
import com.evtara.media.articles.utils.indexToLetter
import com.evtara.media.articles.utils.indexToRoman

internal fun listMarker(listType: ListType, index: Int, indent: Int): String =
    when (listType) {
        ListType.ORDERED -> {
            // Nested ordered lists cycle style every three indent levels: digits, letters, roman
            // numerals. Index 0 at indent 0 gives "1.".
            when (indent % 3) {
                0 -> "${index + 1}."
                1 -> "${index.indexToLetter()}."
                2 -> "${index.indexToRoman()}."
                else -> "${index + 1}."
            }
        }
        ListType.UNORDERED -> "\u2022"
    }
