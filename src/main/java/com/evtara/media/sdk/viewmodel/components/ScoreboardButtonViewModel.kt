/*
 * Declares a button view model that carries an isAlwaysHidden flag as a plain Boolean.
 */
package com.evtara.media.sdk.viewmodel.components

import com.dralanor.trikot.viewmodels.ButtonViewModel

interface ScoreboardButtonViewModel : ButtonViewModel {
    val isAlwaysHidden: Boolean
}
