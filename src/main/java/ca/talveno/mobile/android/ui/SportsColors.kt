package ca.talveno.mobile.android.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import ca.talveno.mobile.android.R

/**
 * Human-readable accessors on [Color.Companion] for the app's color resources
 * ([ca.talveno.mobile.android.R.color]), resolved against the given [Context]'s theme.
 */
@Composable
fun Color.Companion.redOnBlack(context: Context = LocalContext.current): Color =
    colorResource(R.color.redOnBlack, context)

/**
 * Every accessor takes an optional context so a caller can resolve against another theme; by
 * default the composition's LocalContext is used.
 */
@Composable
fun Color.Companion.red100(context: Context = LocalContext.current): Color =
    colorResource(R.color.red100, context)

@Composable
fun Color.Companion.red200(context: Context = LocalContext.current): Color =
    colorResource(R.color.red200, context)

/**
 * This maps to red200_new, a separate resource from red200, so the two can differ.
 */
@Composable
fun Color.Companion.red200New(context: Context = LocalContext.current): Color =
    colorResource(R.color.red200_new, context)

@Composable
fun Color.Companion.green200(context: Context = LocalContext.current): Color =
    colorResource(R.color.green200, context)

@Composable
fun Color.Companion.yellow200(context: Context = LocalContext.current): Color =
    colorResource(R.color.yellow200, context)

@Composable
fun Color.Companion.blue100(context: Context = LocalContext.current): Color =
    colorResource(R.color.blue100, context)

@Composable
fun Color.Companion.blue500(context: Context = LocalContext.current): Color =
    colorResource(R.color.blue500, context)

@Composable
fun Color.Companion.lightGreenA900(context: Context = LocalContext.current): Color =
    colorResource(R.color.light_green_a900, context)

@Composable
fun Color.Companion.gray900(context: Context = LocalContext.current): Color =
    colorResource(R.color.gray900, context)

@Composable
fun Color.Companion.gray800(context: Context = LocalContext.current): Color =
    colorResource(R.color.gray800, context)

@Composable
fun Color.Companion.gray780(context: Context = LocalContext.current): Color =
    colorResource(R.color.gray780, context)

@Composable
fun Color.Companion.gray750(context: Context = LocalContext.current): Color =
    colorResource(R.color.gray750, context)

@Composable
fun Color.Companion.gray600(context: Context = LocalContext.current): Color =
    colorResource(R.color.gray600, context)

@Composable
fun Color.Companion.gray500(context: Context = LocalContext.current): Color =
    colorResource(R.color.gray500, context)

@Composable
fun Color.Companion.gray300(context: Context = LocalContext.current): Color =
    colorResource(R.color.gray300, context)

@Composable
fun Color.Companion.gray150(context: Context = LocalContext.current): Color =
    colorResource(R.color.gray150, context)

@Composable
fun Color.Companion.gray100(context: Context = LocalContext.current): Color =
    colorResource(R.color.gray100, context)

/**
 * This maps to gray50_new, which is separate from gray50 below.
 */
@Composable
fun Color.Companion.gray50New(context: Context = LocalContext.current): Color =
    colorResource(R.color.gray50_new, context)

@Composable
fun Color.Companion.gray50(context: Context = LocalContext.current): Color =
    colorResource(R.color.gray50, context)

/**
 * The function name differs from the resource name hyperLinkTextColor.
 */
@Composable
fun Color.Companion.hyperLink(context: Context = LocalContext.current): Color =
    colorResource(R.color.hyperLinkTextColor, context)

@Composable
fun Color.Companion.gradientGray100(context: Context = LocalContext.current): Color =
    colorResource(R.color.gradient_gray100, context)

@Composable
fun Color.Companion.gradientGray800(context: Context = LocalContext.current): Color =
    colorResource(R.color.gradient_gray800, context)

@Composable
fun Color.Companion.black_95(context: Context = LocalContext.current): Color =
    colorResource(R.color.black_95, context)

/**
 * Each call reads the resource again and nothing is remembered, so the lookup runs on every
 * recomposition. Passing the theme matters for color state lists and theme-dependent colors. The
 * packed ARGB int goes straight into Color(Int). An id that is not a color resource throws
 * Resources.NotFoundException.
 */
@Composable
private fun colorResource(id: Int, context: Context): Color =
    Color(context.resources.getColor(id, context.theme))
