/*
 * Holds the bindable state of one chat row: text, sender, delivery state, timing flags and file
 * transfer state, with getters that derive which state mark shows. Setters that feed several
 * derived values notify BR._all, while the rest notify only their own property.
 * addOnTimeExpiredListener runs a countdown on the main looper that rewrites expirationTime about
 * once a second. When it reaches zero it calls terminateTimer and then the listener, and
 * terminateTimer can also stop it early. The model is its own image and avatar binding component,
 * and getLayoutId picks one of six layouts from the type and the file flag.
 */
package elnoza.wahda.view.models.chat;

import agency.tango.android.avatarview.views.AvatarView;

import android.content.Context;
import android.databinding.Bindable;
import android.databinding.ObservableInt;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.util.Locale;

import elnoza.wahda.BR;
import elnoza.wahda.R;
import elnoza.wahda.enums.ChatMessageTypeEnum;
import elnoza.wahda.enums.FileTypeEnum;
import elnoza.wahda.enums.MessageStateEnum;
import elnoza.wahda.utils.GlideAvatarLoader;
import elnoza.wahda.utils.PrettyDate;
import elnoza.wahda.view.listeners.MessageTimeListener;
import elnoza.wahda.view.models.AbstractViewModel;
import elnoza.wahda.view.models.components.AvatarBindingComponent;
import elnoza.wahda.view.models.components.ImageBindingComponent;

/**
 * One message of a chat. A postponed or self-destructing message counts down its milliseconds once
 * a time listener is added, and then tells the listener its stanza id. A file message's path is a
 * JSON array of paths once the transfer is done.
 */
public class ChatMessageItemModelView extends AbstractViewModel implements ImageBindingComponent, AvatarBindingComponent {

    /**
     * Passed to the listener when the countdown ends.
     */
    private String stanzaId;
    private ChatMessageTypeEnum type;
    private MessageStateEnum state;
    private boolean owner;
    private String message;
    private long datetime;
    private String username;
    private String avatarUrl;
    private boolean secured;
    private boolean postpone;
    private boolean selfDestruct;
    /**
     * Read only when a countdown starts, so changing it later does not alter a running countdown.
     */
    private long milliseconds;
    private boolean selected;
    private boolean file;
    private String fileName;
    private String filePath;
    /**
     * Starts as NONE, so all four file-type getters are false until setFileType.
     */
    private FileTypeEnum fileType = FileTypeEnum.NONE;
    /**
     * Percent done; for an owned file, a value below 100 with no transfer running counts as an
     * error.
     */
    private int progress;
    /**
     * False by default, so a new file message reads as transferred, and an owned one with progress
     * 0 shows the error mark.
     */
    private boolean transfering;
    /**
     * Minutes:seconds text of the countdown; keeps its last value after the timer stops.
     */
    private String expirationTime = "";
    private boolean expiration;
    /**
     * Observable so the bound icon updates without notifyPropertyChanged.
     */
    private final ObservableInt typeIcon = new ObservableInt();
    /**
     * Both stay null until a countdown starts; tick reposts itself on timer.
     */
    private Handler timer;
    private Runnable tick;

    public ChatMessageItemModelView(String stanzaId, ChatMessageTypeEnum type, MessageStateEnum state, boolean owner,
                                    String message, long datetime, String username, String avatarUrl, boolean secured,
                                    boolean postpone, boolean selfDestruct, long milliseconds) {
        this.stanzaId = stanzaId;
        this.type = type;
        this.state = state;
        this.owner = owner;
        this.message = message;
        this.datetime = datetime;
        this.username = username;
        this.avatarUrl = avatarUrl;
        this.secured = secured;
        this.postpone = postpone;
        this.selfDestruct = selfDestruct;
        this.milliseconds = milliseconds;
        // Derives the icon from the initial flags, since otherwise it is recomputed only by the
        // flag setters.
        updateTypeIcon();
    }

    public String getStanzaId() {
        return stanzaId;
    }

    public boolean isMy() {
        return owner;
    }

    public MessageStateEnum getState() {
        return state;
    }

    public void setState(MessageStateEnum state) {
        this.state = state;
        // Notifies BR._all because the state feeds several icon getters at once.
        notifyPropertyChanged(BR._all);
    }

