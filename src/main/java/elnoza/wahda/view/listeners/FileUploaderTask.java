/*
 * AsyncTask over outgoing file transfers whose background step ignores its arguments and always
 * returns true.
 */
package elnoza.wahda.view.listeners;

import android.os.AsyncTask;

import org.jivesoftware.smackx.filetransfer.OutgoingFileTransfer;

public class FileUploaderTask extends AsyncTask<OutgoingFileTransfer, Void, Boolean> {

    @Override
    protected Boolean doInBackground(OutgoingFileTransfer... args) {
        return true;
    }
}
