/*
 * Maps one player's tennis set into a model. The result text is converted into a numeric code, and
 * -1 is used when no tie break value is present. A null source returns null.
 */
package ca.talveno.mobile.android.data.scores.mapper.tennis;

import ca.talveno.mobile.android.data.common.mapper.Mapper;
import ca.talveno.mobile.android.data.scores.entity.tennis.TennisGamePlayerSetData;

import app.domain.core.model.sports.scores.game.tennis.TennisGamePlayerSetModel;

/**
 * Maps the data source object for tennis game player set to the model {@link TennisGamePlayerSetModel}
 */
public class TennisGamePlayerSetMapper implements Mapper<TennisGamePlayerSetData, TennisGamePlayerSetModel> {

    @Override
    public TennisGamePlayerSetModel mapFrom(TennisGamePlayerSetData source) {
        if (source == null) {
            return null;
        }

        // -1 covers a null or unknown result. Matching is exact and lower case, so "win" gives 1
        // and "tie" gives 3, but "Win" gives -1.
        int result = -1;
        if (source.getResult() != null) {
            switch (source.getResult()) {
                case "win":
                    result = 1;
                    break;
                case "loss":
                    result = 2;
                    break;
                case "tie":
                    result = 3;
                    break;
            }
        }

        TennisGamePlayerSetModel.Builder builder = new TennisGamePlayerSetModel.Builder();

        builder.setPlayerId(source.getPlayerId());
        builder.setResult(result);
        builder.setSetNumber(source.getSetNumber());
        builder.setGames(source.getGames());
        // A null tie break becomes -1, so the model always receives a number.
        builder.setTieBreak(source.getTieBreak() != null ? Integer.valueOf(source.getTieBreak()) : -1);

        return builder.build();
    }
}
