package com.evtara.media.sdk.model.configuration.sports

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass

/**
 * An entry of the configured sports list: a team, a league, or a titled group of them. Teams and
 * leagues carry only their id in the data; their entities are resolved from the configuration.
 */
@Serializable
sealed class SportsItem : java.io.Serializable {

    @Serializable
    sealed class TeamOrLeague : SportsItem() {
        abstract val id: String

        companion object {
            // Built on first use: built with the class, it would ask Team's serializer while Team,
            // a subclass, is still being initialized (a null companion).
            val serializerModule by lazy {
              SerializersModule {
                polymorphic(TeamOrLeague::class) {
                    subclass(Team::class)
                    subclass(League::class)
                }
              }
            }
        }
    }

    @Serializable
    @SerialName("team")
    data class Team(
        override val id: String,
        @Transient val team: TeamEntity.Team? = null,
    ) : TeamOrLeague() {
        val teamEntity: TeamEntity.Team?
            get() = team
    }

    @Serializable
    @SerialName("league")
    data class League(
        override val id: String,
        @Transient val league: TeamEntity.League? = null,
    ) : TeamOrLeague() {
        val leagueEntity: TeamEntity.League?
            get() = league
    }

    @Serializable
    @SerialName("group")
    data class Group(
        val title: String? = null,
        val imageUrl: String? = null,
        val highContrastUrl: String? = null,
        val items: List<TeamOrLeague> = emptyList(),
    ) : SportsItem()

    companion object {
        val serializerModule by lazy {
            SerializersModule {
                polymorphic(SportsItem::class) {
                    subclass(Team::class)
                    subclass(League::class)
                    subclass(Group::class)
                }
            }
        }
    }
}
