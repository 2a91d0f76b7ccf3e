/*
 * Contract for an enum constant that carries a single custom key.
 */
package com.evtara.media.sdk.serialization

interface EnumWithCustomKey<T> {
    val customKey: T
}
