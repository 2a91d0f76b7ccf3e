/*
 * Lets values of type P be looked up by a list of keys.
 */
package com.welredor.queryengine

interface PropertyObject<out P: Any> {
    fun getProperty(path: List<String>): P?
    fun getProperty_(path: List<String>): P?
}
