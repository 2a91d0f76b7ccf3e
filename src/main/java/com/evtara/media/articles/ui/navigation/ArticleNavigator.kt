/*
 * Navigator for floating-window destinations, each carrying a composable to draw for its
 * back-stack entry. Every push and pop goes through the shared navigator state. The back stack and
 * in-progress transitions are exposed as flows, and callers report finished transitions through
 * onTransitionComplete or close an entry through dismiss.
 */
package com.evtara.media.articles.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.FloatingWindow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import kotlinx.coroutines.flow.StateFlow

@Navigator.Name("article")
class ArticleNavigator : Navigator<ArticleNavigator.Destination>() {
    @NavDestination.ClassType(Composable::class)
    public class Destination(
        navigator: ArticleNavigator,
        internal val content: @Composable (NavBackStackEntry) -> Unit
    ) : NavDestination(navigator), FloatingWindow

    override fun createDestination(): Destination = Destination(this) { }

    /**
     * Pops this entry and every entry above it without saving their state.
     */
    internal fun dismiss(backStackEntry: NavBackStackEntry) {
        popBackStack(backStackEntry, false)
    }

    internal val backStack: StateFlow<List<NavBackStackEntry>>
        get() = state.backStack
    internal val transitionInProgress: StateFlow<Set<NavBackStackEntry>>
        get() = state.transitionsInProgress

    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) {
        // Options and extras are ignored; entries are pushed in list order, so the last one ends
        // up on top.
        entries.forEach { entry -> state.push(entry) }
    }

    internal fun onTransitionComplete(entry: NavBackStackEntry) {
        state.markTransitionComplete(entry)
    }

    override fun popBackStack(
        popUpTo: NavBackStackEntry,
        savedState: Boolean
    ) {
        state.popWithTransition(popUpTo, savedState)
        // Complete the transitions of all entries that come after the popUpTo entry
        val popIdx = state.transitionsInProgress.value.indexOf(popUpTo)
        state.transitionsInProgress.value.forEachIndexed { idx, entry ->
            if (idx > popIdx) {
                onTransitionComplete(entry)
            }
        }
    }
}
