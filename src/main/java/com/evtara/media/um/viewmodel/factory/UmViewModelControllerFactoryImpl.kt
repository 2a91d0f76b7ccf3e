package com.evtara.media.um.viewmodel.factory

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.bdu.BduLoginNavigationData
import com.evtara.media.um.bdu.BduLoginProvidersNavigationData
import com.evtara.media.um.bdu.BduLoginProvidersViewModelController
import com.evtara.media.um.bdu.BduLoginProvidersViewModelControllerImpl
import com.evtara.media.um.bdu.BduLoginViewModelController
import com.evtara.media.um.bdu.BduLoginViewModelControllerImpl
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.dialog.DialogViewData
import com.evtara.media.um.dialog.DialogViewModelController
import com.evtara.media.um.dialog.DialogViewModelControllerImpl
import com.evtara.media.um.dtc.emailverification.UmEmailVerificationViewModelController
import com.evtara.media.um.dtc.emailverification.UmEmailVerificationViewModelControllerImpl
import com.evtara.media.um.dtc.emailverification.UmVerifyEmailNavigationData
import com.evtara.media.um.dtc.login.UMDTCLoginNavigationData
import com.evtara.media.um.dtc.login.UmDTCLoginViewModelController
import com.evtara.media.um.dtc.login.UmDTCLoginViewModelControllerImpl
import com.evtara.media.um.dtc.login.portal.UMDTCLoginPortalNavigationData
import com.evtara.media.um.dtc.login.portal.UmDTCLoginPortalViewModelController
import com.evtara.media.um.dtc.login.portal.UmDTCLoginPortalViewModelControllerImpl
import com.evtara.media.um.dtc.reset.UmDTCResetPasswordNavigationData
import com.evtara.media.um.dtc.reset.UmDTCResetPasswordViewModelController
import com.evtara.media.um.dtc.reset.UmDTCResetPasswordViewModelControllerImpl
import com.evtara.media.um.dtc.subscribe.UmCreateAccountNavigationData
import com.evtara.media.um.dtc.subscribe.UmCreateAccountViewModelController
import com.evtara.media.um.dtc.subscribe.UmCreateAccountViewModelControllerImpl
import com.evtara.media.um.dtc.subscribe.UmCreateNavigationData
import com.evtara.media.um.dtc.subscribe.UmCreatePasswordViewModelController
import com.evtara.media.um.dtc.subscribe.UmCreatePasswordViewModelControllerImpl
import com.evtara.media.um.i18n.Language
import com.evtara.media.um.loginportal.UmLoginPortalViewModelController
import com.evtara.media.um.loginportal.UmLoginPortalViewModelControllerImpl
import com.evtara.media.um.resource.UmColorResourceProvider
import com.evtara.media.um.services.SecureStorage
import com.evtara.media.um.usecase.BduProvidersUseCase
import com.evtara.media.um.usecase.BduWebViewUseCase
import com.evtara.media.um.usecase.ChangePasswordUseCase
import com.evtara.media.um.usecase.DtcLoginUseCase
import com.evtara.media.um.usecase.IAPInitialStepUseCase
import com.evtara.media.um.usecase.ResetPasswordUseCase
import com.evtara.media.um.usecase.TokenUseCase
import com.evtara.media.um.usecase.UmAccountUseCase
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.evtara.media.um.usecase.UmEmailConfirmationStatusUseCase
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.usecase.UmVerifyEmailErrorUseCase
import com.evtara.media.um.usecase.UmVerifyEmailUseCase
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationConfirmationNavigationData
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationConfirmationViewModelController
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationConfirmationViewModelControllerImpl
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationNavigationData
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationViewModelController
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationViewModelControllerImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
internal class UmViewModelControllerFactoryImpl(
    @Named("UM_JSON") private val json: Json,
    private val dynamicI18N: DynamicI18N,
    @Named("REMOTE_CONFIGURATION") private val remoteConfiguration: Publisher<UmRemoteConfiguration>,
    private val dtcLoginUseCase: DtcLoginUseCase,
    private val analyticsTracker: UmAnalyticsTracker,
    private val errorUseCase: UmErrorUseCase,
    private val resetPasswordUseCase: ResetPasswordUseCase,
    private val colorResourceProvider: UmColorResourceProvider,
    private val secureStorage: SecureStorage,
    private val bduProvidersUseCase: BduProvidersUseCase,
    private val bduWebViewUseCase: BduWebViewUseCase,
    private val accountUseCase: UmAccountUseCase,
    private val changePasswordUseCase: ChangePasswordUseCase,
    private val iapInitialStepUseCase: IAPInitialStepUseCase,
    private val tokenUseCase: TokenUseCase,
    private val authenticationUseCase: UmAuthenticationUseCase,
    private val verifyEmailUseCase: UmVerifyEmailUseCase,
    private val verifyEmailErrorUseCase: UmVerifyEmailErrorUseCase,
    private val emailConfirmationStatusUseCase: UmEmailConfirmationStatusUseCase,
    private val applicationStatePublisher: ApplicationStatePublisher,
) : UmViewModelControllerFactory {
    private val i18N: I18N get() = dynamicI18N.currentI18N

    /** The language the translations are in now (the default one for a code um doesn't know). */
    private val language: Language
        get() {
            var code: String? = null
            dynamicI18N.language.first().subscribe(CancellableManager()) { code = it }
            return Language.entries.firstOrNull { it.code == code } ?: Language.DEFAULT
        }

    override fun loginPortalViewModelController(): UmLoginPortalViewModelController =
        UmLoginPortalViewModelControllerImpl(i18N, colorResourceProvider, analyticsTracker)

    override fun dtcLoginPortalViewModelController(serializedData: String): UmDTCLoginPortalViewModelController =
        UmDTCLoginPortalViewModelControllerImpl(
            accountUseCase, authenticationUseCase, i18N, json, errorUseCase, analyticsTracker, tokenUseCase,
            json.decodeFromString(UMDTCLoginPortalNavigationData.serializer(), serializedData), remoteConfiguration, language,
        )

    override fun dtcLoginViewModelController(serializedData: String): UmDTCLoginViewModelController =
        UmDTCLoginViewModelControllerImpl(
            dtcLoginUseCase, i18N, json, errorUseCase, analyticsTracker,
            json.decodeFromString(UMDTCLoginNavigationData.serializer(), serializedData), secureStorage, remoteConfiguration, language,
        )

    override fun dtcResetPasswordViewModelController(serializedData: String): UmDTCResetPasswordViewModelController =
        UmDTCResetPasswordViewModelControllerImpl(
            json.decodeFromString(UmDTCResetPasswordNavigationData.serializer(), serializedData), i18N, resetPasswordUseCase,
            errorUseCase, analyticsTracker,
        )

    /** A screen opened without navigation data (the game's create account) takes the default options. */
    override fun createAccountViewModelController(serializedData: String): UmCreateAccountViewModelController =
        UmCreateAccountViewModelControllerImpl(
            i18N, json,
            serializedData.takeIf { it.isNotEmpty() }?.let { json.decodeFromString(UmCreateAccountNavigationData.serializer(), it) }
                ?: UmCreateAccountNavigationData(),
            language, remoteConfiguration, accountUseCase, errorUseCase, analyticsTracker, authenticationUseCase,
        )

    override fun createPasswordViewModelController(serializedData: String): UmCreatePasswordViewModelController =
        UmCreatePasswordViewModelControllerImpl(
            json.decodeFromString(UmCreateNavigationData.serializer(), serializedData), i18N, accountUseCase, errorUseCase,
            analyticsTracker, remoteConfiguration, language,
        )

    override fun emailVerificationViewModelController(serializedData: String): UmEmailVerificationViewModelController =
        UmEmailVerificationViewModelControllerImpl(
            json.decodeFromString(UmVerifyEmailNavigationData.serializer(), serializedData), verifyEmailUseCase,
            verifyEmailErrorUseCase, emailConfirmationStatusUseCase, i18N, analyticsTracker, remoteConfiguration, language,
            applicationStatePublisher,
        )

    override fun accountConsolidationViewModelController(serializedData: String): UmAccountConsolidationViewModelController =
        UmAccountConsolidationViewModelControllerImpl(
            i18N, json, json.decodeFromString(UmAccountConsolidationNavigationData.serializer(), serializedData), changePasswordUseCase,
            errorUseCase, analyticsTracker,
        )

    override fun accountConsolidationConfirmationViewModelController(serializedData: String): UmAccountConsolidationConfirmationViewModelController =
        UmAccountConsolidationConfirmationViewModelControllerImpl(
            analyticsTracker, i18N, json.decodeFromString(UmAccountConsolidationConfirmationNavigationData.serializer(), serializedData), json,
        )

    override fun dialogViewModelController(serializedData: String): DialogViewModelController =
        DialogViewModelControllerImpl(json.decodeFromString(DialogViewData.serializer(), serializedData))

    /** Opened without navigation data (from the login portal), the list takes the defaults. */
    override fun bduLoginProvidersViewModelController(serializedData: String): BduLoginProvidersViewModelController =
        BduLoginProvidersViewModelControllerImpl(
            i18N,
            if (serializedData.isEmpty()) BduLoginProvidersNavigationData()
            else json.decodeFromString(BduLoginProvidersNavigationData.serializer(), serializedData),
            json, errorUseCase, bduProvidersUseCase, analyticsTracker, remoteConfiguration, language,
        )

    override fun bduLoginViewModelController(serializedData: String): BduLoginViewModelController =
        BduLoginViewModelControllerImpl(
            json.decodeFromString(BduLoginNavigationData.serializer(), serializedData), bduWebViewUseCase, errorUseCase,
            analyticsTracker,
        )
}
