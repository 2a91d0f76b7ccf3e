/*
 * Builds TopAppBarContent values for screens. Each public builder picks a title (plain text, a
 * local or remote image with optional text, or the brand logo), a leading back action from
 * topAppBarComponentFactory and a list of trailing actions, then passes them to
 * newTopAppBarContent, which supplies defaults for anything left unset. The team, league,
 * league-season and player bars also derive three pieces of state from a background colour: a
 * foreground colour chosen by the background's lightness, a status-bar-dark flag, and tinting of
 * the back and trailing actions with that foreground. The manage-favourites bar turns optional
 * Boolean flows into state that shows or hides the back button and a skip button. Builders that
 * take a coroutineScope create their derived StateFlows in it, so that scope should live as long
 * as the bar is shown.
 */
package com.evtara.media.sdk.viewmodel.components.pilot.appbar

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.extensions.isLightColor
import com.evtara.media.sdk.extensions.toColor
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.permission.PermissionService
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.ManageFavouritesOnboardingUseCase
import com.evtara.media.sdk.usecase.PlayerDetailsHeaderData
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent.TitleContent.ImageWithTitle
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent.TitleContent.ImageWithTitle.Image
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent.TopAppBarAction
import com.evtara.media.sdk.viewmodel.favourites.ManageFavouritesOnboardingListener
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsToolbarListener
import com.evtara.media.utils.extensions.eagerlyStateIn
import com.evtara.media.utils.extensions.lazilyStateIn
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

