// Stand-in for the maker's trikot declarative view-model library (not served by any registry);
// written from this project's callers, with only the members they use.
package com.dralanor.trikot.viewmodels.declarative.navigation

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.emit
import kotlinx.coroutines.CoroutineScope

/** A screen to go to, named for the host that shows it. */
interface VMDNavigationRoute {
    val name: String
}

interface VMDNavigationRouteName {
    val value: String
}

/** [routePath]: the route to go back to before pushing; [removePrevious]: drop that route too. */
data class VMDNavigationOptions(val routePath: VMDNavigationRouteName? = null, val removePrevious: Boolean = false)

/** What a screen hands back when it is popped. */
data class VMDNavigationResult(
    val navigationId: String? = null,
    val routeName: String? = null,
    val extra: Map<String, Any?> = emptyMap(),
)

interface VMDNavigationResultHandler {
    fun onResult(result: VMDNavigationResult)
}

/** A stack of routes, the first being [initialRoute]; the views show the last. */
interface VMDNavigationHostViewModel<R : VMDNavigationRoute> : VMDViewModel {
    val navigationController: VMDNavigationController<R>
    val initialRoute: R
    val routes: List<R>

    fun push(route: R, options: VMDNavigationOptions?)
    fun pop(result: VMDNavigationResult?, options: VMDNavigationOptions? = null)
    fun popToRoot()
}

abstract class VMDNavigationHostViewModelImpl<R : VMDNavigationRoute>(coroutineScope: CoroutineScope) :
    VMDViewModelImpl(coroutineScope), VMDNavigationHostViewModel<R> {
    private val routesProperty = emit<List<R>?>(null, this, coroutineScope)
    private var stack: List<R>? by routesProperty

    override val routes: List<R> get() = stack ?: listOf(initialRoute)

    override fun push(route: R, options: VMDNavigationOptions?) {
        var kept = routes
        options?.routePath?.let { path ->
            val index = kept.indexOfLast { it.name == path.value }
            if (index >= 0) kept = kept.subList(0, if (options.removePrevious) index else index + 1)
        }
        stack = kept + route
    }

    /**
     * Drops the last route, or those after the options' route path when it is in the stack, and
     * hands [result] to this host when it handles results.
     */
    override fun pop(result: VMDNavigationResult?, options: VMDNavigationOptions?) {
        val index = options?.routePath?.let { path -> routes.indexOfLast { it.name == path.value } } ?: -1
        if (index >= 0) stack = routes.subList(0, index + 1) else if (routes.size > 1) stack = routes.dropLast(1)
        if (result != null) (this as? VMDNavigationResultHandler)?.onResult(result)
    }

    override fun popToRoot() {
        stack = listOf(routes.first())
    }

    override val propertyMapping by lazy { super.propertyMapping + ("routes" to routesProperty) }
}

interface VMDNavigationController<R : VMDNavigationRoute> {
    fun navigateToRoute(route: R, options: VMDNavigationOptions? = null)
    fun pop(result: VMDNavigationResult? = null, options: VMDNavigationOptions? = null)
    fun popToRoot()
}

open class VMDNavigationControllerImpl<R : VMDNavigationRoute>(private val navigationHostViewModel: VMDNavigationHostViewModel<R>) :
    VMDNavigationController<R> {
    override fun navigateToRoute(route: R, options: VMDNavigationOptions?) = navigationHostViewModel.push(route, options)

    override fun pop(result: VMDNavigationResult?, options: VMDNavigationOptions?) = navigationHostViewModel.pop(result, options)

    override fun popToRoot() = navigationHostViewModel.popToRoot()
}
