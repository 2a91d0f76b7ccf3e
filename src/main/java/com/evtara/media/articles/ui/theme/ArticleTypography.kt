package com.evtara.media.articles.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/**
 * The text styles of the article screens, read through ArticleTheme.typography.
 */
@Immutable
class ArticleTypography(
    val primary: TextStyle,
    val primaryBold: TextStyle,
    val mediumBold: TextStyle,
    val smallUnderline: TextStyle,
    val alternateBold: TextStyle,
    val header1: TextStyle,
)

/**
 * Every style has a default, so a brand overrides only the ones that differ (header1, most often).
 */
fun articleTypography(
    primary: TextStyle = TextStyle(fontFamily = FontFamily.Default, fontWeight = FontWeight.Normal),
    primaryBold: TextStyle = TextStyle(fontFamily = FontFamily.Default, fontWeight = FontWeight.Bold),
    mediumBold: TextStyle = TextStyle(fontFamily = FontFamily.Default, fontWeight = FontWeight.Bold, fontSize = 16.sp),
    smallUnderline: TextStyle = TextStyle(
        fontFamily = FontFamily.Default,
        fontSize = 12.sp,
        textDecoration = TextDecoration.Underline,
    ),
    alternateBold: TextStyle = TextStyle(fontFamily = FontFamily.Default, fontWeight = FontWeight.Bold),
    header1: TextStyle = TextStyle(fontFamily = FontFamily.Default, fontWeight = FontWeight.Bold),
) = ArticleTypography(
    primary = primary,
    primaryBold = primaryBold,
    mediumBold = mediumBold,
    smallUnderline = smallUnderline,
    alternateBold = alternateBold,
    header1 = header1,
)

/**
 * Without an ArticleTheme above, readers get the default styles.
 */
val LocalArticleTypography: ProvidableCompositionLocal<ArticleTypography> =
    staticCompositionLocalOf { articleTypography() }
