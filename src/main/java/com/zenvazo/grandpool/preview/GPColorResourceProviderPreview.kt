/*
 * Resolves color resources to fixed colors, with no theme or context lookup.
 */
package com.zenvazo.grandpool.preview

import com.zenvazo.grandpool.resource.GPColorResource
import com.zenvazo.grandpool.resource.GPColorResourceProvider
import com.dralanor.trikot.viewmodels.properties.Color

class GPColorResourceProviderPreview : GPColorResourceProvider {
    override fun getColor(gpColorResource: GPColorResource): Color {
        // This when expression has no else branch, so adding a GPColorResource constant stops this
        // class from compiling until a branch for it is added.
        return when(gpColorResource) {
            GPColorResource.POSITIVE_GREEN -> Color.white
            GPColorResource.NEGATIVE_RED -> Color.black
        }
    }
}
