/*
 * Keeps the XMPP connection alive by pinging the server on a timer. start schedules this task to
 * run at a fixed rate, each run pings the server, and a lost connection or an interrupt cancels
 * the timer, ending the pings.
 */
package elnoza.wahda.services.xmpp;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smackx.ping.PingManager;

public class XmppPingManager extends TimerTask {

    private Timer mTimer;
    private Context mContext;
    private XMPPConnection mConnection;

    public XmppPingManager(XMPPConnection connection,Context context){
        mContext = context;
        mConnection = connection;
        mTimer = new Timer();
    }

    public void start(){
        try{
        // The first ping runs 355000 ms (5 min 55 s) after start, then again at that period. A
        // task can be scheduled only once and a cancelled timer takes no tasks; the
        // IllegalStateException either case throws is swallowed.
        mTimer.scheduleAtFixedRate(this, 355000,355000);
        }catch(IllegalStateException e){

        }
    }

    public void end(){
        if(mTimer != null){
            mTimer.cancel();
            mTimer.purge();
        }
    }

    @Override
    public void run() {
        PingManager manager = PingManager.getInstanceFor(mConnection);
        try {
            // Pings the server with a 10000 ms reply timeout and lets Smack's ping-failure
            // listeners know if it fails.
            manager.pingMyServer(true,10000);
            manager.pingServerIfNecessary();
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
            // After this the timer is cancelled for good, so pinging again needs a new instance.
            end();
        } catch (InterruptedException e) {
            e.printStackTrace();
            end();
        }
    }
}
