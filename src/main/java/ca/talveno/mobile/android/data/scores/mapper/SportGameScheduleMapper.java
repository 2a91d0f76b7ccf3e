/*
 * Converts a schedule of games grouped by league key into a schedule model with the same grouping.
 * One SportGameMapper is shared across every game. Games that map to null are dropped, and the
 * remaining lists go into an insertion-ordered map that is handed to the schedule builder. A null
 * source yields null instead of a model.
 */
package ca.talveno.mobile.android.data.scores.mapper;

import ca.talveno.mobile.android.data.common.mapper.Mapper;
import ca.talveno.mobile.android.data.scores.entity.SportGameData;
import ca.talveno.mobile.android.data.scores.entity.SportGameScheduleData;

import app.domain.core.model.sports.scores.game.GameDetailsModel;
import app.domain.core.model.sports.scores.game.SportGameScheduleModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps the data source object for sport game schedule to the model {@link SportGameScheduleModel}
 */
public class SportGameScheduleMapper implements Mapper<SportGameScheduleData, SportGameScheduleModel> {

    @Override
    public SportGameScheduleModel mapFrom(SportGameScheduleData source) {
        if (source == null) {
            return null;
        }

        SportGameMapper sportGameMapper = new SportGameMapper();

        // LinkedHashMap keeps the leagues in the order the source map iterates them, so the
        // model's league order follows the source.
        Map<String, List<GameDetailsModel>> leagueGameModelMap = new LinkedHashMap<>();

        for (Map.Entry<String, List<SportGameData>> entry : source.getLeagueGameMap().entrySet()) {
            String leagueSlug = entry.getKey();
            List<GameDetailsModel> games = new ArrayList<>();

            for (SportGameData game : entry.getValue()) {
                GameDetailsModel gameDetailsModel = sportGameMapper.mapFrom(game);
                // A game the game mapper cannot convert is skipped rather than stored as a null
                // entry in the league's list.
                if (gameDetailsModel != null) {
                    games.add(gameDetailsModel);
                }
            }

            // leagues without any mapped games are left out
            if (!games.isEmpty()) {
                leagueGameModelMap.put(leagueSlug, games);
            }
        }

        SportGameScheduleModel.Builder builder = new SportGameScheduleModel.Builder();

        builder.setLeagueGameMap(leagueGameModelMap);

        return builder.build();
    }
}
