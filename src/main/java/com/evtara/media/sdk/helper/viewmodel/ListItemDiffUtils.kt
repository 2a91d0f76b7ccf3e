/*
 * Compares two lists of list-item view models pairwise by index. areTheSame uses each item's
 * isTheSame, and haveTheSameContent uses each item's haveTheSameContent. Both return true at once
 * for the same list instance and false for lists of different sizes.
 */
package com.evtara.media.sdk.helper.viewmodel

import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object ListItemDiffUtils {
    fun areTheSame(list1: List<ListItemViewModel>, list2: List<ListItemViewModel>): Boolean {
        return if (list1 === list2) {
            true
        } else if (list1.size != list2.size) {
            false
        } else {
            // zip pairs items by index, and the equal-size check above guarantees no item is left
            // out. For example, [a, b] against [a, c] yields (a, a) and (b, c); if the second pair
            // fails, the result is false. Two distinct empty lists produce no pairs, so the result
            // is true.
            list1.asSequence().zip(list2.asSequence()).map { items ->
                areItemsTheSame(items)
            }.contains(false).not()
        }
    }

    fun haveTheSameContent(list1: List<ListItemViewModel>, list2: List<ListItemViewModel>): Boolean {
        return if (list1 === list2) {
            true
        } else if (list1.size != list2.size) {
            false
        } else {
            list1.asSequence().zip(list2.asSequence()).map { items ->
                haveSameItemContent(items)
            }.contains(false).not()
        }
    }

    private fun haveSameItemContent(pair: Pair<ListItemViewModel, ListItemViewModel>): Boolean {
        return pair.first.haveTheSameContent(pair.second)
    }

    private fun areItemsTheSame(pair: Pair<ListItemViewModel, ListItemViewModel>): Boolean {
        return pair.first.isTheSame(pair.second)
    }
}
