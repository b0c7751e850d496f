/*
 * Binds a ChatMessageViewModel to a LinearLayout that wraps a GridView. Setting the model, calling
 * invalidateAll or a notification from an observed object sets bits in mDirtyFlags and schedules a
 * rebind. Each pass of executeBindings reads the list from the model, observes it and passes it to
 * the grid binding component. Two observed slots are kept: 0 for the model and 1 for the list.
 */
package elnoza.wahda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import elnoza.wahda.view.models.chat.ChatMessageViewModel;

/**
 * Fills the GridView with the list the model builds from the flags_emoji raw resource.
 */
public class EmojiFlagsFragmentLayoutBindingImpl extends EmojiFlagsFragmentLayoutBinding  {

    /**
     * Left null because there are no included layouts and no views are found by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.GridView mboundView1;

    /**
     * mapBindings returns 2 views: the root LinearLayout at index 0 and the GridView at index 1.
     */
    public EmojiFlagsFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private EmojiFlagsFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves 2 observed slots, the ids 0 and 1 that updateRegistration uses below.
        super(bindingComponent, root, 2);
        // Fails at once without a binding component, because executeBindings always calls its
        // getGridBindingComponent.
        ensureBindingComponentIsNotNull(elnoza.wahda.view.models.components.GridBindingComponent.class);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag used to locate the view, so it is not mapped again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.GridView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to bit 2 alone, which the 0x7 mask in executeBindings still catches.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True whenever any bit is set, including the all-ones value held before the constructor
     * finishes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 23 and returns false for every other id. A wrong type throws
     * ClassCastException, while null is stored as the model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (23 == variableId) {
            setModel((ChatMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ChatMessageViewModel Model) {
        // Moves the model observer to the new object; null just removes it.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The dirty bit is already set, so the rebind requested next will see it.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    /**
     * Slot 0 is the model and slot 1 is the list; returning true makes the binding rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ChatMessageViewModel) object, fieldId);
            case 1 :
                return onChangeModelListEmojisElnozaWahdaRRawFlagsEmoji((android.databinding.ObservableArrayList<elnoza.wahda.view.models.chat.EmojiGridItemView>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ChatMessageViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only field id 0 sets bit 1; any other id returns false and causes no rebind.
     */
    private boolean onChangeModelListEmojisElnozaWahdaRRawFlagsEmoji(android.databinding.ObservableArrayList<elnoza.wahda.view.models.chat.EmojiGridItemView> ModelListEmojisElnozaWahdaRRawFlagsEmoji, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so changes during the pass queue a later
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableArrayList<elnoza.wahda.view.models.chat.EmojiGridItemView> modelListEmojisElnozaWahdaRRawFlagsEmoji = null;
        elnoza.wahda.view.models.chat.ChatMessageViewModel model = mModel;

        // Any of the three bits re-reads the list. After invalidateAll, for example, 0x4 & 0x7 =
        // 4, which is non-zero.
        if ((dirtyFlags & 0x7L) != 0) {
                // Without a model the list stays null and the grid is bound with null.
                if (model != null) {
                    // read model.listEmojis(elnoza.wahda.R.raw.flags_emoji)
                    modelListEmojisElnozaWahdaRRawFlagsEmoji = model.listEmojis(elnoza.wahda.R.raw.flags_emoji);
                }
                // Observes the list just returned, so changes to an earlier list no longer trigger
                // a rebind.
                updateRegistration(1, modelListEmojisElnozaWahdaRRawFlagsEmoji);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.mBindingComponent.getGridBindingComponent().bindGrid(this.mboundView1, modelListEmojisElnozaWahdaRRawFlagsEmoji);
        }
    }
    /**
     * All ones until the constructor replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.listEmojis(elnoza.wahda.R.raw.flags_emoji)
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
