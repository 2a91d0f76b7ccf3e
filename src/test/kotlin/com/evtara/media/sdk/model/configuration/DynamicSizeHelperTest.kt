package com.evtara.media.sdk.model.configuration

import org.junit.Assert.assertEquals
import org.junit.Test

class DynamicSizeHelperTest {

    @Test
    fun aSizeGivenOnlyByItsWidthAsksForThatWidthAlone() {
        assertEquals("https://img.example/logo.png?width=300", DynamicSizeHelper.getUrl("https://img.example/logo.png?{dynamicSize}", 300, null))
    }
}
