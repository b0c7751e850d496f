/*
 * Binding adapter contract that sets an AvatarView from the bound bind:name, bind:avatarUrl and
 * bind:context values.
 */
package elnoza.wahda.view.models.components;

import agency.tango.android.avatarview.views.AvatarView;

import android.content.Context;
import android.databinding.BindingAdapter;

public interface AvatarBindingComponent {

    @BindingAdapter({"bind:name", "bind:avatarUrl", "bind:context"})
    void bindAvatar(AvatarView view, String name, String url, Context context);
}
