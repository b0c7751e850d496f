/*
 * Binding adapter contract for ImageViews: bindImage takes bind:image with bind:context, and
 * bindIcon takes a bind:icon resource id.
 */
package elnoza.wahda.view.models.components;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.widget.ImageView;

public interface ImageBindingComponent {

    @BindingAdapter({"bind:image", "bind:context"})
    void bindImage(ImageView imageView, String path, Context context);

    @BindingAdapter({"bind:icon"})
    void bindIcon(ImageView imageView, int resource);
}
