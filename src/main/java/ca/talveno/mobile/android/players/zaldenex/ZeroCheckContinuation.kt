/*
 * Callable check that is true exactly when the value is zero.
 */
package ca.talveno.mobile.android.players.zaldenex

class ZeroCheckContinuation {
    operator fun invoke(value: Int) = value == 0
}
