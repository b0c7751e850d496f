package agency.tango.android.avatarview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the AvatarView library's (agency.tango.android.avatarview) AvatarView: the round
 * avatar image of a user. Here a plain ImageView that Glide loads into.
 */
public class AvatarView extends ImageView {

    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
