/*
 * Wraps a nullable callback; invoking it runs the callback only when present.
 */
package ca.zenvazo.jasper.viewmodels.cast

internal class OptionalCallback(
    private val callback: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
