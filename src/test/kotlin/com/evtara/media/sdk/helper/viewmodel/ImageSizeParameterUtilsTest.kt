package com.evtara.media.sdk.helper.viewmodel

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The size a remote image is asked for, as VMDImageWithSize measures it. */
class ImageSizeParameterUtilsTest {

    @Test
    fun aResizableUrlIsAskedForTheMeasuredSizeAndOthersStayAsGiven() {
        assertEquals(
            "https://images.example/photo.jpg?width=640&height=360&fit=crop",
            applyImageSizeParametersToUrl("https://images.example/photo.jpg?width=100&height=100&fit=crop", 640, 360),
        )
        // Only the width is a parameter: the height is added too.
        assertEquals(
            "https://images.example/photo.jpg?width=640&height=360",
            applyImageSizeParametersToUrl("https://images.example/photo.jpg?width=100", 640, 360),
        )
        assertEquals(
            "https://cdn.example/logo.png?v=2",
            applyImageSizeParametersToUrl("https://cdn.example/logo.png?v=2", 640, 360),
        )
        assertNull(applyImageSizeParametersToUrl("", 640, 360))
    }
}
