package com.zenvazo.grandpool.viewmodel.common

import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.viewmodel.empty.EmptyViewData
import com.zenvazo.grandpool.viewmodel.empty.GPEmptyViewModel
import com.zenvazo.grandpool.viewmodel.empty.GPEmptyViewModelImpl
import com.zenvazo.grandpool.viewmodel.group.GPGroupAdminViewModel
import com.zenvazo.grandpool.viewmodel.group.GPLoadingGroupAdminControlsViewModel
import com.zenvazo.grandpool.viewmodel.group.participants.GPGroupPoolerItemViewModel
import com.zenvazo.grandpool.viewmodel.home.groups.GPGroupListInvitationViewModel
import com.zenvazo.grandpool.viewmodel.home.groups.GPHomeGroupsViewModel
import com.zenvazo.grandpool.viewmodel.home.groups.GPLoadingHomeGroupsViewModel
import com.zenvazo.grandpool.viewmodel.myteam.GPAdCompatibleListItemViewModel
import com.zenvazo.grandpool.viewmodel.navbar.GPDefaultNavBarViewModel
import com.zenvazo.grandpool.viewmodel.navbar.GPNavBarViewModel
import com.zenvazo.grandpool.viewmodel.performers.GPPerformerItemViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDNoContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Namespace for the factories of the app's view model components.
 */
object GPComponents {
    /**
     * Factory for creating Buttons with a [VMDContent] as a content.
     */
    class Button {
        /**
         * The factories live in companion objects, so they are called as
         * GPComponents.Button.withContent(...) without ever creating a Button.
         */
        companion object {
            /**
             * This sets isHidden on the button itself, not on its image. It is only used as the
             * closure in hidden.
             */
            private fun hideImage(withImage: VMDButtonViewModelImpl<VMDImageContent>) {
                withImage.isHidden = true
            }

            /**
             * These default closures do nothing, so a call without a closure leaves the button as
             * built.
             */
            private fun defaultContentClosure(impl: VMDButtonViewModelImpl<VMDContent>) {}
            private fun defaultLoadingClosure(impl: VMDButtonViewModelImpl<VMDContent>) {}

            /**
             * Creates an invisible button, used when the button with content needs to be hidden at first.
             *
             * @param [coroutineScope] : [CoroutineScope] used for bindings
             *
             * @return a hidden [VMDButtonViewModelImpl] based on [VMDImageContent]
             */
            fun hidden(
                coroutineScope: CoroutineScope
            ): VMDButtonViewModelImpl<VMDImageContent> {
                // The image is VMDImageResource.none and the closure sets isHidden, so the button
                // starts hidden with no image. The result is typed on VMDImageContent, not
                // VMDContent.
                return VMDComponents.Button.withImage(
                    image = VMDImageResource.none,
                    coroutineScope = coroutineScope,
                    block = { hideImage(this) }
                )
            }

            /**
             * Override a [VMDComponents.Button.withImage] to accept a [VMDContent] instead of a [VMDImageResource]
             *
             * @param [content] : [VMDContent] used to display the button
             * @param [coroutineScope] : [CoroutineScope] used for bindings
             * @param [closure] : customization of [VMDButtonViewModelImpl] with a context receiver
             *
             * @return a [VMDButtonViewModelImpl] based on [VMDContent]
             */
            fun withContent(
                content: VMDContent,
                coroutineScope: CoroutineScope,
                closure: VMDButtonViewModelImpl<VMDContent>.() -> Unit = { defaultContentClosure(this) }
            ): VMDButtonViewModelImpl<VMDContent> {
                // apply runs the closure after the constructor has set the initial content, so any
                // value the closure assigns replaces the constructor's. With the default closure,
                // the button is returned exactly as constructed.
                return VMDButtonViewModelImpl<VMDContent>(coroutineScope, content).apply(closure)
            }

            /**
             * Override a [VMDButtonViewModelImpl] to accept a [VMDLoadingContent] meanwhile the results come
             *
             * @param [content] : [VMDContent] used to display the button
             * @param [isLoading] : [Boolean] flag setting the button in a loading state
             * @param [coroutineScope] : [CoroutineScope] used for bindings
             * @param [closure] : customization of [VMDButtonViewModelImpl] with a context receiver
             *
             * @return a [VMDButtonViewModelImpl] based on [VMDContent] that contains a loading state
             */
            fun withLoading(
                content: VMDContent,
                isLoading: Flow<Boolean>,
                coroutineScope: CoroutineScope,
                closure: VMDButtonViewModelImpl<VMDContent>.() -> Unit = { defaultLoadingClosure(this) }
            ): VMDButtonViewModelImpl<VMDContent> {
                val button = withContent(content, coroutineScope, closure)
                // The closure has already run inside withContent, so the loading binding is
                // attached after it. Until isLoading emits, the button shows the content passed
                // in. After that, each true value shows VMDLoadingContent and each false value
                // brings back that same content object.
                button.bindContent(
                    isLoading.map { if (it) VMDLoadingContent else content }
                )
                return button
            }
        }
    }

