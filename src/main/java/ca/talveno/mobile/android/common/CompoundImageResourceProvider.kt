/*
 * Resolves image ids by delegating to the first registered provider whose class matches the
 * resource's type.
 */
package ca.talveno.mobile.android.common

import android.content.Context

import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceProvider

import kotlin.reflect.KClass

class CompoundImageResourceProvider(
    private vararg val imageResourceProviders: Pair<KClass<out TrikotImageResource>, ImageViewModelResourceProvider>
) : ImageViewModelResourceProvider {

    override fun resourceIdFromResource(resource: TrikotImageResource, context: Context): Int? {
        // Pairs are checked in declaration order, so a subclass pair must come before its
        // superclass. When nothing matches, the result is null.
        val imageResourceProvider = imageResourceProviders.firstOrNull { (resourceClass, _) -> resourceClass.isInstance(resource) }
        return imageResourceProvider?.let { (_, provider) ->
            provider.resourceIdFromResource(resource, context)
        }
    }
}
