/*
 * Adds named colors to Color's companion so callers can write Color.brand or Color.gray50. Each
 * getter reads a color resource at the moment it is called, so the value follows whichever
 * resource variant the current configuration selects.
 */
package com.evtara.media.articles.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import com.evtara.media.articles.android.R

val Color.Companion.gray20: Color
    @Composable
    get() = colorResource(id = R.color.ac_gray20)

val Color.Companion.gray32: Color
    @Composable
    get() = colorResource(id = R.color.ac_gray32)

val Color.Companion.gray50: Color
    @Composable
    get() = colorResource(id = R.color.ac_gray50)

val Color.Companion.gray100: Color
    @Composable
    get() = colorResource(id = R.color.ac_gray100)

val Color.Companion.gray150: Color
    @Composable
    get() = colorResource(id = R.color.ac_gray150)

val Color.Companion.gray800: Color
    @Composable
    get() = colorResource(id = R.color.ac_gray800)

val Color.Companion.gray0D: Color
    @Composable
    get() = colorResource(id = R.color.ac_gray0d)

val Color.Companion.brand: Color
    @Composable
    get() = colorResource(id = R.color.ac_brand)

val Color.Companion.hyperLink: Color
    @Composable
    get() = colorResource(id = R.color.ac_hyperlink)
