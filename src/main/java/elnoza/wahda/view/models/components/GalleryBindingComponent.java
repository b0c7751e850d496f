/*
 * Binding adapter contract that fills a RecyclerView from bind:galleryItems, using the bound
 * context.
 */
package elnoza.wahda.view.models.components;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.support.v7.widget.RecyclerView;

public interface GalleryBindingComponent {

    @BindingAdapter({"bind:context", "bind:galleryItems"})
    void bindGallery(RecyclerView recyclerView, Context context, Object items);
}
