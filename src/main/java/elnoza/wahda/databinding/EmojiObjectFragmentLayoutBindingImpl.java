/*
 * Fills the object emoji GridView from a ChatMessageViewModel. The slots are swapped compared with
 * the nature layout: the model is watched in listener slot 1 and sets dirty bit 0x2, while the
 * list from listEmojis for the objects_emoji raw resource is watched in slot 0 and sets bit 0x1.
 * setModel or a change to either object requests a rebind. executeBindings fetches the list again,
 * re-registers slot 0 on it and passes the GridView and the list to the grid binding component,
 * which the constructor requires up front.
 */
package elnoza.wahda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import elnoza.wahda.view.models.chat.ChatMessageViewModel;

public class EmojiObjectFragmentLayoutBindingImpl extends EmojiObjectFragmentLayoutBinding  {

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

    public EmojiObjectFragmentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects two views: index 0 is the root LinearLayout and index 1 is the GridView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private EmojiObjectFragmentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two listener slots: 0 for the emoji list and 1 for the model.
        super(bindingComponent, root, 2);
        // Fails at construction when no suitable binding component was supplied, rather than later
        // inside executeBindings, which calls getGridBindingComponent on it.
        ensureBindingComponentIsNotNull(elnoza.wahda.view.models.components.GridBindingComponent.class);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.GridView) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so that bind on the same view can find it.
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x4 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 23 is accepted. Other ids return false and change nothing.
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
        // Uses slot 1 here, not 0, because slot 0 belongs to the list. Moving the listener before
        // the field is stored routes the new model's changes to onChangeModel.
        updateRegistration(1, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number picks the handler: 0 goes to the list and 1 goes to the model. Reading
        // them the other way round would cast each object to the wrong type.
        switch (localFieldId) {
            case 0 :
                return onChangeModelListEmojisElnozaWahdaRRawObjectsEmoji((android.databinding.ObservableArrayList<elnoza.wahda.view.models.chat.EmojiGridItemView>) object, fieldId);
            case 1 :
                return onChangeModel((ChatMessageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelListEmojisElnozaWahdaRRawObjectsEmoji(android.databinding.ObservableArrayList<elnoza.wahda.view.models.chat.EmojiGridItemView> ModelListEmojisElnozaWahdaRRawObjectsEmoji, int fieldId) {
        // For the list, only fieldId 0 counts and it sets the 0x1 bit. Other ids return false, so
        // no rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(ChatMessageViewModel Model, int fieldId) {
        // For the model, fieldId 0 sets the 0x2 bit. Other fields are ignored.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes and clears the flags in one locked step, so changes that arrive during binding
            // go to the next pass.
            mDirtyFlags = 0;
        }
        android.databinding.ObservableArrayList<elnoza.wahda.view.models.chat.EmojiGridItemView> modelListEmojisElnozaWahdaRRawObjectsEmoji = null;
        elnoza.wahda.view.models.chat.ChatMessageViewModel model = mModel;

        // Any bit passes the 0x7 mask. For example, a model change alone gives 0x2 & 0x7 = 2, so
        // the list is read from the model again.
        if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    // read model.listEmojis(elnoza.wahda.R.raw.objects_emoji)
                    modelListEmojisElnozaWahdaRRawObjectsEmoji = model.listEmojis(elnoza.wahda.R.raw.objects_emoji);
                }
                // Registers slot 0 on the list just read, replacing the listener on any earlier
                // list. When the model is null, null is registered.
                updateRegistration(0, modelListEmojisElnozaWahdaRRawObjectsEmoji);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Hands the GridView and the list to the grid component; the list is null when there
            // is no model.
            this.mBindingComponent.getGridBindingComponent().bindGrid(this.mboundView1, modelListEmojisElnozaWahdaRRawObjectsEmoji);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.listEmojis(elnoza.wahda.R.raw.objects_emoji)
        flag 1 (0x2L): model
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
