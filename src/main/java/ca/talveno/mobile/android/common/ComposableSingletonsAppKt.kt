/*
 * Wraps any composable content in the sports article theme, held as a reusable lambda.
 */
package ca.talveno.mobile.android.common

import androidx.compose.runtime.Composable

import ca.talveno.mobile.android.article.SportsArticleTheme

val themedContentLambda:  @Composable (@Composable () -> Unit) -> Unit = { content ->
    SportsArticleTheme(content)
}
