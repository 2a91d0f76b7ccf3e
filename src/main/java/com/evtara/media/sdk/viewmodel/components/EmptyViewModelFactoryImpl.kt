/*
 * Builds EmptyViewModelImpl instances that share one injected I18N. Callers either get a fixed
 * error icon with no-content title and description keys, or pass their own EmptyViewData. Koin's
 * @Single keeps one factory per container.
 */
package com.evtara.media.sdk.viewmodel.components

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.dralanor.trikot.kword.I18N
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
public class EmptyViewModelFactoryImpl(
    val i18N: I18N
) : EmptyViewModelFactory {
    /**
     * Each call builds a new view model; only the caller's hidden stream differs between default
     * instances.
     */
    override fun createDefaultEmptyViewModel(hidden: Publisher<Boolean>): EmptyViewModel =
        EmptyViewModelImpl(
            i18N,
            EmptyViewData(
                ZenvaZoImageResources.ERROR_ICON,
                KWordTranslation.NO_CONTENT_TITLE,
                KWordTranslation.NO_CONTENT_DESCRIPTION
            ),
            hidden
        )

    override fun createEmptyViewModel(emptyViewData: EmptyViewData, hidden: Publisher<Boolean>): EmptyViewModel =
        EmptyViewModelImpl(i18N, emptyViewData, hidden)
}
