/*
 * Reduces two booleans to one flag, and disabled segmentation wins: (false, true) gives
 * SEGMENTATION_DISABLED, (true, false) gives SEGMENTATION_ENABLED, and (true, true) gives
 * REQUIRES_SEGMENTATION.
 */
package com.welredor.android.event

import javax.inject.Inject

internal class ContextualFlagMapper @Inject constructor() {
    internal fun map(segmentationEnabled: Boolean, requiresSegmentation: Boolean): ContextualFlag {
        return if (!segmentationEnabled) ContextualFlag.SEGMENTATION_DISABLED
        else if(!requiresSegmentation) ContextualFlag.SEGMENTATION_ENABLED
        else ContextualFlag.REQUIRES_SEGMENTATION
    }

    enum class ContextualFlag {
        SEGMENTATION_ENABLED,
        REQUIRES_SEGMENTATION,
        SEGMENTATION_DISABLED
    }
}