    /**
     * Factory for creating [GPTableListViewModel] based on a [GPListHeaderViewModel] and a content.
     */
    class Table {
        companion object {
            private fun defaultEmptyBlock(impl: GPTableListViewModelImpl<*>) {}

            /**
             * Creation method for a [GPTableListViewModel] with a header without columns.
             *
             * @param [coroutineScope] : [CoroutineScope] used for bindings
             * @param [content] : body of the Table.
             * @param [block] : customization of [GPTableListViewModelImpl] with a context receiver
             * @return the [GPTableListViewModel] wrapping the content
             */
            fun <T : VMDViewModel> empty(
                coroutineScope: CoroutineScope,
                content: T,
                block: GPTableListViewModelImpl<T>.() -> Unit = { defaultEmptyBlock(this) }
            ): GPTableListViewModel<T> {
                // The header is built with an empty column list, so the table carries a header
                // with zero columns rather than no header.
                val tableList =
                    GPTableListViewModelImpl(coroutineScope, GPListHeaderViewModelImpl(coroutineScope, listOf()), content)
                // block runs before the table is returned. The result is typed as the
                // GPTableListViewModel interface, so callers get that type rather than the Impl.
                block(tableList)
                return tableList
            }

            private fun defaultColumnsBlock(impl: GPTableListViewModelImpl<*>) {}

            /**
             * Creation method for a [GPTableListViewModel] based on a header and a content.
             *
             * @param [header] : [GPListHeaderViewModel] that contains the columns we will use
             * @param [content] :  List of elements related to body of the Table.
             * @param [coroutineScope] : [CoroutineScope] used for bindings
             * @param [block] : customization of [GPTableListViewModelImpl] with a context receiver
             * @return the [GPTableListViewModel] with the header and the content
             */
            fun <T : VMDViewModel> withColumns(
                coroutineScope: CoroutineScope,
                header: GPListHeaderViewModel,
                content: T,
                block: GPTableListViewModelImpl<T>.() -> Unit = { defaultColumnsBlock(this) }
            ): GPTableListViewModel<T> {
                // The header object is passed through as is. Reusing one header for several tables
                // makes them all share that same instance.
                val tableList = GPTableListViewModelImpl(coroutineScope, header, content)
                block(tableList)
                return tableList
            }
        }
    }

    /**
     * Factory for creating [GPEmptyViewModel] based on [EmptyViewData].
     *
     */
    class Empty {
        companion object {
            private fun defaultBlock(impl: GPEmptyViewModelImpl) {}

            /**
             * Creation method for an [GPEmptyViewModelImpl] based on his data.
             *
             * @param [viewData] : [EmptyViewData] with the data to display
             * @param [coroutineScope] : [CoroutineScope] used for bindings
             * @param [block] : customization of [GPEmptyViewModelImpl] with a context receiver
             * @return <[GPEmptyViewModel] filled with the data
             */
            fun withData(
                viewData: EmptyViewData,
                coroutineScope: CoroutineScope,
                block: GPEmptyViewModelImpl.() -> Unit = { defaultBlock(this) }
            ): GPEmptyViewModel {
                // The argument order here is data first, then scope, unlike the other factories in
                // this file, which take the scope first.
                val viewModel = GPEmptyViewModelImpl(viewData, coroutineScope)
                block(viewModel)
                return viewModel
            }
        }
    }

