/*
 * Turns a SeasonData record into a domain SeasonEntity by copying its id, name and number into the
 * entity's builder, and maps a null record to a null entity.
 */
package ca.talveno.mobile.android.data.video.capi.season.mapper;

import ca.talveno.mobile.android.data.common.mapper.Mapper;
import ca.talveno.mobile.android.data.video.capi.season.entity.SeasonData;
import ca.talveno.mobile.android.domain.video.season.entity.SeasonEntity;

public class SeasonMapper implements Mapper<SeasonData, SeasonEntity> {
    @Override
    public SeasonEntity mapFrom(SeasonData data) {
        if (data == null) {
            return null;
        }

        return new SeasonEntity.Builder()
                .withId(data.getId())
                .withName(data.getName())
                .withNumber(data.getNumber())
                .build();
    }
}
