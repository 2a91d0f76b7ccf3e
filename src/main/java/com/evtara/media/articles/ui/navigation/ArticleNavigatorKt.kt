/*
 * Gives a composable one ArticleNavigator that `remember` keeps across recompositions.
 */
@file:JvmName("ArticleNavigatorKt")

package com.evtara.media.articles.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberArticleNavigator(): ArticleNavigator = remember { ArticleNavigator() }