    /**
     * Factory for creating [GPListHeaderViewModel] based on its columns.
     *
     */
    class Header {
        companion object {
            private fun defaultBlock(impl: GPListHeaderViewModelImpl) {}

            /**
             * Creation method for an [GPListHeaderViewModelImpl] based on his data.
             *
             * @param [pairs] : pairs of the [GPListHeaderPropertyWidthType] to use with the columnTitle that should be displayed.
             * @param [coroutineScope] : [CoroutineScope] used for bindings.
             * @param [block] : customization of [GPListHeaderViewModelImpl] with a context receiver.
             * @return <[GPListHeaderViewModel] filled with the data.
             */
            fun withColumns(
                coroutineScope: CoroutineScope,
                vararg pairs: Pair<
                        GPListHeaderPropertyWidthType,
                        String>,
                block: GPListHeaderViewModelImpl.() -> Unit = { defaultBlock(this) }
            ): GPListHeaderViewModel {
                // Each pair becomes one column, kept in argument order. Two pairs give two column
                // view models, with the first pair first. With no pairs the header has no columns,
                // the same as the header Table.empty builds. Because block follows the vararg,
                // callers must pass it by name or as a trailing lambda.
                val properties = pairs.map { (columnWidth, columnTitle) ->
                    GPListHeaderPropertyViewModelImpl(
                        coroutineScope = coroutineScope,
                        labelWidthType = columnWidth,
                        label = columnTitle
                    )
                }

                // block runs on the finished header, after every column view model exists, so it
                // can reach them.
                return GPListHeaderViewModelImpl(coroutineScope, properties).apply(block)
            }
        }
    }

