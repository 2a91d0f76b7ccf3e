/*
 * Copies a golfer's tournament standing field for field into an overall stats model. This covers
 * current and total score, place, round, hole and status, plus English and French display strings.
 * No value is converted or checked, and a null source returns null.
 */
package ca.talveno.mobile.android.data.scores.mapper.golf;

import ca.talveno.mobile.android.data.common.mapper.Mapper;
import ca.talveno.mobile.android.data.scores.entity.golf.GolfGamePlayerOverallStatsData;

import app.domain.core.model.sports.scores.game.golf.GolfGamePlayerOverallStatsModel;

/**
 * Maps the data source object for golf game player overall stats to the model {@link GolfGamePlayerOverallStatsModel}
 */
public class GolfGamePlayerOverallStatsMapper implements Mapper<GolfGamePlayerOverallStatsData, GolfGamePlayerOverallStatsModel> {

    @Override
    public GolfGamePlayerOverallStatsModel mapFrom(GolfGamePlayerOverallStatsData source) {
        if (source == null) {
            return null;
        }

        // The numeric place and score values are copied separately from their display strings, so
        // nothing here keeps the two consistent.
        GolfGamePlayerOverallStatsModel.Builder builder = new GolfGamePlayerOverallStatsModel.Builder();

        builder.setCurrentScore(source.getCurrentScore());
        builder.setPlace(source.getPlace());
        builder.setPlaceDisplay(source.getPlaceDisplay());
        builder.setPlaceDisplayFrench(source.getPlaceDisplayFrench());
        builder.setRound(source.getRound());
        builder.setRoundHole(source.getRoundHole());
        builder.setStatus(source.getStatus());
        builder.setTotalScore(source.getTotalScore());
        builder.setScoreTotalDisplay(source.getScoreTotalDisplay());
        builder.setScoreTotalDisplayFrench(source.getScoreTotalDisplayFrench());

        return builder.build();
    }
}
