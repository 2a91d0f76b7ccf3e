/*
 * Shows each visible back stack entry of the navigator as a dialog whose content keeps saveable
 * state under the entry's id. The visible list is rebuilt from entries at least CREATED whenever
 * the back stack changes, then kept in step with each entry's lifecycle. A transition is completed
 * when its dialog's effect is disposed or, for entries with no composed dialog, by the launched
 * effect at the end.
 */
package com.evtara.media.articles.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry

@Composable
fun ArticleHost(navigator: ArticleNavigator) {
    val saveableStateHolder = rememberSaveableStateHolder()
    val articleEntries by navigator.backStack.collectAsState()
    // A new list replaces the old one on every back stack change; entries below CREATED are added
    // later by their ON_START event.
    val visibleEntries = rememberVisibleList(articleEntries)
    PopulateVisibleList(visibleEntries, articleEntries)

    val transitionsInProgress by navigator.transitionInProgress.collectAsState()
    val dialogsInTransition = remember { mutableStateListOf<NavBackStackEntry>() }

    visibleEntries.forEach { entry ->
        val destination = entry.destination as ArticleNavigator.Destination
        ArticleDialog(
            onDismissRequest = {
                navigator.dismiss(entry)
            },
            content = {
                DisposableEffect(entry) {
                    // Marks this entry as having a live dialog so the effect below leaves its
                    // transition to this onDispose.
                    dialogsInTransition.add(entry)
                    onDispose {
                        navigator.onTransitionComplete(entry)
                        dialogsInTransition.remove(entry)
                    }
                }
                saveableStateHolder.SaveableStateProvider(entry.id) {
                    destination.content(entry)
                }
            }
        )
    }

    // Reruns when either set changes; an entry in transition without a composed dialog, such as
    // one never started, is completed here.
    LaunchedEffect(transitionsInProgress, dialogsInTransition) {
        transitionsInProgress.forEach { entry ->
            if(entry !in dialogsInTransition) {
                navigator.onTransitionComplete(entry)
            }
        }
    }
}

@Composable
fun PopulateVisibleList(
    visibleEntries: MutableList<NavBackStackEntry>,
    backStackEntries: Collection<NavBackStackEntry>
) {
    val inPreviewMode = LocalInspectionMode.current
    backStackEntries.forEach { entry ->
        DisposableEffect(entry.lifecycle) {
            // Inspection mode adds entries without waiting for lifecycle events.
            if (inPreviewMode && entry !in visibleEntries) {
                visibleEntries.add(entry)
            }
            // Started entries are shown and stopped entries are hidden.
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_START && entry !in visibleEntries) {
                    visibleEntries.add(entry)
                }
                if (event == Lifecycle.Event.ON_STOP) {
                    visibleEntries.remove(entry)
                }
            }
            entry.lifecycle.addObserver(observer)
            // Disposal happens when the entry or its lifecycle leaves the back stack, so the entry
            // is also dropped from the visible list.
            onDispose {
                entry.lifecycle.removeObserver(observer)
                visibleEntries.remove(entry)
            }
        }
    }
}

@Composable
fun rememberVisibleList(
    articleEntries: Collection<NavBackStackEntry>
): SnapshotStateList<NavBackStackEntry> {
    val inPreviewMode = LocalInspectionMode.current
    // Keyed on the back stack, so the same list is reused until the back stack changes.
    return remember(articleEntries) {
        mutableStateListOf<NavBackStackEntry>().also { newList ->
            newList.addAll(
                if (inPreviewMode) articleEntries
                else articleEntries.filter {
                    it.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
                }
            )
        }
    }
}
