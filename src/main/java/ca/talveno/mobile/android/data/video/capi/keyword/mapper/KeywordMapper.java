/*
 * Builds a KeywordEntity from a KeywordData's id, name and count; a null input yields null, which
 * VideoItemMapper keeps as a null keyword entry.
 */
package ca.talveno.mobile.android.data.video.capi.keyword.mapper;

import ca.talveno.mobile.android.data.common.mapper.Mapper;
import ca.talveno.mobile.android.data.video.capi.keyword.entity.KeywordData;
import ca.talveno.mobile.android.domain.video.keyword.entity.KeywordEntity;

public class KeywordMapper implements Mapper<KeywordData, KeywordEntity> {
    @Override
    public KeywordEntity mapFrom(KeywordData data) {
        if(data == null){
            return null;
        }

        return new KeywordEntity.Builder()
                .withId(data.getId())
                .withName(data.getName())
                .withCount(data.getCount())
                .build();
    }
}
