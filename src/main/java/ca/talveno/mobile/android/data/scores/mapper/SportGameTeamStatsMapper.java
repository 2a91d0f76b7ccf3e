/*
 * Copies a team's identity and display fields one for one into a team stats model: ids, names with
 * their French variants, division and conference names, colour and SEO identifier. No value is
 * converted. A null source returns null, so SportGameTeamResultMapper can pass an absent stats
 * block straight through.
 */
package ca.talveno.mobile.android.data.scores.mapper;

import ca.talveno.mobile.android.data.common.mapper.Mapper;
import ca.talveno.mobile.android.data.scores.entity.SportGameTeamStatsData;

import app.domain.core.model.sports.scores.game.SportGameTeamStatsModel;

/**
 * Maps the data source object for sport game team stats to the model {@link SportGameTeamStatsModel}
 */
public class SportGameTeamStatsMapper implements Mapper<SportGameTeamStatsData, SportGameTeamStatsModel> {

    @Override
    public SportGameTeamStatsModel mapFrom(SportGameTeamStatsData source) {
        if (source == null) {
            return null;
        }

        // Each field is set from its matching getter, so a field added to the data object is
        // carried into the model only if a setter call is added here.
        SportGameTeamStatsModel.Builder builder = new SportGameTeamStatsModel.Builder();

        builder.setId(source.getId());
        builder.setCompetitorId(source.getCompetitorId());
        builder.setTeamId(source.getTeamId());
        builder.setLeagueId(source.getLeagueId());
        builder.setName(source.getName());
        builder.setClub(source.getClub());
        builder.setClubFrench(source.getClubFrench());
        builder.setLocation(source.getLocation());
        builder.setCountry(source.getCountry());
        builder.setSeoIdentifier(source.getSEOIdentifier());
        builder.setShortName(source.getShortName());
        builder.setDivisionName(source.getDivisionName());
        builder.setDivisionNameFrench(source.getDivisionNameFrench());
        builder.setConferenceName(source.getConferenceName());
        builder.setConferenceNameFrench(source.getConferenceNameFrench());
        builder.setPrimaryColorHex(source.getPrimaryColorHex());

        return builder.build();
    }
}
