/*
 * Retrofit API that fetches one video item by its numeric id for a destination. Both values are
 * placed into the path, and the request always carries the fixed $include=* query.
 */
package ca.talveno.mobile.android.data.api.video;

import ca.talveno.mobile.android.data.video.capi.entity.VideoItemData;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface VideosService {
    @GET("destinations/{capiDestination}/platforms/android/contents/{id}?$include=*")
    Single<VideoItemData> getVideoByAxisId(@Path("capiDestination") String capiDestination,
                                           @Path("id") int videoId);
}