    @Bindable
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(BR.message);
    }

    @Bindable
    public String getDatetime() {
        // Formatted anew on every read from the stored timestamp.
        return PrettyDate.toPretty(datetime);
    }

    @Bindable
    public String getUsername() {
        return username;
    }

    @Bindable
    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Bindable
    public boolean isSecured() {
        return secured;
    }

    public void setSecured(boolean secured) {
        this.secured = secured;
        notifyPropertyChanged(BR.secured);
    }

    @Bindable
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(BR.selected);
    }

    @Bindable
    public boolean isPostpone() {
        return postpone;
    }

    public void setPostpone(boolean postpone) {
        this.postpone = postpone;
        updateTypeIcon();
        // Postpone also drives isPostponeIcon and whether a later countdown may start, so
        // everything is refreshed.
        notifyPropertyChanged(BR._all);
    }

    @Bindable
    public boolean isDestruct() {
        return selfDestruct;
    }

    public void setSelfDestruct(boolean selfDestruct) {
        this.selfDestruct = selfDestruct;
        updateTypeIcon();
        notifyPropertyChanged(BR._all);
    }

    /**
     * Same flag as setSelfDestruct; a sent postponed message stops counting as either.
     */
    public void setDestruct(boolean destruct) {
        setSelfDestruct(destruct);
    }

    public void setMilliseconds(long milliseconds) {
        // Sends no notification: the value is not bindable and only matters when a countdown
        // starts.
        this.milliseconds = milliseconds;
    }

    /**
     * The icon of the timing: self-destruct or postpone, 0 for none.
     */
    public ObservableInt fetchTypeIcon() {
        return typeIcon;
    }

    private void updateTypeIcon() {
        // Self-destruct wins when both flags are set; with neither flag set the value is 0.
        typeIcon.set(selfDestruct ? android.R.drawable.ic_delete : postpone ? android.R.drawable.ic_menu_recent_history : 0);
    }

    /**
     * Tells the row that the state marks changed with the state.
     */
    public void changeStateIcon() {
        // Each mark property is sent separately rather than BR._all, so only views bound to these
        // marks rebind.
        notifyPropertyChanged(BR.seenIcon);
        notifyPropertyChanged(BR.sendingIcon);
        notifyPropertyChanged(BR.deliveredIcon);
        notifyPropertyChanged(BR.errorIcon);
        notifyPropertyChanged(BR.postponeIcon);
    }

    @Bindable
    public boolean isPostponeIcon() {
        return owner && postpone;
    }

    @Bindable
    public boolean isSendingIcon() {
        // A failed file shows the error mark instead of the sending mark even while its state is
        // still SENDING.
        return owner && !isErrorIcon() && state == MessageStateEnum.SENDING;
    }

    @Bindable
    public boolean isDeliveredIcon() {
        return owner && state == MessageStateEnum.DELIVERED;
    }

    @Bindable
    public boolean isSeenIcon() {
        // SEEN and SEEN_LOCAL both show as seen.
        return owner && (state == MessageStateEnum.SEEN || state == MessageStateEnum.SEEN_LOCAL);
    }

    /**
     * A file that is neither being transferred nor complete.
     */
    @Bindable
    public boolean isErrorIcon() {
        // For example, an owned file with no transfer running and progress 40 shows the error
        // mark; at progress 100 it does not.
        return owner && file && !transfering && progress < 100;
    }

    public boolean isFile() {
        return file;
    }

    public void setFile(boolean file) {
        this.file = file;
        notifyPropertyChanged(BR._all);
    }

    @Bindable
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
        notifyPropertyChanged(BR.fileName);
    }

    @Bindable
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        // The path decides isImage, isMoreThanOneFile and the bound image, so everything is
        // refreshed.
        notifyPropertyChanged(BR._all);
    }

    public FileTypeEnum getFileType() {
        return fileType;
    }

    public void setFileType(FileTypeEnum fileType) {
        this.fileType = fileType;
        notifyPropertyChanged(BR._all);
    }

    @Bindable
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Progress feeds isErrorIcon and through it isSendingIcon, hence BR._all.
        this.progress = progress;
        notifyPropertyChanged(BR._all);
    }

    public void setTransfering(boolean transfering) {
        this.transfering = transfering;
        notifyPropertyChanged(BR._all);
    }

    @Bindable
    public boolean isTransfered() {
        // True whenever no transfer is running, including before one has started.
        return !transfering;
    }

    @Bindable
    public boolean isPhotoFile() {
        return fileType == FileTypeEnum.PHOTO;
    }

    @Bindable
    public boolean isVideoFile() {
        return fileType == FileTypeEnum.VIDEO;
    }

    @Bindable
    public boolean isAudioFile() {
        return fileType == FileTypeEnum.AUDIO;
    }

    @Bindable
    public boolean isVoiceMessageFile() {
        return fileType == FileTypeEnum.MESSAGE;
    }

    /**
     * A received photo, shown as a picture.
     */
    @Bindable
    public boolean isImage() {
        // Parses filePath on each read; a plain path that is not a JSON array never counts as an
        // image.
        return isPhotoFile() && !transfering && paths().length > 0;
    }

    @Bindable
    public boolean isMoreThanOneFile() {
        // For example, ["/a.jpg","/b.jpg"] gives two entries and so true.
        return paths().length > 1;
    }

    private String[] paths() {
        // A null path, or one not starting with "[", yields no entries without attempting a parse.
        if (filePath == null || !filePath.startsWith("[")) {
            return new String[0];
        }
        try {
            // A new Gson is made per call, and the JSON array of strings becomes the array.
            return new Gson().fromJson(filePath, String[].class);
        } catch (JsonSyntaxException e) {
            // Malformed JSON counts as no files instead of failing the binding.
            return new String[0];
        }
    }

    @Bindable
    public boolean isExpiration() {
        return expiration;
    }

    @Bindable
    public String getExpirationTime() {
        return expirationTime;
    }

    /**
     * Starts the countdown of a postponed or self-destructing message; at its end the listener gets
     * the stanza id.
     */
    public void addOnTimeExpiredListener(MessageTimeListener listener) {
        // Starts nothing when the message has no timing or no time left, or when a countdown
        // already runs, so a second listener is ignored while the first is active.
        if (!(postpone || selfDestruct) || milliseconds <= 0 || expiration) {
            return;
        }
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes, so the end
        // point is fixed once here.
        final long end = SystemClock.elapsedRealtime() + milliseconds;
        // The main looper runs later ticks and their notifications on the UI thread, whichever
        // thread added the listener.
        timer = new Handler(Looper.getMainLooper());
        tick = new Runnable() {
            @Override
            public void run() {
                // The time left is recomputed from the fixed end each tick, so late ticks do not
                // add drift.
                long left = end - SystemClock.elapsedRealtime();
                if (left <= 0) {
                    terminateTimer();
                    listener.onTimeExpired(stanzaId);
                    return;
                }
                // Rounds up to whole seconds: 61001 ms left gives 62, shown as 1:02, and 500 ms
                // gives 0:01, so the text never reads 0:00 while time remains.
                long seconds = (left + 999) / 1000;
                expirationTime = String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
                notifyPropertyChanged(BR.expirationTime);
                // Waits at most one second, and just the remainder near the end: with 400 ms left
                // it reposts after 400 ms, and that tick expires.
                timer.postDelayed(this, Math.min(left, 1000));
            }
        };
        // Set before the first tick, so isExpiration is already true when the text first appears.
        expiration = true;
        notifyPropertyChanged(BR.expiration);
        // The first tick runs at once on the calling thread, so the text shows without waiting a
        // second.
        tick.run();
    }

    public void terminateTimer() {
        if (timer != null) {
            // Drops pending ticks; when no countdown was ever started, the call only clears
            // expiration.
            timer.removeCallbacks(tick);
        }
        expiration = false;
        notifyPropertyChanged(BR.expiration);
    }

    @Override
    public void bindImage(ImageView imageView, String path, Context context) {
        String[] paths = paths();
        if (paths.length > 0 && paths[0] != null) {
            // Only the first path is shown; a null first entry leaves the view untouched.
            Glide.with(context).load(Uri.fromFile(new File(paths[0]))).into(imageView);
        }
    }

    @Override
    public void bindIcon(ImageView imageView, int resource) {
        imageView.setImageResource(resource);
    }

    @Override
    public void bindAvatar(AvatarView v, String initials, String url, Context context) {
        // A new loader is built on every bind, with the url and initials passed straight through.
        new GlideAvatarLoader(context).loadImage(v, url, initials);
    }

    @Override
    public ImageBindingComponent getImageBindingComponent() {
        return this;
    }

    @Override
    public AvatarBindingComponent getAvatarBindingComponent() {
        return this;
    }

    @Override
    public String getModelId() {
        return ChatMessageItemModelView.class.getName();
    }

    /**
     * Owner, recipient or group layout, for a text or a file message.
     */
    @Override
    public int getLayoutId() {
        // Any other type, null included, falls through to the recipient layouts.
        if (type == ChatMessageTypeEnum.OWNER) {
            return file ? R.layout.file_message_owner_item_layout : R.layout.chat_message_owner_item_layout;
        }
        if (type == ChatMessageTypeEnum.GROUP) {
            return file ? R.layout.file_message_group_item_layout : R.layout.chat_message_group_item_layout;
        }
        return file ? R.layout.file_message_recipient_item_layout : R.layout.chat_message_recipient_item_layout;
    }
}
