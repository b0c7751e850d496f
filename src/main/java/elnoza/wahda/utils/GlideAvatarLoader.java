/*
 * Lets the avatar view library fetch avatar images through Glide. Each loadImage call loads the
 * url into the view using the context given at construction, and shows the placeholder while
 * loading and again when loading fails.
 */
package elnoza.wahda.utils;

import agency.tango.android.avatarview.AvatarPlaceholder;
import agency.tango.android.avatarview.ImageLoaderBase;
import agency.tango.android.avatarview.views.AvatarView;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideAvatarLoader extends ImageLoaderBase {
    private Context mContext;

    public GlideAvatarLoader(Context context) {
        mContext = context;
    }

    @Override
    public void loadImage(@NonNull AvatarView imageView,
                          @NonNull AvatarPlaceholder placeholder,
                          String url) {
        Glide
            .with(mContext)
            .load(url)
            .apply(new RequestOptions()
                .placeholder(placeholder)
                .error(placeholder))
            .into(imageView);
    }
}