    /**
     * Factory for creating [GPNavBarViewModel].
     *
     */
    class Navbar {
        /**
         * All three nav bar factories share the same defaults: back chevron icon, back button
         * hidden, no-op back action and no side buttons. Each passes VMDNoContent as content, and
         * rightButtons is forwarded as sideButtons.
         */
        companion object {
            /**
             * The default back action does nothing. A caller that sets backButtonHidden to false
             * must pass its own backActionBlock for the button to act.
             */
            private fun defaultLogoBackAction() {}
            private fun defaultLogoBlock(model: GPDefaultNavBarViewModel) {}

            /**
             * Creation method for an [GPNavBarViewModel] with a logo.
             *
             * @param [logo] : [VMDImageResource] of the image to use as a logo
             * @param [coroutineScope] : [CoroutineScope] used for bindings
             * @param [backIcon] : [VMDImageResource] icon to use for navigation back action.
             * @param [backButtonHidden] : [Boolean] flag to hide the back button either way.
             * @param [backActionBlock] : [Unit] lambda triggered when a back navigation needs to be triggered.
             * @param [rightButtons] : [List] of [VMDButtonViewModel] as list of actions without any position.
             * @param [block] : customization of [GPDefaultNavBarViewModel] with a context receiver
             * @return [GPNavBarViewModel] with a logo
             */
            fun withLogo(
                logo: VMDImageResource,
                coroutineScope: CoroutineScope,
                backIcon: VMDImageResource = GPImageResource.BACK_CHEVRON,
                backButtonHidden: Boolean = true,
                backActionBlock: () -> Unit = { defaultLogoBackAction() },
                rightButtons: List<VMDButtonViewModel<VMDContent>> = emptyList(),
                block: GPDefaultNavBarViewModel.() -> Unit = { defaultLogoBlock(this) }
            ): GPNavBarViewModel =
                GPDefaultNavBarViewModel(
                    coroutineScope,
                    VMDNoContent(),
                    logo = logo,
                    backIcon = backIcon,
                    backButtonHidden = backButtonHidden,
                    backActionBlock = backActionBlock,
                    defaultRightButtons = rightButtons
                ).apply(block)

            /**
             * title and titleFlow both default to null and are forwarded unchanged; this factory
             * doesn't pick one over the other. Since coroutineScope comes after them, it must be
             * passed by name when title is left out.
             */
            private fun defaultTitleBackAction() {}
            private fun defaultTitleBlock(model: GPDefaultNavBarViewModel) {}

            /**
             * Creation method for an [GPNavBarViewModel] with a text title.
             *
             * @param [title] : [String] representing the text title of the navigation bar.
             * @param [titleFlow] : [Flow] representing the text title of the navigation bar.
             * @param [coroutineScope] : [CoroutineScope] used for bindings
             * @param [backIcon] : [VMDImageResource] icon to use for navigation back action.
             * @param [backButtonHidden] : [Boolean] flag to hide the back button either way.
             * @param [backActionBlock] : [Unit] lambda triggered when a back navigation needs to be triggered.
             * @param [rightButtons] : [List] of [VMDButtonViewModel] as list of actions without any position.
             * @param [block] : customization of [GPDefaultNavBarViewModel] with a context receiver
             * @return <[GPNavBarViewModel] filled with the data
             */
            fun withTitle(
                title: String? = null,
                titleFlow: Flow<String>? = null,
                coroutineScope: CoroutineScope,
                backIcon: VMDImageResource = GPImageResource.BACK_CHEVRON,
                backButtonHidden: Boolean = true,
                backActionBlock: () -> Unit = { defaultTitleBackAction() },
                rightButtons: List<VMDButtonViewModel<VMDContent>> = emptyList(),
                block: GPDefaultNavBarViewModel.() -> Unit = { defaultTitleBlock(this) }
            ): GPNavBarViewModel =
                GPDefaultNavBarViewModel(
                    coroutineScope,
                    VMDNoContent(),
                    titleText = title,
                    titleFlow = titleFlow,
                    backIcon = backIcon,
                    backButtonHidden = backButtonHidden,
                    backActionBlock = backActionBlock,
                    defaultRightButtons = rightButtons
                ).apply(block)

            /**
             * withoutTitle passes no logo, title or titleFlow, so those take whatever defaults
             * GPDefaultNavBarViewModel declares.
             */
            private fun defaultNoTitleBackAction() {}
            private fun defaultNoTitleBlock(model: GPDefaultNavBarViewModel) {}

            /**
             * Creation method for an [GPNavBarViewModel] without a title.
             *
             * @param [coroutineScope] : [CoroutineScope] used for bindings
             * @param [backIcon] : [VMDImageResource] icon to use for navigation back action.
             * @param [backButtonHidden] : [Boolean] flag to hide the back button either way.
             * @param [backActionBlock] : [Unit] lambda triggered when a back navigation needs to be triggered.
             * @param [rightButtons] : [List] of [VMDButtonViewModel] as list of actions without any position.
             * @param [block] : customization of [GPDefaultNavBarViewModel] with a context receiver
             * @return [GPNavBarViewModel] with no title
             */
            fun withoutTitle(
                coroutineScope: CoroutineScope,
                backIcon: VMDImageResource = GPImageResource.BACK_CHEVRON,
                backButtonHidden: Boolean = true,
                backActionBlock: () -> Unit = { defaultNoTitleBackAction() },
                rightButtons: List<VMDButtonViewModel<VMDContent>> = emptyList(),
                block: GPDefaultNavBarViewModel.() -> Unit = { defaultNoTitleBlock(this) }
            ): GPNavBarViewModel =
                GPDefaultNavBarViewModel(
                    coroutineScope,
                    VMDNoContent(),
                    backIcon = backIcon,
                    backButtonHidden = backButtonHidden,
                    backActionBlock = backActionBlock,
                    defaultRightButtons = rightButtons
                ).apply(block)
        }
    }

