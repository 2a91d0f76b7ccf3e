/*
 * Turns a VideoItemData into a VideoItemEntity through the entity's builder. The four list fields
 * (keywords, tags, images and content packages) are rebuilt element by element with their own
 * mappers. The owner, media, season and authentication objects go through their mappers, and every
 * other field is handed to the builder as read. A null input gives null, and each call creates
 * fresh mapper instances, so no state is kept between calls.
 */
package ca.talveno.mobile.android.data.video.capi.mapper;

import ca.talveno.mobile.android.data.common.mapper.Mapper;
import ca.talveno.mobile.android.data.video.capi.authentication.mapper.AuthenticationMapper;
import ca.talveno.mobile.android.data.video.capi.content.entity.ContentPackageData;
import ca.talveno.mobile.android.data.video.capi.content.mapper.ContentPackageMapper;
import ca.talveno.mobile.android.data.video.capi.entity.VideoItemData;
import ca.talveno.mobile.android.data.video.capi.keyword.entity.KeywordData;
import ca.talveno.mobile.android.data.video.capi.keyword.mapper.KeywordMapper;
import ca.talveno.mobile.android.data.video.capi.media.image.entity.ImageData;
import ca.talveno.mobile.android.data.video.capi.media.image.mapper.ImageMapper;
import ca.talveno.mobile.android.data.video.capi.media.mapper.MediaMapper;
import ca.talveno.mobile.android.data.video.capi.owner.mapper.OwnerMapper;
import ca.talveno.mobile.android.data.video.capi.season.mapper.SeasonMapper;
import ca.talveno.mobile.android.data.video.capi.tag.entity.TagData;
import ca.talveno.mobile.android.data.video.capi.tag.mapper.TagMapper;
import ca.talveno.mobile.android.domain.news.image.entity.ImageEntity;
import ca.talveno.mobile.android.domain.video.content.entity.ContentPackageEntity;
import ca.talveno.mobile.android.domain.video.entity.VideoItemEntity;
import ca.talveno.mobile.android.domain.video.keyword.entity.KeywordEntity;
import ca.talveno.mobile.android.domain.video.tag.entity.TagEntity;

import java.util.ArrayList;
import java.util.List;

public class VideoItemMapper implements Mapper<VideoItemData, VideoItemEntity> {



    @Override
    public VideoItemEntity mapFrom(VideoItemData data) {
        // Short-circuits before any sub-mapper runs, matching the Mapper contract that null maps
        // to null.
        if(data == null){
            return null;
        }

        KeywordMapper kM = new KeywordMapper();
        // The lists start empty and are always passed to the builder, so a null or empty source
        // list becomes an empty list rather than null.
        List<KeywordEntity> keywords = new ArrayList<>();

        // Elements are mapped in source order, one output per input; KeywordMapper returns null
        // for a null element, so a null in the source list becomes a null entry here rather than
        // being dropped.
        if(data.getKeywords() != null && !data.getKeywords().isEmpty()){
            for(KeywordData d : data.getKeywords()){
                keywords.add(kM.mapFrom(d));
            }
        }

        TagMapper tM = new TagMapper();
        List<TagEntity> tags = new ArrayList<>();

        if(data.getTags() != null && !data.getTags().isEmpty()){
            for(TagData d : data.getTags()){
                tags.add(tM.mapFrom(d));
            }
        }

        ImageMapper iM = new ImageMapper();
        List<ImageEntity> images = new ArrayList<>();
        // Same pattern for images; ImageMapper likewise yields a null entry for a null image.
        if(data.getImages() != null && !data.getImages().isEmpty()){
            for(ImageData d : data.getImages()){
                images.add(iM.mapFrom(d));
            }
        }

        ContentPackageMapper cM = new ContentPackageMapper();
        List<ContentPackageEntity> contentPackages = new ArrayList<>();
        // ContentPackageMapper also keeps null elements as null entries and preserves order.
        if(data.getContentPackages() != null && !data.getContentPackages().isEmpty()){
            for(ContentPackageData d : data.getContentPackages()){
                contentPackages.add(cM.mapFrom(d));
            }
        }

        // Owner, media, season and authentication are mapped inline with new mapper instances, and
        // whatever those mappers return is passed on; nextAuthentication, ratingWarnings, people
        // and broadcastNetworks reach the builder without going through a mapper.
        return new VideoItemEntity.Builder()
                .withId(data.getId())
                .withName(data.getName())
                .withDesc(data.getDesc())
                .withShortDesc(data.getShortDesc())
                .withType(data.getType())
                .withOwner(new OwnerMapper().mapFrom(data.getOwner()))
                .withMedia(new MediaMapper().mapFrom(data.getMedia()))
                .withSeason(new SeasonMapper().mapFrom(data.getSeason()))
                .withEpisode(data.getEpisode())
                .withAgvotCode(data.getAgvotCode())
                .withQfrCode(data.getQfrCode())
                .withAiringOrder(data.getAiringOrder())
                .withBroadcastDate(data.getBroadcastDate())
                .withBroadcastTime(data.getBroadcastTime())
                .withBroadcastDateTime(data.getBroadcastDateTime())
                .withLastModifiedDateTime(data.getLastModifiedDateTime())
                .withGameId(data.getGameId())
                .withDuration(data.getDuration())
                .withKeywords(keywords)
                .withTags(tags)
                .withImages(images)
                .withContentPackages(contentPackages)
                .withAuthentication(new AuthenticationMapper().mapFrom(data.getAuthentication()))
                .withNextAuthentication(data.getNextAuthentication())
                .withRatingWarnings(data.getRatingWarnings())
                .withPeople(data.getPeople())
                .withBroadcastNetworks(data.getBroadcastNetworks())
                .build();
    }
}
