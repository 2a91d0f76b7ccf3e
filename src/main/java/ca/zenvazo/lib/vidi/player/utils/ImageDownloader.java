/*
 * Loads an image into an ImageView from a local file path or an http(s) URL, set up with load(url)
 * and then into(view). Paths not starting with "http" are decoded on the calling thread. URLs are
 * fetched asynchronously and decoded on the callback thread, and the bitmap is then set on the UI
 * thread. A failed download only logs.
 */
package ca.zenvazo.lib.vidi.player.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import ca.zenvazo.lib.vidi.util.ApplicationUtil;
import ca.zenvazo.lib.vidi.player.R;
import ca.zenvazo.lib.vidi.util.log.Log;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;

import java.io.IOException;

import l.c0;
import l.e0;
import l.f_2;
import l.g0;
import l.g_2;

@Instrumented
public class ImageDownloader {

    private Log log = Log.getInstance(ImageDownloader.class.getSimpleName());
    private String imageUrl;

    public ImageDownloader() {
    }

    /**
     * Requires an earlier load call, because imageUrl is read here without a null check.
     */
    public void into(final ImageView imageView) {
        if (imageView == null) {
            log.w("need imageView to load image ad paramter");
            return;
        }
        if (!imageUrl.toLowerCase().startsWith("http")) {
            imageView.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(imageUrl));
        } else {
            c0 client = new c0();
            e0.a requestBuilder = new e0.a().url(imageUrl);

            // requestBuilder is declared as e0.a, so the test is always false and the request is
            // built through OkHttp3Instrumentation.build.
            OkHttp3Instrumentation.newCall(client, !(requestBuilder instanceof e0.a) ? requestBuilder.build() : OkHttp3Instrumentation.build(requestBuilder))
                    .enqueue(new g_2() {

                @Override
                public void onFailure(f_2 call, IOException e) {
                    log.w("Image could not be downloaded, because: " + e.getMessage());
                }

                @Override
                public void onResponse(f_2 call, g0 response) throws IOException {
                    // Decoding runs on the network callback thread; only setImageBitmap is posted
                    // to the UI thread.
                    final Bitmap loadImage = getBitmap(imageView.getContext(), response);
                    ApplicationUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(loadImage);
                        }
                    });
                }

                // Falls back to the default background when there is no response or memory runs out
                private Bitmap getBitmap(Context context, g0 response) {
                    if (response != null) {
                        try {
                            return BitmapFactoryInstrumentation.decodeStream(response.j().byteStream());
                        } catch (OutOfMemoryError e) {
                        } finally {
                            // Runs on success and after an OutOfMemoryError alike, so the response
                            // is always closed.
                            response.close();
                        }
                    }

                    return BitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.bml_player_control_background_center);
                }
            });
        }
    }

    public ImageDownloader load(String url) {
        if (TextUtils.isEmpty(url)) {
            // A null or empty URL fails here, before any request is made.
            throw new RuntimeException("need url for download");
        }
        this.imageUrl = url;
        return this;
    }

}
