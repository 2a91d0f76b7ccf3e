/*
 * Turns one team's game result into a model. The outcome text is translated into a numeric code,
 * and the nested team stats are mapped through SportGameTeamStatsMapper. A null source yields
 * null.
 */
package ca.talveno.mobile.android.data.scores.mapper;

import ca.talveno.mobile.android.data.common.mapper.Mapper;
import ca.talveno.mobile.android.data.scores.entity.SportGameTeamResultData;

import app.domain.core.model.sports.scores.game.SportGameTeamResultModel;

/**
 * Maps the data source object for sport game team result to the model {@link SportGameTeamResultModel}
 */
public class SportGameTeamResultMapper implements Mapper<SportGameTeamResultData, SportGameTeamResultModel> {

    @Override
    public SportGameTeamResultModel mapFrom(SportGameTeamResultData source) {
        if (source == null) {
            return null;
        }

        // -1 stays as the code for a null or unrecognised outcome. The match is exact and
        // case-sensitive, so "Win" gives 1 and "Shootout Win" gives 4, but "win" in lower case
        // gives -1.
        int outcome = -1;
        if (source.getOutcomeString() != null) {
            switch (source.getOutcomeString()) {
                case "Win":
                    outcome = 1;
                    break;
                case "Loss":
                    outcome = 2;
                    break;
                case "Tie":
                    outcome = 3;
                    break;
                case "Shootout Win":
                    outcome = 4;
                    break;
                case "Shootout Loss":
                    outcome = 5;
                    break;
            }
        }

        SportGameTeamResultModel.Builder builder = new SportGameTeamResultModel.Builder();

        builder.setScore(source.getScore());
        builder.setShootoutScore(source.getShootoutScore());
        builder.setOutcome(outcome);
        // Absent team stats pass through as null, because the stats mapper returns null for a null
        // source.
        builder.setTeamStats(new SportGameTeamStatsMapper().mapFrom(source.getTeamStats()));

        return builder.build();
    }
}
