/*
 * Base for the data-binding view models, each an observable that is also its own
 * DataBindingComponent. Every component getter here returns null, so a subclass overrides only
 * those its layout uses. Subclasses supply a model id and a layout resource. The binding they are
 * inflated into is stored through setBinder and read back by subclasses.
 */
package elnoza.wahda.view.models;

import android.databinding.BaseObservable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import elnoza.wahda.view.models.components.AvatarBindingComponent;
import elnoza.wahda.view.models.components.GalleryBindingComponent;
import elnoza.wahda.view.models.components.GridBindingComponent;
import elnoza.wahda.view.models.components.ImageBindingComponent;
import elnoza.wahda.view.models.components.ListBindingComponent;

import org.parceler.Transient;

public abstract class AbstractViewModel extends BaseObservable implements DataBindingComponent {

    @Transient
    private ViewDataBinding mBinder;

    public AbstractViewModel() {}

    public void setBinder(ViewDataBinding binder) {
        this.mBinder = binder;
    }

    protected ViewDataBinding getBinder() {
        return mBinder;
    }

    public abstract String getModelId();
    public abstract int getLayoutId();

    @Override
    public AvatarBindingComponent getAvatarBindingComponent() {
        return null;
    }

    @Override
    public GalleryBindingComponent getGalleryBindingComponent() {
        return null;
    }

    @Override
    public GridBindingComponent getGridBindingComponent() {
        return null;
    }

    @Override
    public ImageBindingComponent getImageBindingComponent() {
        return null;
    }

    @Override
    public ListBindingComponent getListBindingComponent() {
        return null;
    }
}
