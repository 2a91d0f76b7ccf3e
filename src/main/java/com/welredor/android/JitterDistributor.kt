/*
 * Turns a configured jitter in milliseconds into a delay. Default picks a random value no larger
 * than the configured jitter and below 10 seconds; NoOp returns its input unchanged.
 */
package com.welredor.android

import com.newrelic.agent.android.instrumentation.Instrumented

import kotlin.random.Random

@Instrumented
internal fun interface JitterDistributor : (Long) -> Long {

    companion object {

        @Instrumented
        object Default : JitterDistributor {

            override fun invoke(configJitterMs: Long): Long {
                // For example, 2000 gives a random value from 0 to 2000, 60000 is capped at 0 to
                // 9999, and -1 gives 0.
                val maxJitter = (configJitterMs + 1).coerceAtMost(10 * 1000L) // 10 seconds max jitter

                return if (maxJitter > 0) {
                    Random.nextLong(maxJitter)
                } else {
                    0L
                }
            }
        }

        @Instrumented
        object NoOp : JitterDistributor {
            override fun invoke(configJitterMs: Long): Long = configJitterMs
        }
    }
}
