/*
 * A base list-item view model for a game: it turns a stream of game status data states into the
 * light-contrast flag, style theme, live flag, title label and accessibility text that a game cell
 * displays. Every derived stream starts from gameStatusEventData, which keeps only the value
 * states of gameStatusEvent. lightContrast and styleTheme are merged in useLightContrastResource,
 * which then chooses between a normal and a light text appearance. Subclasses supply the current
 * event value, which list diffing compares. They may also replace the title stream.
 */
package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.TimezoneOffsetProvider
import com.evtara.media.sdk.extensions.prependIfNotEmpty
import com.evtara.media.sdk.extensions.richText
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericGameStatusUseCase
import com.evtara.media.sdk.viewmodel.components.labelRichTextHiddenWhenEmpty
import com.evtara.media.sdk.viewmodel.highlights.list.HorizontalHighlightListViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.TextAppearanceResourceTransform
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
abstract class BaseGameViewModelImpl<T : SealedGameEventStatus>(
    protected val params: BaseGameViewModelParams,
    protected val genericGameStatusUseCase: GenericGameStatusUseCase,
    protected val gameStatusEvent: Publisher<DataState<T, Throwable>>,
    hasTextOverThumbnail: Boolean,
    watchAction: ViewModelAction? = null,
    lightContrastFlag: Boolean = false,
) : MutableViewModel(), GameViewModel {
    /**
     * Each of these is copied from params once, at construction.
     */
    protected val eventId: String = params.eventId
    protected val userPreferencesUseCase: UserPreferencesUseCase = params.userPreferencesUseCase
    internal val brand: Brand = params.brand
    private val supportLightContrast = params.supportLightContrast
    protected val timezoneOffsetProvider: TimezoneOffsetProvider = params.timezoneOffsetProvider
    protected val i18N: I18N = params.i18N
    /**
     * This is the single source that every stream below maps from, so nothing is emitted until the
     * first value state arrives.
     */
    val gameStatusEventData: Publisher<T> = gameStatusEvent.filterValue()
    abstract val gameStatusEventValue: T?
    override val horizontalHighlightList: HorizontalHighlightListViewModel = params.horizontalHighlightList

    override var comparableId: String = ""

    /**
     * When the params turn light contrast off, this is a constant false. Otherwise it emits false
     * at once and then the use case's verdict for each event.
     */
    override val lightContrast: Publisher<Boolean> = if (supportLightContrast) {
        gameStatusEventData.map {
            // The last argument is true only when the cell has no text drawn over its thumbnail.
            genericGameStatusUseCase.isLightContrast(lightContrastFlag, it, brand, !hasTextOverThumbnail)
        }.startWith(false)
    } else {
        just(false)
    }

    /**
     * AR_COMPATIBLE needs both params support and the use case's check. It has no starting value,
     * unlike lightContrast and isLive.
     */
    override val styleTheme: Publisher<GameViewStyleTheme> = gameStatusEventData.map {
        if (supportLightContrast && genericGameStatusUseCase.isArCompatible(it, brand)) GameViewStyleTheme.AR_COMPATIBLE else GameViewStyleTheme.DEFAULT
    }

    /**
     * The title label is built from eventTitleRichText during base construction, using whichever
     * getter is in effect then.
     */
    override val eventTitle: LabelViewModel = labelRichTextHiddenWhenEmpty(
        eventTitleRichText
    )

    override val isLive: Publisher<Boolean> = gameStatusEventData.map {
        genericGameStatusUseCase.isInlineStreamLive(it, brand)
    }.startWith(false)

    /**
     * A watchAction, when given, is emitted as a constant. Otherwise the property starts at
     * ViewModelAction.none.
     */
    override var action: Publisher<ViewModelAction> = watchAction?.let(::just) ?: PropertyFactory.create(ViewModelAction.none)

    override var accessibilityLabel: Publisher<String> = gameStatusEventData.map {
        genericGameStatusUseCase.accessibilityValue(
            params.leagueDatacrunchId,
            it,
            TeamGameViewModelType.INLINE
        )
    }

    /**
     * This runs after the property initializers above, so comparableId holds "" until here.
     */
    init {
        val leagueDatacrunchId = params.leagueDatacrunchId
        // When titlePrefix is null, the suffix is "". For example, eventId "e1" and league "L"
        // give comparableId "e1L".
        val titleSuffix = params.titlePrefix?.prependIfNotEmpty("-") ?: ""
        comparableId = eventId + leagueDatacrunchId + titleSuffix
    }

    /**
     * The title is the prefix and the translated event title, joined by " - ". Whichever part is
     * null or empty is dropped. Prefix "Final" with title "Game 7" gives "Final - Game 7". An
     * empty title gives "Final". A null prefix and an empty title give "".
     */
    protected open val eventTitleRichText: Publisher<RichText>
        get() = gameStatusEventData.safeCombine(getLightContrastResourceTransform(ZenvaZoTextAppearanceResource.GAME_STATUS_EVENT_TITLE,
            ZenvaZoTextAppearanceResource.GAME_STATUS_EVENT_TITLE_LIGHT)).map {
            // first is the event status and second is the text appearance transform from the
            // combined pair.
            val eventGameStatus = it.first
            val textAppearance = it.second

            val eventTitle = eventGameStatus.localizedEventTitle.getTranslatedValue(brand.locale)
            val completeTitle = listOfNotNull(params.titlePrefix, if (eventTitle.isNotEmpty()) eventTitle else null).joinToString(
                " - "
            )
            richText(
                text = completeTitle,
                transform = textAppearance,
            )
        }

    /**
     * Content equality compares only the current event values of the two models. For
     * GenericGameStatusViewModelImpl, the other side uses its teamGameStatusEventValue. Any other
     * type of list item is never equal.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) {
            return true
        }

        val otherGivenGameStatus = when {
            other is BaseGameViewModelImpl<*> -> other.gameStatusEventValue
            other is GenericGameStatusViewModelImpl -> other.teamGameStatusEventValue
            else -> null
        }
        // For these two types, a null value on both sides also counts as the same content.
        if (other is BaseGameViewModelImpl<*> || other is GenericGameStatusViewModelImpl) {
            return gameStatusEventValue == otherGivenGameStatus
        }

        return false
    }

    /**
     * Identity checks go to the GameViewModel default rather than to MutableViewModel.
     */
    override fun isTheSame(model: ListItemViewModel): Boolean {
        return super<GameViewModel>.isTheSame(model)
    }

    /**
     * The AR_COMPATIBLE theme forces the light resource. Under DEFAULT, the resource follows the
     * lightContrast value.
     */
    protected val useLightContrastResource: Publisher<Boolean>
        get() = lightContrast.safeCombine(styleTheme).map {
            when (it.second) {
                GameViewStyleTheme.AR_COMPATIBLE -> true
                else -> it.first
            }
        }

    /**
     * The chosen resource is wrapped as a transform so it can be passed straight to richText.
     */
    protected fun getLightContrastResourceTransform(normalResource: ZenvaZoTextAppearanceResource, lightContrastAppearanceResource: ZenvaZoTextAppearanceResource): Publisher<TextAppearanceResourceTransform> {
        return getTextAppearanceResource(normalResource, lightContrastAppearanceResource).map { TextAppearanceResourceTransform(it) }
    }

    /**
     * This emits lightContrastAppearanceResource whenever useLightContrastResource is true, and
     * normalResource otherwise.
     */
    protected fun getTextAppearanceResource(normalResource: ZenvaZoTextAppearanceResource, lightContrastAppearanceResource: ZenvaZoTextAppearanceResource): Publisher<ZenvaZoTextAppearanceResource> {
        return useLightContrastResource.map {
            if (it)
                lightContrastAppearanceResource
            else
                normalResource
        }
    }
}