    /**
     * Factory for creating [GPSectionViewModel].
     */
    class Section {
        companion object {
            private fun defaultGroupAdminBlock(impl: GPSectionViewModelImpl<GPGroupAdminViewModel>) {}

            /**
             * Creation method for an [GPSectionViewModel] containing a [GPGroupAdminViewModel].
             *
             * @param [coroutineScope] : [CoroutineScope] used for bindings
             * @param [title] : [String] representing the title of the section
             * @param [block] : customization of [GPSectionViewModelImpl] with a context receiver
             * @return an initialized [GPSectionViewModel]
             */
            fun groupAdminControls(
                coroutineScope: CoroutineScope,
                title: String,
                block: GPSectionViewModelImpl<GPGroupAdminViewModel>.() -> Unit = { defaultGroupAdminBlock(this) }
            ): GPSectionViewModel<GPGroupAdminViewModel> {
                // The section starts with the loading view model as content. This factory never
                // replaces it, so real admin controls must come through block or from the caller.
                val section = GPSectionViewModelImpl<GPGroupAdminViewModel>(
                    coroutineScope = coroutineScope,
                    title = title,
                    defaultContent = GPLoadingGroupAdminControlsViewModel(coroutineScope)
                )

                // block runs after the section is built with its loading content and before it is
                // returned, so the caller's changes are in place on the returned section.
                block(section)
                return section
            }

            private fun defaultGroupInvitationBlock(impl: GPSectionViewModelImpl<VMDListViewModel<GPGroupListInvitationViewModel>>) {}

            /**
             * Creation method for an [GPSectionViewModel] containing a [GPGroupListInvitationViewModel].
             *
             * @param [coroutineScope] : [CoroutineScope] used for bindings
             * @param [title] : [String] representing the title of the section
             * @param [list] : [VMDListViewModel] of invitations as the section's content
             * @param [block] : customization of [GPSectionViewModelImpl] with a context receiver
             * @return an initialized [GPSectionViewModel]
             */
            fun groupInvitationSection(
                coroutineScope: CoroutineScope,
                title: String,
                list: VMDListViewModel<GPGroupListInvitationViewModel>,
                block: GPSectionViewModelImpl<VMDListViewModel<GPGroupListInvitationViewModel>>.() -> Unit = { defaultGroupInvitationBlock(this) }
            ): GPSectionViewModel<VMDListViewModel<GPGroupListInvitationViewModel>> {
                // The given list becomes the content as is. Unlike the table-based sections, it is
                // not wrapped in a GPTableListViewModel, so it has no header.
                val section = GPSectionViewModelImpl(
                    coroutineScope = coroutineScope,
                    title = title,
                    defaultContent = list
                )

                block(section)
                return section
            }

            /**
             * groupPoolers, injuries, performing and standingPoolers build their table with
             * Table.withColumns and its default no-op block. Their own block customizes only the
             * section, never the inner table.
             */
            private fun defaultGroupPoolersBlock(impl: GPSectionViewModelImpl<GPTableListViewModel<VMDListViewModel<GPGroupPoolerItemViewModel>>>) {}

            /**
             * Creation method for an [GPSectionViewModel] containing a [GPTableListViewModel].
             *
             * @param [coroutineScope] : [CoroutineScope] used for bindings
             * @param [title] : [String] representing the title of the section
             * @param [header] : [GPListHeaderViewModel] to be used as the header of the table
             * @param [content] : [VMDListViewModel] as the table's content
             * @param [block] : customization of [GPSectionViewModelImpl] with a context receiver
             * @return an initialized & bound [GPSectionViewModel]
             */
            fun groupPoolers(
                coroutineScope: CoroutineScope,
                title: String,
                header: GPListHeaderViewModel,
                content: VMDListViewModel<GPGroupPoolerItemViewModel>,
                block: GPSectionViewModelImpl<GPTableListViewModel<VMDListViewModel<GPGroupPoolerItemViewModel>>>.() -> Unit = {
                    defaultGroupPoolersBlock(
                        this
                    )
                }
            ): GPSectionViewModel<GPTableListViewModel<VMDListViewModel<GPGroupPoolerItemViewModel>>> =
                GPSectionViewModelImpl(
                    coroutineScope = coroutineScope,
                    title = title,
                    defaultContent = Table.withColumns(
                        coroutineScope,
                        header,
                        content
                    )
                ).apply(block)

            private fun defaultHomeGroupsBlock(impl: GPSectionViewModelImpl<GPHomeGroupsViewModel>) {}

            /**
             * Creation method for an [GPSectionViewModel] containing a [GPHomeGroupsViewModel].
             *
             * @param [coroutineScope] : [CoroutineScope] used for bindings
             * @param [title] : [String] representing the title of the section
             * @param [block] : customization of [GPSectionViewModelImpl] with a context receiver
             * @return an initialized & bound [GPSectionViewModel]
             */
            fun homeGroups(
                coroutineScope: CoroutineScope,
                title: String,
                block: GPSectionViewModelImpl<GPHomeGroupsViewModel>.() -> Unit = { defaultHomeGroupsBlock(this) }
            ): GPSectionViewModel<GPHomeGroupsViewModel> {
                // The section starts with the loading view model as content. Nothing here swaps it
                // for real groups; that is left to block or the caller.
                val section = GPSectionViewModelImpl<GPHomeGroupsViewModel>(
                    coroutineScope = coroutineScope,
                    title = title,
                    defaultContent = GPLoadingHomeGroupsViewModel(coroutineScope)
                )

                block(section)
                return section
            }

            private fun defaultInjuriesBlock(impl: GPSectionViewModelImpl<GPTableListViewModel<VMDListViewModel<GPAdCompatibleListItemViewModel>>>) {}

            /**
             * Creation method for an [GPSectionViewModel] containing a [GPTableListViewModel].
             *
             * @param [coroutineScope] : [CoroutineScope] used for bindings
             * @param [title] : [String] representing the title of the section
             * @param [header] : [GPListHeaderViewModel] to be used as the header of the table
             * @param [content] : [VMDListViewModel] as the table's content
             * @param [block] : customization of [GPSectionViewModelImpl] with a context receiver
             * @return an initialized & bound [GPSectionViewModel]
             */
            fun injuries(
                coroutineScope: CoroutineScope,
                title: String,
                header: GPListHeaderViewModel,
                content: VMDListViewModel<GPAdCompatibleListItemViewModel>,
                block: GPSectionViewModelImpl<GPTableListViewModel<VMDListViewModel<GPAdCompatibleListItemViewModel>>>.() -> Unit = {
                    defaultInjuriesBlock(
                        this
                    )
                }
            ): GPSectionViewModel<GPTableListViewModel<VMDListViewModel<GPAdCompatibleListItemViewModel>>> =
                GPSectionViewModelImpl(
                    coroutineScope = coroutineScope,
                    title = title,
                    defaultContent = Table.withColumns(
                        coroutineScope,
                        header,
                        content
                    )
                ).apply(block)

            private fun defaultPerformingBlock(impl: GPSectionViewModelImpl<GPTableListViewModel<VMDListViewModel<GPPerformerItemViewModel>>>) {}

            /**
             * Creation method for an [GPSectionViewModel] containing a [GPTableListViewModel].
             *
             * @param [coroutineScope] : [CoroutineScope] used for bindings
             * @param [title] : [String] representing the title of the section
             * @param [header] : [GPListHeaderViewModel] to be used as the header of the table
             * @param [content] : [VMDListViewModel] as the table's content
             * @param [block] : customization of [GPSectionViewModelImpl] with a context receiver
             * @return an initialized & bound [GPSectionViewModel]
             */
            fun performing(
                coroutineScope: CoroutineScope,
                title: String,
                header: GPListHeaderViewModel,
                content: VMDListViewModel<GPPerformerItemViewModel>,
                block: GPSectionViewModelImpl<GPTableListViewModel<VMDListViewModel<GPPerformerItemViewModel>>>.() -> Unit = {
                    defaultPerformingBlock(
                        this
                    )
                }
            ): GPSectionViewModel<GPTableListViewModel<VMDListViewModel<GPPerformerItemViewModel>>> =
                GPSectionViewModelImpl(
                    coroutineScope = coroutineScope,
                    title = title,
                    defaultContent = Table.withColumns(
                        coroutineScope,
                        header,
                        content
                    )
                ).apply(block)

            /**
             * The star projection lets this one no-op serve every item type T. The other section
             * defaults fix their item type.
             */
            private fun defaultStandingPoolersBlock(impl: GPSectionViewModelImpl<*>) {}

            /**
             * Creation method for an [GPSectionViewModel] containing a [GPTableListViewModel].
             *
             * @param [coroutineScope] : [CoroutineScope] used for bindings
             * @param [title] : [String] representing the title of the section
             * @param [header] : [GPListHeaderViewModel] to be used as the header of the table
             * @param [content] : [VMDListViewModel] as the table's content
             * @param [block] : customization of [GPSectionViewModelImpl] with a context receiver
             * @return an initialized & bound [GPSectionViewModel]
             */
            fun <T : VMDIdentifiableContent> standingPoolers(
                coroutineScope: CoroutineScope,
                title: String,
                header: GPListHeaderViewModel,
                content: VMDListViewModel<T>,
                block: GPSectionViewModelImpl<GPTableListViewModel<VMDListViewModel<T>>>.() -> Unit = {
                    defaultStandingPoolersBlock(
                        this
                    )
                }
            ): GPSectionViewModel<GPTableListViewModel<VMDListViewModel<T>>> =
                GPSectionViewModelImpl(
                    coroutineScope = coroutineScope,
                    title = title,
                    defaultContent = Table.withColumns(
                        coroutineScope,
                        header,
                        content
                    )
                ).apply(block)
        }
    }
}
