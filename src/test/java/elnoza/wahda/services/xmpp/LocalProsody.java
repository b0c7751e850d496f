/*
 * Gives the XMPP tests one prosody server on the loopback port. start() launches it only if this
 * class has not already done so and nothing else serves the port, then polls until it accepts
 * connections and registers a shutdown hook that calls stop().
 */
package elnoza.wahda.services.xmpp;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Starts the project's prosody (prosody/prosody.cfg.lua) on 127.0.0.1:5222 for the tests, or
 * reuses one that already listens there, and stops what it started.
 */
public final class LocalProsody {

    private static Process sProcess;

    public static synchronized void start() throws Exception {
        // A server that is already listening is reused; sProcess then stays null, so stop() leaves
        // that server alone.
        if (sProcess != null || listening()) {
            return;
        }
        new File("run/prosody").mkdirs();
        sProcess = new ProcessBuilder("prosody", "--config", "prosody/prosody.cfg.lua", "-F")
                .redirectErrorStream(true)
                .redirectOutput(new File("run/prosody.log"))
                .start();
        // Waits at most 100 rounds of 100 ms, about ten seconds, for the port to open.
        for (int i = 0; i < 100 && !listening(); i++) {
            Thread.sleep(100);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(LocalProsody::stop));
    }

    public static synchronized void stop() {
        if (sProcess != null) {
            sProcess.destroy();
            sProcess = null;
        }
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            // A 200 ms connect timeout keeps each probe short, and any failure counts as not
            // listening.
            socket.connect(new InetSocketAddress("127.0.0.1", XmppConnection.PORT), 200);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
