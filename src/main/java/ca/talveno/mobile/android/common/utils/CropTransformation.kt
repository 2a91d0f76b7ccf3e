/*
 * Scales a bitmap to cover the requested size while keeping its aspect ratio, then crops the
 * overflow. Horizontal overflow is always split evenly, while cropType picks which vertical part
 * stays. transform computes one scale and draws the input into a new bitmap through a destination
 * rectangle, and calculateOffset supplies its top edge.
 */
package ca.talveno.mobile.android.common.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF

import coil.size.Size
import coil.size.pxOrElse
import coil.transform.Transformation

/**
 * Output takes the requested size; an undefined dimension keeps the input's.
 */
class CropTransformation(private val cropType: CropType = CropType.CENTER) : Transformation {

    /**
     * Including cropType keeps differently cropped results apart in the cache.
     */
    override val cacheKey: String = "${this::class.java.name}-$cropType"

    enum class CropType {
        TOP,
        CENTER,
        BOTTOM
    }

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val width = size.width.pxOrElse { input.width }
        val height = size.height.pxOrElse { input.height }

        val output = Bitmap.createBitmap(width, height, input.config ?: Bitmap.Config.ARGB_8888)
        output.setHasAlpha(true)

        val widthScale = width.toFloat() / input.width
        val heightScale = height.toFloat() / input.height
        // The larger factor makes the scaled image fill both dimensions. For example, input
        // 100x200 and target 100x100 give scales 1 and 0.5, so the scale is 1 and the drawing is
        // 100x200.
        val scale = maxOf(widthScale, heightScale)
        val translateWidth = (width - input.width * scale) / 2
        val translationHeight = calculateOffset(height.toFloat(), input.height * scale)

        val outputRect =
            RectF(
                translateWidth,
                translationHeight,
                translateWidth + (input.width * scale),
                translationHeight + (input.height * scale)
            )
        val canvas = Canvas(output)
        canvas.drawBitmap(input, null, outputRect, null)
        return output
    }
    /**
     * A negative result shifts the image upward. With the 100x200 example and CENTER, (100 - 200)
     * / 2 = -50 crops 50 px from the top and bottom.
     */
    private fun calculateOffset(height: Float, targetHeight: Float): Float {
        return when (cropType) {
            CropType.TOP -> 0f
            CropType.CENTER -> (height - targetHeight) / 2
            CropType.BOTTOM -> (height - targetHeight)
        }
    }
}
