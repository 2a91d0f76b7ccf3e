/*
 * Maps a possibly null segmentation response into ClassificationModelActivations, using an empty
 * list for a null response or for a null gam or xandrSsp field.
 */
package com.welredor.android.classificationmodels

import com.welredor.android.classificationmodels.api.model.ClmSegmentationResponse

public fun ClmSegmentationResponse?.toClmActivations(): ClassificationModelActivations =
    ClassificationModelActivations(
        gamActivations = this?.gam ?: emptyList(),
        xandrActivations = this?.xandrSsp ?: emptyList()
    )
