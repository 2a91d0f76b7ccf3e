package com.evtara.media.articles.viewmodel.shared

import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.um.model.Token
import com.evtara.media.um.usecase.TokenUseCase
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.reactive.asFlow

/**
 * True while a video that asks for authentication ([authenticated]) has no signed-in token.
 */
fun needsToBeAuthenticated(authenticated: Boolean, tokenUseCase: TokenUseCase): Flow<Boolean> =
    authenticated.needsToBeAuthenticated(tokenUseCase)

@JvmName("needsToBeAuthenticatedWith")
fun Boolean.needsToBeAuthenticated(tokenUseCase: TokenUseCase): Flow<Boolean> =
    if (this) tokenUseCase.token().asFlow().map { it !is Token.Value } else flowOf(false)

/**
 * The icon over a video's thumbnail: a lock while [needsAuthentication], else the play icon.
 */
fun VMDComponents.Image.playIcon(
    coroutineScope: CoroutineScope,
    needsAuthentication: Flow<Boolean>,
    block: VMDImageViewModelImpl.() -> Unit = {},
): VMDImageViewModelImpl = VMDImageViewModelImpl(coroutineScope).apply {
    bindImage(
        needsAuthentication.map { locked ->
            VMDImageDescriptor.Local(if (locked) AcImageResource.VIDEO_LOCK_ICON else AcImageResource.VIDEO_PLAY_ICON)
        }
    )
    block()
}
