/*
 * Binds a text button's content to a flow, wrapping each emitted value in VMDTextContent.
 */
package com.zenvazo.grandpool.viewmodeldeclarative

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Each value passes through action to become the label, e.g. 3 with { "$it left" } shows "3 left".
 */
fun <T> VMDButtonViewModelImpl<VMDTextContent>.bindText(value: Flow<T>, action: (T) -> String) {
    bindContent(value.map { t -> VMDTextContent(action(t)) })
}

/**
 * Shortcut for flows that already emit the label string.
 */
fun VMDButtonViewModelImpl<VMDTextContent>.bindText(value: Flow<String>) {
    bindContent(value.map { t -> VMDTextContent(t) })
}
