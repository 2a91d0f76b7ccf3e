package com.dralanor.trikot.viewmodels.declarative.compose.viewmodel

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal class FormattedVisualTransformation(private val formatter: (String) -> String) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {

        val formattedText = formatter(text.text)
        // Each character is looked for, in order, in the formatted text, so the characters the
        // formatter puts in are stepped over and one it changes keeps its place; "1234" formatted
        // as "12-34" maps original offsets 0 to 4 to 0, 1, 3, 4 and 5.
        var next = 0
        val transformedOffsets = text.text.map { char ->
            formattedText.indexOf(char, next).let { if (it < 0) next else it }.also { next = it + 1 }
        } + formattedText.length
        // Spans and styles of the input text are not carried over.
        val mappedText =  AnnotatedString(formattedText)

        return TransformedText(
            mappedText,
            object : OffsetMapping {
                override fun originalToTransformed(offset: Int): Int = transformedOffsets[offset].coerceIn(0, formattedText.length)
                override fun transformedToOriginal(offset: Int): Int = transformedOffsets.count { it < offset }.coerceIn(0, text.length)
            }
        )
    }
}
