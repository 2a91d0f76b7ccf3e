// Stand-in for the maker's trikot view-model library (not served by any registry); written from
// this project's callers, with only the members they use. Controllers come from the app's
// controller factory and live in the screen's AndroidX ViewModelStore.
package com.dralanor.trikot.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dralanor.trikot.viewmodels.internal.observeWhileStarted
import com.dralanor.trikot.viewmodels.utils.BindingUtils
import kotlin.reflect.KClass

object AndroidViewModelProviderFactory {
    /**
     * A provider that builds a missing controller by calling the method of [controllerFactory]
     * that returns its class: the one taking the serialized data when [serializedData] is given,
     * else the one taking nothing.
     */
    @JvmStatic
    fun with(controllerFactory: Any, owner: ViewModelStoreOwner, serializedData: String?): ViewModelProvider =
        ViewModelProvider(owner, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(build(controllerFactory, modelClass, serializedData))!!
        })

    @JvmStatic
    fun <T : ViewModel> get(controllerFactory: Any, owner: ViewModelStoreOwner, serializedData: String?, modelClass: Class<T>): T =
        with(controllerFactory, owner, serializedData)[modelClass]

    private fun build(controllerFactory: Any, modelClass: Class<*>, serializedData: String?): Any? {
        val arguments = if (serializedData == null) emptyArray() else arrayOf<Any>(serializedData)
        val methods = controllerFactory.javaClass.methods.filter {
            it.parameterCount == arguments.size && (arguments.isEmpty() || it.parameterTypes[0] == String::class.java)
        }
        val method = methods.firstOrNull { it.returnType == modelClass }
            ?: methods.firstOrNull { modelClass.isAssignableFrom(it.returnType) }
            ?: error("${controllerFactory.javaClass.name} has no method making ${modelClass.name}")
        return method.invoke(controllerFactory, *arguments)
    }
}

/** The screen's controller of class [kClass], made by [controllerFactory] the first time. */
fun <T : ViewModel> ViewModelStoreOwner.getViewModelController(controllerFactory: Any, kClass: KClass<T>, serializedData: String? = null): T =
    AndroidViewModelProviderFactory.get(controllerFactory, this, serializedData, kClass.java)

object ListBinding {
    /** Hands the list's elements to the recycler view's ListAdapter as they change. */
    @JvmStatic
    fun bind(recyclerView: RecyclerView, listViewModel: ListViewModel<*>?) {
        if (listViewModel == null) return
        bindViewModel(recyclerView, listViewModel, null)
        BindingUtils.findLifecycleOwner(recyclerView)?.let { owner ->
            listViewModel.elements.observeWhileStarted(owner) { elements ->
                @Suppress("UNCHECKED_CAST")
                (recyclerView.adapter as? ListAdapter<Any, *>)?.submitList(elements)
            }
        }
    }
}
