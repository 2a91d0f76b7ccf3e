package ca.talveno.mobile.android.common.composable

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

/**
 * How far an autosized text may shrink: never below [min], [step] at a time.
 */
data class FontSizeRange(val min: TextUnit, val step: TextUnit = 1.sp)

/**
 * The size an autosized text starts at: the given size, else the style's, never below the range's
 * minimum.
 */
private fun startSize(fontSize: TextUnit, style: TextStyle, range: FontSizeRange): TextUnit {
    val size = if (fontSize.isSpecified) fontSize else style.fontSize
    return if (size.isSpecified && size.value > range.min.value) size else range.min
}

/**
 * The next size of a text whose layout overflowed, or null when it already is at the minimum.
 */
private fun shrunk(size: TextUnit, range: FontSizeRange): TextUnit? =
    if (size.value > range.min.value) maxOf(size.value - range.step.value, range.min.value).sp else null

/**
 * A text that shrinks its font, within [fontSizeRange], until it fits its bounds and [maxLines].
 */
@Composable
fun AutosizeText(
    text: String,
    fontSizeRange: FontSizeRange,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) {
    var size by remember(text, fontSizeRange, fontSize) { mutableStateOf(startSize(fontSize, style, fontSizeRange)) }
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = size,
        fontWeight = fontWeight,
        lineHeight = lineHeight,
        overflow = overflow,
        maxLines = maxLines,
        style = style,
        onTextLayout = { result: TextLayoutResult ->
            if (result.hasVisualOverflow) shrunk(size, fontSizeRange)?.let { size = it }
        },
    )
}

/**
 * [AutosizeText] of a text view model (its text, hidden state and accessibility).
 */
@Composable
fun VMDAutosizeText(
    viewModel: VMDTextViewModel,
    fontSizeRange: FontSizeRange,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) {
    var size by remember(viewModel, fontSizeRange, fontSize) { mutableStateOf(startSize(fontSize, style, fontSizeRange)) }
    VMDText(
        viewModel = viewModel,
        modifier = modifier,
        color = color,
        fontSize = size,
        fontWeight = fontWeight,
        lineHeight = lineHeight,
        overflow = overflow,
        maxLines = maxLines,
        style = style,
        onTextLayout = { result ->
            if (result.hasVisualOverflow) shrunk(size, fontSizeRange)?.let { size = it }
        },
    )
}
