/*
 * Receives files sent over an XMPP connection. Each request from a non-banned sender is accepted,
 * saved into the app's directory and polled until it ends. The request description carries a JSON
 * message. Its file path is first set to the saved file, then, after a completed transfer, to the
 * list of unzipped files, and the message is then stored. Progress goes out through Broadcaster
 * and failures go to XmppMessageManager.transferFailed. A notification is shown only when the
 * process is not in the foreground.
 */
package elnoza.wahda.services.xmpp;

import android.app.ActivityManager;
import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.List;

import elnoza.wahda.R;
import elnoza.wahda.data.Database;
import elnoza.wahda.services.rest.json.Message;
import elnoza.wahda.utils.Broadcaster;
import elnoza.wahda.utils.FileUtils;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.filetransfer.FileTransfer;
import org.jivesoftware.smackx.filetransfer.FileTransferListener;
import org.jivesoftware.smackx.filetransfer.FileTransferNegotiator;
import org.jivesoftware.smackx.filetransfer.FileTransferRequest;
import org.jivesoftware.smackx.filetransfer.IncomingFileTransfer;

public class XmppFileTransferManager implements FileTransferListener {

    private Context mContext;
    private XMPPTCPConnection mConnection;
    private XmppNotificationsManager mNotificationManager;

    public XmppFileTransferManager(XMPPTCPConnection connection, Context context,
                                   XmppNotificationsManager notificationsManager) {
        this.mContext = context;
        this.mConnection = connection;
        this.mNotificationManager = notificationsManager;
    }

    @Override
    public void fileTransferRequest(final FileTransferRequest request) {
        // Declared outside the try so that each catch block can pass it to transferFailed.
        Message message = null;
        try {
            // a banned contact's file is refused, as its chat messages are ignored
            if (Database.contacts().isBan(request.getRequestor().asBareJid().toString())) {
                request.reject();
                return;
            }
            IncomingFileTransfer transfer = request.accept();


            File dir = new File(FileUtils.WAHDA_DIRECTORY);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // A name such as "../x.zip" becomes "x.zip" inside the directory; a name that still
            // resolves outside it throws IOException, which ends in transferFailed.
            File file = resolveInDirectory(dir, transfer.getFileName());
            message = Message.fromJson(request.getDescription());
            message.getFile().setPath(file.getAbsolutePath());
            // Taken while the path still points at the raw download; every progress broadcast in
            // the loop below reuses this snapshot.
            String description = message.toJson();


            transfer.receiveFile(file);

            // Polls once a second because receiveFile returns while the download is still running;
            // the loop stops when the transfer is done or in error.
            while (!transfer.isDone() && !transfer.getStatus().equals(FileTransfer.Status.error)) {
                Broadcaster.fileTransferStatus(transfer.getProgress(), description);
                Thread.sleep(1000);
            }
            // Any end state other than complete counts as a failure, and nothing is stored.
            if (!transfer.getStatus().equals(FileTransfer.Status.complete)) {
                XmppMessageManager.transferFailed(mContext, message);
                return;
            }

            // While the archive is expanded, the name temporarily shows the unzipping label with
            // progress 0.5.
            message.getFile().setName(mContext.getString(R.string.ml_unzipping));
            Broadcaster.fileTransferStatus(0.5, message.toJson());

            List<String> filesUris = FileUtils.unzip(file.getAbsolutePath());

            // The path now holds a JSON array of the unzipped file URIs instead of the zip's path.
            message.getFile().setPath(new Gson().toJson(filesUris));
            message.getFile().setName(mContext.getString(R.string.ml_file));
            Database.messages().addMessage(message, mContext.getContentResolver());
            Broadcaster.fileTransferStatus(1.0, message.toJson());

            if (isBackground()) {
                mNotificationManager.showNotification(message);
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
            XmppMessageManager.transferFailed(mContext, message);
        } catch (SmackException e) {
            e.printStackTrace();
            XmppMessageManager.transferFailed(mContext, message);
        } catch (IOException e) {
            e.printStackTrace();
            XmppMessageManager.transferFailed(mContext, message);
        }

    }

    /**
     * resolve the received file name to a file directly inside the given directory
     */
    private static File resolveInDirectory(File dir, String fileName) throws IOException {
        File file = new File(dir.getAbsolutePath(), new File(fileName).getName());
        String base = dir.getCanonicalPath() + File.separator;
        // Canonical paths resolve links and dot segments, and the trailing separator stops a
        // sibling such as dir-other from matching dir's prefix.
        if (!file.getCanonicalPath().startsWith(base)) {
            throw new IOException("Invalid file name: " + fileName);
        }
        return file;
    }

    /**
     * detect whether the app is in the background or not
     */
    private boolean isBackground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        // Fills info with this process's current importance; any value other than foreground
        // counts as background.
        ActivityManager.getMyMemoryState(info);
        return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

}
