/*
 * Caps the blur radius at 25 and moves the excess into sampling: a radius of 60 gives radius 25
 * with sampling 2.4.
 */
package ca.zenvazo.jasper.common.utils

internal object BlurTransformationUtils {
    fun calculateBlurRadiusAndSampling(desiredRadius: Float): Pair<Float, Float> {
        return if (desiredRadius <= 25f) {
            Pair(desiredRadius, 1f)
        } else {
            val samplingNeeded = desiredRadius / 25f
            Pair(25f, samplingNeeded)
        }
    }
}
