/*
 * Assembles a GolfGamePlayerResultData from one player JSON object. The "player" member becomes
 * player stats, "stats" becomes overall stats, and each object under
 * eventPlayerSpecificData.roundDetails becomes one round entry. Every part goes through Gson's
 * context, so the per-type adapters do the field work. This class only locates the parts and
 * orders the rounds before filling the result through its setters.
 */
package ca.talveno.mobile.android.data.scores.deserializer.golf;

import ca.talveno.mobile.android.data.scores.entity.SportGamePlayerStatsData;
import ca.talveno.mobile.android.data.scores.entity.golf.GolfGamePlayerOverallStatsData;
import ca.talveno.mobile.android.data.scores.entity.golf.GolfGamePlayerResultData;
import ca.talveno.mobile.android.data.scores.entity.golf.GolfGamePlayerRoundStatsData;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A golf player's game result data consists of 3 distinct parts (player, overall stats and
 * per-round stats), each of which is deserialized separately; missing parts are left null or empty.
 */
public class GolfGamePlayerResultDataJsonDeserializer implements JsonDeserializer<GolfGamePlayerResultData> {

    private static final String KEY_PLAYER = "player";
    private static final String KEY_OVERALL_STATS = "stats";
    /**
     * Round details sit one level further down, inside this member, under KEY_ROUND_DETAILS.
     */
    private static final String KEY_EVENT_PLAYER_SPECIFIC_DATA = "eventPlayerSpecificData";
    private static final String KEY_ROUND_DETAILS = "roundDetails";

    @Override
    public GolfGamePlayerResultData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json != null && json.isJsonObject()) {
            final JsonObject playerJsonObject = json.getAsJsonObject();
            // Precondition: each of these members, when present, is a JSON object; getAsJsonObject
            // casts the member, so a JSON null or a string there throws ClassCastException.
            final JsonObject playerDetailsJsonObject = playerJsonObject.has(KEY_PLAYER) ? playerJsonObject.getAsJsonObject(KEY_PLAYER) : null;
            final SportGamePlayerStatsData sportGamePlayerStatsData = playerDetailsJsonObject != null ? context.deserialize(playerDetailsJsonObject, SportGamePlayerStatsData.class) : null;
            final JsonObject overallGolfStatsJsonObject = playerJsonObject.has(KEY_OVERALL_STATS) ? playerJsonObject.getAsJsonObject(KEY_OVERALL_STATS) : null;
            final GolfGamePlayerOverallStatsData overallStats = overallGolfStatsJsonObject != null ? context.deserialize(overallGolfStatsJsonObject, GolfGamePlayerOverallStatsData.class) : null;
            final JsonObject playerSpecificDataJsonObject = playerJsonObject.has(KEY_EVENT_PLAYER_SPECIFIC_DATA) ? playerJsonObject.getAsJsonObject(KEY_EVENT_PLAYER_SPECIFIC_DATA) : null;
            // Created up front, so the round list handed to the result is never null; it is only
            // empty when no rounds parse.
            final List<GolfGamePlayerRoundStatsData> playerRoundStatsDataList = new ArrayList<>();
            if (playerSpecificDataJsonObject != null) {
                final JsonObject roundDetailsJsonObject = playerSpecificDataJsonObject.has(KEY_ROUND_DETAILS) ? playerSpecificDataJsonObject.getAsJsonObject(KEY_ROUND_DETAILS) : null;
                if (roundDetailsJsonObject != null) {
                    // Entry keys are ignored and only the values are read; round order comes from
                    // the sort on getRound rather than from key order.
                    for (Map.Entry<String, JsonElement> roundDataEntry : roundDetailsJsonObject.entrySet()) {
                        // The instanceof test also filters out JsonNull and primitive values,
                        // which getAsJsonObject would reject.
                        if (roundDataEntry.getValue() instanceof JsonObject) {
                            final GolfGamePlayerRoundStatsData golfGamePlayerRoundStatsData = context.deserialize(roundDataEntry.getValue().getAsJsonObject(), GolfGamePlayerRoundStatsData.class);
                            if (golfGamePlayerRoundStatsData != null) {
                                playerRoundStatsDataList.add(golfGamePlayerRoundStatsData);
                            }
                        }
                    }
                }
            }
            //Order the rounds by round number
            Collections.sort(playerRoundStatsDataList, (golfGamePlayerRoundStatsDataA, golfGamePlayerRoundStatsDataB) -> Integer.compare(golfGamePlayerRoundStatsDataA.getRound(), golfGamePlayerRoundStatsDataB.getRound()));
            // The round list is already in ascending getRound() order at this point;
            // Collections.sort is stable, so rounds with equal numbers keep their JSON order, and
            // rounds 3, 1, 2 become 1, 2, 3.
            final GolfGamePlayerResultData golfGamePlayerResultData = new GolfGamePlayerResultData();
            golfGamePlayerResultData.setPlayerStats(sportGamePlayerStatsData);
            golfGamePlayerResultData.setOverallStats(overallStats);
            golfGamePlayerResultData.setRoundStats(playerRoundStatsDataList);
            return golfGamePlayerResultData;
        }
        // Non-object input yields null.
        return null;
    }
}
