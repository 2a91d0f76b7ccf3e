/*
 * Converts sizes between bytes, kilobytes, megabytes and gigabytes using base 1024 or 1000. Each
 * constant overrides all four conversions and turns the unit distance into an exponent for
 * System.getMultiplier, which raises the chosen base to that power. Moving to a smaller unit
 * multiplies, and moving to a larger unit divides with Long truncation.
 */
package com.evtara.media.sdk.helper.unit

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
enum class DataUnit {
    BYTES {
        // Converting up truncates, so BYTES.toKilobytes(1536, BINARY) is 1536 / 1024 = 1 and the
        // other 512 bytes are dropped.
        override fun toBytes(size: Long, system: System): Long = size * system.getMultiplier(0)
        override fun toKilobytes(size: Long, system: System): Long = size / system.getMultiplier(1)
        override fun toMegabytes(size: Long, system: System): Long = size / system.getMultiplier(2)
        override fun toGigabytes(size: Long, system: System): Long = size / system.getMultiplier(3)
    },
    KILOBYTES {
        override fun toBytes(size: Long, system: System): Long = size * system.getMultiplier(1)
        override fun toKilobytes(size: Long, system: System): Long = size * system.getMultiplier(0)
        override fun toMegabytes(size: Long, system: System): Long = size / system.getMultiplier(1)
        override fun toGigabytes(size: Long, system: System): Long = size / system.getMultiplier(2)
    },
    MEGABYTES {
        override fun toBytes(size: Long, system: System): Long = size * system.getMultiplier(2)
        override fun toKilobytes(size: Long, system: System): Long = size * system.getMultiplier(1)
        override fun toMegabytes(size: Long, system: System): Long = size * system.getMultiplier(0)
        override fun toGigabytes(size: Long, system: System): Long = size / system.getMultiplier(1)
    },
    GIGABYTES {
        // The product is not overflow-checked, so with BINARY any size above 8589934592 gigabytes
        // wraps past Long.MAX_VALUE.
        override fun toBytes(size: Long, system: System): Long = size * system.getMultiplier(3)
        override fun toKilobytes(size: Long, system: System): Long = size * system.getMultiplier(2)
        override fun toMegabytes(size: Long, system: System): Long = size * system.getMultiplier(1)
        override fun toGigabytes(size: Long, system: System): Long = size * system.getMultiplier(0)
    };

    @Instrumented
    enum class System(private val base: Long) {
        BINARY(base = 1024L),
        DECIMAL(base = 1000L);

        /**
         * DECIMAL.getMultiplier(2) is 1000 squared, which is 1000000.
         */
        internal fun getMultiplier(exponent: Int): Long =
            raisePower(
                base,
                exponent,
            )

        // Exact for the exponents 0..3 used by DataUnit.
        private fun raisePower(base: Long, exponent: Int): Long {
            if (exponent == 0) return 1

            var e = exponent
            var r = base
            while (e != 0) {
                if (e == 1) {
                    return r
                }

                if (e % 2 == 0) {
                    r *= r
                    e /= 2
                } else {
                    // An odd step cubes r and halves e, so exponent 3 gives base cubed with e at
                    // 1, and that value is returned on the next pass.
                    r *= r * r
                    e /= 2
                }
            }

            return 1L
        }
    }

    /**
     * All four constants override these methods, so the throwing bodies are never reached through
     * them.
     */
    open fun toBytes(size: Long, system: System): Long {
        throw NotImplementedError()
    }

    open fun toKilobytes(size: Long, system: System): Long {
        throw NotImplementedError()
    }

    open fun toMegabytes(size: Long, system: System): Long {
        throw NotImplementedError()
    }

    open fun toGigabytes(size: Long, system: System): Long {
        throw NotImplementedError()
    }
}
