/*
 * Keeps the views of one recipient chat message row in step with a ChatMessageItemModelView.
 * setModel and the model's change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes those bits, re-reads only the model getters whose bits are set, and
 * writes text, visibility, background colour and the type icon into the views. Two observables are
 * watched: the model itself as local field 0, and the ObservableInt returned by fetchTypeIcon as
 * local field 1.
 */
package elnoza.wahda.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import elnoza.wahda.R;

public class ChatMessageRecipientItemLayoutBindingImpl extends ChatMessageRecipientItemLayoutBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // R.id.message is mapped to slot 6, so mapBindings places that view at bindings[6]. The
        // constructor then passes it to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.message, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;

    public ChatMessageRecipientItemLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and collects 7 views into an array indexed by slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChatMessageRecipientItemLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable local fields, matching registrations 0 (model) and 1
        // (fetchTypeIcon).
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // executeBindings calls mBindingComponent.getImageBindingComponent(), so a component of
        // that type must be present before any binding runs.
        this.ensureBindingComponentIsNotNull(elnoza.wahda.view.models.components.ImageBindingComponent.class);
        // Each captured view has its tag cleared once it is held in a field.
        this.datetime.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.messageBody.setTag(null);
        setRootTag(root);
        // Queues a first pass that fills every view from whatever model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x400 is contained in every mask that executeBindings tests, so every view
                // is refreshed. Plain assignment replaces any bits already pending.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones initial value of mDirtyFlags, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 23 is accepted, and it is routed to setModel. Any other id leaves the
        // binding unchanged and returns false.
        if (23 == variableId) {
            setModel((elnoza.wahda.view.models.chat.ChatMessageItemModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable elnoza.wahda.view.models.chat.ChatMessageItemModelView Model) {
        // Registers the new model as local field 0 so its property changes reach onChangeModel.
        // Bit 0x1 belongs to every model mask, so all model-driven views are recomputed.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId tells which registered observable fired: 0 is the model, 1 is the
        // fetchTypeIcon ObservableInt.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((elnoza.wahda.view.models.chat.ChatMessageItemModelView) object, fieldId);
            case 1 :
                return onChangeModelFetchTypeIcon((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(elnoza.wahda.view.models.chat.ChatMessageItemModelView Model, int fieldId) {
        // A change to all of the model's properties sets the same bit as replacing the model.
        if (fieldId == elnoza.wahda.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFetchTypeIcon(android.databinding.ObservableInt ModelFetchTypeIcon, int fieldId) {
        // Only a whole-value change on the ObservableInt is handled. It sets 0x2, which is tested
        // only by mask 0x403, the icon binding.
        if (fieldId == elnoza.wahda.BR._all) {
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
            // The bits are snapshotted and cleared under the lock. A change that arrives while
            // views are being written sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        elnoza.wahda.view.models.chat.ChatMessageItemModelView Model = mModel;
        int ModelFetchTypeIconGET = 0;
        java.lang.String ModelGetExpirationTime = null;
        android.databinding.ObservableInt ModelFetchTypeIcon = null;
        java.lang.String ModelGetDatetime = null;
        int destructModelPostponeViewGONEViewVISIBLE = 0;
        java.lang.String ModelGetMessage = null;
        int expirationModelExpirationViewVISIBLEViewGONE = 0;
        boolean destruct = false;
        boolean expiration = false;
        boolean secured = false;
        int securedModelOPPOViewGONEViewVISIBLE = 0;
        boolean postpone = false;
        int selectedColorColorPrimaryOpacityColorTransparent = 0;
        boolean selected = false;
        int securedModelOPPOViewVISIBLEViewGONE = 0;

        // 0x7ff covers every bit that setModel, invalidateAll or a callback can set. Without one
        // of them, no getter is read.
        if ((dirtyFlags & 0x7ffL) != 0) {


            if ((dirtyFlags & 0x701L) != 0) {

                // With a null model, every value keeps its default (false, null or 0). For
                // example, the icon view and the expiration text then become GONE and the texts
                // are set to null.
                if (Model != null) {
                    // read Model.isDestruct()
                    destruct = Model.isDestruct();
                }


                if ((dirtyFlags & 0x701L) != 0) {
                    if (destruct) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            // 0x2000 marks the not-destruct branch. Later it decides whether
                            // isPostpone is read at all.
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
            if ((dirtyFlags & 0x411L) != 0) {

                if (Model != null) {
                    // read Model.getMessage()
                    ModelGetMessage = Model.getMessage();
                }
            }
            if ((dirtyFlags & 0x409L) != 0) {

                if (Model != null) {
                    // read Model.isSecured()
                    secured = Model.isSecured();
                }


                // If isSecured is true, mboundView1 becomes VISIBLE and messageBody GONE; if
                // false, the reverse. Either way exactly one of the two shows.
                if ((dirtyFlags & 0x409L) != 0) {
                    if (secured) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read Model.isSecured() ? View.GONE : View.VISIBLE
                    securedModelOPPOViewGONEViewVISIBLE = ((secured) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read Model.isSecured() ? View.VISIBLE : View.GONE
                    securedModelOPPOViewVISIBLEViewGONE = ((secured) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x441L) != 0) {

                if (Model != null) {
                    // read Model.getExpirationTime()
                    ModelGetExpirationTime = Model.getExpirationTime();
                }
            }
            if ((dirtyFlags & 0x481L) != 0) {

                if (Model != null) {
                    // read Model.isExpiration()
                    expiration = Model.isExpiration();
                }


                if ((dirtyFlags & 0x481L) != 0) {
                    if (expiration) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read Model.isExpiration() ? View.VISIBLE : View.GONE
                    expirationModelExpirationViewVISIBLEViewGONE = ((expiration) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }


                if ((dirtyFlags & 0x403L) != 0) {

                        if (Model != null) {
                            // read Model.fetchTypeIcon()
                            ModelFetchTypeIcon = Model.fetchTypeIcon();
                        }
                        // Re-points local field 1 at the ObservableInt the model returns now, so
                        // later set calls on it go through onChangeModelFetchTypeIcon.
                        updateRegistration(1, ModelFetchTypeIcon);


                        // A null ObservableInt leaves the icon value at 0, which is still passed
                        // to bindIcon.
                        if (ModelFetchTypeIcon != null) {
                            // read Model.fetchTypeIcon().get()
                            ModelFetchTypeIconGET = ModelFetchTypeIcon.get();
                        }
                }
            if ((dirtyFlags & 0x421L) != 0) {

                if (Model != null) {
                    // read Model.getDatetime()
                    ModelGetDatetime = Model.getDatetime();
                }
            }
            if ((dirtyFlags & 0x405L) != 0) {

                if (Model != null) {
                    // read Model.isSelected()
                    selected = Model.isSelected();
                }


                // The colour is resolved against mboundView0's context. A selected row gets
                // colorPrimaryOpacity and any other gets colorTransparent.
                if ((dirtyFlags & 0x405L) != 0) {
                    if (selected) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                // read Model.isSelected() ? R.color.colorPrimaryOpacity : R.color.colorTransparent
selectedColorColorPrimaryOpacityColorTransparent = ((selected) ? (getColorFromResource(mboundView0, R.color.colorPrimaryOpacity)) : (getColorFromResource(mboundView0, R.color.colorTransparent)));
            }
        }

        // isPostpone is read only when the 0x701 block ran and destruct was false, because only
        // that path sets 0x2000.
        if ((dirtyFlags & 0x2000L) != 0) {

                if (Model != null) {
                    // read Model.isPostpone()
                    postpone = Model.isPostpone();
                }
        }
        // For example, destruct true gives VISIBLE without reading isPostpone; destruct false with
        // postpone true gives VISIBLE; both false gives GONE.
        if ((dirtyFlags & 0x701L) != 0) {

                // a self-destructing message always shows the icon
                if (destruct) {
                    postpone = true;
                }


                if ((dirtyFlags & 0x701L) != 0) {
                    if (postpone) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read (Model.isDestruct() || Model.isPostpone()) ? View.VISIBLE : View.GONE
                    destructModelPostponeViewGONEViewVISIBLE = ((postpone) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }


        // View writes use the same masks as the reads, so a view is touched only when one of its
        // inputs changed.
        if ((dirtyFlags & 0x421L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.datetime, ModelGetDatetime);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            // The resolved colour int is wrapped in a drawable before it is set as the row
            // background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(selectedColorColorPrimaryOpacityColorTransparent));
        }
        if ((dirtyFlags & 0x409L) != 0) {

            this.mboundView1.setVisibility(securedModelOPPOViewVISIBLEViewGONE);
            this.messageBody.setVisibility(securedModelOPPOViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            // The expiration text (mask 0x441) and its visibility (mask 0x481, at the next write)
            // are tracked separately. A change to the expiration time alone does not re-evaluate
            // visibility.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, ModelGetExpirationTime);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            this.mboundView4.setVisibility(expirationModelExpirationViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            // Drawing the icon for the int value is handed to the component's
            // ImageBindingComponent.
            this.mBindingComponent.getImageBindingComponent().bindIcon(this.mboundView5, ModelFetchTypeIconGET);
        }
        if ((dirtyFlags & 0x701L) != 0) {

            this.mboundView5.setVisibility(destructModelPostponeViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageBody, ModelGetMessage);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
