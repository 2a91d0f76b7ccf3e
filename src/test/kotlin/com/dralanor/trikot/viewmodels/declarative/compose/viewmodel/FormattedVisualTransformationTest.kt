package com.dralanor.trikot.viewmodels.declarative.compose.viewmodel

import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Test

class FormattedVisualTransformationTest {
    @Test
    fun showsTheFormattedTextAndShiftsOffsetsByItsLengthChange() {
        val transformation = FormattedVisualTransformation { "(${it.take(3)}) ${it.drop(3)}" }

        val result = transformation.filter(AnnotatedString("5145550000"))

        assertEquals("(514) 5550000", result.text.text)
        assertEquals(13, result.offsetMapping.originalToTransformed(10))
        assertEquals(10, result.offsetMapping.transformedToOriginal(13))
    }

    @Test
    fun aShorterFormattedTextShiftsOffsetsBack() {
        val transformation = FormattedVisualTransformation { it.filter(Char::isDigit) }

        val result = transformation.filter(AnnotatedString("12-34"))

        assertEquals("1234", result.text.text)
        assertEquals(4, result.offsetMapping.originalToTransformed(5))
    }
}
