/*
 * Renders a code view model's display code as selectable monospace text. DebugCode observes the
 * model as Compose state and draws nothing for a null model. DebugCodeContent reads the current
 * value, passes it through formatCodeValue, and shows the result, or an empty string when the code
 * has no value.
 */
package ca.talveno.mobile.android.debug.composable

import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.declarativeviewmodel.components.Code
import com.evtara.media.sdk.declarativeviewmodel.components.CodeFormat
import com.evtara.media.sdk.declarativeviewmodel.components.CodeViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState

import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

@Composable
fun DebugCode(model: CodeViewModel?) {
    val modelState = model?.observeAsState() ?: return
    // Wrapping the text lets the user select and copy the displayed code.
    SelectionContainer {
        DebugCodeContent(modelState)
    }
}

@Composable
private fun DebugCodeContent(modelState: State<CodeViewModel>) {
    val code = readCodeModel(modelState).displayCode

    val formattedCode =formatCodeValue(code) ?: ""

    Text(
        text = formattedCode,
        color = SportsTheme.colors.primaryTextColor,
        fontSize = 14.sp,
        fontFamily = FontFamily.Monospace
    )
}

private fun readCodeModel(state: State<CodeViewModel>): CodeViewModel {
    return state.value
}

// Pretty-prints JSON code with an indent of 4; JSON that is neither an object nor an array yields an empty string.
private fun formatCodeValue(code: Code): String? {
    // A code with no value yields null, which the caller turns into empty text.
    val raw = code.value ?: return null
    // Only the JSON format is reformatted; every other format is returned as the raw text.
    return when (code.format) {
        CodeFormat.JSON -> {
            when (val parsed = JSONTokener(raw).nextValue()) {
                is JSONObject -> parsed.toString(4)
                is JSONArray -> parsed.toString(4)
                else -> ""
            }
        }
        else -> raw
    }
}
