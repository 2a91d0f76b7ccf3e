// Stand-in for the maker's pilot UI library (not served by any registry); written from this
// project's callers, with only the members they use.
package com.dralanor.pilot.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope as androidxViewModelScope

/** A view model kept across configuration changes (an AndroidX ViewModel). */
abstract class PilotViewModel : ViewModel()

/** The scope of the view model's work, cancelled when the view model is cleared. */
val PilotViewModel.viewModelScope: CoroutineScope get() = androidxViewModelScope
