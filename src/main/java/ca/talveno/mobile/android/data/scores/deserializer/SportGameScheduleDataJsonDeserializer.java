/*
 * Parses a schedule payload shaped as an object keyed by league id, with each value an array of
 * game objects, into SportGameScheduleData. Each game goes through Gson as SportGameData, so
 * whatever deserializer is registered for that type picks the concrete record. Leagues keep the
 * JSON key order because the map is a LinkedHashMap.
 */
package ca.talveno.mobile.android.data.scores.deserializer;

import ca.talveno.mobile.android.data.scores.entity.SportGameData;
import ca.talveno.mobile.android.data.scores.entity.SportGameScheduleData;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SportGameScheduleDataJsonDeserializer implements JsonDeserializer<SportGameScheduleData> {

    @Override
    public SportGameScheduleData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Non-object input returns null, whereas an empty object returns a schedule holding an
        // empty map.
        if (json != null && json.isJsonObject()) {
            Map<String, List<SportGameData>> gamesMap = new LinkedHashMap<>();
            final JsonObject leaguesJsonObject = json.getAsJsonObject();
            final Set<Map.Entry<String, JsonElement>> leaguesEntrySet = leaguesJsonObject.entrySet();
            for (Map.Entry<String, JsonElement> leagueEntry : leaguesEntrySet) {
                if (leagueEntry != null) {
                    String leagueId = leagueEntry.getKey();
                    List<SportGameData> eventList = new ArrayList<>();
                    if (leagueEntry.getValue().isJsonArray()) {
                        final JsonArray eventsJsonArray = (JsonArray) leagueEntry.getValue();
                        for (JsonElement eventItem : eventsJsonArray) {
                            // Array items that are not objects, such as numbers or nulls, are
                            // skipped without a log line.
                            if (eventItem.isJsonObject()) {
                                final SportGameData sportGameData = context.deserialize(eventItem, SportGameData.class);
                                // Games whose deserializer returns null, such as unsupported sport
                                // formats, are left out.
                                if (sportGameData != null) {
                                    eventList.add(sportGameData);
                                }
                            }
                        }
                        // A league whose array held no usable games is omitted rather than stored
                        // with an empty list; for example, league a with an empty array and league
                        // b with one game yield a map holding only b.
                        if (!eventList.isEmpty()) {
                            gamesMap.put(leagueId, eventList);
                        }
                    } else {
                        // A league value that is not an array, JSON null included, is logged and
                        // skipped, and parsing continues with the next league.
                        System.err.println("Failed to parse league games [league id: " + leagueId + "]. Element was not a JsonArray");
                    }
                }

            }
            return new SportGameScheduleData(gamesMap);
        }
        return null;
    }
}
