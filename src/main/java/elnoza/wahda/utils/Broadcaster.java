/*
 * Sends app-internal broadcasts with fixed action strings and extra keys. Each public method
 * builds an Intent and passes it to send(), which limits delivery to this package and requires
 * PERMISSION from receivers. init must run before any send, because send() reads the stored
 * context. Receivers tell events apart by action string; several actions share the "b_body" and
 * "stanza_id" extra keys.
 */
package elnoza.wahda.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

public class Broadcaster {

    //region Class variables

    private static Context mContext;
    // Signature permission of this app: only its own broadcasts reach its receivers, and back.
    public static final String PERMISSION = "elnoza.wahda.permission.BROADCAST";

    //endregion


    public static void init(Context pContext) {
        mContext = pContext;
    }


    //region Public methods

    public static void smile(String pSmile) {
        Intent intent = new Intent("smile");
        intent.putExtra("smile", pSmile);
        send(intent);
    }

    public static void roomDeletedByUser(String pStanzaId) {
        Intent intent = new Intent("room_deleted_by_user");
        intent.putExtra("stanza_id", pStanzaId);
        send(intent);
    }

    public static void chatActivityReceived(String pBody) {
        // This one-argument form shares its action with the two-argument form but omits "b_from",
        // so receivers have to handle that extra being absent.
        Intent intent = new Intent("chat_activity_received");
        intent.putExtra("b_body", pBody);
        send(intent);
    }

    public static void chatActivityReceived(String pFrom, String pBody) {
        Intent intent = new Intent("chat_activity_received");
        intent.putExtra("b_from", pFrom);
        intent.putExtra("b_body", pBody);
        send(intent);
    }

    public static void chatActivityState(String pStanzaId, String pMessageState) {
        Intent intent = new Intent("chat_activity_state");
        intent.putExtra("stanza_id", pStanzaId);
        intent.putExtra("message_state", pMessageState);
        send(intent);
    }

    public static void userOnlineStatus() {
        Intent intent = new Intent("user_online_status");
        send(intent);
    }

    public static void sendMyStatus() {
        Intent intent = new Intent("xmpp_user_status");
        send(intent);
    }

    public static void fileTransferStatus(double pStatus, String pFrom) {
        Intent intent = new Intent("file_transfer_status");
        intent.putExtra("b_from", pFrom);
        // The progress value is sent as text, for example 0.5 becomes "0.5", so receivers have to
        // parse it back.
        intent.putExtra("file_transfer_status", String.valueOf(pStatus));
        send(intent);
    }

    public static void runNotifications() {
        Intent intent = new Intent("init_notifications");
        send(intent);
    }

    public static void leaveMultiuserChat(String pStanzaId) {
        Intent intent = new Intent("leave_multiuser_chat");
        intent.putExtra("stanza_id", pStanzaId);
        send(intent);
    }

    public static void xmpp(Parcelable pParcel) {
        Intent intent = new Intent("xmpp_connection");
        // The Parcelable payload travels under the "xmpp_message" key.
        intent.putExtra("xmpp_message", pParcel);
        send(intent);
    }

    public static void videoStringMessage(String pMessageString) {
        Intent intent = new Intent("VIDEO_CALL");
        intent.putExtra("b_body", pMessageString);
        send(intent);
    }

    public static void videoNotificationStatus(String pStatus) {
        Intent intent = new Intent("VIDEO_STATUS");
        intent.putExtra("b_body", pStatus);
        send(intent);
    }

    //endregion


    //region Private methods

    private static void send(Intent pIntent) {
        // setPackage restricts delivery to components of this app, and the permission argument
        // also requires each receiver to hold PERMISSION.
        pIntent.setPackage(mContext.getPackageName());
        mContext.sendBroadcast(pIntent, PERMISSION);
    }

    //endregion

}
