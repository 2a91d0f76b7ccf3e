/*
 * Polls predicate every intervalMillis until it returns false or about maxMillis has passed; an
 * interruption ends it quietly.
 */
package ca.talveno.mobile.android.common.utils

fun sleep(intervalMillis: Long, maxMillis: Long, predicate: () -> Boolean) {
    var elapsedMillis = 0L
    try {
        // With interval 100 and max 250 it sleeps at most three times, since the count reaches
        // 300.
        while (elapsedMillis < maxMillis && predicate()) {
            Thread.sleep(intervalMillis)
            elapsedMillis += intervalMillis
        }
    } catch (_: InterruptedException) {
        // do nothing
    }
}
