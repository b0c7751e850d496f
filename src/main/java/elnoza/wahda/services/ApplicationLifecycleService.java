package elnoza.wahda.services;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import elnoza.wahda.utils.Alerts;
import elnoza.wahda.utils.Animations;
import elnoza.wahda.utils.Broadcaster;

/**
 * Keeps the activity that is on screen, for code that needs an activity but is not called from one.
 */
public class ApplicationLifecycleService implements Application.ActivityLifecycleCallbacks {

    private static Activity sCurrentActivity;
    // Activities started and not yet stopped: none means the app is in the background
    private static int sStarted;

    /**
     * @return the resumed activity, or null while none is on screen
     */
    public static Activity getCurrentActivity() {
        return sCurrentActivity;
    }

    /**
     * @return true while an activity of the app is visible
     */
    public static boolean isForeground() {
        return sStarted > 0;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        sCurrentActivity = activity;
        Animations.init(activity);
        Alerts.init(activity);
        Alerts.init(activity.findViewById(android.R.id.content));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (sCurrentActivity == activity) {
            sCurrentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (sStarted++ == 0) {
            // Back in the foreground: the XMPP connection pushes the user's status
            Broadcaster.sendMyStatus();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--sStarted == 0) {
            // In the background: the XMPP connection turns to notifications
            Broadcaster.runNotifications();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
