/*
 * Reads the row index that a navigation result carries as a string under "index"; it is null when
 * absent.
 */
@file:JvmName("GPDraftSummaryViewModelKt")

package com.zenvazo.grandpool.viewmodel.draft

import com.dralanor.trikot.viewmodels.declarative.navigation.VMDNavigationResult

val VMDNavigationResult.draftIndex: Int?
    get() = (extra["index"] as String?)?.toInt()
