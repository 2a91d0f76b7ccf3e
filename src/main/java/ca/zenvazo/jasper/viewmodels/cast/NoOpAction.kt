/*
 * Does nothing when invoked; SeekAction passes it as the seek callback.
 */
package ca.zenvazo.jasper.viewmodels.cast

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
