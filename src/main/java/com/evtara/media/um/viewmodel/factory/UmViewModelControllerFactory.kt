package com.evtara.media.um.viewmodel.factory

import com.evtara.media.um.bdu.BduLoginProvidersViewModelController
import com.evtara.media.um.bdu.BduLoginViewModelController
import com.evtara.media.um.dialog.DialogViewModelController
import com.evtara.media.um.dtc.emailverification.UmEmailVerificationViewModelController
import com.evtara.media.um.dtc.login.UmDTCLoginViewModelController
import com.evtara.media.um.dtc.login.portal.UmDTCLoginPortalViewModelController
import com.evtara.media.um.dtc.reset.UmDTCResetPasswordViewModelController
import com.evtara.media.um.dtc.subscribe.UmCreateAccountViewModelController
import com.evtara.media.um.dtc.subscribe.UmCreatePasswordViewModelController
import com.evtara.media.um.loginportal.UmLoginPortalViewModelController
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationConfirmationViewModelController
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationViewModelController

/**
 * Builds the controllers of the user-management screens. A screen asks for its controller's class
 * (with the serialized navigation data its intent carries, where it takes one).
 */
interface UmViewModelControllerFactory {
    fun loginPortalViewModelController(): UmLoginPortalViewModelController
    fun dtcLoginPortalViewModelController(serializedData: String): UmDTCLoginPortalViewModelController
    fun dtcLoginViewModelController(serializedData: String): UmDTCLoginViewModelController
    fun dtcResetPasswordViewModelController(serializedData: String): UmDTCResetPasswordViewModelController
    fun createAccountViewModelController(serializedData: String): UmCreateAccountViewModelController
    fun createPasswordViewModelController(serializedData: String): UmCreatePasswordViewModelController
    fun emailVerificationViewModelController(serializedData: String): UmEmailVerificationViewModelController
    fun accountConsolidationViewModelController(serializedData: String): UmAccountConsolidationViewModelController
    fun accountConsolidationConfirmationViewModelController(serializedData: String): UmAccountConsolidationConfirmationViewModelController
    fun dialogViewModelController(serializedData: String): DialogViewModelController
    fun bduLoginProvidersViewModelController(serializedData: String): BduLoginProvidersViewModelController
    fun bduLoginViewModelController(serializedData: String): BduLoginViewModelController
}
