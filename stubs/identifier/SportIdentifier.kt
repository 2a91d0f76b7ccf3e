// Stand-in for the maker's sports identifier library (package identifier, not served), which a later generation of
// the SDK's SportsConfiguration reads: its league, team and sport identifiers are the SDK's own
// (model.configuration.sports) under these names; the two league lookups by abbreviation or datacrunch id, which
// the SDK lacks, are written here with the fields SportsConfiguration reads.
package identifier

/** What a page or widget is about: a league, a team, a player or an event. */
typealias SportIdentifier = com.evtara.media.sdk.model.configuration.sports.SportIdentifier

/** A league, by its id and datacrunch id. */
typealias LeagueIdentifier = com.evtara.media.sdk.model.configuration.sports.LeagueIdentifier

/** A team, by its id. */
typealias TeamIdentifier = com.evtara.media.sdk.model.configuration.sports.TeamIdentifier

/** A league named by its datacrunch id, else by its abbreviation; either may be missing. */
interface LeagueAbbreviationIdentifier {
    val leagueDatacrunchId: String?
    val leagueAbbreviation: String?
}

/** A league named by its datacrunch id. */
interface DatacrunchLeagueIdentifier {
    val leagueDatacrunchId: String
}
