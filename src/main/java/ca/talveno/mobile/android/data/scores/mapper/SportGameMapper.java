/*
 * Turns a deserialized SportGameData into a GameDetailsModel, picking the concrete model by the
 * game's sport ID. One-on-one games get two player results, player-based games get a list of them,
 * and all others are treated as team-based with home and away results. Each branch fills its own
 * builder subclass, then the shared GameDetailsModel.Builder setters copy the common fields, the
 * parsed dates, the broadcast stations and, when event-specific data is present, the golf course.
 * Sport-specific results go through SportGamePlayerResultMapper or SportGameTeamResultMapper,
 * created fresh on each call, while the two date formatters are per-instance state reused on every
 * call.
 */
package ca.talveno.mobile.android.data.scores.mapper;

import android.util.Log;

import ca.talveno.mobile.android.data.common.mapper.Mapper;
import ca.talveno.mobile.android.data.scores.entity.SportGameData;
import ca.talveno.mobile.android.data.scores.entity.SportGameEventBroadcastStationData;
import ca.talveno.mobile.android.data.scores.entity.SportGamePlayerResultData;
import ca.talveno.mobile.android.data.scores.entity.SportOneOnOneGameData;
import ca.talveno.mobile.android.data.scores.entity.SportPlayerBasedGameData;
import ca.talveno.mobile.android.data.scores.entity.SportTeamBasedGameData;
import ca.talveno.mobile.android.data.scores.mapper.golf.GolfCourseMapper;

import app.core.domain.feature.scores.model.game.EventBroadcastStationModel;
import app.core.domain.feature.scores.model.game.GameDetailsModel;
import app.core.domain.feature.scores.model.game.PlayerResultModel;
import app.core.domain.feature.scores.model.game.TeamResultModel;
import app.core.domain.feature.scores.model.game.OneOnOneGameModel;
import app.core.domain.feature.scores.model.game.PlayerBasedGameModel;
import app.core.domain.feature.scores.model.game.TeamBasedGameModel;
import app.core.domain.feature.scores.model.game.golf.GolfCourseModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Class that can map a {@link GameDetailsModel} object from a server response created for the
 * given sport (ie: determine the type of {@link PlayerResultModel} to use)
 *
 */
public class SportGameMapper implements Mapper<SportGameData, GameDetailsModel> {

    /**
     * Log tag used when a date string cannot be parsed.
     */
    private static final String TAG = "SportGameMapper";
    /**
     * Pattern with no zone or fraction; the zone comes from the formatter it is set on, and
     * because DateFormat.parse(String) stops once the pattern is matched, trailing text such as
     * fractional seconds or an offset is ignored rather than rejected.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    private final SimpleDateFormat gmtDateFormatter;
    /**
     * Used for the Eastern date and the end date as New York wall-clock time, so the same text
     * yields an instant four or five hours later than the GMT formatter would give, depending on
     * daylight saving.
     */
    private final SimpleDateFormat etDateFormatter;

