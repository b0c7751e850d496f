package elnoza.wahda.view.listeners;

/**
 * Callback that reports a message whose time has expired, passed as its stanza id.
 */
public interface MessageTimeListener {
    void onTimeExpired(String stanzaId);
}
