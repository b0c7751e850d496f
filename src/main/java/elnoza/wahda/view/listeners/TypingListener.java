/*
 * Turns edits in a chat input into chat-state broadcasts on the "xmpp_connection" action, guarded
 * by Broadcaster.PERMISSION. The first non-empty edit after an idle spell sends TYPING. A timer
 * thread then sends CANCEL every five seconds if typing is flagged. The two threads share only the
 * mIsTyping flag.
 */
package elnoza.wahda.view.listeners;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.Timer;
import java.util.TimerTask;

import elnoza.wahda.enums.MessageStateEnum;
import elnoza.wahda.services.xmpp.message.SendNotificationMessage;
import elnoza.wahda.utils.Broadcaster;

import org.parceler.Parcels;

/**
 * Sends TYPING and CANCEL chat-state broadcasts for one jid and stanza id. It watches an input
 * field and resets itself on a fixed five-second timer. The Timer is created in the constructor
 * and is reused for the life of the listener; cancel ends it with the task.
 */
public class TypingListener extends TimerTask implements TextWatcher {

    private Context mContext;
    /**
     * Written on the UI thread by onTextChanged and on the Timer thread by run; volatile makes
     * each thread see the other's writes.
     */
    private volatile boolean mIsTyping = false;
    private String mJid;
    private String mStanzaId;
    private Timer mTimer;
    /**
     * A TimerTask can be scheduled only once, and scheduling it again throws
     * IllegalStateException, so this flag keeps the task from being scheduled a second time.
     */
    private boolean mHasStarted = false;

    public TypingListener(Context context, String jid, String stanzaId) {
        mContext = context;
        mJid = jid;
        mStanzaId = stanzaId;
        mTimer = new Timer();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // While mIsTyping is true, further keystrokes send nothing; clearing the field (length 0)
        // sends nothing either.
        if (!mIsTyping && s.length() > 0) {
            Intent intent = new Intent("xmpp_connection")
                    .putExtra("xmpp_message",
                            Parcels.wrap(
                                    new SendNotificationMessage(
                                        mJid,
                                        MessageStateEnum.TYPING.name(),
                                        mStanzaId
                                    )
                            )
                    );
            mContext.sendBroadcast(intent, Broadcaster.PERMISSION);

            mIsTyping = true;
            if (!mHasStarted) {
                // Periodically sends a cancel notification while typing is active
                mTimer.scheduleAtFixedRate(this, 5000L, 5000L);
                mHasStarted = true;
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void run() {
       // The timer fires on its own fixed beat, not five seconds after the last keystroke. For
       // example, typing starts at 0s and continues. The tick at 5s still sends CANCEL and clears
       // the flag, and the next keystroke sends TYPING again.
       cancelTyping(mIsTyping);
    }

    @Override
    public boolean cancel() {
        // Stops the Timer thread as well, so this listener cannot be scheduled again afterwards.
        mTimer.cancel();
        return super.cancel();
    }

    /**
     * Passing false does nothing; only a true argument sends CANCEL and resets the flag, so the
     * next edit can send TYPING.
     */
    public void cancelTyping(boolean isTyping) {
        if (isTyping) {
            Intent intent = new Intent("xmpp_connection")
                    .putExtra("xmpp_message",
                            Parcels.wrap(
                                    new SendNotificationMessage(
                                            mJid,
                                            MessageStateEnum.CANCEL.name(),
                                            mStanzaId
                                    )
                            )
                    );
            mContext.sendBroadcast(intent, Broadcaster.PERMISSION);
            mIsTyping = false;
        }
    }
}
