/*
 * Binds the seconds chooser dialog so that each of nine radio buttons turns a click into
 * ChatMessageViewModel.onTimeChoose with a fixed duration. The constructor takes views from a
 * ten-slot map, builds nine listener wrappers that each carry a source id, and calls invalidateAll
 * so the first executeBindings attaches them. _internalCallbackOnClick switches on the source id
 * and reads mModel at click time. Because of that, setModel only needs to store and register the
 * model, not reattach listeners. mDirtyFlags is read and written under the instance lock.
 */
package elnoza.wahda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import elnoza.wahda.generated.callback.OnClickListener;
import elnoza.wahda.view.models.chat.ChatMessageViewModel;

public class SecondsChooserDialogLayoutBindingImpl extends SecondsChooserDialogLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;

    public SecondsChooserDialogLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root LinearLayout and slots 1 to 9 are the radio buttons, ten in all.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SecondsChooserDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields by duration, shortest first: 1 is sc5s, 2 sc15s, 3 sc30s, 4 sc45s, 5
        // sc1m, 6 sc5m, 7 sc15m, 8 sc30m and 9 sc1h.
        super(bindingComponent, root, 1
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[9]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[6]
            , (RadioButton) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sc15m.setTag(null);
        this.sc15s.setTag(null);
        this.sc1h.setTag(null);
        this.sc1m.setTag(null);
        this.sc30m.setTag(null);
        this.sc30s.setTag(null);
        this.sc45s.setTag(null);
        this.sc5m.setTag(null);
        this.sc5s.setTag(null);
        setRootTag(root);
        // listeners
        mCallback43 = new OnClickListener(this, 4);
        mCallback42 = new OnClickListener(this, 3);
        mCallback44 = new OnClickListener(this, 5);
        mCallback40 = new OnClickListener(this, 1);
        mCallback41 = new OnClickListener(this, 2);
        mCallback47 = new OnClickListener(this, 8);
        mCallback48 = new OnClickListener(this, 9);
        mCallback45 = new OnClickListener(this, 6);
        mCallback46 = new OnClickListener(this, 7);
        // Replaces the all-ones field initializer with just bit 0x2, which is the bit that makes
        // executeBindings attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 23 is the only variable this layout takes; any other id returns false with no change.
        if (23 == variableId) {
            setModel((ChatMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable ChatMessageViewModel Model) {
        // Registering on local field 0 before storing the model routes later change notices to
        // onFieldChange case 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Raises property change 23 and schedules a rebind. With only bit 0x1 set, executeBindings
        // leaves the listeners as they are.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ChatMessageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(ChatMessageViewModel Model, int fieldId) {
        // Only field id 0 marks the model dirty and reports true; other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and zeroed under the lock, so bits set while binding wait for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatMessageViewModel model = mModel;
        // Listeners are set only when bit 0x2 is present, which after construction comes only from
        // invalidateAll. A new model on its own does not reattach them.
        if ((dirtyFlags & 0x2L) != 0) {
            this.sc15m.setOnClickListener(mCallback46);
            this.sc15s.setOnClickListener(mCallback41);
            this.sc1h.setOnClickListener(mCallback48);
            this.sc1m.setOnClickListener(mCallback44);
            this.sc30m.setOnClickListener(mCallback47);
            this.sc30s.setOnClickListener(mCallback42);
            this.sc45s.setOnClickListener(mCallback43);
            this.sc5m.setOnClickListener(mCallback45);
            this.sc5s.setOnClickListener(mCallback40);
        }
    }
    // Each source id maps to a duration in milliseconds
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // The flag is true when a model is set. With no model every click is dropped, and an
        // unknown source id matches no case.
        boolean modelJavaLangObjectNull = false;
        ChatMessageViewModel model = mModel;

        modelJavaLangObjectNull = (model) != (null);
        switch(sourceId) {
            case 1: {
                if (modelJavaLangObjectNull) {
                    // Example: tapping sc5s fires the wrapper with id 1, so onTimeChoose gets the
                    // clicked view and 5000 ms. Id 9 from sc1h passes 3600000 ms, one hour.
                    model.onTimeChoose(callbackArg_0, 5000L);
                }
                break;
            }
            case 2: {
                if (modelJavaLangObjectNull) {
                    model.onTimeChoose(callbackArg_0, 15000L);
                }
                break;
            }
            case 3: {
                if (modelJavaLangObjectNull) {
                    model.onTimeChoose(callbackArg_0, 30000L);
                }
                break;
            }
            case 4: {
                if (modelJavaLangObjectNull) {
                    model.onTimeChoose(callbackArg_0, 45000L);
                }
                break;
            }
            case 5: {
                if (modelJavaLangObjectNull) {
                    model.onTimeChoose(callbackArg_0, 60000L);
                }
                break;
            }
            case 6: {
                if (modelJavaLangObjectNull) {
                    model.onTimeChoose(callbackArg_0, 300000L);
                }
                break;
            }
            case 7: {
                if (modelJavaLangObjectNull) {
                    model.onTimeChoose(callbackArg_0, 900000L);
                }
                break;
            }
            case 8: {
                if (modelJavaLangObjectNull) {
                    model.onTimeChoose(callbackArg_0, 1800000L);
                }
                break;
            }
            case 9: {
                if (modelJavaLangObjectNull) {
                    model.onTimeChoose(callbackArg_0, 3600000L);
                }
                break;
            }
        }
    }
    // Listeners
    @Nullable
    private final View.OnClickListener mCallback43;
    /**
     * Like the other wrappers, this is assigned once in the constructor and handed to its button
     * by executeBindings.
     */
    @Nullable
    private final View.OnClickListener mCallback42;
    @Nullable
    private final View.OnClickListener mCallback44;
    @Nullable
    private final View.OnClickListener mCallback40;
    @Nullable
    private final View.OnClickListener mCallback41;
    @Nullable
    private final View.OnClickListener mCallback47;
    @Nullable
    private final View.OnClickListener mCallback48;
    @Nullable
    private final View.OnClickListener mCallback45;
    @Nullable
    private final View.OnClickListener mCallback46;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
