package com.welredor.queryengine.state

/**
 * A number in query state: a whole number stays whole until it meets a fraction. Values compare
 * by size, whatever their kind: NInt(2) < NFloat(2.5).
 */
sealed class Num : Comparable<Num> {
    abstract fun toDouble(): Double

    data class NInt(val value: Long) : Num() {
        override fun toDouble(): Double = value.toDouble()
        override fun toString(): String = value.toString()
    }

    data class NFloat(val value: Double) : Num() {
        override fun toDouble(): Double = value
        override fun toString(): String = value.toString()
    }

    operator fun plus(other: Num): Num =
        if (this is NInt && other is NInt) NInt(value + other.value) else NFloat(toDouble() + other.toDouble())

    operator fun times(other: Num): Num =
        if (this is NInt && other is NInt) NInt(value * other.value) else NFloat(toDouble() * other.toDouble())

    override fun compareTo(other: Num): Int =
        if (this is NInt && other is NInt) value.compareTo(other.value) else toDouble().compareTo(other.toDouble())
}
