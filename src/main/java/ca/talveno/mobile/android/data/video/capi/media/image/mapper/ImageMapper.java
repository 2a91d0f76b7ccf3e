/*
 * Builds an ImageEntity from an ImageData's url, width and height, returning null for null input.
 */
package ca.talveno.mobile.android.data.video.capi.media.image.mapper;

import ca.talveno.mobile.android.data.common.mapper.Mapper;
import ca.talveno.mobile.android.data.video.capi.media.image.entity.ImageData;
import ca.talveno.mobile.android.domain.news.image.entity.ImageEntity;

public class ImageMapper implements Mapper<ImageData, ImageEntity> {
    @Override
    public ImageEntity mapFrom(ImageData data) {
        if(data == null){
            return null;
        }

        // The first constructor argument is a fixed empty string, whatever the ImageData holds.
        return new ImageEntity(
                "",
                data.getUrl(),
                data.getWidth(),
                data.getHeight()
        );
    }
}
