/*
 * Keeps one country row in step with its CountryPhoneItemModelView. setModel and the model's
 * property notifications set bits in mDirtyFlags, and requestRebind schedules a pass. In that pass
 * executeBindings takes and clears the bits under the lock, reads only the model values that the
 * set bits need, and writes them to the three text views. The letter drives both the header's text
 * and its visibility, the country fills the second text view, and the prefix is shown after a plus
 * sign in the third.
 */
package elnoza.wahda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds a CountryPhoneItemModelView: the letter header (shown only when the item carries a
 * letter), the country name and its calling code.
 */
public class CountryPhoneListItemLayoutBindingImpl extends CountryPhoneListItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public CountryPhoneListItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of mapped views: the root, the header, the country view and the prefix
        // view, at bindings[0] to bindings[3].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CountryPhoneListItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, slot 0, for the model; bindings[1] is the header view handed to the
        // base class.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.cplLetter.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the views are filled before any model is set. With no model,
        // every text is null and the header is hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing into them. Bit 3 is in every mask in
                // executeBindings, so all three views are rewritten.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; executeBindings clears the bits when it
            // takes them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the id of the model variable; any other id returns false.
        if (23 == variableId) {
            setModel((elnoza.wahda.view.models.CountryPhoneItemModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable elnoza.wahda.view.models.CountryPhoneItemModelView Model) {
        // Moves the slot 0 observer from the old model to the new one, so the new model's property
        // notifications reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0 is in all three masks, so a new model refreshes the header, the country and
            // the prefix.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((elnoza.wahda.view.models.CountryPhoneItemModelView) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(elnoza.wahda.view.models.CountryPhoneItemModelView Model, int fieldId) {
        // Field id 0 marks every property as changed and is treated like a new model. Per the flag
        // mapping below, 37 is the letter and 2 is the country. Any other id returns false and
        // causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a change that arrives during
            // the pass sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelLetter = null;
        boolean modelLetterEmpty = false;
        int modelLetterEmptyViewGONEViewVISIBLE = 0;
        java.lang.String modelCountry = null;
        java.lang.String javaLangStringModelPrefix = null;
        elnoza.wahda.view.models.CountryPhoneItemModelView model = mModel;

        // 0xb is bits 0, 1 and 3: a new model, a letter change or invalidateAll. For example, a
        // letter change alone leaves dirtyFlags at 0x2, which passes this check but fails the 0xd
        // and 0x9 checks, so only the header is rewritten.
        if ((dirtyFlags & 0xbL) != 0) {

                // With no model the letter stays null, which counts as empty, so the header is
                // hidden; a letter of A shows the header with the text A.
                if (model != null) {
                    // read model.letter
                    modelLetter = model.getLetter();
                }
                // read (model.letter == null || model.letter.isEmpty())
                modelLetterEmpty = (modelLetter == null) || (modelLetter.isEmpty());
                // read (model.letter == null || model.letter.isEmpty()) ? View.GONE : View.VISIBLE
                modelLetterEmptyViewGONEViewVISIBLE = ((modelLetterEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0xd is bits 0, 2 and 3: a new model, a country change or invalidateAll.
        if ((dirtyFlags & 0xdL) != 0) {

                if (model != null) {
                    // read model.country
                    modelCountry = model.getCountry();
                }
        }
        // 0x9 is bits 0 and 3 only, so the prefix is read again only on a new model, a whole-model
        // change or invalidateAll. A prefix of 20 is shown as +20.
        if ((dirtyFlags & 0x9L) != 0) {

                if (model != null) {
                    // read ("+") + (model.prefix)
                    javaLangStringModelPrefix = ("+") + (model.getPrefix());
                }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            // The text is written even when the header is about to be hidden, so an empty letter
            // also clears the old header text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cplLetter, modelLetter);
            this.cplLetter.setVisibility(modelLetterEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, modelCountry);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, javaLangStringModelPrefix);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.letter
        flag 2 (0x4L): model.country
        flag 3 (0x8L): null
    flag mapping end*/
}
