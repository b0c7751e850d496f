package agency.tango.android.avatarview;

import agency.tango.android.avatarview.views.AvatarView;

/**
 * Stand-in for the AvatarView library's ImageLoaderBase: an app loader supplies the image loading,
 * the base builds the placeholder from the user's name.
 */
public abstract class ImageLoaderBase {

    public ImageLoaderBase() {
    }

    public abstract void loadImage(AvatarView avatarView, AvatarPlaceholder avatarPlaceholder, String avatarUrl);

    public void loadImage(AvatarView avatarView, String avatarUrl, String name) {
        loadImage(avatarView, new AvatarPlaceholder(name), avatarUrl);
    }
}
