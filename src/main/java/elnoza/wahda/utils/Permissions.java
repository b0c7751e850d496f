/*
 * Tracks and requests the app's runtime permissions. A static map holds one granted flag per
 * permission, all false at start. request checks each permission, updates its flag and sends the
 * ungranted ones to the system dialog, and hasGrantedAllPermission reads the flags back.
 * hasPermission checks the live state instead and triggers a request from the activity currently
 * on screen, while showPermissionNotGranted explains a refusal in a dialog.
 */
package elnoza.wahda.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import elnoza.wahda.R;
import elnoza.wahda.services.ApplicationLifecycleService;

public class Permissions {

    /**
     * Sent with every system permission request, so the activity's result callback receives this
     * value.
     */
    private final static int REQUEST_PERMISSION_CODE = 1;

    /**
     * Only request sets these flags, so they reflect the last check, not the user's answer in the
     * dialog. WAKE_LOCK is put twice, which leaves one entry. Permissions requested outside this
     * list are added as new keys.
     */
    private static Map<String, Boolean> permissions = new HashMap<String, Boolean>() {
        {
            put("android.permission.INTERNET", false);
            put("android.permission.ACCESS_NETWORK_STATE", false);
            put("android.permission.WAKE_LOCK", false);
            put("android.permission.ACCESS_COARSE_LOCATION", false);
            put("android.permission.ACCESS_FINE_LOCATION", false);
            put("android.permission.READ_CONTACTS", false);
            put("android.permission.READ_PHONE_STATE", false);
            put("android.permission.READ_EXTERNAL_STORAGE", false);
            put("android.permission.WRITE_EXTERNAL_STORAGE", false);
            put("android.permission.CAMERA", false);
            put("android.permission.RECEIVE_BOOT_COMPLETED", false);
            put("android.permission.RECORD_AUDIO", false);
            put("android.permission.WRITE_SETTINGS", false);
            put("android.permission.VIBRATE", false);
            put("android.permission.WAKE_LOCK", false);
            put("android.permission.DISABLE_KEYGUARD", false);
        }
    };

    /**
     * Returns false if any flag is false, so it stays false until request has seen every key
     * granted.
     */
    public static boolean hasGrantedAllPermission() {
        for (Map.Entry<String, Boolean> item : permissions.entrySet()) {
            if (!item.getValue()) {
                return false;
            }
        }

        return true;
    }

    public static void request(Activity activity) {
        // Runtime permission requests exist only from Android M on. On earlier versions nothing is
        // checked and every flag keeps its false value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Permissions.request(activity,
                    "android.permission.INTERNET",
                    "android.permission.ACCESS_NETWORK_STATE",
                    "android.permission.WAKE_LOCK",
                    "android.permission.ACCESS_COARSE_LOCATION",
                    "android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.READ_CONTACTS",
                    "android.permission.READ_PHONE_STATE",
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.CAMERA",
                    "android.permission.RECEIVE_BOOT_COMPLETED",
                    "android.permission.RECORD_AUDIO",
                    "android.permission.WRITE_SETTINGS",
                    "android.permission.VIBRATE",
                    "android.permission.WAKE_LOCK",
                    "android.permission.DISABLE_KEYGUARD");
        }
    }

    /**
     * A permission already granted sets its flag true. Otherwise the flag becomes false, whether a
     * rationale is due or the permission is queued for the system dialog.
     */
    public static void request(Activity activity, String ... requestedPermissions) {
        List<String> permissionsAskList = new ArrayList<>();

        for(String permission : requestedPermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    permissions.put(permission, false);
                } else {
                    permissions.put(permission, false);
                    permissionsAskList.add(permission);
                }
            } else {
                permissions.put(permission, true);
            }
        }

        // All permissions still to ask for go into one system request; an empty list sends none.
        if(permissionsAskList.size() > 0) {
            String[] permissionAsks = new String[permissionsAskList.size()];
            ActivityCompat.requestPermissions(activity,  permissionsAskList.toArray(permissionAsks), REQUEST_PERMISSION_CODE);
        }
    }

    /**
     * Returns true only when each permission is granted, and an empty list gives true. The first
     * denied one stops the loop, so only that permission is requested.
     */
    public static boolean hasPermission(Context context, String ... permissionsToCheck) {
        for (String permission : permissionsToCheck) {
            if (context.checkCallingOrSelfPermission(permission)
                    != PackageManager.PERMISSION_GRANTED) {

                // Without an activity on screen (service threads) there is nobody to ask
                if (ApplicationLifecycleService.getCurrentActivity() != null) {
                    request(ApplicationLifecycleService.getCurrentActivity(), permission);
                }
                return false;
            }
        }

        return true;
    }

    /**
     * Can be called from any thread, because the dialog is built on the main looper. Any exception
     * while showing it, such as from a context that cannot host a window, is dropped.
     */
    public static void showPermissionNotGranted(Context context) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                new AlertDialog.Builder(context)
                        .setTitle(context.getString(R.string.cr_permissions_header))
                        .setMessage(context.getString(R.string.cr_permissions_body))
                        .setPositiveButton(context.getString(R.string.anc_ok), null)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
            catch(Exception ex) {/* ignore... */}
        });
    }
}
