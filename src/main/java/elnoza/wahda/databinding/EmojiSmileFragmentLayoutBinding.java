/*
 * Declares the typed binding for the smile emoji fragment layout, whose model is a
 * ChatMessageViewModel. Every inflate and bind overload resolves through DataBindingUtil or the
 * base bind with the same layout resource. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). A concrete subclass must implement setModel and the view
 * updates.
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

import elnoza.wahda.view.models.chat.ChatMessageViewModel;

public abstract class EmojiSmileFragmentLayoutBinding extends ViewDataBinding {
    /**
     * The model that the layout reads from. It is null until a subclass assigns it in setModel,
     * and getModel returns it as is.
     */
    @Bindable
    protected ChatMessageViewModel mModel;
    protected EmojiSmileFragmentLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setModel(@Nullable ChatMessageViewModel model);
    @Nullable
    public ChatMessageViewModel getModel() {
        return mModel;
    }
    /**
     * Inflates the layout under root and attaches it only when attachToRoot is true.
     */
    @NonNull
    public static EmojiSmileFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EmojiSmileFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<EmojiSmileFragmentLayoutBinding>inflate(inflater, elnoza.wahda.R.layout.emoji_smile_fragment_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EmojiSmileFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the caller must attach the returned root view.
     */
    @NonNull
    public static EmojiSmileFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<EmojiSmileFragmentLayoutBinding>inflate(inflater, elnoza.wahda.R.layout.emoji_smile_fragment_layout, null, false, bindingComponent);
    }
    public static EmojiSmileFragmentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an existing view inflated from this layout instead of inflating a new one, and casts
     * the base result to this type.
     */
    public static EmojiSmileFragmentLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (EmojiSmileFragmentLayoutBinding)bind(bindingComponent, view, elnoza.wahda.R.layout.emoji_smile_fragment_layout);
    }
}
