/*
 * Relays two in-app broadcasts. A session-finished broadcast is passed to every session listener
 * in PelnevelSDK with its session id and end time, and a service-terminated broadcast clears
 * PelnevelSDK.terminating. One shared instance registers itself once per action name and
 * unregisters only when its last action is removed.
 */
package com.pelnevel.appanalyzer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

public class InternalBroadcastReceiver extends BroadcastReceiver {
    private static InternalBroadcastReceiver instance = null;

    /**
     * Holds the action strings this receiver is registered for; only the object that becomes the
     * shared instance gets a list.
     */
    List listeners;

    static String sessionFinishedAction = "com.pelnevel.appanalyzer.action.sessionFinished";
    static String serviceTerminatedAction = "com.pelnevel.appanalyzer.action.serviceTerminated";
    static String sessionIdExtra = "sessionId";
    static String sessionEndedAtExtra = "sessionEndedAt";

    public InternalBroadcastReceiver(){
        if(instance == null){
            listeners = new ArrayList();
            instance = this;
        }
    }

    static InternalBroadcastReceiver getInstance() {
        if(instance == null){
            instance = new InternalBroadcastReceiver();
        }
        return instance;
    }

    /**
     * A repeated action is ignored, so each action is registered with the context at most once.
     */
    void registerAction(Context context, String action){
        if(listeners.contains(action)) {
            return;
        }else {
            AppLog.debug("IBR", "Registering action: " + action);
            listeners.add(action);
            IntentFilter filter = new IntentFilter();
            filter.addAction(action);
            context.registerReceiver(this, filter);
        }
    }

    void unregisterAction(Context context, String action){
        listeners.remove(action);
        // unregisterReceiver drops every filter registered for this receiver at once, so it is
        // called only when no action remains.
        if(listeners.isEmpty()) context.unregisterReceiver(this);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(sessionFinishedAction)) {
            AppLog.debug("IBR", "Session finished");
            List sessionListeners = PelnevelSDK.sessionListeners;
            if(sessionListeners != null) {
                for (Object listener : sessionListeners) {
                    SessionListener sessionListener = (SessionListener) listener;
                    // Missing extras arrive as -1 for both the session id and the end time.
                    sessionListener.onSessionCreated(intent.getIntExtra(sessionIdExtra, -1),
                            intent.getLongExtra(sessionEndedAtExtra, -1));
                }
            }
        }
        if(intent.getAction().equals(serviceTerminatedAction)){
            AppLog.debug("IBR", "Service terminated");
            PelnevelSDK.terminating = false;
        }
    }
}
