/*
 * Supplies fixed More page data for previews. getSections reads the uiState given to the
 * constructor and returns a flow with one value: for CONTENT, the three sections built by
 * createContentFlow, and for any other state a MorePageViewData built from its defaults. Nothing
 * is cached or held between calls, so each getSections call builds a fresh data tree, and no state
 * changes after construction. Every ExternalLink action carries an empty url string, while two of
 * the grid buttons use their own Action values with no url.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.more.MorePageUseCase
import com.evtara.media.sdk.usecase.more.MorePageViewData
import com.evtara.media.sdk.usecase.more.MorePageViewData.Action
import com.evtara.media.sdk.usecase.more.MorePageViewData.ButtonSectionItem
import com.evtara.media.sdk.usecase.more.MorePageViewData.Section
import com.evtara.media.sdk.usecase.viewdata.ConfigImageViewData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * uiState is read-only and set once, so one instance always answers the same way; previewing
 * another state needs another instance. Unlike PosterListUseCasePreview, this constructor has no
 * default, so callers must pass a state.
 */
class MorePageUseCasePreview(private val uiState: UIState) : MorePageUseCase {
    /**
     * One featured section, a four-item button grid, then a five-item button list. Only the list
     * items carry a rightIcon (BLACK_RIGHT_ARROW). "Accessibility Feedback Form" reuses the same
     * icon as "About Acme Sports". listOfNotNull gets only non-null items here, so it keeps
     * every entry, exactly as listOf would.
     */
    private fun createContentFlow(): Flow<MorePageViewData> {
        // flowOf emits this single MorePageViewData and then completes, so a collector gets one
        // value and never a later update. Sections keep list order: featured first, then the grid,
        // then the list. The featured image passes its variant to ConfigImageViewData by position,
        // while every button icon names the universal parameter.
        return flowOf(
            MorePageViewData(
                listOf(
                    Section.FeaturedSection(
                        title = "Promotion",
                        image = ConfigImageViewData(
                            ConfigImageViewData.ImageVariant.Remote("https://widgets.media.example/img/promos/acme-direct-desktop-tablet.webp")
                        ),
                        action = Action.ExternalLink(url = ""),
                    ),
                    Section.ButtonGridSection(
                        title = "Grid Items",
                        items = listOfNotNull(
                            ButtonSectionItem(
                                title = "Favourites",
                                icon = ConfigImageViewData(
                                    universal = ConfigImageViewData.ImageVariant.Remote(
                                        url = "https://images.media.example/ImageProvider/AssetImage?seoId=favourites-default"
                                    )
                                ),
                                action = Action.Favourites,
                            ),
                            ButtonSectionItem(
                                title = "FanDuel",
                                icon = ConfigImageViewData(
                                    universal = ConfigImageViewData.ImageVariant.Local(ZenvaZoImageResources.FAN_DUEL_LOGO)
                                ),
                                action = Action.FanDuel,
                            ),
                            ButtonSectionItem(
                                title = "Radio",
                                icon = ConfigImageViewData(
                                    universal = ConfigImageViewData.ImageVariant.Remote("https://images.media.example/ImageProvider/AssetImage?seoid=radio")
                                ),
                                action = Action.ExternalLink(url = ""),
                            ),
                            ButtonSectionItem(
                                title = "Podcasts",
                                icon = ConfigImageViewData(
                                    universal = ConfigImageViewData.ImageVariant.Remote("https://images.media.example/ImageProvider/AssetImage?seoid=podcast")
                                ),
                                action = Action.ExternalLink(url = ""),
                            ),
                        ),
                    ),
                    Section.ButtonListSection(
                        title = "Relevant Links",
                        items = listOfNotNull(
                            ButtonSectionItem(
                                title = "About Acme Sports",
                                icon = ConfigImageViewData(
                                    universal = ConfigImageViewData.ImageVariant.Remote("https://images.media.example/ImageProvider/AssetImage?seoid=about1")
                                ),
                                rightIcon = ConfigImageViewData(
                                    universal = ConfigImageViewData.ImageVariant.Local(ZenvaZoImageResources.BLACK_RIGHT_ARROW)
                                ),
                                action = Action.ExternalLink(url = ""),
                            ),
                            ButtonSectionItem(
                                title = "Terms & Conditions",
                                icon = ConfigImageViewData(
                                    universal = ConfigImageViewData.ImageVariant.Remote("https://images.media.example/ImageProvider/AssetImage?seoid=terms")
                                ),
                                rightIcon = ConfigImageViewData(
                                    universal = ConfigImageViewData.ImageVariant.Local(ZenvaZoImageResources.BLACK_RIGHT_ARROW)
                                ),
                                action = Action.ExternalLink(url = ""),
                            ),
                            ButtonSectionItem(
                                title = "Privacy Policy",
                                icon = ConfigImageViewData(
                                    universal = ConfigImageViewData.ImageVariant.Remote("https://images.media.example/ImageProvider/AssetImage?seoid=privacy-policy-1569314")
                                ),
                                rightIcon = ConfigImageViewData(
                                    universal = ConfigImageViewData.ImageVariant.Local(ZenvaZoImageResources.BLACK_RIGHT_ARROW)
                                ),
                                action = Action.ExternalLink(url = ""),
                            ),
                            ButtonSectionItem(
                                title = "FAQ",
                                icon = ConfigImageViewData(
                                    universal = ConfigImageViewData.ImageVariant.Remote("https://images.media.example/ImageProvider/AssetImage?seoid=faq")
                                ),
                                rightIcon = ConfigImageViewData(
                                    universal = ConfigImageViewData.ImageVariant.Local(ZenvaZoImageResources.BLACK_RIGHT_ARROW)
                                ),
                                action = Action.ExternalLink(url = ""),
                            ),
                            ButtonSectionItem(
                                title = "Accessibility Feedback Form",
                                icon = ConfigImageViewData(
                                    universal = ConfigImageViewData.ImageVariant.Remote("https://images.media.example/ImageProvider/AssetImage?seoid=about1")
                                ),
                                rightIcon = ConfigImageViewData(
                                    universal = ConfigImageViewData.ImageVariant.Local(ZenvaZoImageResources.BLACK_RIGHT_ARROW)
                                ),
                                action = Action.ExternalLink(url = ""),
                            ),
                        ),
                    )
                )
            )
        )
    }

    /**
     * The returned flow is cold and holds one value, and each call builds separate objects. For
     * example, an instance built with UIState.LOADING returns flowOf(MorePageViewData()), and so
     * do instances built with EMPTY or ERROR. Those three states therefore produce the same data
     * here.
     */
    override fun getSections(): Flow<MorePageViewData> {
        // The else branch catches every value except CONTENT. A new UIState value therefore
        // compiles here without change and falls back to the default view data.
        // PosterListUseCasePreview works differently: its when is exhaustive and has no else.
        return when (uiState) {
            // This is the only branch that yields sections with items, and it rebuilds them on
            // each call rather than reading a field.
            UIState.CONTENT -> createContentFlow()
            else -> flowOf(MorePageViewData())
        }
    }
}
