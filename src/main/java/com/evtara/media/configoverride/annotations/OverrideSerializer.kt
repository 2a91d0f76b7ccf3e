package com.evtara.media.configoverride.annotations

import kotlin.reflect.KClass

/**
 * Marks a configuration model whose values may be overridden per platform and form factor in the
 * configuration JSON; [serializer] names the override serializer that decodes it.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class OverrideSerializer(val serializer: KClass<*> = Unit::class)