@Factory
@Instrumented
class TopAppBarContentFactory(
    private val i18N: I18N,
    private val imageProviderUseCase: ImageProviderUseCase,
    private val manageFavouritesOnboardingUseCase: ManageFavouritesOnboardingUseCase,
    internal val topAppBarComponentFactory: TopAppBarComponentFactory,
) {

    /**
     * Logo-only title shared by manageFavouritesTopAppBar in onboarding mode and by
     * modalBrandLogoContent. The title is null so only the image shows. The content description is
     * read from i18N once, when the factory is constructed, and is not refreshed afterwards.
     */
    private val brandLogoTitle = TopAppBarContent.TitleContent.ImageWithTitle(
        image = TopAppBarContent.TitleContent.ImageWithTitle.Image.Local(
            PilotLocalImageContent(
                resource = ZenvaZoImageResources.BRAND_LOGO,
                contentDescription = i18N.get(KWordTranslation.BRAND),
            ),
            isIcon = false,
        ),
        title = null,
    )

    /**
     * Resolves translationKey through i18N once, at call time, and delegates to the String
     * overload, so the title stays fixed even if the language later changes.
     */
    fun textTopAppBar(
        translationKey: KWordTranslation,
        goBackAction: () -> Unit,
        isModal: Boolean = false,
        trailingActions: List<TopAppBarContent.TopAppBarAction> = emptyList(),
    ) = textTopAppBar(
        i18N.get(translationKey),
        goBackAction,
        isModal,
        trailingActions,
    )

    /**
     * Text-only title with no image, a back button that honours isModal, and the caller's trailing
     * actions as given. Colours, status bar and transparency keep the newTopAppBarContent
     * defaults.
     */
    fun textTopAppBar(
        title: String,
        goBackAction: () -> Unit,
        isModal: Boolean = false,
        trailingActions: List<TopAppBarContent.TopAppBarAction> = emptyList(),
    ) = newTopAppBarContent(
        title = stateFlowOf(
            TopAppBarContent.TitleContent.ImageWithTitle(
                null,
                title,
            ),
        ),
        leadingAction = stateFlowOf(topAppBarComponentFactory.goBackButton(goBackAction, isModal)),
        trailingActions = stateFlowOf(trailingActions),
    )

    /**
     * Shows an image only when imageUrl is non-null and non-empty. In that case a blank title
     * becomes null, so the bar shows the image alone. Otherwise the bar falls back to text only,
     * with a null title becoming "". Example: imageUrl "" and title null gives
     * ImageWithTitle(null, ""); imageUrl "u" and title "" gives a remote image with a null title.
     */
    fun remoteImageTextTopAppBar(
        title: String?,
        imageUrl: String?,
        imageContentDescription: String?,
        goBackAction: () -> Unit,
        trailingActions: List<TopAppBarContent.TopAppBarAction> = emptyList(),
    ) = newTopAppBarContent(
        title = stateFlowOf(
            imageUrl?.takeIf { it.isNotEmpty() }
                ?.let {
                    // A missing description becomes "", and the team placeholder is shown while
                    // the URL loads or if it fails.
                    PilotRemoteImage(
                        url = it,
                        placeholderImageResource = ZenvaZoImageResources.TEAM_PLACEHOLDER,
                        contentDescription = imageContentDescription ?: "",
                    )
                }
                ?.let { TopAppBarContent.TitleContent.ImageWithTitle.Image.Remote(it) }
                ?.let {
                    // The nested lambda parameter shadows the outer title, but both refer to the
                    // same string here.
                    TopAppBarContent.TitleContent.ImageWithTitle(
                        image = it,
                        title = title?.takeIf { title -> title.isNotEmpty() },
                    )
                }
                ?: TopAppBarContent.TitleContent.ImageWithTitle(
                    null,
                    title ?: "",
                ),
        ),
        leadingAction = stateFlowOf(topAppBarComponentFactory.goBackButton(goBackAction)),
        trailingActions = stateFlowOf(
            trailingActions,
        ),
    )

    /**
     * Same image-or-text rule as remoteImageTextTopAppBar, but keyed on a local resource. Only a
     * null resource drops the image, since a resource has no empty state. The image is marked
     * isIcon = false, unlike localIconTextTopAppBar.
     */
    fun localImageTextTopAppBar(
        title: String?,
        imageResource: ZenvaZoImageResources?,
        imageContentDescription: String?,
        goBackAction: () -> Unit,
        isModal: Boolean = false,
        trailingActions: List<TopAppBarContent.TopAppBarAction> = emptyList(),
    ) = newTopAppBarContent(
        title = stateFlowOf(
            imageResource?.let {
                // The second positional argument is the content description; null becomes "".
                PilotLocalImageContent(resource = it, imageContentDescription ?: "")
            }?.let { TopAppBarContent.TitleContent.ImageWithTitle.Image.Local(it, isIcon = false) }
                ?.let { ImageWithTitle(it, title.takeIf { title -> !title.isNullOrEmpty() }) }
                ?: ImageWithTitle(null, title ?: ""),
        ),
        leadingAction = stateFlowOf(topAppBarComponentFactory.goBackButton(goBackAction, isModal)),
        trailingActions = stateFlowOf(
            trailingActions,
        ),
    )

    /**
     * The image is always present because imageResource is non-nullable, and it is flagged as an
     * icon. The title is dropped when null or empty. This builder has no isModal parameter, so
     * goBackButton receives only the action.
     */
    fun localIconTextTopAppBar(
        title: String?,
        imageResource: ZenvaZoImageResources,
        imageContentDescription: String?,
        goBackAction: () -> Unit,
        trailingActions: List<TopAppBarContent.TopAppBarAction> = emptyList(),
    ) = newTopAppBarContent(
        title = stateFlowOf(
            ImageWithTitle(
                PilotLocalImageContent(resource = imageResource, imageContentDescription ?: "")
                    .let {
                        TopAppBarContent.TitleContent.ImageWithTitle.Image.Local(
                            it,
                            isIcon = true,
                        )
                    },
                title.takeIf { title -> !title.isNullOrEmpty() },
            ),
        ),
        leadingAction = stateFlowOf(topAppBarComponentFactory.goBackButton(goBackAction)),
        trailingActions = stateFlowOf(
            trailingActions,
        ),
    )

    /**
     * Text title with a back button and exactly one trailing search button; callers cannot add
     * other trailing actions here.
     */
    fun backNavigationTopAppBarWithSearch(
        title: String,
        goBackAction: () -> Unit,
        searchAction: () -> Unit,
    ) =
        newTopAppBarContent(
            title = stateFlowOf(TopAppBarContent.TitleContent.ImageWithTitle(null, title)),
            leadingAction = stateFlowOf(topAppBarComponentFactory.goBackButton(goBackAction)),
            trailingActions = stateFlowOf(listOf(topAppBarComponentFactory.createSearchButton(searchAction))),
        )

    /**
     * No title, only a back button. The background is marked transparent and the trailing actions
     * use the default empty list.
     */
    fun transparentTopAppBar(
        goBackAction: () -> Unit,
    ) = newTopAppBarContent(
        title = stateFlowOf(null),
        leadingAction = stateFlowOf(topAppBarComponentFactory.goBackButton(goBackAction)),
        transparentBackground = true,
    )

    /**
     * Image-or-text title like localImageTextTopAppBar. The only trailing action is a language
     * button built in coroutineScope, so there is no caller list to merge.
     */
    fun iAPPlanSelectionTopAppBar(
        title: String?,
        imageResource: ZenvaZoImageResources?,
        imageContentDescription: String?,
        coroutineScope: CoroutineScope,
        goBackAction: () -> Unit,
    ) = newTopAppBarContent(
        title = stateFlowOf(
            if (imageResource != null) {
                val localImageWithResource = PilotLocalImageContent(
                    resource = imageResource,
                    contentDescription = imageContentDescription ?: "",
                )
                // A null or empty title becomes null, leaving only the image.
                val keyLabel = title.takeIf { !it.isNullOrEmpty() }
                TopAppBarContent.TitleContent.ImageWithTitle(
                    TopAppBarContent.TitleContent.ImageWithTitle.Image.Local(
                        localImageWithResource,
                        isIcon = false,
                    ),
                    keyLabel,
                )
            } else {
                // Without a resource the bar is text only, and a null title is shown as "".
                ImageWithTitle(null, title ?: "")
            },
        ),
        leadingAction = stateFlowOf(topAppBarComponentFactory.goBackButton(goBackAction)),
        trailingActions = stateFlowOf(listOf(topAppBarComponentFactory.createLanguageButton(coroutineScope))),
    )

    /**
     * Builds a bar coloured by the league. The background state is seeded from the league's
     * primary colour and, when primaryColorFlow is given, follows that flow. Foreground, status
     * bar, back button and trailing actions all derive from that background. The title is the team
     * logo at size 150 with the short name in upper case under Locale.ROOT. The title also
     * receives the foreground colour so the text matches the tinted buttons.
     */
    fun teamTopAppBar(
        teamEntity: TeamEntity.Team?,
        imageContentDescription: String,
        analyticsContext: Flow<AnalyticsContext>,
        goBackAction: () -> Unit,
        coroutineScope: CoroutineScope,
        trailingActions: List<TopAppBarContent.TopAppBarAction> = emptyList(),
        toolbarListener: TeamDetailsToolbarListener? = null,
        league: TeamEntity.League? = null,
        permissionService: PermissionService? = null,
        primaryColorFlow: Flow<Color>? = null,
    ): TopAppBarContent {
        // Null when league is null, when it has no primaryColor, or when toColor yields null. In
        // that case the foreground starts white and statusBarDark starts false.
        val initialBackgroundColor = league?.primaryColor?.toColor()

        // The elvis fallback is only reached when primaryColorFlow is null, giving a fixed
        // background equal to initialBackgroundColor.
        val backgroundColor = primaryColorFlow?.let {
            eagerlyStateIn(it, coroutineScope, initialBackgroundColor)
        } ?: stateFlowOf(initialBackgroundColor)

        // Created before the actions and title so that one shared StateFlow tints every element.
        val foregroundColor = createForegroundColorFlow(backgroundColor, coroutineScope)

        // Without a team, the given actions are shown instead of the team's buttons
        val teamTrailingActions = teamEntity?.let {
            // The notification button comes before the favourite button. When it cannot be built,
            // listOfNotNull drops the null so only the favourite button remains.
            listOfNotNull(
                if (toolbarListener != null && league != null && permissionService != null) {
                    // Built only when toolbarListener, league and permissionService are all
                    // non-null.
                    topAppBarComponentFactory.localNotificationButton(
                        toolbarListener,
                        stateFlowOf(it),
                        stateFlowOf(league),
                        permissionService,
                        coroutineScope,
                    )
                } else {
                    null
                },
                topAppBarComponentFactory.favouriteButton(
                    stateFlowOf(it),
                    analyticsContext,
                    coroutineScope,
                ),
            )
        } ?: trailingActions

        // teamEntity can be null here, so both the image URL lookup and determineLogoType receive
        // null. The name then falls back to "".
        return newTopAppBarContent(
            // Team image and name
            title = stateFlowOf(
                ImageWithTitle(
                    Image.Remote(
                        PilotRemoteImage(
                            url = imageProviderUseCase.getRemoteImageTeamUrl(
                                teamEntity,
                                150,
                                teamEntity.determineLogoType(),
                            ),
                            placeholderImageResource = ZenvaZoImageResources.TEAM_PLACEHOLDER,
                            contentDescription = imageContentDescription,
                        ),
                    ),
                    teamEntity?.shortName?.uppercase(Locale.ROOT) ?: "",
                    foregroundColor,
                ),
            ),
            // Back button
            leadingAction = stateFlowOf(
                topAppBarComponentFactory.goBackButton(goBackAction)
                    .withTintColor(foregroundColor),
            ),
            // Notification and favourite buttons
            trailingActions = stateFlowOf(
                teamTrailingActions.map {
                    // Caller-supplied actions are tinted too, but withTintColor leaves any action
                    // other than IconButton and TextButton unchanged.
                    it.withTintColor(foregroundColor)
                },
            ),
            backgroundColor = backgroundColor,
            foregroundColor = foregroundColor,
            statusBarDark = createStatusBarDarkFlow(backgroundColor, coroutineScope),
        )
    }

    /**
     * Bar coloured by the league's own primary colour, with no flow override, so the background
     * never changes after creation. The title is the league logo at size 150 with shortName as
     * given, not upper-cased and not tinted. The trailing content is a favourite button when the
     * league exists, otherwise the caller's actions.
     */
    fun leagueTopAppBar(
        leagueEntity: TeamEntity.League?,
        imageContentDescription: String,
        analyticsContext: Flow<AnalyticsContext>,
        goBackAction: () -> Unit,
        coroutineScope: CoroutineScope,
        isModal: Boolean = false,
        trailingActions: List<TopAppBarContent.TopAppBarAction> = emptyList(),
    ): TopAppBarContent {
        // The second let is a plain let, so it also runs when the colour is null and wraps null
        // into the state. The foreground then resolves to white and statusBarDark to false.
        val backgroundColor = leagueEntity?.primaryColor?.let {
            it.toColor()
        }.let {
            stateFlowOf(it)
        }

        // Derived once from the fixed background, so the foreground also stays constant.
        val foregroundColor = createForegroundColorFlow(backgroundColor, coroutineScope)

        // Unlike teamTopAppBar, the title is built without the foreground colour.
        return newTopAppBarContent(
            // Title
            title = stateFlowOf(
                ImageWithTitle(
                    TopAppBarContent.TitleContent.ImageWithTitle.Image.Remote(
                        PilotRemoteImage(
                            imageProviderUseCase.getRemoteImageLeagueUrl(
                                leagueEntity,
                                150,
                                leagueEntity.determineLogoType(),
                            ),
                            ZenvaZoImageResources.TEAM_PLACEHOLDER,
                            imageContentDescription,
                        ),
                    ),
                    leagueEntity?.shortName ?: "",
                ),
            ),
            // Back button
            leadingAction = stateFlowOf(
                topAppBarComponentFactory.goBackButton(goBackAction, isModal)
                    .withTintColor(foregroundColor),
            ),
            // Favorite button
            trailingActions = stateFlowOf(
                if (leagueEntity != null) {
                    // When a league is present, the caller's trailingActions are ignored entirely.
                    listOf(
                        topAppBarComponentFactory.favouriteButton(
                            stateFlowOf(leagueEntity),
                            analyticsContext,
                            coroutineScope,
                        ).withTintColor(foregroundColor),
                    )
                } else {
                    // Fallback used only when leagueEntity is null; these actions are tinted with
                    // the same foreground.
                    trailingActions.map {
                        it.withTintColor(foregroundColor)
                    }
                },
            ),
            backgroundColor = backgroundColor,
            foregroundColor = foregroundColor,
            statusBarDark = createStatusBarDarkFlow(backgroundColor, coroutineScope),
        )
    }

    /**
     * Like leagueTopAppBar, but the title image follows selectedEventImageUrl. An empty URL shows
     * the league logo instead. The background is fixed from the league's primary colour.
     */
    fun leagueSeasonDetailsTopAppBar(
        league: TeamEntity.League?,
        selectedEventImageUrl: StateFlow<String>,
        imageContentDescription: String,
        analyticsContext: Flow<AnalyticsContext>,
        goBackAction: () -> Unit,
        coroutineScope: CoroutineScope,
        isModal: Boolean = false,
        trailingActions: List<TopAppBarContent.TopAppBarAction> = emptyList(),
    ): TopAppBarContent {
        // Computed once and reused both as the initial title image and as the fallback for every
        // empty event URL.
        val leagueImageUrl = imageProviderUseCase.getRemoteImageLeagueUrl(league, 150, league.determineLogoType())

        // Uses the same null-preserving let as leagueTopAppBar, so a missing colour becomes a null
        // background state.
        val backgroundColor = league?.primaryColor?.toColor().let {
            stateFlowOf(it)
        }

        // Because the background is constant, this foreground is constant as well.
        val foregroundColor = createForegroundColorFlow(backgroundColor, coroutineScope)

        // Example: an event URL of "" shows leagueImageUrl, while "e.png" shows "e.png". The
        // initial value shows the league logo until the first URL is mapped. shortName stays
        // nullable here, unlike the "" fallback in leagueTopAppBar.
        val leagueImageUrlOrSelectedEventImageUrlFlow = lazilyStateIn(
            selectedEventImageUrl.map { imageUrl ->
                ImageWithTitle(
                    TopAppBarContent.TitleContent.ImageWithTitle.Image.Remote(
                        PilotRemoteImage(
                            imageUrl.takeIf { it.isNotEmpty() } ?: leagueImageUrl,
                            ZenvaZoImageResources.TEAM_PLACEHOLDER,
                            imageContentDescription,
                        ),
                    ),
                    league?.shortName,
                    foregroundColor,
                )
            },
            coroutineScope,
            ImageWithTitle(
                TopAppBarContent.TitleContent.ImageWithTitle.Image.Remote(
                    PilotRemoteImage(
                        leagueImageUrl,
                        ZenvaZoImageResources.TEAM_PLACEHOLDER,
                        imageContentDescription,
                    ),
                ),
                league?.shortName,
                foregroundColor,
            ),
        )

        // Only the title is a live flow; the back and trailing actions are fixed at creation.
        return newTopAppBarContent(
            // Title
            title = leagueImageUrlOrSelectedEventImageUrlFlow,
            // Back button
            leadingAction = stateFlowOf(
                topAppBarComponentFactory.goBackButton(goBackAction, isModal)
                    .withTintColor(foregroundColor),
            ),
            // Favorite button
            trailingActions = stateFlowOf(
                if (league != null) {
                    // A non-null league replaces the caller's trailing actions with its favourite
                    // button.
                    listOf(
                        topAppBarComponentFactory.favouriteButton(
                            stateFlowOf(league),
                            analyticsContext,
                            coroutineScope,
                        ).withTintColor(foregroundColor),
                    )
                } else {
                    // Used only without a league; each action is tinted with the shared
                    // foreground.
                    trailingActions.map {
                        it.withTintColor(foregroundColor)
                    }
                },
            ),
            backgroundColor = backgroundColor,
            foregroundColor = foregroundColor,
            statusBarDark = createStatusBarDarkFlow(backgroundColor, coroutineScope),
        )
    }

    /**
     * Player bar whose title follows playerDetailsHeader, showing the headshot with displayName as
     * both the content description and the text. The background comes from primaryColorFlow when
     * given. All actions are tinted with the derived foreground.
     */
    fun playerDetailsTopAppBar(
        playerDetailsHeader: StateFlow<PlayerDetailsHeaderData>,
        goBackAction: () -> Unit,
        trailingActions: List<TopAppBarContent.TopAppBarAction> = emptyList(),
        coroutineScope: CoroutineScope,
        primaryColorFlow: Flow<Color>? = null,
    ): TopAppBarContent {
        // The null initial value means the foreground starts white and statusBarDark starts false
        // until primaryColorFlow emits.
        val backgroundColor = when {
            primaryColorFlow != null -> lazilyStateIn(primaryColorFlow, coroutineScope, null)
            else -> stateFlowOf(null)
        }
        val foregroundColor = createForegroundColorFlow(backgroundColor, coroutineScope)

        // The initial title has an empty URL and name, so the player placeholder shows until the
        // header flow is mapped.
        return newTopAppBarContent(
            // Player headshot and name
            title = lazilyStateIn(
                playerDetailsHeader.map { player ->
                    ImageWithTitle(
                        Image.Remote(
                            PilotRemoteImage(
                                url = player.headshotUrl,
                                placeholderImageResource = ZenvaZoImageResources.SPORT_PLAYER_PLACEHOLDER,
                                contentDescription = player.displayName,
                            ),
                        ),
                        player.displayName,
                        foregroundColor,
                    )
                },
                coroutineScope,
                ImageWithTitle(
                    Image.Remote(
                        PilotRemoteImage(
                            url = "",
                            placeholderImageResource = ZenvaZoImageResources.SPORT_PLAYER_PLACEHOLDER,
                            contentDescription = "",
                        ),
                    ),
                    "",
                    foregroundColor,
                ),
            ),
            // Back button
            leadingAction = stateFlowOf(
                topAppBarComponentFactory.goBackButton(goBackAction)
                    .withTintColor(foregroundColor),
            ),
            // App Bar Actions
            trailingActions = stateFlowOf(
                trailingActions.map {
                    // Only the caller's actions are shown; this builder adds no trailing button of
                    // its own.
                    it.withTintColor(foregroundColor)
                },
            ),
            backgroundColor = backgroundColor,
            foregroundColor = foregroundColor,
            statusBarDark = createStatusBarDarkFlow(backgroundColor, coroutineScope),
        )
    }

    /**
     * Title is the brand logo in onboarding mode, otherwise the translated text. The default
     * shouldHideBackButton is flowOf(false), which goes through the flow path and keeps the back
     * button visible. Passing null gives a fixed back button instead.
     */
    fun manageFavouritesTopAppBar(
        translationKey: KWordTranslation,
        onboardingMode: Boolean,
        goBackAction: () -> Unit,
        manageFavouritesOnboardingListener: ManageFavouritesOnboardingListener? = null,
        hasFavourites: Flow<Boolean>? = null,
        shouldHideBackButton: Flow<Boolean>? = flowOf(false),
        trailingActions: List<TopAppBarAction> = emptyList(),
        coroutineScope: CoroutineScope,
    ): TopAppBarContent {
        // Built before the title; both helpers may create state in coroutineScope.
        val leadingContent = createManageFavouritesLeadingAction(
            shouldHideBackButton,
            goBackAction,
            coroutineScope,
        )

        // The skip action can only appear when onboardingMode is true and both the listener and
        // hasFavourites are supplied.
        val trailingContent = createManageFavouritesTrailingActions(
            onboardingMode,
            manageFavouritesOnboardingListener,
            hasFavourites,
            trailingActions,
            coroutineScope,
        )

        // The title itself is fixed; only the leading and trailing content can change over time.
        return newTopAppBarContent(
            title = when {
                onboardingMode -> stateFlowOf(
                    brandLogoTitle,
                )

                else -> stateFlowOf(
                    TopAppBarContent.TitleContent.ImageWithTitle(
                        null,
                        i18N.get(translationKey),
                    ),
                )
            },
            leadingAction = leadingContent,
            trailingActions = trailingContent,
        )
    }

    /**
     * Brand-logo title with a back button that honours isModal and the caller's trailing actions
     * unchanged.
     */
    fun modalBrandLogoContent(
        goBackAction: () -> Unit,
        trailingActions: List<TopAppBarAction> = emptyList(),
        isModal: Boolean = false,
    ) =
        newTopAppBarContent(
            title = stateFlowOf(brandLogoTitle),
            leadingAction = stateFlowOf(topAppBarComponentFactory.goBackButton(goBackAction, isModal)),
            trailingActions = stateFlowOf(trailingActions),
        )

    /**
     * Single construction point for every bar in this class. Unset arguments become an empty
     * trailing list, null colours, a status bar that is not dark, and a background that is not
     * transparent.
     */
    private fun newTopAppBarContent(
        title: StateFlow<TopAppBarContent.TitleContent?>,
        leadingAction: StateFlow<TopAppBarContent.TopAppBarAction?>,
        trailingActions: StateFlow<List<TopAppBarContent.TopAppBarAction>> = stateFlowOf(emptyList()),
        backgroundColor: StateFlow<Color?> = stateFlowOf(null),
        foregroundColor: StateFlow<Color?> = stateFlowOf(null),
        statusBarDark: StateFlow<Boolean> = stateFlowOf(false),
        transparentBackground: Boolean = false,
    ): TopAppBarContent {
        return TopAppBarContent(
            title = title,
            leadingAction = leadingAction,
            trailingActions = trailingActions,
            backgroundColor = backgroundColor,
            foregroundColor = foregroundColor,
            statusBarDark = statusBarDark,
            useTransparentBackground = transparentBackground,
        )
    }

    /**
     * IconButton receives the colour as tintColor and TextButton as textColor; any other action is
     * returned as is.
     */
    private fun TopAppBarContent.TopAppBarAction.withTintColor(tintColor: StateFlow<Color?>): TopAppBarContent.TopAppBarAction {
        return when (this) {
            is TopAppBarContent.TopAppBarAction.IconButton -> copy(tintColor = tintColor)
            is TopAppBarContent.TopAppBarAction.TextButton -> copy(textColor = tintColor)
            else -> this
        }
    }

    /**
     * A null background or Color.none gives white. Otherwise a light background gives black and
     * any other colour gives white. The initial value is white, so text and icons start white
     * before any background is mapped.
     */
    private fun createForegroundColorFlow(
        backgroundColor: StateFlow<Color?>,
        coroutineScope: CoroutineScope,
    ): StateFlow<Color?> {
        return eagerlyStateIn(
            backgroundColor.map {
                when {
                    // Color.none is treated the same as no colour, so it is never passed to
                    // isLightColor.
                    null != it && Color.none != it -> when {
                        it.isLightColor -> Color.black
                        else -> Color.white
                    }

                    else -> Color.white
                }
            },
            coroutineScope,
            Color.white,
        )
    }

    /**
     * A null flow gives a fixed back button. Otherwise true hides the button by mapping to null
     * and false shows it. The state starts with the button visible until the flow emits.
     */
    private fun createManageFavouritesLeadingAction(
        shouldHideBackButton: Flow<Boolean>?,
        goBackAction: () -> Unit,
        coroutineScope: CoroutineScope,
    ) = when (shouldHideBackButton) {
        null -> stateFlowOf(topAppBarComponentFactory.goBackButton(goBackAction))
        else -> eagerlyStateIn(
            shouldHideBackButton.map {
                when {
                    it.not() -> topAppBarComponentFactory.goBackButton(goBackAction)
                    else -> null
                }
            },
            coroutineScope,
            topAppBarComponentFactory.goBackButton(goBackAction),
        )
    }

    /**
     * Outside the full onboarding case the base actions are returned unchanged. In onboarding, the
     * skip action is appended after the base actions while hasFavourites is false. Example: with
     * base [A], false gives [A, Skip] and true gives [A]. The state starts as the base list alone.
     */
    private fun createManageFavouritesTrailingActions(
        onboardingMode: Boolean,
        manageFavouritesOnboardingListener: ManageFavouritesOnboardingListener?,
        hasFavourites: Flow<Boolean>?,
        baseTrailingActions: List<TopAppBarAction>,
        coroutineScope: CoroutineScope,
    ): StateFlow<List<TopAppBarAction>> {
        return if (onboardingMode && manageFavouritesOnboardingListener != null && hasFavourites != null) {
            eagerlyStateIn(
                hasFavourites.map {
                    baseTrailingActions + if (!it) {
                        listOf(createManageFavouritesSkipAction(manageFavouritesOnboardingListener))
                    } else {
                        emptyList()
                    }
                },
                coroutineScope,
                baseTrailingActions
            )
        } else {
            stateFlowOf(baseTrailingActions)
        }
    }

    /**
     * Text button labelled with the translated skip string; tapping it runs completeOnboardingSkip
     * with the given listener.
     */
    internal fun createManageFavouritesSkipAction(manageFavouritesOnboardingListener: ManageFavouritesOnboardingListener) =
        TopAppBarAction.TextButton(action = {
            completeOnboardingSkip(manageFavouritesOnboardingListener)
        }, content = stateFlowOf(i18N.get(KWordTranslation.MANAGE_FAVOURITES_ONBOARDING_SKIP)))

    /**
     * Marks onboarding as completed through the use case before notifying the listener, so the
     * completion is recorded by the time the listener handles skipOnboarding.
     */
    private fun completeOnboardingSkip(manageFavouritesOnboardingListener: ManageFavouritesOnboardingListener) {
        manageFavouritesOnboardingUseCase.setManageFavouritesOnboardingCompleted()
        manageFavouritesOnboardingListener.skipOnboarding()
    }

    /**
     * True only for a real background colour that isLightColor reports as light. Null or
     * Color.none gives false, which is also the initial value.
     */
    private fun createStatusBarDarkFlow(
        backgroundColor: StateFlow<Color?>,
        coroutineScope: CoroutineScope
    ): StateFlow<Boolean> {
        return lazilyStateIn(backgroundColor.map { backgroundColor ->
            when {
                null != backgroundColor && Color.none != backgroundColor -> backgroundColor.isLightColor
                else -> false
            }
        }, coroutineScope, false)
    }

    /**
     * Returns REGULAR for a light colour and HIGH_CONTRAST otherwise. A null receiver or a Team is
     * classified using Color.black, so the logo type there depends only on how isLightColor treats
     * black.
     */
    private fun TeamEntity?.determineLogoType(): LogoType {
        // Only leagues carry a primary color; anything else falls back to black
        val primaryColor = (this as? TeamEntity.League)?.primaryColor.toColor(Color.black)

        return when (primaryColor.isLightColor) {
            true -> LogoType.REGULAR
            false -> LogoType.HIGH_CONTRAST
        }
    }
}
