/*
 * Supplies a random integer from 1 to 100, since nextInt(100) yields 0–99 and one is added.
 */
package com.welredor.android

import kotlin.random.Random

internal object RandomDelayProvider : () -> Int {

    fun randomDelay(): Int {
        return Random.nextInt(100) + 1
    }

    override fun invoke(): Int {
        return randomDelay()
    }
}
