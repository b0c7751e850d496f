package android.databinding;

import elnoza.wahda.view.models.components.AvatarBindingComponent;
import elnoza.wahda.view.models.components.GalleryBindingComponent;
import elnoza.wahda.view.models.components.GridBindingComponent;
import elnoza.wahda.view.models.components.ImageBindingComponent;
import elnoza.wahda.view.models.components.ListBindingComponent;

/**
 * Generated per app by the data binding compiler: one getter for each interface that declares
 * instance binding adapters. The view models implement it and pass themselves as the component.
 */
public interface DataBindingComponent {
    AvatarBindingComponent getAvatarBindingComponent();

    GalleryBindingComponent getGalleryBindingComponent();

    GridBindingComponent getGridBindingComponent();

    ImageBindingComponent getImageBindingComponent();

    ListBindingComponent getListBindingComponent();
}
