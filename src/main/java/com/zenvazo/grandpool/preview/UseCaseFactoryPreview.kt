/*
 * Groups six use case instances into one object, each defaulting to the matching implementation in
 * this package that returns fixed, pending or empty results. Any of them can be replaced by
 * passing an argument, so a caller can swap one use case while keeping the rest.
 */
package com.zenvazo.grandpool.preview

import com.zenvazo.grandpool.usecase.GPCreateGroupUseCase
import com.zenvazo.grandpool.usecase.GPDraftMethodUseCase
import com.zenvazo.grandpool.usecase.GPEmailNotificationPreferenceUseCase
import com.zenvazo.grandpool.usecase.GPExpertUseCase
import com.zenvazo.grandpool.usecase.GPGroupInvitationResponseUseCase
import com.zenvazo.grandpool.usecase.GPNotificationItemUseCase

/**
 * Each property keeps the instance given at construction; the class adds no logic or shared state
 * between them.
 */
class UseCaseFactoryPreview(
    val createGroupUse: GPCreateGroupUseCase = GPCreateGroupUseCasePreview(),
    val emailNotificationPreferenceUseCase: GPEmailNotificationPreferenceUseCase = GPEmailNotificationPreferenceUseCasePreview(),
    val groupInvitationResponseUseCase: GPGroupInvitationResponseUseCase = GPGroupInvitationResponseUseCasePreview(),
    val notificationItemUseCase: GPNotificationItemUseCase = GPNotificationItemUseCasePreview(),
    val draftMethodUseCase: GPDraftMethodUseCase = GPDraftMethodUseCasePreview(),
    val expertUseCase: GPExpertUseCase = GPExpertUseCasePreview(),
)
