package com.dralanor.trikot.viewmodels.declarative.compose.viewmodel

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal class FormattedVisualTransformation(private val formatter: (String) -> String) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {

        val formattedText = formatter(text.text)
        // Every offset shifts by this one length difference; "1234" formatted as "12-34" gives
        // delta 1, mapping original end 4 to transformed 5.
        val delta = formattedText.length - text.length
        // Spans and styles of the input text are not carried over.
        val mappedText =  AnnotatedString(formattedText)

        return TransformedText(
            mappedText,
            object : OffsetMapping {
                override fun originalToTransformed(offset: Int): Int = (offset + delta).coerceIn(0, formattedText.length)
                override fun transformedToOriginal(offset: Int): Int = (offset - delta).coerceIn(0, text.length)
            }
        )
    }
}
