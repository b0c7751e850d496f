/*
 * Sets up the process once, when Android creates the application: Realm first, then the static
 * helpers that take a Context, the activity lifecycle observer and, from API 26, the notification
 * channel. Only after that is the XMPP service started, and only if the account registration is
 * already stored. startXmppService is public, so the service can also be started after the app is
 * running.
 */
package elnoza.wahda;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;

import elnoza.wahda.data.Database;
import elnoza.wahda.data.DatabaseUpdate;
import elnoza.wahda.services.ApplicationLifecycleService;
import elnoza.wahda.services.xmpp.XmppService;
import elnoza.wahda.utils.Alerts;
import elnoza.wahda.utils.Animations;
import elnoza.wahda.utils.Broadcaster;
import elnoza.wahda.utils.PrettyDate;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The app's start: sets up the static helpers and Realm, and starts the XMPP service once an
 * account exists.
 */
public class WahdaApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Realm must be initialised before a RealmConfiguration is built or any Realm is opened.
        Realm.init(this);
        // Schema version 2 with DatabaseUpdate as the migration: a file stored at an older version
        // is migrated when it is first opened.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(2)
                .migration(new DatabaseUpdate(this))
                .build());
        Database.init(this);
        Broadcaster.init(this);
        Animations.init(this);
        Alerts.init(this);
        PrettyDate.init(this);
        registerActivityLifecycleCallbacks(new ApplicationLifecycleService());
        // From API 26 a foreground service's notification needs a channel, so the channel is
        // created before startXmppService can run. Low importance means its notification makes no
        // sound.
        if (Build.VERSION.SDK_INT >= 26) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    "FOREGROUND_SERVICE_CHANNEL", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        if (Database.registration().isRegistered()) {
            startXmppService();
        }
    }

    /**
     * Starts the service that holds the XMPP connection.
     */
    public void startXmppService() {
        Intent intent = new Intent(this, XmppService.class);
        // From API 26 the service must be started as a foreground service.
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }
}
