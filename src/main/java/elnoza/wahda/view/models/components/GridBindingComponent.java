/*
 * Binding adapter contract that fills a GridView from the value bound to bind:gridItems.
 */
package elnoza.wahda.view.models.components;

import android.databinding.BindingAdapter;
import android.widget.GridView;

public interface GridBindingComponent {

    @BindingAdapter("bind:gridItems")
    void bindGrid(GridView gridView, Object object);
}
