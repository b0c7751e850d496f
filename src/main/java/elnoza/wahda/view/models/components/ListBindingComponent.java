/*
 * Binding adapter contract that fills a ListView from bind:items with bind:context;
 * ContactViewModel implements it.
 */
package elnoza.wahda.view.models.components;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.widget.ListView;

public interface ListBindingComponent {

    @BindingAdapter({"bind:items", "bind:context"})
    void bindList(ListView listView, Object object, Context context);
}
