/*
 * Wraps a function that takes a context and returns a Boolean result; subclasses may override
 * execute.
 */
package ca.zenvazo.jasper.viewmodels

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
open class JasperViewModelTvAction<T>(private var action: (T) -> Boolean) {
    open fun execute(actionContext: T): Boolean {
        return action(actionContext)
    }
}
