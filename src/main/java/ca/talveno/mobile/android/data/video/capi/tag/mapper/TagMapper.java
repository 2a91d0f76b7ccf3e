/*
 * Turns a TagData record into a domain TagEntity by copying its id and name into the entity's
 * builder, and maps a null record to null.
 */
package ca.talveno.mobile.android.data.video.capi.tag.mapper;

import ca.talveno.mobile.android.data.common.mapper.Mapper;
import ca.talveno.mobile.android.data.video.capi.tag.entity.TagData;
import ca.talveno.mobile.android.domain.video.tag.entity.TagEntity;

public class TagMapper implements Mapper<TagData, TagEntity> {
    @Override
    public TagEntity mapFrom(TagData data) {
        if (data == null) {
            return null;
        }

        return new TagEntity.Builder()
                .withId(data.getId())
                .withName(data.getName())
                .build();
    }
}
