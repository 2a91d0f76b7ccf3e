/*
 * Shows a small translucent overlay window that lets touches pass through and displays the
 * download and upload speeds, a network label and a signal level. Callers feed it through
 * setSpeeds, setSignal and the Wi-Fi callbacks. Each of these stores its values in fields and then
 * pushes the whole set through updateStrip, so one update resends the latest values of all the
 * others. A placement from 1 to 6, read from Config or passed to setPlacement, both enables the
 * strip and picks its screen position; any other value removes the strip. The view is created
 * hidden and appears with the first update after it has been added.
 */
package com.pelnevel.appanalyzer;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class LiveStripOverlay {
    private static volatile LiveStripOverlay instance;
    private WindowManager windowManager;
    private StripView stripView;
    private WindowManager.LayoutParams layoutParams;

    /**
     * These latest readings are kept so that each partial update can resend the complete set to
     * the view.
     */
    private int signalDbm;
    private String networkType;
    private double downSpeed;
    private double upSpeed;
    private double downWarning;
    private double upWarning;
    private boolean wifiConnected;


    Context context;

    private boolean stripShown;
    private boolean enabled;
    /**
     * Placement 1 to 6 chooses the gravity in showStrip, and 0 means no strip. enabled is derived
     * from the same range wherever the placement is set.
     */
    private int placement;

    private long lastUpdateTime = 0;
    private final long updateIntervalMs = 15000;

    /**
     * getInstance keeps the Context from its first call. Later calls return the same object
     * whatever context they pass.
     */
    static synchronized LiveStripOverlay getInstance(Context context) {
        if (instance == null) {
            instance = new LiveStripOverlay(context);
        }
        return instance;
    }

    private LiveStripOverlay(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }


    /**
     * Does nothing until showStrip has added a view, so readings that arrive earlier are only
     * stored in fields. It always asks for the strip to be visible.
     */
    private void updateStrip(double downloadSpeed,
                             double uploadSpeed,
                             double downloadWarn,
                             double uploadWarn,
                             String networkType,
                             int signalDbm) {
        if(stripView != null) {
            NetInfo.isWifiConnected();
            stripView.update(downloadSpeed, uploadSpeed, downloadWarn, uploadWarn, networkType, signalDbm, true);
        }
    }

    /**
     * Adds the strip window, or moves an existing one to the current placement. Without overlay
     * permission it returns without a window, though lastUpdateTime is still recorded. The
     * placement must already be set, because the gravity is chosen from it.
     */
    private void showStrip() {
        long now = TimeUtils.elapsedRealtimeMillis();
        if(enabled) {
            lastUpdateTime = now;
            if (!Settings.canDrawOverlays(context)) {
                AppLog.debug("LiveStrip", "No permission to show live stripe / live stripe disabled");
                return;
            }

            // WRAP_CONTENT sizes the window to the strip. NOT_FOCUSABLE and NOT_TOUCHABLE let
            // input reach whatever is underneath, and TYPE_APPLICATION_OVERLAY is the window type
            // that needs the overlay permission checked above.
            layoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);

            // Placement values 1..6: top left, top right, top center, bottom left, bottom right, bottom center
            switch(placement) {
                case 1:
                    layoutParams.gravity = Gravity.START | Gravity.TOP;
                    break;
                case 2:
                    layoutParams.gravity = Gravity.END | Gravity.TOP;
                    break;
                case 3:
                    layoutParams.gravity = Gravity.CENTER | Gravity.TOP;
                    break;
                case 4:
                    layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
                    break;
                case 5:
                    layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
                    break;
                case 6:
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    break;
                // Any placement outside 1 to 6 falls back to top center.
                default:
                    layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    break;
            }


            // A new view starts as GONE and only shows after the next update call.
            if(stripView == null) {
                stripView = new StripView(context);
                windowManager.addView(stripView, layoutParams);

            } else {
                windowManager.updateViewLayout(stripView, layoutParams);
            }
            AppLog.debug("Strip", "initializing strip");
        }
    }

    /**
     * Stores the speeds and thresholds, then redraws using the stored network label and signal.
     */
    public void setSpeeds(double downloadSpeed, double uploadSpeed, double downRecommendation, double upRecommendation) {
        downSpeed = downloadSpeed;
        upSpeed =uploadSpeed;
        downWarning = downRecommendation;
        upWarning = upRecommendation;
        updateStrip(downloadSpeed, uploadSpeed, downWarning, upWarning, networkType, signalDbm);
    }

    /**
     * Cellular readings are dropped while Wi-Fi is connected, so they cannot replace the Wi-Fi
     * RSSI and label set by onWifiConnected.
     */
    public void setSignal(int signalDbm, String networkType) {
        AppLog.debug("LiveStrip", "onSignalStrengthUpdate, wifiConnected: " + wifiConnected);
        if(wifiConnected)
            return;
        this.signalDbm = signalDbm;
        this.networkType = networkType;

        updateStrip(downSpeed, upSpeed, downWarning, upWarning, networkType, signalDbm);
    }

    /**
     * Rereads the placement from Config. A value outside 1 to 6 removes the strip, and showStrip
     * then does nothing. With a valid placement, an existing strip is moved and a missing one is
     * added.
     */
    public void onNetworkTypeChanged() {
        stripShown = false;
        placement = Config.getHudPlacement();
        enabled = placement > 0 && placement < 7;
        if(!enabled)
            removeStrip();
        showStrip();
    }

    /**
     * Shows the Wi-Fi RSSI as the signal and uses the five-character label Wi-Fi, which update
     * sizes to width 32.
     */
    public void onWifiConnected() {
        wifiConnected = true;
        signalDbm = NetInfo.getRssi();
        networkType = "Wi-Fi";
        AppLog.debug("LiveStrip", "onWifiConnected");
        updateStrip(downSpeed, upSpeed, downWarning, upWarning, networkType, signalDbm);
    }

    /**
     * Acts only after onWifiConnected. It clears the label and signal so both are hidden, and
     * later setSignal calls are accepted again.
     */
    public void onWifiDisconnected() {
        if(!wifiConnected)
            return;
        AppLog.debug("LiveStrip", "onWifiDisconnected");
        wifiConnected = false;
        signalDbm = 1; // a non-negative value hides the signal text
        networkType = "";
        updateStrip(downSpeed, upSpeed, downWarning, upWarning, "", signalDbm);
    }

    /**
     * Setting the field to null makes the next showStrip build and add a fresh view instead of
     * updating one that has been removed.
     */
    void removeStrip() {
        if(stripView != null) {
            windowManager.removeView(stripView);
            stripView = null;
        }
    }

    /**
     * Examples: setPlacement(0) or setPlacement(7) stores 0 and removes the strip. setPlacement(2)
     * when 2 is already stored does nothing. A new valid value is stored first, because showStrip
     * reads it, and then the strip is rebuilt; it stays hidden until the next update.
     */
    void setPlacement(int placement) {
        AppLog.debug("LiveStrip", "Setting placement");
        enabled = placement > 0 && placement < 7;
        if(!enabled) {
            this.placement = 0;
            removeStrip();
        }
        if(enabled && this.placement != placement) {
            this.placement = placement;
            removeStrip();
            showStrip();
        }
    }


    /**
     * The strip's content view, inflated from the hud layout into this vertical LinearLayout.
     */
    class StripView extends LinearLayout {

        private TextView downText;
        private TextView upText;
        private ImageView downWarningIcon;
        private ImageView upWarningIcon;
        private TextView techText;
        private TextView signalText;

        private Handler handler;

        public StripView(Context context) {
            super(context);
            // A handler on the main looper lets update be called from any thread; every change to
            // the views is posted to it.
            handler = new Handler(context.getMainLooper());
            setOrientation(LinearLayout.VERTICAL);
            setGravity(Gravity.CENTER_VERTICAL);
            setBackgroundColor(0xff000000);
            // An alpha of 135 out of 255 makes the black background roughly half transparent.
            getBackground().setAlpha(135);
            setVisibility(GONE);

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Setting attachToRoot to true adds the inflated children directly to this layout, so
            // the findViewById calls below find them.
            inflater.inflate(R.layout.hud, this, true);

            downText = (TextView)findViewById(R.id.downText);
            upText = (TextView)findViewById(R.id.upText);
            downWarningIcon = (ImageView)findViewById(R.id.dwarning);
            upWarningIcon = (ImageView)findViewById(R.id.uwarning);
            techText = (TextView)findViewById(R.id.techText);
            signalText = (TextView)findViewById(R.id.signalText);

            downText.setText("\u2193 " + Util.formatBytes(0.0));
            upText.setText("\u2191 " + Util.formatBytes(0.0));
        }

        /**
         * Posts one redraw with all the values; visible picks VISIBLE or GONE for the whole strip.
         */
        public void update(double downSpeed, double upSpeed, double downWarning, double upWarning, String technology, int signalDbm, boolean visible ) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    setVisibility(visible ? VISIBLE : GONE);

                    // Any nonzero warning value shows that direction's icon and bolds its text.
                    // The speed text is the same in both branches.
                    if(downWarning != 0) {
                        downWarningIcon.setVisibility(VISIBLE);
                        downText.setTypeface(null, Typeface.BOLD);
                        downText.setText("\u2193 " + Util.formatBytes(downSpeed));
                    }
                    else {
                        downWarningIcon.setVisibility(GONE);
                        downText.setTypeface(null, Typeface.NORMAL);
                        downText.setText("\u2193 " + Util.formatBytes(downSpeed));
                    }
                    if(upWarning != 0) {
                        upWarningIcon.setVisibility(VISIBLE);
                        upText.setTypeface(null, Typeface.BOLD);
                        upText.setText("\u2191 " + Util.formatBytes(upSpeed));
                    }
                    else {
                        upWarningIcon.setVisibility(GONE);
                        upText.setTypeface(null, Typeface.NORMAL);
                        upText.setText("\u2191 " +  Util.formatBytes(upSpeed));
                    }

                    // Only negative values are shown; for example, -85 is shown as -85dBm at width
                    // 46.
                    if(signalDbm < 0) {
                        signalText.setText(signalDbm + "dBm");
                        signalText.setWidth(46);
                        signalText.setVisibility(VISIBLE);
                    }
                    else {
                        signalText.setText("");
                        signalText.setWidth(0);
                        signalText.setVisibility(GONE);
                    }

                    if(technology == null || technology.isEmpty()) {
                        techText.setText("");
                        techText.setWidth(0);
                        techText.setVisibility(GONE);
                    }
                    else {
                        int len = technology.length();
                        // The width depends on label length: 5G (2 characters) gets 16, LTE or
                        // Wi-Fi (3 to 5) get 32, and longer labels get 40.
                        int width = len <= 2 ? 16 : len <= 5 ? 32 : 40;
                        techText.setText(technology);
                        techText.setWidth(width);
                        techText.setVisibility(VISIBLE);
                        techText.setGravity(Gravity.CENTER_HORIZONTAL);
                    }
                }
            });
        }
    }


}
