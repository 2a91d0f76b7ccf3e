/*
 * Converts one deserialized broadcast station into an EventBroadcastStationModel by copying its
 * call letters and name through the model's builder.
 */
package ca.talveno.mobile.android.data.scores.mapper;

import ca.talveno.mobile.android.data.common.mapper.Mapper;
import ca.talveno.mobile.android.data.scores.entity.SportGameEventBroadcastStationData;

import app.core.domain.feature.scores.model.game.EventBroadcastStationModel;

public class EventBroadcastStationMapper implements Mapper<SportGameEventBroadcastStationData, EventBroadcastStationModel> {

    @Override
    public EventBroadcastStationModel mapFrom(SportGameEventBroadcastStationData stationData) {
        // Null input maps to null, which SportGameMapper.getEventBroadCastStations relies on to
        // drop the entry.
        if (stationData == null) {
            return null;
        }

        EventBroadcastStationModel.Builder stationBuilder = new EventBroadcastStationModel.Builder();
        stationBuilder.setCallLetters(stationData.getCallLetters());
        stationBuilder.setName(stationData.getName());
        return stationBuilder.build();
    }
}
