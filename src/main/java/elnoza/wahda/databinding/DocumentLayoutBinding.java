/*
 * Declares the binding for document_layout, exposing documentText and the bound DocumentViewModel,
 * and offers static factories that inflate the layout or bind an existing root view. Overloads
 * without a DataBindingComponent pass DataBindingUtil's default component on to the ones that take
 * it, and those call DataBindingUtil with this layout's id. The subclass writes the model's text
 * into documentText, so the model should be changed through setModel rather than through the
 * field.
 */
package elnoza.wahda.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import elnoza.wahda.view.models.DocumentViewModel;

/**
 * Base binding for document_layout: the text of a document (terms or privacy policy).
 */
public abstract class DocumentLayoutBinding extends ViewDataBinding {

    @Bindable
    protected DocumentViewModel mModel;
    @NonNull
    public final TextView documentText;

    /**
     * The subclass passes a local field count of 1, meaning one observed slot for the model, and
     * the text view found at bindings[1].
     */
    protected DocumentLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView documentText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.documentText = documentText;
    }
    public abstract void setModel(@Nullable elnoza.wahda.view.models.DocumentViewModel Model);
    @Nullable
    public elnoza.wahda.view.models.DocumentViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static elnoza.wahda.databinding.DocumentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static elnoza.wahda.databinding.DocumentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DocumentLayoutBinding>inflate(inflater, elnoza.wahda.R.layout.document_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static elnoza.wahda.databinding.DocumentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static elnoza.wahda.databinding.DocumentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Creates the view with no parent, so the caller must add it to a container.
        return DataBindingUtil.<DocumentLayoutBinding>inflate(inflater, elnoza.wahda.R.layout.document_layout, null, false, bindingComponent);
    }
    public static elnoza.wahda.databinding.DocumentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static elnoza.wahda.databinding.DocumentLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Casts the result, so a view that is not the root of document_layout fails here.
        return (DocumentLayoutBinding)bind(bindingComponent, view, elnoza.wahda.R.layout.document_layout);
    }
}
