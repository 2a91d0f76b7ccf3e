/*
 * Creates ViewModels from an injected map of classes to providers, so one factory serves every
 * registered type.
 */
package ca.talveno.mobile.android.common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ca.talveno.mobile.android.common.utility.LogHelper
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
) : ViewModelProvider.Factory {

    companion object {
        private val logTag = LogHelper.makeLogTag("ViewModelFactory")
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator = creators[modelClass]
            ?: creators.entries.firstOrNull { (key, _) -> modelClass.isAssignableFrom(key) }?.value
        // A class with no match fails here with IllegalArgumentException, before any provider
        // runs.
        requireNotNull(creator) { "Invalid model class: ${modelClass.simpleName}" }
        return try {
            @Suppress("UNCHECKED_CAST")
            creator.get() as T
        } catch (e: Exception) {
            LogHelper.LOGE(
                logTag,
                "Failed to get creator [modelClass: ${modelClass.simpleName}]",
                e
            )
            // Provider failures are logged with the class name, then rethrown wrapped in
            // RuntimeException.
            throw RuntimeException(e)
        }
    }
}
