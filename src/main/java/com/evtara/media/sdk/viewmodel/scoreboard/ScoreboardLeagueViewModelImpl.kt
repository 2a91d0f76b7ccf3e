/*
 * Builds the view model for one league row in a scoreboard reorder list. It exposes the league's
 * short name as the title, a remote logo, a favourite star, a drag icon, and accessibility text
 * and move actions. The favourite state comes from FavouritesUseCase as a stream, so the star's
 * visibility and the spoken label both follow it. The logo URL is recomputed whenever the theme's
 * default logo type emits. The two constructor flags, canIncreaseIndex and canDecreaseIndex,
 * decide which move actions carry a label.
 */
package com.evtara.media.sdk.viewmodel.scoreboard

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.bootstrap.ThemeProvider
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.FavouritesUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.remoteImage
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.reactive.asPublisher
import org.reactivestreams.Publisher

@Instrumented
class ScoreboardLeagueViewModelImpl(
    private val league: TeamEntity.League,
    private val favouritesUseCase: FavouritesUseCase,
    private val imageProviderUseCase: ImageProviderUseCase,
    themeProvider: ThemeProvider,
    i18N: I18N,
    private val canIncreaseIndex: Boolean = false,
    private val canDecreaseIndex: Boolean = false
) : MutableListItemViewModel(), ScoreboardDraggableViewModel {
    /**
     * Fixed to true, so isDraggable is always true and dragIcon is never hidden.
     */
    private val draggable = true
    override val isDraggable: Boolean
        get() = draggable

    /**
     * Null parts are dropped before joining. For example, a favourite league that can move gives
     * "fullName, <favourite text>, <draggable text>". A non-favourite league that cannot move in
     * either direction gives the full name alone.
     */
    override var accessibilityLabel: Publisher<String> =
        favouritesUseCase.isFavourite(league.id).map {
            listOfNotNull(
                league.fullName,
                if (it) i18N.get(KWordTranslation.ACCESSIBILITY_FAVOURITE) else null,
                if (canIncreaseIndex || canDecreaseIndex) i18N.get(KWordTranslation.ACCESSIBILITY_DRAGGABLE) else null
            ).joinToString(", ")
        }

    override val title: LabelViewModel = label { configureTitle(this) }
    /**
     * The theme's logo type stream is converted to a Publisher, and each emitted type maps to a
     * new URL through getLogoUrl.
     */
    override val logo: ImageViewModel = remoteImage(
        themeProvider.defaultLogoType().asPublisher().map {
            getLogoUrl(it)
        }
    ).apply {
        hidden = just(false)
    }
    /**
     * reverse inverts isFavourite, so the star is shown only while the league is a favourite.
     */
    override val favouriteIcon: ImageViewModel =
        MutableImageViewModel(simpleImageFlowProvider(imageResource = ZenvaZoImageResources.FAVORITES_STAR_ICON)).apply {
            hidden = favouritesUseCase.isFavourite(league.id).reverse()
        }
    override val dragIcon: ImageViewModel =
        MutableImageViewModel(simpleImageFlowProvider(imageResource = ZenvaZoImageResources.SCOREBOARD_REORDER_DRAG_ICON)).apply {
            hidden = just(!isDraggable)
        }
    /**
     * Increasing the index is announced as moving down. When the move is not allowed, the
     * AccessibilityViewData is built with a null label.
     */
    override val increaseIndexAccessibilityAction: Publisher<AccessibilityViewData> =
        just(
            AccessibilityViewData(if (canIncreaseIndex) i18N.get(KWordTranslation.ACCESSIBILITY_REORDER_MOVE_DOWN) else null)
        )
    override val decreaseIndexAccessibilityAction: Publisher<AccessibilityViewData> =
        just(
            AccessibilityViewData(if (canDecreaseIndex) i18N.get(KWordTranslation.ACCESSIBILITY_REORDER_MOVE_UP) else null)
        )

    override var comparableId: String = league.id

    /**
     * Asks the image use case for this league's image, passing 150 and the given logo type, and
     * passes the result through orDefault.
     */
    private fun getLogoUrl(logoType: LogoType): String {
        return imageProviderUseCase.getRemoteImageLeagueUrl(
            league,
            150,
            logoType
        ).orDefault()
    }

    /**
     * The title uses shortName, while the accessibility label uses fullName.
     */
    private fun configureTitle(labelModel: MutableLabelViewModel) {
        labelModel.text = just(league.shortName)
        labelModel.hidden = just(false)
    }
}
