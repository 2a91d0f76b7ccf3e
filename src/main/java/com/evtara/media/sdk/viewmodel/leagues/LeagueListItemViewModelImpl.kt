/*
 * Builds one row of the league list from a SportsItem, with display data taken once from
 * LeagueListItemUseCase and a tap action chosen by the item's subtype. Team and league rows pass
 * the search text current at tap time to the listener. Group rows first publish the tapped group
 * to selectedGroup, then navigate. When the use case returns no data, the icon URL, labels and
 * accessibility label fall back to empty strings, and the id falls back to the item's hash.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.evtara.media.sdk.model.configuration.sports.SportsItem
import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.usecase.LeagueListItemData
import com.evtara.media.sdk.usecase.LeagueListItemUseCase
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.remoteImage
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class LeagueListItemViewModelImpl(
    item: SportsItem,
    listener: LeagueListener?,
    leagueListItemUseCase: LeagueListItemUseCase,
    selectedGroup: MutablePublisher<SportsItem.Group>,
    searchText: BehaviorSubject<String?>,
    isDark: Boolean,
) : MutableViewModel(),
    LeagueListItemViewModel {
    /**
     * Kept for haveTheSameContent, so the same item built for the other theme counts as different
     * content.
     */
    private val dark = isDark
    /**
     * Nullable; every read below falls back when it is null.
     */
    private val itemData: LeagueListItemData? = leagueListItemUseCase.createItemData(item, isDark)

    override val icon: MutableImageViewModel = remoteImage(itemData?.iconUrl ?: "")
    override val title = label { configureTitle(this@LeagueListItemViewModelImpl, this@label) }
    override val subtitle = label { configureSubtitle(this@LeagueListItemViewModelImpl, this@label) }

    override var accessibilityLabel: Publisher<String> = just(itemData?.accessibilityLabel ?: "")

    override var action: Publisher<ViewModelAction> =
        just(
            when (item) {
                is SportsItem.Team -> {
                    // A team without a teamEntity gets ViewModelAction.none instead of a
                    // navigation action.
                    item.teamEntity?.let { teamEntity ->
                        ViewModelAction {
                            handleTeamClick(listener, teamEntity, searchText, it)
                        }
                    } ?: ViewModelAction.none
                }

                is SportsItem.League -> {
                    item.leagueEntity?.let { leagueEntity ->
                        ViewModelAction { handleLeagueClick(listener, leagueEntity, searchText, it) }
                    } ?: ViewModelAction.none
                }

                is SportsItem.Group -> {
                    // There is no entity check here, because the group item itself is the
                    // navigation payload.
                    ViewModelAction { handleGroupClick(selectedGroup, item, listener, it) }
                }

                else -> {
                    ViewModelAction.none
                }
            },
        )

    /**
     * Title and subtitle are joined with no separator, e.g. "Premier League" + "England" gives
     * "Premier LeagueEngland".
     */
    override var comparableId: String =
        itemData?.let {
            it.title + it.subtitle
        } ?: item.hashCode().toString()

    /**
     * Rows match only when they are the same instance, or when both are of this class with equal
     * comparableId and the same theme flag.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is LeagueListItemViewModelImpl) return false
        return (this.comparableId == other.comparableId) &&
            (this.dark == other.dark)
    }

    companion object {
        private fun handleTeamClick(
            listener: LeagueListener?,
            team: TeamEntity.Team,
            subject: BehaviorSubject<String?>,
            it: Any?,
        ) {
            // subject.value is read when the tap happens, so the latest search text is passed, not
            // the text at construction.
            listener?.navigateToTeamDetails(team, subject.value)
        }

        private fun handleLeagueClick(
            listener: LeagueListener?,
            league: TeamEntity.League,
            subject: BehaviorSubject<String?>,
            it: Any?,
        ) {
            listener?.navigateToLeagueDetails(league, subject.value)
        }

        private fun handleGroupClick(
            selectedGroup: MutablePublisher<SportsItem.Group>,
            item: SportsItem,
            listener: LeagueListener?,
            it: Any?,
        ) {
            // The cast holds because only the Group branch of action calls this. The group is
            // stored before navigateToGroupDetails, so selectedGroup already holds it when the
            // listener runs.
            selectedGroup.value = item as SportsItem.Group
            listener?.navigateToGroupDetails(it)
        }

        private fun configureTitle(
            impl: LeagueListItemViewModelImpl,
            model: MutableLabelViewModel,
        ) {
            with(model) {
                text = just(impl.itemData?.title ?: "")
            }
        }

        private fun configureSubtitle(
            impl: LeagueListItemViewModelImpl,
            model: MutableLabelViewModel,
        ) {
            with(model) {
                text = just(impl.itemData?.subtitle ?: "")
                // Hidden for a null or empty subtitle, so a title-only row shows no blank subtitle
                // label.
                hidden =
                    just(
                        impl.itemData?.subtitle.isNullOrEmpty(),
                    )
            }
        }
    }
}
