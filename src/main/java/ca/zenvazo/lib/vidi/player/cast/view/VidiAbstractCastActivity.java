/*
 * Base activity that places each subclass's content inside a cast layout holding a toolbar and a
 * cast player view. The setContentView overrides route the content into that layout and then set
 * up casting; the connection listener is added on resume and removed on pause, and a connection is
 * requested at setup and on each resume. Back presses go to the cast view first, and start, stop
 * and trace calls are forwarded to the tracing agent's monitor.
 */
package ca.zenvazo.lib.vidi.player.cast.view;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import ca.zenvazo.lib.vidi.player.R;
import ca.zenvazo.lib.vidi.player.cast.CastConnectionListener;
import ca.zenvazo.lib.vidi.player.cast.CastManager;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import com.google.android.gms.cast.framework.CastSession;

@Instrumented
public abstract class VidiAbstractCastActivity extends androidx.appcompat.app.AppCompatActivity implements TraceFieldInterface {

    /**
     * Assigned only through _nr_setTrace.
     */
    public Trace _nr_trace;
    private CastConnectionListener castConnectionListener;
    private CastManager castManager;

    private VidiCastPlayerView castView;
    protected Toolbar toolbar;

    private void configureCast() {
        castConnectionListener = new CustomConnectionListener();
        // getInstance may return null, and every later cast call is guarded so the activity still
        // works without casting.
        castManager = CastManager.getInstance(this);
        if(castManager != null){
            castManager.addCastConnectionListener(castConnectionListener);
            castManager.connect(null);
        }
    }

    private void setupCastView(final View contentView) {
        // Calls super directly because this class's own setContentView would route back into this
        // method and recurse.
        super.setContentView(R.layout.bmlib_vidi_cast_activity);
        setupToolbar();
        FrameLayout container = findViewById(R.id.container);
        container.addView(contentView);
        configureCast();
        // Must follow the layout call above, since the view only exists once the cast layout is
        // set.
        castView = findViewById(R.id.vidiCastPlayerView);
    }

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        if(toolbar != null) {
            // If a bar already exists, setting another would conflict, so the toolbar is hidden
            // and the existing bar stays.
            if(getSupportActionBar() == null) {
                setSupportActionBar(toolbar);
            } else {
                toolbar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When the cast view collapses, that consumes the press. super runs when castView is
        // missing or collapseView returns false.
        if (castView == null || !castView.collapseView()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Adds the cast menu after any items the superclass added; returning true makes the menu
        // show.
        getMenuInflater().inflate(R.menu.menu_cast_expanded, menu);

        if (castManager != null){
            castManager.setupMediaRouteButton(menu);
        }

        return true;
    }

    @Override
    protected void onPause() {
        if (castManager != null) {
            // Removed before super.onPause, so no connection events arrive while the activity is
            // paused.
            castManager.removeCastConnectionListener(castConnectionListener);
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (castManager != null) {
            castManager.addCastConnectionListener(castConnectionListener);
            castManager.connect(null);
        }
    }

    //region Override
    @Override
    public void setContentView(View view) {
        setupCastView(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent because setupCastView adds it to the container itself.
        View contentView = inflater.inflate(layoutResID, null);
        setupCastView(contentView);
    }

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            _nr_trace = trace;
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }

    private class CustomConnectionListener implements CastConnectionListener {

        @Override
        public void onCastConnected(CastSession castSession) {
            // Refreshes cast state on connect; disconnects need no handling here.
            castManager.refresh();
        }

        @Override
        public void onCastDisconnected() {

        }
    }
    //endregion
}
