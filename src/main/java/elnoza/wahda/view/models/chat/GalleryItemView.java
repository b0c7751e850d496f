/*
 * Model for one gallery cell that is also its own image binding component, so bind:image calls
 * reach bindImage. bindImage shows the Uri given at construction and ignores the bound path and
 * context, and bindIcon does nothing. The path is only exposed through getPath; the picture shown
 * always comes from the stored Uri.
 */
package elnoza.wahda.view.models.chat;

import android.content.Context;
import android.databinding.Bindable;
import android.net.Uri;
import android.widget.ImageView;

import elnoza.wahda.R;
import elnoza.wahda.view.models.AbstractViewModel;
import elnoza.wahda.view.models.components.ImageBindingComponent;

public class GalleryItemView extends AbstractViewModel implements ImageBindingComponent {

    private String mPath;
    private Uri mUri;

    public GalleryItemView() {
    }

    public GalleryItemView(String path, Uri uri) {
        mPath = path;
        mUri = uri;
    }


    @Override
    public void bindIcon(ImageView imageView, int resource) {
    }

    @Override
    public void bindImage(ImageView view, String path, Context context) {
        view.setImageURI(mUri);
    }

    @Bindable
    public String getPath() {
        return mPath;
    }

    @Override
    public String getModelId() {
        return this.getClass().getName();
    }

    @Override
    public ImageBindingComponent getImageBindingComponent() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.gallery_item_layout;
    }
}
