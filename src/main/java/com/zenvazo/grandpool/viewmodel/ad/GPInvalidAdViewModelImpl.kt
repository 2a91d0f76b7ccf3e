/*
 * Placeholder ad view model that carries only an identifier and no ad content.
 */
package com.zenvazo.grandpool.viewmodel.ad

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

internal class GPInvalidAdViewModelImpl(
    override val identifier: String,
    scope: CoroutineScope
) : VMDViewModelImpl(scope), GPInvalidAdViewModel
