package ca.talveno.mobile.android.extensions

import androidx.glance.GlanceModifier
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Conditionally applies a [GlanceModifier] transformation when the given [condition] is `true`.
 *
 * If [condition] is `false`, the receiver modifier is returned unchanged.
 *
 * @param condition Whether the modifier transformation should be applied.
 * @param content The transformation to apply to the [GlanceModifier] if [condition] is `true`.
 * @return The original modifier or the transformed modifier depending on [condition].
 */
@Instrumented
inline fun GlanceModifier.applyIf(
    condition: Boolean,
    content: GlanceModifier.() -> GlanceModifier
): GlanceModifier =
    if (condition) {
        // content runs with this as its receiver. Being inline, the lambda adds no allocation per
        // call.
        content(this)
    } else {
        this
    }

/**
 * Applies a [GlanceModifier] transformation when [value] is not `null`.
 *
 * The transformation is invoked with the non-null [value], allowing the caller to conditionally
 * configure the modifier based on the provided input.
 *
 * If [value] is `null`, or the transformation returns `null`, the receiver modifier is returned unchanged.
 *
 * @param value The nullable value used to conditionally apply the modifier.
 * @param content The transformation to apply to the receiver [GlanceModifier] if [value] is not `null`.
 * @return The transformed modifier if [value] is not `null`, otherwise the original modifier.
 */
@Instrumented
inline fun <T> GlanceModifier.applyIfNotNull(
    value: T?,
    content: GlanceModifier.(T) -> GlanceModifier?
): GlanceModifier =
    if (value != null) {
        // value is smart-cast to non-null T here, so content never sees null even when T is a
        // nullable type.
        content(this, value) ?: this
    } else {
        this
    }

/**
 * Applies a [GlanceModifier] transformation when [value] is `null`.
 *
 * This utility mirrors [applyIfNotNull], but inverts the trigger condition.
 * The transformation is applied only when the provided [value] is `null`.
 *
 * If [value] is not `null`, the modifier chain is returned unchanged.
 *
 * Example:
 * ```
 * modifier.applyIfNull(imageUrl) {
 *     background(Color.Gray)
 * }
 * ```
 * @param value The nullable value used to determine whether the modifier should be applied.
 * @param content The modifier transformation to apply if [value] is `null`.
 * @return The original modifier if [value] is not null, otherwise the transformed modifier.
 */
@Instrumented
inline fun <T> GlanceModifier.applyIfNull(value: T?, content: GlanceModifier.() -> GlanceModifier) =
    if (value == null) {
        // Only whether value is null matters; the value itself is never passed to content.
        content(this)
    } else {
        this
    }

/**
 * Applies a [GlanceModifier] transformation when the given [condition] is `false`.
 *
 * This is the inverse of [applyIf] and is useful when you want to express the intent as
 * "apply unless condition is true".
 *
 * @param condition If `true`, the original modifier is returned unchanged.
 * @param content The transformation to apply if [condition] is `false`.
 * @return The original modifier or the transformed modifier depending on [condition].
 */
@Instrumented
inline fun GlanceModifier.applyUnless(
    condition: Boolean,
    content: GlanceModifier.() -> GlanceModifier
): GlanceModifier =
    if (condition) {
        // Behaves the same as applyIf(!condition, content).
        this
    } else {
        content(this)
    }
