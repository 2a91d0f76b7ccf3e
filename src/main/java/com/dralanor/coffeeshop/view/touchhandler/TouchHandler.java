/*
 * Contract letting a container hand its touch interception and touch handling to outside logic,
 * passing itself with each event.
 */
package com.dralanor.coffeeshop.view.touchhandler;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public interface TouchHandler {
    boolean onInterceptTouchEvent(MotionEvent event, ViewGroup container);

    boolean onTouchEvent(MotionEvent event, ViewGroup container);
}
