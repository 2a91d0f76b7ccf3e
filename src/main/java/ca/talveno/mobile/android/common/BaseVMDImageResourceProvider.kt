/*
 * Maps declarative image resources to Android drawable ids. Article resources go to a built-in
 * provider, and every other resource goes to the legacy provider passed in by the subclass.
 */
package ca.talveno.mobile.android.common

import android.content.Context

import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.resource.AcImageResourceProvider
import com.dralanor.trikot.viewmodels.declarative.configuration.VMDImageProvider
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceProvider

abstract class BaseVMDImageResourceProvider(private val legacyImageResourceProvider: ImageViewModelResourceProvider) : VMDImageProvider {
    private val acImageResourceProvider = AcImageResourceProvider()

    override fun resourceIdForResource(resource: VMDImageResource, context: Context): Int? {
        // Order matters: none is matched first and yields null. The else branch expects every
        // remaining resource to be a TrikotImageResource.
        return when(resource) {
            VMDImageResource.none -> null
            is AcImageResource -> acImageResourceProvider.resourceIdForResource(resource, context)
            else -> legacyImageResourceProvider.resourceIdFromResource(resource as TrikotImageResource, context)
        }
    }
}
