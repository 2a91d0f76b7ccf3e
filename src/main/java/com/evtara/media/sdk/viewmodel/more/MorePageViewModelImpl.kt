/*
 * Maps each emission of the more-page use case into page content exposed as a state flow, and
 * routes taps on the built buttons to the navigation delegate. Grid, list and featured sections
 * each become their own content type, with one button per item built by the button factory on the
 * view model's scope. Every button's tap reads the item's optional action and passes it to one
 * dispatcher, which picks the navigation call by action type. An empty section list is shown as
 * error content with no retry.
 */
package com.evtara.media.sdk.viewmodel.more

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.utils.extensions.eagerlyStateIn
import com.evtara.media.sdk.helper.configimage.createConfigImageContent
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.more.MorePageUseCase
import com.evtara.media.sdk.usecase.more.MorePageViewData
import com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonFactory
import com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContentFactory
import com.evtara.media.sdk.viewmodel.favourites.ManageFavouritesNavigationData
import com.evtara.media.utils.extensions.toFlow
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Factory

@Factory
@Instrumented
internal class MorePageViewModelImpl(
    morePageUseCase: MorePageUseCase,
    private val pilotButtonFactory: PilotButtonFactory,
    private val errorContentFactory: ErrorContentFactory,
    private val configurationUseCase: ConfigurationUseCase,
    val i18N: I18N
) : MorePageViewModel() {

    /**
     * The flow is started eagerly in viewModelScope, so collection begins when the view model is
     * built. Until the use case first emits, collectors see Data with an empty list, which is
     * different from the Error shown when the use case emits no sections.
     */
    override val content: StateFlow<MorePageContent> =
        morePageUseCase.getSections()
            .map { viewData -> viewData.toContent() }
            .eagerlyStateIn(scope = viewModelScope, initialValue = MorePageContent.Data(emptyList()))

    private fun MorePageViewData.toContent(): MorePageContent {
        // A page without any section is shown as an error
        if (sections.isEmpty()) {
            // retryAction is null, so the error has no retry path, and the page leaves this state
            // only if the use case emits again.
            return MorePageContent.Error(error = errorContentFactory.build(retryAction = null))
        }

        // Section order is kept: the nth view-data section becomes the nth content section.
        return MorePageContent.Data(sections.map { section -> section.buildSection() })
    }

    private fun MorePageViewData.Section.buildSection(): MorePageContent.Section {
        // The when has no else branch, so adding a new Section subtype stops compilation until a
        // builder is added here.
        return when(this) {
            is MorePageViewData.Section.ButtonGridSection -> buildButtonGrid()
            is MorePageViewData.Section.FeaturedSection -> buildFeatured()
            is MorePageViewData.Section.ButtonListSection -> buildButtonList()
        }
    }

    /**
     * Builds one button per item from its title and optional icon. A null icon or accessibility
     * label is passed on as null rather than replaced.
     */
    private fun MorePageViewData.Section.ButtonGridSection.buildButtonGrid(): MorePageContent.Section.ButtonGrid {
        return MorePageContent.Section.ButtonGrid(
            title = title,
            buttons = items.map { item ->
                pilotButtonFactory.createPilotButton(
                    buttonContent = MorePageButtonContent(
                        title = item.title,
                        icon = item.icon?.createConfigImageContent()
                    ),
                    viewModelScope = viewModelScope,
                    accessibilityInfo = item.accessibilityLabel?.let {
                        // With no label, let yields null and toFlow wraps that null, so the button
                        // gets no accessibility info.
                        PilotAccessibilityInfo(
                            label = it
                        )
                    }.toFlow(),
                    action = {
                        onGridItemClick(item)
                    }
                )
            }
        )
    }

    /**
     * Works like the grid builder but also passes rightIcon, and taps go through onListItemClick.
     */
    private fun MorePageViewData.Section.ButtonListSection.buildButtonList(): MorePageContent.Section.ButtonList {
        return MorePageContent.Section.ButtonList(
            title = title,
            buttons = items.map { item ->
                pilotButtonFactory.createPilotButton(
                    buttonContent = MorePageButtonContent(
                        title = item.title,
                        icon = item.icon?.createConfigImageContent(),
                        rightIcon = item.rightIcon?.createConfigImageContent()
                    ),
                    viewModelScope = viewModelScope,
                    accessibilityInfo = item.accessibilityLabel?.let {
                        PilotAccessibilityInfo(
                            label = it
                        )
                    }.toFlow(),
                    action = {
                        onListItemClick(item)
                    }
                )
            }
        )
    }

    /**
     * Unlike grid and list items, the featured button always gets accessibility info. When
     * accessibilityLabel is null, the translated default featured-image label is used.
     */
    private fun MorePageViewData.Section.FeaturedSection.buildFeatured(): MorePageContent.Section.Featured {
        return MorePageContent.Section.Featured(
            title = this.title,
            button = pilotButtonFactory.createPilotButton(
                buttonContent = MorePageFeaturedContent(
                    image = image?.createConfigImageContent()
                ),
                viewModelScope = viewModelScope,
                accessibilityInfo = PilotAccessibilityInfo(
                    label = this.accessibilityLabel ?: i18N.get(KWordTranslation.FEATURED_SECTION_IMAGE_ACCESSIBILITY_LABEL)
                ).toFlow(),
                action = {
                    onFeaturedClick(this)
                }
            )
        )
    }

    /**
     * An item whose action is null is skipped, so its tap does nothing.
     */
    private fun onListItemClick(item: MorePageViewData.ButtonSectionItem) {
        item.action?.let { action ->
            handleAction(action)
        }
    }

    private fun onGridItemClick(item: MorePageViewData.ButtonSectionItem) {
        item.action?.let { action ->
            handleAction(action)
        }
    }

    private fun onFeaturedClick(item: MorePageViewData.Section.FeaturedSection) {
        item.action?.let { action ->
            handleAction(action)
        }
    }

    /**
     * Each navigation call goes through a safe call on navigationDelegate, so a tap has no effect
     * while no delegate is set.
     */
    private fun handleAction(action: MorePageViewData.Action) {
        when (action) {
            is MorePageViewData.Action.Section -> {
                navigationDelegate?.navigateToSection(action.section)
            }
            is MorePageViewData.Action.Deeplink -> {
                navigationDelegate?.navigateToDeeplink(action.deeplink)
            }
            is MorePageViewData.Action.ExternalLink -> {
                navigationDelegate?.navigateToExternalLink(action.url)
            }
            is MorePageViewData.Action.League -> {
                // This needs both a loaded configuration and a league matching datacrunchId. If
                // either is null, the tap is dropped without any feedback.
                configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(action.datacrunchId)?.let {
                    navigationDelegate?.navigateToLeague(it.toIdentifier())
                }
            }
            is MorePageViewData.Action.Sport -> {
                // The label and each league's datacrunchId and name are passed as given and in the
                // same order, without a lookup in the configuration.
                navigationDelegate?.navigateToSport(
                    navigationData = MorePageSportNavigationData(
                        title = action.label,
                        leagues = action.leagues.map { league ->
                            MorePageSportNavigationData.League(
                                id = league.datacrunchId,
                                name = league.name
                            )
                        }
                    )
                )
            }

            is MorePageViewData.Action.Favourites -> {
                // onboardingMode is fixed to false. The data is sent as a JSON string built with
                // the class's own serializer, so the receiver must decode it with that same
                // serializer.
                val navigationData = ManageFavouritesNavigationData(onboardingMode = false)
                navigationDelegate?.navigateToFavourites(
                    serializedData = Json.encodeToString(
                        ManageFavouritesNavigationData.serializer(),
                        navigationData
                    )
                )
            }

            is MorePageViewData.Action.FanDuel -> {
                // These last two action types carry no data that is used here, and their delegate
                // calls take no arguments.
                navigationDelegate?.navigateToFanDuel()
            }
            is MorePageViewData.Action.GrandPool -> {
                navigationDelegate?.navigateToGrandPool()
            }
        }
    }
}
