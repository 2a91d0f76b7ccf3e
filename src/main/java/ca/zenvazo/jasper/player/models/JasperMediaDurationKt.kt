/*
 * Extension functions turn a publisher of JasperMediaDuration into a publisher of one of its three
 * durations, each in a plain and an optional form; JvmName fixes the class name Java callers see.
 */
@file:JvmName("JasperMediaDurationKt")

package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.reactive.map
import kotlin.time.Duration
import org.reactivestreams.Publisher

fun Publisher<JasperMediaDuration>.actual(): Publisher<Duration> = map { it.actual }

/**
 * An empty optional becomes an empty optional, because value?.actual yields null instead of
 * throwing.
 */
fun Publisher<JasperOptional<JasperMediaDuration>>.optionalActual(): Publisher<JasperOptional<Duration>> = map { JasperOptional(it.value?.actual) }

fun Publisher<JasperMediaDuration>.content(): Publisher<Duration> = map { it.content }

fun Publisher<JasperOptional<JasperMediaDuration>>.optionalContent(): Publisher<JasperOptional<Duration>> = map { JasperOptional(it.value?.content) }

/**
 * Same null-preserving mapping as optionalActual, but for total.
 */
fun Publisher<JasperOptional<JasperMediaDuration>>.optionalTotal(): Publisher<JasperOptional<Duration>> = map { JasperOptional(it.value?.total) }

fun Publisher<JasperMediaDuration>.total(): Publisher<Duration> = map { it.total }
