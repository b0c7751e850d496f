/*
 * Keeps the views of one chat message row in step with a ChatMessageItemModelView, covering the
 * message text, timestamp, expiration text, row background and several status icons. setModel, a
 * property callback from the model, or a change to the model's fetchTypeIcon ObservableInt sets
 * bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits and
 * rewrites only the views whose masks they hit. Every mask also contains bit 16, so invalidateAll,
 * which the constructor calls, makes the first pass write every view. The icon adapter is reached
 * through an ImageBindingComponent, so the binding must be built with a component that supplies
 * one.
 */
package elnoza.wahda.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import elnoza.wahda.R;
import elnoza.wahda.view.models.components.ImageBindingComponent;

/**
 * Holds references to the bound views that have no public field, and implements the dirty-bit
 * bookkeeping for the model slot and the icon slot.
 */
public class ChatMessageOwnerItemLayoutBindingImpl extends ChatMessageOwnerItemLayoutBinding  {

    /**
     * No included sub-layouts are bound here, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that carry an id but no binding expression, each mapped to its slot in the
     * bindings array so that mapBindings can place it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 11 and 12 follow the tagged views in slots 0 to 10, which is why mapBindings is
        // asked for 13 slots.
        sViewsWithIds.put(R.id.message, 11);
        sViewsWithIds.put(R.id.status_bar, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final android.widget.ImageView mboundView9;

    /**
     * mapBindings walks the inflated tree once and returns 13 views, indexed by their binding tag
     * or by sViewsWithIds. The private constructor then unpacks that array.
     */
    public ChatMessageOwnerItemLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the bindings array into the superclass fields and the private mboundView fields by
     * fixed slot index.
     */
    private ChatMessageOwnerItemLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 holds the model and slot 1 its
        // fetchTypeIcon ObservableInt, matching the cases in onFieldChange. The remaining
        // arguments hand views from fixed array slots to the superclass.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            );
        // Fails at construction when no suitable component is given, rather than at the first
        // bind. executeBindings calls mBindingComponent.getImageBindingComponent() for the icon on
        // mboundView3.
        ensureBindingComponentIsNotNull(ImageBindingComponent.class);
        // Clearing each tag removes the marker that mapBindings used to find the view. The views
        // in slots 11 and 12 were found by id, so their tags are left alone.
        this.datetime.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.messageBody.setTag(null);
        this.secured.setTag(null);
        // Stores this binding on the root view so that a later bind or DataBindingUtil.getBinding
        // on the same view returns it.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view, even before any
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, because bit 16 alone is enough: each update mask in
                // executeBindings includes 0x10000.
                mDirtyFlags = 0x10000L;
        }
        // Schedules executeBindings instead of running it now, so several changes made before the
        // next frame are applied in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means at least one view is still out of date. The lock matches the
            // writers, which change mDirtyFlags from property callbacks.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the property id of the model variable, the same id that setModel passes to
        // notifyPropertyChanged.
        if (23 == variableId) {
            setModel((elnoza.wahda.view.models.chat.ChatMessageItemModelView) variable);
        }
        else {
            // Unknown variable ids are reported back as not handled instead of throwing. A value
            // of the wrong type for id 23 still fails at the cast.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable elnoza.wahda.view.models.chat.ChatMessageItemModelView Model) {
        // Moves the listener in observable slot 0 to the new model and unregisters it from the
        // previous one. A null model leaves slot 0 unwatched.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0 is part of every mask, so a new model rereads all its properties on the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself that its model variable changed.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change callback by observable slot. Returning true tells the base class that
        // dirty bits were set and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((elnoza.wahda.view.models.chat.ChatMessageItemModelView) object, fieldId);
            case 1 :
                return onChangeModelFetchTypeIcon((android.databinding.ObservableInt) object, fieldId);
        }
        // Changes reported for any other slot are ignored.
        return false;
    }
    /**
     * Maps each model property id to one dirty bit, so a single property change rebinds only the
     * views that read it. Id 0 means the whole model changed and sets bit 0, which every mask
     * covers.
     */
    private boolean onChangeModel(elnoza.wahda.view.models.chat.ChatMessageItemModelView Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // For example, id 25 sets 0x4, which only mask 0x10005 contains. Only the selected check
        // and the row background are redone.
        if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // 0x400 appears only in mask 0x10401, so a change to this property rebinds just the
        // visibility of mboundView5.
        if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
    // Property ids that no view reads set no bit and cause no rebind.
    return false;
    }
    /**
     * An ObservableInt reports field id 0 when its value is set. Bit 1 then reruns only the mask
     * 0x10003 block, which rereads the int and rebinds the icon on mboundView3.
     */
    private boolean onChangeModelFetchTypeIcon(android.databinding.ObservableInt ModelFetchTypeIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads model values only for blocks whose mask meets the dirty bits, then writes only the
     * matching views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the bits and clears them under the lock. A change that arrives while views are
            // being written sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when the model is null: false flags give GONE,
        // strings stay null and the icon value is 0.
        boolean modelDestruct = false;
        boolean modelImage = false;
        boolean modelPostpone = false;
        elnoza.wahda.view.models.chat.ChatMessageItemModelView Model = mModel;
        boolean modelErrorIcon = false;
        boolean modelSendingIcon = false;
        boolean modelSeenIcon = false;
        int modelFetchTypeIconGet = 0;
        java.lang.String modelMessage = null;
        boolean modelSelected = false;
        int modelErrorIconVisibilityInt8Int0 = 0;
        java.lang.String modelExpirationTime = null;
        boolean modelPostponeIcon = false;
        int modelPostponeVisibilityInt8Int0 = 0;
        boolean modelDeliveredIcon = false;
        int modelDeliveredIconVisibilityInt8Int0 = 0;
        int modelSecuredVisibilityInt8Int0 = 0;
        java.lang.String modelDatetime = null;
        boolean modelExpiration = false;
        int modelExpirationVisibilityInt8Int0 = 0;
        int modelSelectedColorPrimaryOpacityColorTransparent = 0;
        int modelSeenIconVisibilityInt8Int0 = 0;
        android.databinding.ObservableInt ModelFetchTypeIcon = null;
        boolean modelSecured = false;
        int modelMessageVisibilityInt8Int0 = 0;
        int modelSendingIconVisibilityInt8Int0 = 0;

        // Bits 0 to 16 are the inputs. Bits from 0x20000 upward are set below only to record which
        // branch each flag took.
        if ((dirtyFlags & 0x1ffffL) != 0) {


                // Mask 0x100c1 covers the model bit, bits 0x40 and 0x80, and the full-rebind bit.
                // It feeds the visibility of mboundView3.
                if((dirtyFlags & 0x100c1L) != 0) {
                    if (Model != null) {
                        // read Model.destruct
                        modelDestruct = Model.isDestruct();
                    }
                    // Of these two branch bits, only the false one, 0x200000, is tested later, to
                    // decide whether isPostpone needs to be called.
                    if(modelDestruct) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                // Each flag follows the same pattern: read the boolean, record its branch bit,
                // then map true to VISIBLE and false to GONE. Expiration drives the visibility of
                // mboundView4.
                if((dirtyFlags & 0x10201L) != 0) {
                    if (Model != null) {
                        // read Model.expiration
                        modelExpiration = Model.isExpiration();
                    }
                    if((dirtyFlags & 0x10201L) != 0) {
                        if(modelExpiration) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }
                        // read Model.expiration ? View.VISIBLE : View.GONE
                        modelExpirationVisibilityInt8Int0 = ((modelExpiration) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // The seen, sending, postpone, delivered and error flags each drive the visibility
                // of one ImageView, mboundView5 through mboundView9 in that order. Each has its
                // own bit, so they update independently.
                if((dirtyFlags & 0x10401L) != 0) {
                    if (Model != null) {
                        // read Model.seenIcon
                        modelSeenIcon = Model.isSeenIcon();
                    }
                    if((dirtyFlags & 0x10401L) != 0) {
                        if(modelSeenIcon) {
                                dirtyFlags |= 0x1000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000L;
                        }
                    }
                        // read Model.seenIcon ? View.VISIBLE : View.GONE
                        modelSeenIconVisibilityInt8Int0 = ((modelSeenIcon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if((dirtyFlags & 0x10801L) != 0) {
                    if (Model != null) {
                        // read Model.sendingIcon
                        modelSendingIcon = Model.isSendingIcon();
                    }
                    if((dirtyFlags & 0x10801L) != 0) {
                        if(modelSendingIcon) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                        // read Model.sendingIcon ? View.VISIBLE : View.GONE
                        modelSendingIconVisibilityInt8Int0 = ((modelSendingIcon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // The message text is reread when bit 0x10, the model bit or the full-rebind bit
                // is set.
                if((dirtyFlags & 0x10011L) != 0) {
                    if (Model != null) {
                        // read Model.message
                        modelMessage = Model.getMessage();
                    }
                }
                // Mask 0x10029 is wider than 0x10009. Bit 0x20 also reaches this block because the
                // message body visibility depends on secured as well as image, while the secured
                // view uses only 0x10009.
                if((dirtyFlags & 0x10029L) != 0) {
                    if (Model != null) {
                        // read Model.secured
                        modelSecured = Model.isSecured();
                    }
                    if((dirtyFlags & 0x10009L) != 0) {
                        if(modelSecured) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }
                    // The false branch bit, 0x8000000000, is the one tested after this block to
                    // decide whether isImage needs to be read.
                    if((dirtyFlags & 0x10029L) != 0) {
                        if(modelSecured) {
                                dirtyFlags |= 0x10000000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000000L;
                        }
                    }
                    // Computed only under the narrower mask. A change on bit 0x20 alone leaves the
                    // secured view's visibility as it was.
                    if((dirtyFlags & 0x10009L) != 0) {
                        // read Model.secured ? View.VISIBLE : View.GONE
                        modelSecuredVisibilityInt8Int0 = ((modelSecured) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
                }
                // The expiration text for mboundView4 has its own bit, separate from the
                // expiration flag that controls that view's visibility.
                if((dirtyFlags & 0x10101L) != 0) {
                    if (Model != null) {
                        // read Model.expirationTime
                        modelExpirationTime = Model.getExpirationTime();
                    }
                }
                if((dirtyFlags & 0x11001L) != 0) {
                    if (Model != null) {
                        // read Model.postponeIcon
                        modelPostponeIcon = Model.isPostponeIcon();
                    }
                    if((dirtyFlags & 0x11001L) != 0) {
                        if(modelPostponeIcon) {
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000L;
                        }
                    }
                        // read Model.postponeIcon ? View.VISIBLE : View.GONE
                        modelPostponeVisibilityInt8Int0 = ((modelPostponeIcon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if((dirtyFlags & 0x12001L) != 0) {
                    if (Model != null) {
                        // read Model.deliveredIcon
                        modelDeliveredIcon = Model.isDeliveredIcon();
                    }
                    if((dirtyFlags & 0x12001L) != 0) {
                        if(modelDeliveredIcon) {
                                dirtyFlags |= 0x400000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000L;
                        }
                    }
                        // read Model.deliveredIcon ? View.VISIBLE : View.GONE
                        modelDeliveredIconVisibilityInt8Int0 = ((modelDeliveredIcon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if((dirtyFlags & 0x14001L) != 0) {
                    if (Model != null) {
                        // read Model.errorIcon
                        modelErrorIcon = Model.isErrorIcon();
                    }
                    if((dirtyFlags & 0x14001L) != 0) {
                        if(modelErrorIcon) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                        // read Model.errorIcon ? View.VISIBLE : View.GONE
                        modelErrorIconVisibilityInt8Int0 = ((modelErrorIcon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Reruns on bit 1 from the ObservableInt or on bit 0 from the model, since either
                // the int's value or the ObservableInt instance itself may have changed.
                if((dirtyFlags & 0x10003L) != 0) {
                        if (Model != null) {
                            // read Model.fetchTypeIcon
                            ModelFetchTypeIcon = Model.fetchTypeIcon();
                        }
                        // Moves the slot 1 listener to the ObservableInt now returned, so its
                        // later set calls reach onChangeModelFetchTypeIcon. A null value leaves
                        // slot 1 unwatched.
                        updateRegistration(1, ModelFetchTypeIcon);


                        if (ModelFetchTypeIcon != null) {
                            // read Model.fetchTypeIcon.get()
                            modelFetchTypeIconGet = ModelFetchTypeIcon.get();
                        }
                }
                // The datetime text has its own bit, 0x8000, so a timestamp change touches no
                // other view.
                if((dirtyFlags & 0x18001L) != 0) {
                        if (Model != null) {
                            // read Model.datetime
                            modelDatetime = Model.getDatetime();
                        }
                }
                // Selection picks between two color resources, resolved through mboundView0, for
                // the row background.
                if((dirtyFlags & 0x10005L) != 0) {
                    if (Model != null) {
                        // read Model.selected
                        modelSelected = Model.isSelected();
                    }
                    if((dirtyFlags & 0x10005L) != 0) {
                        if(modelSelected) {
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000L;
                        }
                    }


                        // read Model.selected ? @color/colorPrimaryOpacity : @color/colorTransparent
                        modelSelectedColorPrimaryOpacityColorTransparent = ((modelSelected) ? (getColorFromResource(mboundView0, R.color.colorPrimaryOpacity)) : (getColorFromResource(mboundView0, R.color.colorTransparent)));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x8000000000L) != 0) {
                // Reached only when secured was false. When secured is true the result is already
                // fixed, so isImage is not called.
                if (Model != null) {
                    // read Model.image
                    modelImage = Model.isImage();
                }
        }
        if ((dirtyFlags & 0x200000L) != 0) {
                // Reached only when destruct was false. When destruct is true, postpone cannot
                // change the result.
                if (Model != null) {
                    // read Model.postpone
                    modelPostpone = Model.isPostpone();
                }
        }


        // Visibility of mboundView3 is VISIBLE when destruct is true or, failing that, when
        // postpone is true. For example, destruct false and postpone true give VISIBLE; both false
        // give GONE.
        int modelDestructVisibilityInt8Int0JavaLangObjectNullEmptyEmptyModelDestruct1000L = 0;
        if ((dirtyFlags & 0x100c1L) != 0) {

                // read Model.destruct ? true : Model.postpone
                modelPostpone = ((modelDestruct) ? (true) : (modelPostpone));
            if((dirtyFlags & 0x100c1L) != 0) {
                if(modelPostpone) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }
            }


                // read Model.destruct ? true : Model.postpone ? View.VISIBLE : View.GONE
                modelDestructVisibilityInt8Int0JavaLangObjectNullEmptyEmptyModelDestruct1000L = ((modelPostpone) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // modelImage is reused to hold secured-or-image. For example, secured false and image true
        // give true, so the message body is GONE; secured false and image false leave it VISIBLE.
        if ((dirtyFlags & 0x10029L) != 0) {

                // read Model.secured ? true : Model.image
                modelImage = ((modelSecured) ? (true) : (modelImage));

            if ((dirtyFlags & 0x10029L) != 0) {
                if(modelImage) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }

                // read Model.secured ? true : Model.image ? View.GONE : View.VISIBLE
                modelMessageVisibilityInt8Int0 = ((modelImage) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // From here each view is written only if its mask meets the dirty bits, using the values
        // computed above.
        if ((dirtyFlags & 0x18001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.datetime, modelDatetime);
        }
        if ((dirtyFlags & 0x10005L) != 0) {

            // The chosen color int is wrapped in a ColorDrawable and set as the row background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, android.databinding.adapters.Converters.convertColorToDrawable(modelSelectedColorPrimaryOpacityColorTransparent));
        }
        if ((dirtyFlags & 0x100c1L) != 0) {

            // mboundView3 gets two separate updates: visibility under mask 0x100c1 and its icon
            // under 0x10003. Either can run without the other.
            this.mboundView3.setVisibility(modelDestructVisibilityInt8Int0JavaLangObjectNullEmptyEmptyModelDestruct1000L);
        }
        if ((dirtyFlags & 0x10003L) != 0) {

            // The int from fetchTypeIcon is passed unchanged to bindIcon. With a null model or a
            // null ObservableInt it is 0.
            mBindingComponent.getImageBindingComponent().bindIcon(this.mboundView3, modelFetchTypeIconGet);
        }
        if ((dirtyFlags & 0x10101L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelExpirationTime);
        }
        if ((dirtyFlags & 0x10201L) != 0) {

            this.mboundView4.setVisibility(modelExpirationVisibilityInt8Int0);
        }
        if ((dirtyFlags & 0x10401L) != 0) {

            this.mboundView5.setVisibility(modelSeenIconVisibilityInt8Int0);
        }
        if ((dirtyFlags & 0x10801L) != 0) {

            this.mboundView6.setVisibility(modelSendingIconVisibilityInt8Int0);
        }
        if ((dirtyFlags & 0x11001L) != 0) {

            this.mboundView7.setVisibility(modelPostponeVisibilityInt8Int0);
        }
        if ((dirtyFlags & 0x12001L) != 0) {

            this.mboundView8.setVisibility(modelDeliveredIconVisibilityInt8Int0);
        }
        if ((dirtyFlags & 0x14001L) != 0) {

            this.mboundView9.setVisibility(modelErrorIconVisibilityInt8Int0);
        }
        if ((dirtyFlags & 0x10011L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.messageBody, modelMessage);
        }
        if ((dirtyFlags & 0x10029L) != 0) {

            // Hidden when the message is secured or an image, visible otherwise.
            this.messageBody.setVisibility(modelMessageVisibilityInt8Int0);
        }
        if ((dirtyFlags & 0x10009L) != 0) {

            // Visible only when the model reports secured.
            this.secured.setVisibility(modelSecuredVisibilityInt8Int0);
        }
    }
    // dirty flags: bits 0-15 track the model and its observed properties, bit 16 forces a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
