/*
 * Declares the typed binding for emoji_symbols_fragment_layout. The subclass's setModel stores the
 * model in a protected field, and getModel reads it back. The four inflate overloads end in two
 * DataBindingUtil.inflate calls with this layout's resource id. Those that take no
 * DataBindingComponent use the default one, and those that take no parent inflate detached. The
 * two bind overloads attach a binding to a view that is already inflated.
 * EmojiSymbolsFragmentLayoutBindingImpl, a subclass, reads mModel in executeBindings to get the
 * symbols emoji list for the GridView.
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

/**
 * Base type for the emoji_symbols_fragment_layout binding, which is driven by a
 * ChatMessageViewModel.
 */
public abstract class EmojiSymbolsFragmentLayoutBinding extends ViewDataBinding {
    /**
     * Set only by the subclass's setModel, which also observes it in slot 0. The subclass's
     * executeBindings reads it on each pass.
     */
    @Bindable
    protected ChatMessageViewModel mModel;
    /**
     * The subclass passes 2 here, for the model slot and the list slot.
     */
    protected EmojiSymbolsFragmentLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    /**
     * Implementations must register the model for change events and request a rebind. Passing null
     * makes the grid receive a null list.
     */
    public abstract void setModel(@Nullable ChatMessageViewModel model);
    /**
     * Returns null before any model is set, or after setModel(null).
     */
    @Nullable
    public ChatMessageViewModel getModel() {
        return mModel;
    }
    @NonNull
    public static EmojiSymbolsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component may be unset, and the subclass constructor then fails its
        // GridBindingComponent check.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EmojiSymbolsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is true and root is non-null, the inflated view is added to root.
        return DataBindingUtil.<EmojiSymbolsFragmentLayoutBinding>inflate(inflater, elnoza.wahda.R.layout.emoji_symbols_fragment_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EmojiSymbolsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EmojiSymbolsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with null parent and attachToRoot false.
        return DataBindingUtil.<EmojiSymbolsFragmentLayoutBinding>inflate(inflater, elnoza.wahda.R.layout.emoji_symbols_fragment_layout, null, false, bindingComponent);
    }
    /**
     * The view must be the root of an inflated emoji_symbols_fragment_layout, or the cast fails.
     */
    public static EmojiSymbolsFragmentLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static EmojiSymbolsFragmentLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binds using this layout's id. The cast expects the view to come from
        // emoji_symbols_fragment_layout.
        return (EmojiSymbolsFragmentLayoutBinding)bind(bindingComponent, view, elnoza.wahda.R.layout.emoji_symbols_fragment_layout);
    }
}
