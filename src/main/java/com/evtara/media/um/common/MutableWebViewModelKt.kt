/*
 * Builder that creates a MutableWebViewModel and configures it with the given receiver block.
 */
@file:JvmName("MutableWebViewModelKt")

package com.evtara.media.um.common

inline fun webView(closure: (MutableWebViewModel).() -> Unit): MutableWebViewModel  = MutableWebViewModel().apply(closure)
