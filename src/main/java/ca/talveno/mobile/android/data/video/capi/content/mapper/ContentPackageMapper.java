/*
 * Copies a content package's id, duration and scheduled start and end date-times into a
 * ContentPackageEntity via its builder, returning null for null input.
 */
package ca.talveno.mobile.android.data.video.capi.content.mapper;

import ca.talveno.mobile.android.data.common.mapper.Mapper;
import ca.talveno.mobile.android.data.video.capi.content.entity.ContentPackageData;
import ca.talveno.mobile.android.domain.video.content.entity.ContentPackageEntity;

public class ContentPackageMapper implements Mapper<ContentPackageData, ContentPackageEntity> {
    @Override
    public ContentPackageEntity mapFrom(ContentPackageData data) {

        // VideoItemMapper relies on this to turn null list elements into null entries.
        if (data == null) {
            return null;
        }

        return new ContentPackageEntity.Builder()
            .withId(data.getId())
            .withDuration(data.getDuration())
            .withScheduleStartDateTime(data.getScheduleStartDateTime())
            .withScheduleEndDateTime(data.getScheduleEndDateTime())
            .build();
    }
}
