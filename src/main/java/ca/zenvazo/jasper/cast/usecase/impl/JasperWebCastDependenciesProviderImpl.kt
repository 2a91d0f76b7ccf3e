/*
 * Builds one remote cast use case from the injected services, then derives the web-cast feature
 * use cases from its streams and methods. Each derived use case reads publishers from that shared
 * castRemoteUseCase and gets its actions as bound method references, so they all observe and drive
 * the same remote session. Declaration order matters: castRemoteUseCase is initialized first
 * because every later property initializer reads it.
 */
package ca.zenvazo.jasper.cast.usecase.impl

import ca.zenvazo.jasper.api.capi.usecase.JasperContentUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperScheduleUseCase
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.cast.JasperCastService
import ca.zenvazo.jasper.cast.usecase.JasperCastRequestUseCase
import ca.zenvazo.jasper.cast.usecase.JasperWebCastDependenciesProvider
import ca.zenvazo.jasper.player.JasperKorePlayerProperties
import ca.zenvazo.jasper.viewmodels.player.control.factory.JasperWebCastControlOverlayViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.control.factory.impl.JasperWebCastControlOverlayViewModelFactoryImpl

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.filterNotNull

class JasperWebCastDependenciesProviderImpl(
    castService: JasperCastService,
    castRequestUseCase: JasperCastRequestUseCase,
    configurationUseCase: JasperCastConfigurationUseCase,
    authenticationUseCase: JasperAuthenticationUseCase,
    contentUseCase: JasperContentUseCase,
    scheduleUseCase: JasperScheduleUseCase,
    userSettingsUseCase: JasperUserSettingsUseCase
) : JasperWebCastDependenciesProvider {

    /**
     * The one shared instance. Every property and factory below is built from it, so replacing it
     * would split their state.
     */
    override val castRemoteUseCase: JasperCastRemoteUseCaseImpl = JasperCastRemoteUseCaseImpl(
        castService,
        contentUseCase,
        scheduleUseCase,
        castRequestUseCase,
        configurationUseCase,
        authenticationUseCase,
        userSettingsUseCase
    )

    /**
     * Receives two views of the same item stream: one passed through filterNotNull keyed on the
     * item id, and the unfiltered stream itself.
     */
    override val currentContentUseCase = JasperWebCastCurrentContentUseCaseImpl(
        castRemoteUseCase.castReceiverContentItem.filterNotNull { it.id },
        castRemoteUseCase.castReceiverContentItem,
        castRemoteUseCase.isMuted
    )
    /**
     * The method references are bound to this castRemoteUseCase instance, so play and stop act on
     * the shared session.
     */
    override val upNextUseCase = JasperWebCastUpNextUseCaseImpl(
        castRemoteUseCase.upNextItem,
        castRemoteUseCase::playNextContent,
        castRemoteUseCase::stopNextContent
    )
    override val skipItemsUseCase = JasperWebCastSkipBreaksUseCaseImpl(
        castRemoteUseCase.skipItem,
        castRemoteUseCase.progressInMs,
        castRemoteUseCase::skipBreak
    )
    override val episodeSelectorUseCase = JasperWebCastEpisodeSelectorUseCaseImpl(
        castRemoteUseCase.castReceiverContentItem,
        castRemoteUseCase::castContent
    )

    /**
     * Each call builds a new factory, but every factory is handed the same castRemoteUseCase.
     */
    override fun webCastPlayerOverlayViewModelFactory(
        i18N: I18N,
        korePlayerProperties: JasperKorePlayerProperties,
    ): JasperWebCastControlOverlayViewModelFactory = JasperWebCastControlOverlayViewModelFactoryImpl(
        i18N,
        korePlayerProperties,
        castRemoteUseCase
    )
}
