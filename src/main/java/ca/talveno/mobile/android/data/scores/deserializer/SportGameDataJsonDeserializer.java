/*
 * Turns one game JSON object into the SportGameData-typed record that matches its sport format. It
 * returns null for non-object input, and also for one-on-one or player-based sports that have no
 * dedicated class. Callers such as the schedule deserializer drop those nulls.
 */
package ca.talveno.mobile.android.data.scores.deserializer;

import ca.talveno.mobile.android.data.scores.entity.SportGameData;
import ca.talveno.mobile.android.data.scores.entity.SportTeamBasedGameData;
import ca.talveno.mobile.android.data.scores.entity.golf.GolfGameData;
import ca.talveno.mobile.android.data.scores.entity.tennis.TennisGameData;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.common.domain.sports.scores.games.details.GameDetailsModel;

import java.lang.reflect.Type;

/**
 * Delegates each game element to the deserializer of its format-specific SportGameData type,
 * chosen by the element's sport id.
 */
public class SportGameDataJsonDeserializer implements JsonDeserializer<SportGameData> {

    /**
     * SportGameData also binds this key to its sportId field, so the routing decision and the
     * stored id come from the same JSON member.
     */
    private static final String KEY_SPORT_ID = "sportId";

    @Override
    public SportGameData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json != null && json.isJsonObject()) {
            JsonObject gameJsonObject = json.getAsJsonObject();
            // Precondition: the game object carries a sportId member that is readable as an int.
            int sportId = gameJsonObject.get(KEY_SPORT_ID).getAsInt();
            // Checks run team-based first, then one-on-one, then player-based, so an id that the
            // model places in several groups takes the first matching branch; an id in none of
            // them is parsed as team-based after a note on stderr.
            if (GameDetailsModel.isTeamBasedSport(sportId)) {
                return mapTeamBasedGame(context, sportId, gameJsonObject);
            } else if (GameDetailsModel.isOneOnOneSport(sportId)) {
                return mapOneOnOneGame(context, sportId, gameJsonObject);
            } else if (GameDetailsModel.isPlayerBasedSport(sportId)) {
                return mapPlayerBasedGame(context, sportId, gameJsonObject);
            } else {
                //Default to a team-based game in the case where we don't know what sport type we're dealing with
                System.err.println("Unsupported sport type, cannot infer format [sportId: " + sportId + "]; defaulting to team-based.");
                return mapTeamBasedGame(context, sportId, gameJsonObject);
            }
        }
        return null;
    }

    private SportGameData mapTeamBasedGame(JsonDeserializationContext context, int sportId, JsonObject gameJsonObject) {
        // Hands the same object back to Gson under the concrete class, so that class's registered
        // adapter or reflective field mapping fills it.
        return context.deserialize(gameJsonObject, SportTeamBasedGameData.class);
    }

    private SportGameData mapOneOnOneGame(JsonDeserializationContext context, int sportId, JsonObject gameJsonObject) {
        // tennis
        if (sportId == 35) {
            return context.deserialize(gameJsonObject, TennisGameData.class);
        }
        // Any other one-on-one sport id yields null, which the schedule deserializer skips.
        return null;
    }

    private SportGameData mapPlayerBasedGame(JsonDeserializationContext context, int sportId, JsonObject gameJsonObject) {
        // golf
        if (sportId == 38) {
            return (SportGameData) context.deserialize(gameJsonObject, GolfGameData.class);
        }
        // Player-based ids other than the golf one likewise yield null.
        return null;
    }
}
