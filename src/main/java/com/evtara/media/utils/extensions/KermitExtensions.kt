/*
 * Gives a Kermit logger tagged with the given class's simple name.
 */
package com.evtara.media.utils.extensions

import co.touchlab.kermit.Logger
import kotlin.reflect.KClass

fun <T : Any> Logger.withClass(kClass: KClass<T>) = withTag(kClass.simpleName ?: "")
