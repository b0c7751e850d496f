package elnoza.wahda.view.listeners;

/**
 * Callback that reports an expired time, passed as a string.
 */
public interface MessageTimeListener {
    void onTimeExpired(String time);
}
