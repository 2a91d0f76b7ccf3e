/*
 * Maps one golfer's round into a model by parsing the tee time text into a Date and copying round,
 * score and start hole. A missing tee time leaves the date null. Text that fails to parse makes
 * the whole mapping return null.
 */
package ca.talveno.mobile.android.data.scores.mapper.golf;

import ca.talveno.mobile.android.data.common.mapper.Mapper;
import ca.talveno.mobile.android.data.scores.entity.golf.GolfGamePlayerRoundStatsData;

import app.domain.core.model.sports.scores.game.golf.GolfGamePlayerRoundStatsModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Maps the data source object for golf game player round stats to the model {@link GolfGamePlayerRoundStatsModel}
 */
public class GolfGamePlayerRoundStatsMapper implements Mapper<GolfGamePlayerRoundStatsData, GolfGamePlayerRoundStatsModel> {
    /**
     * The pattern has no time zone field, so parsed times are read in the device's default time
     * zone.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    /**
     * A fixed English locale keeps parsing independent of the device language.
     */
    private static final Locale DATE_LOCALE = Locale.ENGLISH;

    @Override
    public GolfGamePlayerRoundStatsModel mapFrom(GolfGamePlayerRoundStatsData source) {
        if (source == null) {
            return null;
        }

        Date teeTime = null;
        if (source.getTeeTimeString() != null) {

            try {
                // A new formatter is made on each call, so no SimpleDateFormat instance, which is
                // not thread-safe, is shared between mappings.
                teeTime = new SimpleDateFormat(DATE_FORMAT, DATE_LOCALE).parse(source.getTeeTimeString());
            } catch (ParseException e) {
                System.err.println("Failed to parse tee time date [source: " + source.getTeeTimeString() + "]");
                e.printStackTrace();
                // Returning here drops the whole round, not only its tee time.
                return null;
            }
        }

        GolfGamePlayerRoundStatsModel.Builder builder = new GolfGamePlayerRoundStatsModel.Builder();

        builder.setRound(source.getRound());
        builder.setScore(source.getScore());
        builder.setStartHole(source.getStartHole());
        builder.setTeeTime(teeTime);

        return builder.build();
    }
}
