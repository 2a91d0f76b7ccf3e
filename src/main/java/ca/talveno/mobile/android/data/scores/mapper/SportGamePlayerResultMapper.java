/*
 * Converts a deserialized player result into a PlayerResultModel whose concrete type follows the
 * runtime class of the data: tennis results get their sets mapped, golf results get their overall
 * and per-round stats mapped. After the sport-specific builder is chosen, the stats shared by
 * every player are mapped with SportGamePlayerStatsMapper and set through the base
 * PlayerResultModel.Builder before building. Any other subclass yields null, which SportGameMapper
 * drops from player lists but passes through for one-on-one games. Sub-mappers are created anew on
 * each call.
 */
package ca.talveno.mobile.android.data.scores.mapper;

import ca.talveno.mobile.android.data.common.mapper.Mapper;
import ca.talveno.mobile.android.data.scores.entity.SportGamePlayerResultData;
import ca.talveno.mobile.android.data.scores.entity.golf.GolfGamePlayerResultData;
import ca.talveno.mobile.android.data.scores.entity.golf.GolfGamePlayerRoundStatsData;
import ca.talveno.mobile.android.data.scores.entity.tennis.TennisGamePlayerResultData;
import ca.talveno.mobile.android.data.scores.entity.tennis.TennisGamePlayerSetData;
import ca.talveno.mobile.android.data.scores.mapper.golf.GolfGamePlayerOverallStatsMapper;
import ca.talveno.mobile.android.data.scores.mapper.golf.GolfGamePlayerRoundStatsMapper;
import ca.talveno.mobile.android.data.scores.mapper.tennis.TennisGamePlayerSetMapper;

import app.core.domain.feature.scores.model.game.PlayerResultModel;
import app.core.domain.feature.scores.model.game.golf.GolfPlayerResultModel;
import app.core.domain.feature.scores.model.game.golf.GolfRoundStatsModel;
import app.core.domain.feature.scores.model.game.tennis.TennisPlayerResultModel;
import app.core.domain.feature.scores.model.game.tennis.TennisSetModel;

import java.util.ArrayList;
import java.util.List;

public class SportGamePlayerResultMapper
        implements Mapper<SportGamePlayerResultData, PlayerResultModel> {

    @Override
    public PlayerResultModel mapFrom(SportGamePlayerResultData playerResultData) {

        // Null input returns null so callers can map optional results, such as a missing second
        // player, without checking first.
        if (playerResultData == null) {
            return null;
        }

        // Stays null when the data is neither a tennis nor a golf result, which is the signal for
        // the null return below.
        PlayerResultModel.Builder resultBuilder = null;

        // First, determine how to parse sport-specific information before we can parse anything else
        if (playerResultData instanceof TennisGamePlayerResultData) {

            // Cast to Tennis instance
            TennisGamePlayerResultData tennisPlayerResultData = (TennisGamePlayerResultData) playerResultData;
            TennisGamePlayerSetMapper setMapper = new TennisGamePlayerSetMapper();
            List<TennisSetModel> sets = new ArrayList<>();
            // A null or empty set list, and sets the set mapper maps to null, leave an empty or
            // shorter list, so the model always gets a non-null list; three sets with one
            // unmappable yield two TennisSetModel entries.
            if ((tennisPlayerResultData.getSets() != null) && !tennisPlayerResultData.getSets()
                    .isEmpty()) {
                for (TennisGamePlayerSetData set : tennisPlayerResultData.getSets()) {
                    TennisSetModel tennisSet = setMapper.mapFrom(set);
                    if (tennisSet != null) {
                        sets.add(tennisSet);
                    }
                }
            }

            // Set up the extra data in the result builder
            TennisPlayerResultModel.Builder tennisPlayerResultBuilder = new TennisPlayerResultModel.Builder();
            tennisPlayerResultBuilder.setHasWon(tennisPlayerResultData.hasWon());
            tennisPlayerResultBuilder.setHasServe(tennisPlayerResultData.hasServe());
            tennisPlayerResultBuilder.setSets(sets);
            // The seed is an Integer and may be null when the JSON had no seed; it is passed on
            // without a default.
            tennisPlayerResultBuilder.setSeed(tennisPlayerResultData.getSeed());

            // Set the result to the current instance
            resultBuilder = tennisPlayerResultBuilder;

        } else if (playerResultData instanceof GolfGamePlayerResultData) {

            // Cast to Golf instance
            GolfGamePlayerResultData golfPlayerResultData = (GolfGamePlayerResultData) playerResultData;
            GolfGamePlayerOverallStatsMapper statsMapper = new GolfGamePlayerOverallStatsMapper();
            GolfGamePlayerRoundStatsMapper roundStatsMapper = new GolfGamePlayerRoundStatsMapper();
            List<GolfRoundStatsModel> roundStats = new ArrayList<>();
            // Round stats follow the same rule as tennis sets: entries mapped to null are skipped,
            // and an empty list stands in for a null or empty one.
            if ((golfPlayerResultData.getRoundStats() != null) && !golfPlayerResultData
                    .getRoundStats().isEmpty()) {
                for (GolfGamePlayerRoundStatsData roundStatsData : golfPlayerResultData
                        .getRoundStats()) {
                    GolfRoundStatsModel roundStatsModel = roundStatsMapper.mapFrom(roundStatsData);
                    if (roundStatsModel != null) {
                        roundStats.add(roundStatsModel);
                    }
                }
            }

            // Set up the extra data in the result builder
            GolfPlayerResultModel.Builder golfPlayerResultBuilder = new GolfPlayerResultModel.Builder();
            golfPlayerResultBuilder.setOverallStats(statsMapper.mapFrom(golfPlayerResultData
                    .getOverallStats()));
            golfPlayerResultBuilder.setRoundStats(roundStats);

            // Set the result to the current instance
            resultBuilder = golfPlayerResultBuilder;
        }

        // Set the last data after we know which type of builder we're working with
        if (resultBuilder == null) {
            return null;

        } else {

            // The common stats are set last through the base builder, so this step is shared by
            // both sports and must follow the branch that picks the builder subclass.
            SportGamePlayerStatsMapper statsMapper = new SportGamePlayerStatsMapper();
            resultBuilder.setStats(statsMapper.mapFrom(playerResultData.getPlayerStats()));
            return resultBuilder.build();
        }
    }
}
