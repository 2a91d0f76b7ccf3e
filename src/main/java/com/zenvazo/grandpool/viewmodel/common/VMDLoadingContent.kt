/*
 * A single stateless instance of VMDContent that carries no fields.
 */
package com.zenvazo.grandpool.viewmodel.common

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent

object VMDLoadingContent : VMDContent
