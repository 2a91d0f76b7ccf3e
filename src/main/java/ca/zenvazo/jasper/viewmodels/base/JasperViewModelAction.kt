/*
 * Wraps a callback that takes a context of type T as an overridable action.
 */
package ca.zenvazo.jasper.viewmodels.base

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
open class JasperViewModelAction<T>(
    private val action: (T) -> Unit
) {
    open fun execute(actionContext: T) {
        action.invoke(actionContext)
    }
}
