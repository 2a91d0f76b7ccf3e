/*
 * Builds the favourites header row from an I18N instance and an optional LeagueListener. Both
 * child view models are made with the label and button builders during construction. Each builder
 * block hands the new mutable model to a private configure method, which fills it with translated
 * text wrapped by just(). Pressing the button runs onManageFavouritesAction, which encodes
 * navigation data as JSON and passes it to the listener.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.factories.JsonParserFactory
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.favourites.ManageFavouritesNavigationData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class FavouritesHeaderListItemViewModelImpl(
    listener: LeagueListener?,
    i18N: I18N
) : MutableListItemViewModel(),
    FavouritesHeaderListItemViewModel {

    override val title: MutableLabelViewModel = label {
        configureTitleLabel(i18N, this)
    }

    override val manageButton: MutableButtonViewModel = button {
        configureManageButton(i18N, listener, this)
    }

    /**
     * Constant id shared by every instance of this header.
     */
    override var comparableId: String = "FavouritesHeaderListItem"

    private fun configureManageButton(
        i18N: I18N,
        listener: LeagueListener?,
        model: MutableButtonViewModel
    ) {
        // One translated string serves as both the button text and its accessibility label.
        val manageText = i18N[KWordTranslation.LEAGUES_MANAGE_FAVOURITES]
        model.text = manageText.just()
        // The image is a StateSelector holding only the red right arrow, and it is aligned to the
        // left of the text.
        model.imageResource = StateSelector(ZenvaZoImageResources.RED_RIGHT_ARROW).just()
        model.imageAlignment = Alignment.LEFT.just()
        model.action = ViewModelAction { onManageFavouritesAction(listener, it) }.just()
        model.accessibilityLabel = manageText.just()
    }

    /**
     * The navigation payload is ManageFavouritesNavigationData encoded as JSON with the navigation
     * parser. Its onboardingMode is always false here.
     */
    private fun onManageFavouritesAction(listener: LeagueListener?, data: Any?) {
        // With a null listener the action does nothing, and the JSON is built only when a listener
        // is present.
        listener?.navigateToManageFavourites(
            JsonParserFactory.navigation.encodeToString(
                ManageFavouritesNavigationData.serializer(),
                ManageFavouritesNavigationData(onboardingMode = false)
            )
        )
    }

    private fun configureTitleLabel(
        i18N: I18N,
        model: MutableLabelViewModel
    ) {
        model.text = i18N[KWordTranslation.LEAGUES_YOUR_FAVOURITES].just()
    }
}
