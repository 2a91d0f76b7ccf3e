package com.evtara.media.sdk.extensions

import com.dralanor.trikot.datasources.DataState

/**
 * Execute a block if both variables are not null. This function should be used only on two variables
 * that needs to be combined so a third variable can be computed. If this does not suit your needs,
 * simply use a nested if statement.
 *
 * @param p1 The variable 1
 * @param p2 The variable 2
 * @param block The code to execute when 1 and 2 are not null
 *
 * @return The return value of the block when executed, otherwise null
 */
inline fun <T1 : Any, T2 : Any, R> multiLet(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? {
    return if (p1 != null && p2 != null) {
        block(p1, p2)
    } else null
}
/**
 * The arguments are already non-null; this only passes them into one block.
 */
inline fun <T1 : Any, T2 : Any, R: Any> nonNullLet(p1: T1, p2: T2, block: (T1, T2) -> R): R = block(p1,p2)

/**
 * Execute a block if all three variables are not null. This function should be used only on three variables
 * that needs to be combined so a fourth variable can be computed. If this does not suit your needs,
 * simply use a nested if statement.
 *
 * @param p1 The variable 1
 * @param p2 The variable 2
 * @param p3 The variable 3
 * @param block The code to execute when 1, 2 and 3 are not null
 *
 * @return The return value of the block when executed, otherwise null
 */
inline fun <T1: Any, T2: Any, T3: Any, R> multiLet(p1: T1?, p2: T2?, p3: T3?, block: (T1, T2, T3) -> R?): R? {
    return if(p1 != null && p2 != null && p3 != null) {
        block(p1, p2, p3)
    } else null
}
inline fun <T1: Any, T2: Any, T3: Any, R: Any> nonNullLet(p1: T1, p2: T2, p3: T3, block: (T1, T2, T3) -> R): R = block(p1, p2, p3)

/**
 * Execute a block if all four variables are not null. This function should be used only on four variables
 * that needs to be combined so a fifth variable can be computed. If this does not suit your needs,
 * simply use a nested if statement.
 *
 * @param p1 The variable 1
 * @param p2 The variable 2
 * @param p3 The variable 3
 * @param p4 The variable 4
 * @param block The code to execute when 1, 2, 3 and 4 are not null
 *
 * @return The return value of the block when executed, otherwise null
 */
inline fun <T1: Any, T2: Any, T3: Any, T4: Any, R> multiLet(p1: T1?, p2: T2?, p3: T3?, p4: T4?, block: (T1, T2, T3, T4) -> R?): R? {
    return if(p1 != null && p2 != null && p3 != null && p4 != null) {
        block(p1, p2, p3, p4)
    } else null
}
inline fun <T1: Any, T2: Any, T3: Any, T4: Any, R: Any> nonNullLet(p1: T1, p2: T2, p3: T3, p4: T4, block: (T1, T2, T3, T4) -> R): R = block(p1, p2, p3, p4)

/**
 * Wraps the receiver in a one-element list; a null receiver yields a list holding null.
 */
fun <T> T.asList() = listOf(this)

/**
 * The condition is read once, here; the returned lambda runs block only if it was true then.
 */
fun conditionalBlock(condition: Boolean, block: () -> Unit): () -> Unit {
    return if (condition) {
        { block() }
    } else {
        { }
    }
}

val <T> T.dataStateValue: DataState<T, Throwable>
    get() = DataState.data(this)

/**
 * Carries a new Error() with no message and keeps the receiver as the state's value.
 */
val <T> T.errorStateValue: DataState<T, Throwable>
    get() = DataState.error(Error(), this)

val <T> T.pendingStateValue: DataState<T, Throwable>
    get() = DataState.pending(this)

inline fun <T> runIf(condition: Boolean, block: () -> T): T? {
    return if (condition) {
        block()
    } else {
        null
    }
}

/**
 * False becomes null so the result can chain with ?. or ?:.
 */
fun Boolean.takeIfTrue(): Boolean? {
    return if (this) this else null
}
/**
 * Runs block only when no element is null; an empty array runs it with an empty list.
 */
inline fun <T: Any, R> varLet(elements: Array<out T?>, block: (List<T>) -> R?): R? {
    val nonNullElements = elements.filterNotNull().takeIf { it.size == elements.size }
    return nonNullElements?.let(block)
}
