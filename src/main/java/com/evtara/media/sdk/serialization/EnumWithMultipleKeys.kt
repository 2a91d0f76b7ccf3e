/*
 * Contract for an enum constant that maps to a list of keys.
 */
package com.evtara.media.sdk.serialization

interface EnumWithMultipleKeys<T> {
    val keys: List<T>
}