    {
        // One formatter for GMT dates, one for Eastern time dates
        gmtDateFormatter = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
        gmtDateFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));

        etDateFormatter = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
        etDateFormatter.setTimeZone(TimeZone.getTimeZone("America/New_York"));
    }

    /**
     * Returns null both for a null string and for text the formatter rejects, logging the failure,
     * so one bad date never stops the game from being mapped; callers only see a null date.
     */
    private Date parseDate(SimpleDateFormat dateFormatter, String dateString) {

        if (dateString == null) {
            return null;
        }
        try {
            return dateFormatter.parse(dateString);

        } catch (Exception e) {
            // Couldn't parse date (not in the format above?)
            Log.e(TAG, "Failed to parse date [source: " + dateString + "]", e);
            return null;
        }
    }

    /**
     * Maps each station through EventBroadcastStationMapper and skips entries it maps to null; for
     * example a list of a station, a null, and another station yields two models. A null list
     * returns the shared immutable empty list, while any non-null input, even an empty one,
     * returns a new mutable ArrayList.
     */
    public List<EventBroadcastStationModel> getEventBroadCastStations(List<SportGameEventBroadcastStationData> stations) {
        if (stations == null) {
            return Collections.emptyList();
        }

        EventBroadcastStationMapper broadcastStationMapper = new EventBroadcastStationMapper();
        List<EventBroadcastStationModel> stationModels = new ArrayList<>();
        for (SportGameEventBroadcastStationData stationData : stations) {
            EventBroadcastStationModel stationModel = broadcastStationMapper.mapFrom(stationData);
            if (stationModel != null) {
                stationModels.add(stationModel);
            }
        }
        return stationModels;
    }

    @Override
    public GameDetailsModel mapFrom(SportGameData gameData) {

        // A game without a non-empty ID is rejected as a whole, whatever its sport.
        if (gameData == null || gameData.getId() == null || gameData.getId().length() == 0) {
            return null;
        }

        // Each branch below either assigns this builder or returns, so it is never null when the
        // common setters run.
        GameDetailsModel.Builder gameDetailsBuilder = null;

        // Parse dates
        Date dateGMT = parseDate(gmtDateFormatter, gameData.getDateGMTString());
        Date dateEastern = parseDate(etDateFormatter, gameData.getDateEasternString());
        Date endDate = parseDate(etDateFormatter, gameData.getEndDate());

        // The branch is chosen by sport ID, yet the cast relies on Gson having produced the
        // matching subclass; if the sport ID and the runtime type disagree, the cast throws
        // ClassCastException instead of returning null.
        if (GameDetailsModel.isOneOnOneSport(gameData.getSportId())) {

            // We'll need to cast to the 1v1 version of the game data since this sport requires it
            SportOneOnOneGameData oneOnOneGameData = (SportOneOnOneGameData) gameData;

            SportGamePlayerResultMapper playerResultMapper = new SportGamePlayerResultMapper();
            OneOnOneGameModel.Builder oneOnOneGameBuilder = new OneOnOneGameModel.Builder();
            gameDetailsBuilder = oneOnOneGameBuilder;

            // Either player result may come back null when the data is missing or is neither a
            // tennis nor a golf result; the null is passed to the builder unchanged, unlike in the
            // player-based branch.
            PlayerResultModel resultOne = playerResultMapper
                    .mapFrom(oneOnOneGameData.getPlayerOneResult());
            oneOnOneGameBuilder.setPlayerOneResult(resultOne);

            PlayerResultModel resultTwo = playerResultMapper
                    .mapFrom(oneOnOneGameData.getPlayerTwoResult());
            oneOnOneGameBuilder.setPlayerTwoResult(resultTwo);

            oneOnOneGameBuilder.setRound(oneOnOneGameData.getRound());
            oneOnOneGameBuilder.setRoundName(oneOnOneGameData.getRoundName());
            oneOnOneGameBuilder.setTimeStatus(oneOnOneGameData.getTimeStatus());
            oneOnOneGameBuilder.setWithdrawn(oneOnOneGameData.isWithdrawn());
            oneOnOneGameBuilder.setReason(oneOnOneGameData.getReason());

        } else if (GameDetailsModel.isPlayerBasedSport(gameData.getSportId())) {

            // Cast to the player based game data
            SportPlayerBasedGameData playerBasedGameData = (SportPlayerBasedGameData) gameData;

            SportGamePlayerResultMapper playerResultMapper = new SportGamePlayerResultMapper();
            // A null or empty result list, and results the player mapper maps to null, leave this
            // list empty or shorter rather than failing the game.
            List<PlayerResultModel> playerResults = new ArrayList<>();

            // Attempt to parse all of the player results
            if ((playerBasedGameData.getPlayerResults() != null) && !playerBasedGameData.getPlayerResults().isEmpty()) {
                // The raw SportPlayerBasedGameData type erases the list's element type, so this
                // cast restores SportGamePlayerResultData for the loop.
                for (SportGamePlayerResultData playerResultData : (List<SportGamePlayerResultData>) playerBasedGameData
                        .getPlayerResults()) {

                    PlayerResultModel playerResult = playerResultMapper.mapFrom(playerResultData);

                    if (playerResult != null) {
                        playerResults.add(playerResult);
                    }
                }
            }

            PlayerBasedGameModel.Builder playerBasedModelBuilder = new PlayerBasedGameModel.Builder();
            playerBasedModelBuilder.setPlayerResults(playerResults);
            gameDetailsBuilder = playerBasedModelBuilder;

        } else {

            // We'll need to cast to the team-based version of the game data since this sport requires it
            SportTeamBasedGameData teamBasedGameData = (SportTeamBasedGameData) gameData;

            SportGameTeamResultMapper teamResultMapper = new SportGameTeamResultMapper();
            TeamResultModel awayTeamResult = teamResultMapper
                    .mapFrom(teamBasedGameData.getAwayTeamResult());
            TeamResultModel homeTeamResult = teamResultMapper
                    .mapFrom(teamBasedGameData.getHomeTeamResult());

            // Unlike the other branches, a team-based game needs both results and both teams; if
            // any is missing the whole game is discarded and null returned, after logging to
            // standard error.
            if ((awayTeamResult == null) || (awayTeamResult.getTeam() == null) ||
                    (homeTeamResult == null) || (homeTeamResult.getTeam() == null)) {

                System.err.println("Failed to parse at least one team result for a team-base game; discarding game.");
                return null;

            } else {

                TeamBasedGameModel.Builder teamBasedGameBuilder = new TeamBasedGameModel.Builder();
                teamBasedGameBuilder.setAwayTeamResult(awayTeamResult);
                teamBasedGameBuilder.setHomeTeamResult(homeTeamResult);
                gameDetailsBuilder = teamBasedGameBuilder;
            }
        }

        // Parse the golf course (if any)
        GolfCourseModel golfCourse = null;
        // The golf course is looked up for every sport whenever event-specific data exists, not
        // only in the player-based branch; with no such data the sport details are set to null.
        if (gameData.getEventSpecificData() != null) {
            golfCourse = new GolfCourseMapper()
                    .mapFrom(gameData.getEventSpecificData().getGolfCourse());
        }

        // Parse the common game attributes
        gameDetailsBuilder.setId(gameData.getId());
        gameDetailsBuilder.setEventId(gameData.getEventId());
        gameDetailsBuilder.setSportId(gameData.getSportId());
        gameDetailsBuilder.setGlobalId(gameData.getGlobalId());
        gameDetailsBuilder.setStatusString(gameData.getStatusString());
        gameDetailsBuilder.setDateGmt(dateGMT);
        gameDetailsBuilder.setDateEastern(dateEastern);
        gameDetailsBuilder.setEndDate(endDate);
        gameDetailsBuilder.setStatusId(gameData.getStatusId());
        gameDetailsBuilder.setStatusString(gameData.getStatusString());
        gameDetailsBuilder.setSeason(gameData.getSeason());
        gameDetailsBuilder.setSeasonType(gameData.getSeasonType());
        gameDetailsBuilder.setSeoIdentifier(gameData.getSEOIdentifier());
        gameDetailsBuilder.setHomeCompetitorId(gameData.getHomeCompetitorId());
        gameDetailsBuilder.setAwayCompetitorId(gameData.getAwayCompetitorId());
        gameDetailsBuilder.setGameStatusString(gameData.getGameStatusString());
        gameDetailsBuilder.setGameStatusStringFrench(gameData.getGameStatusStringFrench());
        gameDetailsBuilder.setEventTitle(gameData.getEventTitle());
        gameDetailsBuilder.setEventTitleFrench(gameData.getEventTitleFrench());
        gameDetailsBuilder.setSeriesStatus(gameData.getSeriesStatus());
        gameDetailsBuilder.setSeriesStatusFrench(gameData.getSeriesStatusFrench());
        // The helper never returns null, so this setter always receives a list, empty when the
        // response had no stations.
        gameDetailsBuilder.setEventBroadcastStations(getEventBroadCastStations(gameData.getEventBroadcastStations()));
        gameDetailsBuilder.setSportDetails(golfCourse);

        // Build and return the model
        return gameDetailsBuilder.build();
    }
}
