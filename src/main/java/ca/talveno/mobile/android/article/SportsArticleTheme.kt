/*
 * Applies the sports app's styling to article UI by wrapping content in ArticleTheme with a bold,
 * normal-style header1 in the alternate font family and separate light and dark color schemes.
 * Both schemes share the red200 primary: light pairs a white background with gray750 text, and
 * dark pairs black with white text.
 */
package ca.talveno.mobile.android.article

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

import ca.talveno.mobile.android.common.compose.alternate
import ca.talveno.mobile.android.ui.gray50
import ca.talveno.mobile.android.ui.gray750
import ca.talveno.mobile.android.ui.gray900
import ca.talveno.mobile.android.ui.red200

import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.ui.theme.articleDarkColorScheme
import com.evtara.media.articles.ui.theme.articleLightColorScheme
import com.evtara.media.articles.ui.theme.articleTypography

@Composable
fun SportsArticleTheme(content: @Composable () -> Unit) {
    // Only header1 is given to articleTypography; the other text styles are left to that
    // function's own parameters.
    ArticleTheme(
        typography = articleTypography(
            header1 = TextStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Normal, fontFamily = alternate),
        ),
        lightColorScheme = articleLightColorScheme(
            primary = Color.red200(),
            primaryBackground = Color.White,
            secondaryBackground = Color.gray50(),
            captionText = Color.gray750(),
            primaryText = Color.gray750(),
            backgroundOverlay = Color.gray900().copy(alpha = 0.9f),
        ),
        darkColorScheme = articleDarkColorScheme(
            primary = Color.red200(),
            primaryBackground = Color.Black,
            secondaryBackground = Color.gray750(),
            captionText = Color.White,
            primaryText = Color.White,
            backgroundOverlay = Color.gray750().copy(alpha = 0.9f),
        ),
        content = content,
    )
}
