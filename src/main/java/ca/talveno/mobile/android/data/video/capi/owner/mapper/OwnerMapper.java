/*
 * Turns an OwnerData record into a domain OwnerEntity by copying its id and name into the entity's
 * builder; a null record maps to a null entity.
 */
package ca.talveno.mobile.android.data.video.capi.owner.mapper;

import ca.talveno.mobile.android.data.common.mapper.Mapper;
import ca.talveno.mobile.android.data.video.capi.owner.entity.OwnerData;
import ca.talveno.mobile.android.domain.video.owner.entity.OwnerEntity;

public class OwnerMapper implements Mapper<OwnerData, OwnerEntity> {
    @Override
    public OwnerEntity mapFrom(OwnerData data) {
        if (data == null) {
            return null;
        }

        return new OwnerEntity.Builder()
                .withId(data.getId())
                .withName(data.getName())
                .build();
    }
}
