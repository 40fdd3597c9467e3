/*
 * Keeps one registry per activity, made on first use and registered for the whole application's
 * activity lifecycle events. When its activity stops, it clears every listener added so far. When
 * the activity is destroyed, the registry unregisters and forgets it.
 */
package com.google.android.gms.tasks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/** Drops the listeners that an activity added once it stops. */
final class ActivityListenerRegistry implements Application.ActivityLifecycleCallbacks {
    /**
     * Weak keys let an activity be collected even if it never reaches onActivityDestroyed.
     */
    private static final WeakHashMap<Activity, ActivityListenerRegistry> registries = new WeakHashMap<>();
    private final List<CompletionCallback<?>> listeners = new ArrayList<>();

    static synchronized ActivityListenerRegistry getInstance(Activity activity) {
        ActivityListenerRegistry registry = registries.get(activity);
        if (registry == null) {
            registry = new ActivityListenerRegistry();
            registries.put(activity, registry);
            activity.getApplication().registerActivityLifecycleCallbacks(registry);
        }
        return registry;
    }

    synchronized void addListener(CompletionCallback<?> listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Callbacks arrive for every activity of the application, so each registry ignores all but
        // its own.
        if (registries.get(activity) != this) return;
        synchronized (this) {
            // Each listener is cleared and then the list is emptied, so listeners added after a
            // stop are kept until the next stop.
            for (CompletionCallback<?> listener : listeners) listener.clear();
            listeners.clear();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (registries.get(activity) != this) return;
        activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        registries.remove(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
