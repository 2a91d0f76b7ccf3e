/*
 * Converts a MediaData record from the video content layer into a domain MediaEntity, copying its
 * scalar fields one to one and converting each attached ImageData through ImageMapper before
 * handing everything to the entity's builder.
 */
package ca.talveno.mobile.android.data.video.capi.media.mapper;

import ca.talveno.mobile.android.data.common.mapper.Mapper;
import ca.talveno.mobile.android.data.video.capi.media.entity.MediaData;
import ca.talveno.mobile.android.data.video.capi.media.image.entity.ImageData;
import ca.talveno.mobile.android.data.video.capi.media.image.mapper.ImageMapper;
import ca.talveno.mobile.android.domain.news.image.entity.ImageEntity;
import ca.talveno.mobile.android.domain.video.media.entity.MediaEntity;

import java.util.ArrayList;
import java.util.List;

public class MediaMapper implements Mapper<MediaData, MediaEntity> {
    @Override
    public MediaEntity mapFrom(MediaData data) {
        // A null input yields a null entity rather than an exception, so callers must null-check
        // the result.
        if (data == null) {
            return null;
        }

        List<ImageEntity> images = new ArrayList<>();
        ImageMapper imageMapper = new ImageMapper();

        // Images keep their source order, and each mapped result is added whatever it is, so three
        // ImageData give three entries in the list.
        for (ImageData image : data.getImages()) {
            images.add(imageMapper.mapFrom(image));
        }

        return new MediaEntity.Builder()
                .withDfpName(data.getDfpName())
                .withId(data.getId())
                .withName(data.getName())
                .withType(data.getType())
                .withInfoUrl(data.getInfoUrl())
                .withImages(images)
                .build();
    }
}
