/*
 * Binds a ChatMessageItemModelView to the file message layout by copying the model's strings,
 * flags, progress and icon into text views, image views, a progress bar and the visibility of
 * several containers. setModel and the change callbacks do not touch views. They only record what
 * changed as bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits under the instance lock, re-reads only the model values whose bits are set, and
 * applies them to views guarded by the same masks. Two sources are observed: the model in slot 0
 * and the ObservableInt from fetchTypeIcon in slot 1.
 */
package elnoza.wahda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import elnoza.wahda.R;
import elnoza.wahda.view.models.chat.ChatMessageItemModelView;
import elnoza.wahda.view.models.components.ImageBindingComponent;

public class FileMessageOwnerItemLayoutBindingImpl extends FileMessageOwnerItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression go in slots 19 and 20 of the 21-slot array
        // built by mapBindings, and the private constructor passes those slots to super as
        // LinearLayouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message, 19);
        sViewsWithIds.put(R.id.status_bar, 20);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Shown only when the model is an image. mboundView4 is set to the opposite visibility in the
     * same step, so exactly one of the two is visible.
     */
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final TextView mboundView10;
    /**
     * This view gets two bindings from separate masks: its visibility comes from the
     * destruct-or-postpone result, and its icon comes from the fetchTypeIcon value.
     */
    @NonNull
    private final ImageView mboundView11;
    /**
     * Takes its text from getExpirationTime and its visibility from isExpiration, under the masks
     * 0x404001 and 0x408001, so either can be refreshed without the other.
     */
    @NonNull
    private final TextView mboundView12;
    /**
     * mboundView13 through mboundView17 follow isSeenIcon, isSendingIcon, isPostponeIcon,
     * isDeliveredIcon and isErrorIcon, each as VISIBLE or GONE.
     */
    @NonNull
    private final ImageView mboundView13;
    @NonNull
    private final ImageView mboundView14;
    @NonNull
    private final ImageView mboundView15;
    @NonNull
    private final ImageView mboundView16;
    @NonNull
    private final ImageView mboundView17;
    /**
     * Visible only when isMoreThanOneFile is true, which is the same flag that dims imageFile.
     */
    @NonNull
    private final RelativeLayout mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    /**
     * mboundView6 through mboundView9 follow isAudioFile, isVideoFile, isPhotoFile and
     * isVoiceMessageFile respectively.
     */
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final ImageView mboundView8;
    @NonNull
    private final ImageView mboundView9;

    /**
     * mapBindings walks the inflated root and fills an array of 21 slots indexed 0 to 20, so every
     * slot index used below must be below 21.
     */
    public FileMessageOwnerItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private FileMessageOwnerItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, matching the two cases handled in
        // onFieldChange: the model and its fetchTypeIcon ObservableInt.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.LinearLayout) bindings[20]
            );
        // executeBindings calls mBindingComponent.getImageBindingComponent() for imageFile and
        // mboundView11, so a DataBindingComponent with that accessor must be passed in.
        ensureBindingComponentIsNotNull(ImageBindingComponent.class);
        // The tags were only needed by mapBindings to locate bound views; clearing them leaves the
        // tag free for other use.
        this.datetime.setTag(null);
        this.imageFile.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.progressBar.setTag(null);
        // Ties this binding object to the root view, so it can be looked up again from the view.
        setRootTag(root);
        // Forces the first executeBindings pass to evaluate every expression, even before a model
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the flags instead of OR-ing them. Nothing is lost,
                // because 0x400000 is included in every view-update mask in executeBindings, so
                // all blocks run on the next pass.
                mDirtyFlags = 0x400000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that the writers and executeBindings use, so a flag
        // set from another thread is seen.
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
            // Id 23 is the same id that setModel reports through notifyPropertyChanged. A value of
            // the wrong type for that id fails at the cast, and any other id is ignored and
            // reported as not set.
            if (23 == variableId) {
                setModel((elnoza.wahda.view.models.chat.ChatMessageItemModelView) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ChatMessageItemModelView Model) {
        // Registers a listener on the new model in slot 0 and drops the one on the previous model,
        // so later property changes arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is present in every mask in executeBindings, so a new model, including null,
            // refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself that the model property changed.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the binding base that a rebind is needed. Slots other than 0 and 1
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((elnoza.wahda.view.models.chat.ChatMessageItemModelView) object, fieldId);
            case 1 :
                return onChangeModelFetchTypeIcon((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    // maps the model's property ids to their dirty flags
    private boolean onChangeModel(elnoza.wahda.view.models.chat.ChatMessageItemModelView Model, int fieldId) {
        // Field id 0 stands for the whole model changing, so it sets the same 0x1 bit as setModel
        // and refreshes everything.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 28) {
            // Bit 0x4 is tested only by mask 0x400005, so a change to this field re-reads isImage
            // and updates mboundView1 and mboundView4, and nothing else.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 64) {
            // Bit 0x10 is matched by mask 0x400011. A change to this field therefore re-reads
            // getFilePath and reloads the image into imageFile through bindImage.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 27) {
            // Bits 0x1000 (field 36) and 0x2000 (field 43) both fall in mask 0x403001. A change to
            // either re-evaluates the destruct-or-postpone visibility of mboundView11.
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 17) {
            // Bit 0x200000 is only in mask 0x600001, so field 17 changes only the datetime text.
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        // Field ids without a branch here change no flag and cause no rebind.
        return false;
    }
    /**
     * Fires when the ObservableInt registered in slot 1 changes its value. Only field id 0, the
     * whole value, is handled.
     */
    private boolean onChangeModelFetchTypeIcon(android.databinding.ObservableInt ModelFetchTypeIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is matched by mask 0x400003, which re-reads fetchTypeIcon and calls
                    // bindIcon on mboundView11.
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
            // Clearing the flags inside the lock means that a change arriving while views are
            // being updated sets fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // These locals hold the defaults used when Model is null: false, null, 0, and 0F. Note
        // that 0 is View.VISIBLE for the int fields, but the blocks below compute GONE for a null
        // model wherever a flag is false.
        boolean modelPostpone = false;
        boolean modelDestruct = false;
        boolean modelDestructModelPostpone = false;
        java.lang.String modelDatetime = null;
        java.lang.String modelFilePath = null;
        java.lang.String modelFileName = null;
        java.lang.String modelExpirationTime = null;
        android.databinding.ObservableInt modelFetchTypeIcon = null;
        int modelFetchTypeIconGet = 0;
        int modelProgress = 0;
        int modelImageViewVISIBLEViewGONE = 0;
        int modelImageViewGONEViewVISIBLE = 0;
        int modelVideoFileViewVISIBLEViewGONE = 0;
        int modelPhotoFileViewVISIBLEViewGONE = 0;
        int modelErrorIconViewVISIBLEViewGONE = 0;
        int modelSendingIconViewVISIBLEViewGONE = 0;
        int modelSeenIconViewVISIBLEViewGONE = 0;
        int modelVoiceMessageFileViewVISIBLEViewGONE = 0;
        int modelPostponeIconViewVISIBLEViewGONE = 0;
        int modelExpirationViewVISIBLEViewGONE = 0;
        int modelAudioFileViewVISIBLEViewGONE = 0;
        int modelDeliveredIconViewVISIBLEViewGONE = 0;
        int modelTransferedViewGONEViewVISIBLE = 0;
        int modelMoreThanOneFileViewVISIBLEViewGONE = 0;
        float modelMoreThanOneFileFloat04F10F = 0F;
        int modelDestructModelPostponeViewVISIBLEViewGONE = 0;
        // The model is read once into a local, so a setModel call from another thread during this
        // pass does not mix two models.
        elnoza.wahda.view.models.chat.ChatMessageItemModelView Model = mModel;

        // 0x7fffff covers bits 0 through 22, the bits set by setModel, invalidateAll and the
        // change callbacks. The higher bits are set only on the local copy below.
        if ((dirtyFlags & 0x7fffffL) != 0) {

            // Worked case: with dirtyFlags 0x4, 0x4 & 0x400005 is non-zero, so this block runs. A
            // null model leaves modelImage false, which makes mboundView1 GONE and mboundView4
            // VISIBLE.
            if ((dirtyFlags & 0x400005L) != 0) {

                boolean modelImage = false;
                if (Model != null) {
                    // read Model.isImage()
                    modelImage = Model.isImage();
                }
                // These higher bits record which branch was taken, on the local copy only. They
                // never reach mDirtyFlags.
                if(modelImage) {
                        dirtyFlags |= 0x100000000000L;
                        dirtyFlags |= 0x4000000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000L;
                        dirtyFlags |= 0x2000000000000L;
                }

                // read Model.isImage() ? View.VISIBLE : View.GONE
                modelImageViewVISIBLEViewGONE = (modelImage) ? android.view.View.VISIBLE : android.view.View.GONE;
                // read Model.isImage() ? View.GONE : View.VISIBLE
                modelImageViewGONEViewVISIBLE = (modelImage) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // When isDestruct is false, bit 0x20000000 is set. That bit is what allows isPostpone
            // to be read after this block closes.
            if ((dirtyFlags & 0x403001L) != 0) {

                if (Model != null) {
                    // read Model.isDestruct()
                    modelDestruct = Model.isDestruct();
                }
                if(modelDestruct) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            // The view-setting block for mboundView7 uses the same mask, so a value computed here
            // is applied in the same pass.
            if ((dirtyFlags & 0x400101L) != 0) {

                boolean modelVideoFile = false;
                if (Model != null) {
                    // read Model.isVideoFile()
                    modelVideoFile = Model.isVideoFile();
                }
                if(modelVideoFile) {
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x2000000000L;
                }

                // read Model.isVideoFile() ? View.VISIBLE : View.GONE
                modelVideoFileViewVISIBLEViewGONE = (modelVideoFile) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x400201L) != 0) {

                boolean modelPhotoFile = false;
                if (Model != null) {
                    // read Model.isPhotoFile()
                    modelPhotoFile = Model.isPhotoFile();
                }
                if(modelPhotoFile) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }

                // read Model.isPhotoFile() ? View.VISIBLE : View.GONE
                modelPhotoFileViewVISIBLEViewGONE = (modelPhotoFile) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Bit 0x100000 (field 44) is matched only by this mask and the matching mboundView17
            // update.
            if ((dirtyFlags & 0x500001L) != 0) {

                boolean modelErrorIcon = false;
                if (Model != null) {
                    // read Model.isErrorIcon()
                    modelErrorIcon = Model.isErrorIcon();
                }
                if(modelErrorIcon) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }

                // read Model.isErrorIcon() ? View.VISIBLE : View.GONE
                modelErrorIconViewVISIBLEViewGONE = (modelErrorIcon) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x420001L) != 0) {

                boolean modelSendingIcon = false;
                if (Model != null) {
                    // read Model.isSendingIcon()
                    modelSendingIcon = Model.isSendingIcon();
                }
                if(modelSendingIcon) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }

                // read Model.isSendingIcon() ? View.VISIBLE : View.GONE
                modelSendingIconViewVISIBLEViewGONE = (modelSendingIcon) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x410001L) != 0) {

                boolean modelSeenIcon = false;
                if (Model != null) {
                    // read Model.isSeenIcon()
                    modelSeenIcon = Model.isSeenIcon();
                }
                if(modelSeenIcon) {
                        dirtyFlags |= 0x40000000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000000L;
                }

                // read Model.isSeenIcon() ? View.VISIBLE : View.GONE
                modelSeenIconViewVISIBLEViewGONE = (modelSeenIcon) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // When the model is null, modelFilePath stays null and is still passed to bindImage.
            if ((dirtyFlags & 0x400011L) != 0) {

                if (Model != null) {
                    // read Model.getFilePath()
                    modelFilePath = Model.getFilePath();
                }
            }
            if ((dirtyFlags & 0x400401L) != 0) {

                boolean modelVoiceMessageFile = false;
                if (Model != null) {
                    // read Model.isVoiceMessageFile()
                    modelVoiceMessageFile = Model.isVoiceMessageFile();
                }
                if(modelVoiceMessageFile) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }

                // read Model.isVoiceMessageFile() ? View.VISIBLE : View.GONE
                modelVoiceMessageFileViewVISIBLEViewGONE = (modelVoiceMessageFile) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x440001L) != 0) {

                boolean modelPostponeIcon = false;
                if (Model != null) {
                    // read Model.isPostponeIcon()
                    modelPostponeIcon = Model.isPostponeIcon();
                }
                if(modelPostponeIcon) {
                        dirtyFlags |= 0x1000000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000000L;
                }

                // read Model.isPostponeIcon() ? View.VISIBLE : View.GONE
                modelPostponeIconViewVISIBLEViewGONE = (modelPostponeIcon) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x404001L) != 0) {

                if (Model != null) {
                    // read Model.getExpirationTime()
                    modelExpirationTime = Model.getExpirationTime();
                }
            }
            if ((dirtyFlags & 0x408001L) != 0) {

                boolean modelExpiration = false;
                if (Model != null) {
                    // read Model.isExpiration()
                    modelExpiration = Model.isExpiration();
                }
                if(modelExpiration) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }

                // read Model.isExpiration() ? View.VISIBLE : View.GONE
                modelExpirationViewVISIBLEViewGONE = (modelExpiration) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x400081L) != 0) {

                boolean modelAudioFile = false;
                if (Model != null) {
                    // read Model.isAudioFile()
                    modelAudioFile = Model.isAudioFile();
                }
                if(modelAudioFile) {
                        dirtyFlags |= 0x40000000000L;
                }
                else {
                        dirtyFlags |= 0x20000000000L;
                }

                // read Model.isAudioFile() ? View.VISIBLE : View.GONE
                modelAudioFileViewVISIBLEViewGONE = (modelAudioFile) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The ObservableInt is fetched again on each evaluation, so a model that returns a new
            // instance is observed from then on.
            if ((dirtyFlags & 0x400003L) != 0) {

                if (Model != null) {
                    // read Model.fetchTypeIcon()
                    modelFetchTypeIcon = Model.fetchTypeIcon();
                }
                // Re-registering slot 1 moves the listener to the returned ObservableInt, or
                // removes it when the model or the returned value is null.
                updateRegistration(1, modelFetchTypeIcon);

                // With no ObservableInt, the icon value stays 0 and bindIcon still receives it.
                if (modelFetchTypeIcon != null) {
                    // read Model.fetchTypeIcon().get()
                    modelFetchTypeIconGet = modelFetchTypeIcon.get();
                }
            }
            if ((dirtyFlags & 0x400021L) != 0) {

                if (Model != null) {
                    // read Model.getProgress()
                    modelProgress = Model.getProgress();
                }
            }
            if ((dirtyFlags & 0x480001L) != 0) {

                boolean modelDeliveredIcon = false;
                if (Model != null) {
                    // read Model.isDeliveredIcon()
                    modelDeliveredIcon = Model.isDeliveredIcon();
                }
                if(modelDeliveredIcon) {
                        dirtyFlags |= 0x10000000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000000L;
                }

                // read Model.isDeliveredIcon() ? View.VISIBLE : View.GONE
                modelDeliveredIconViewVISIBLEViewGONE = (modelDeliveredIcon) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x400041L) != 0) {

                boolean modelTransfered = false;
                if (Model != null) {
                    // read Model.isTransfered()
                    modelTransfered = Model.isTransfered();
                }
                if(modelTransfered) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }

                // read Model.isTransfered() ? View.GONE : View.VISIBLE
                modelTransferedViewGONEViewVISIBLE = (modelTransfered) ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // Only bit 0x200000 (field 17), besides 0x1 and 0x400000, leads to a fresh datetime
            // read.
            if ((dirtyFlags & 0x600001L) != 0) {

                if (Model != null) {
                    // read Model.getDatetime()
                    modelDatetime = Model.getDatetime();
                }
            }
            // One flag drives two values: mboundView3 visibility, and the alpha of imageFile. For
            // example, true gives VISIBLE and 0.4f; false gives GONE and 1f.
            if ((dirtyFlags & 0x400009L) != 0) {

                boolean modelMoreThanOneFile = false;
                if (Model != null) {
                    // read Model.isMoreThanOneFile()
                    modelMoreThanOneFile = Model.isMoreThanOneFile();
                }
                // As with isImage, these bits only mark the branch on the local copy.
                if(modelMoreThanOneFile) {
                        dirtyFlags |= 0x10000000000L;
                        dirtyFlags |= 0x400000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                        dirtyFlags |= 0x200000000000L;
                }

                // read Model.isMoreThanOneFile() ? View.VISIBLE : View.GONE
                modelMoreThanOneFileViewVISIBLEViewGONE = (modelMoreThanOneFile) ? android.view.View.VISIBLE : android.view.View.GONE;
                // read Model.isMoreThanOneFile() ? 0.4f : 1f
                modelMoreThanOneFileFloat04F10F = (modelMoreThanOneFile) ? 0.4f : 1f;
            }
            if ((dirtyFlags & 0x400801L) != 0) {

                if (Model != null) {
                    // read Model.getFileName()
                    modelFileName = Model.getFileName();
                }
            }
        }
        // postpone is only read when the message is not a destructing one
        if ((dirtyFlags & 0x20000000L) != 0) {

                if (Model != null) {
                    // read Model.isPostpone()
                    modelPostpone = Model.isPostpone();
                }
        }
        // Runs under the same mask as the isDestruct read, so the combined value is rebuilt
        // whenever destruct or postpone may have changed. Worked case: destruct false and postpone
        // true gives true and VISIBLE. Destruct true gives VISIBLE without consulting postpone.
        if ((dirtyFlags & 0x403001L) != 0) {

                // read Model.isDestruct() ? true : Model.isPostpone()
                modelDestructModelPostpone = (modelDestruct) ? true : modelPostpone;
            if ((dirtyFlags & 0x403001L) != 0) {
                if(modelDestructModelPostpone) {
                        dirtyFlags |= 0x100000000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000000000L;
                }
            }

                // A null model gives destruct false and postpone false, so mboundView11 is GONE.
                modelDestructModelPostponeViewVISIBLEViewGONE = (modelDestructModelPostpone) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // From here on, each block applies a value under the same mask that computed it, so a view
        // is written only when its input was re-read in this pass.
        if ((dirtyFlags & 0x600001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.datetime, modelDatetime);
        }
        if ((dirtyFlags & 0x400009L) != 0) {

            // View.setAlpha exists only from API level 11, so older builds keep the layout's
            // alpha.
            if (getBuildSdkInt() >= 11) { imageFile.setAlpha(modelMoreThanOneFileFloat04F10F);}
            this.mboundView3.setVisibility(modelMoreThanOneFileViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x400011L) != 0) {

            // Passes the file path and the root's Context to the image component. This is the call
            // that requires the check in the constructor.
            mBindingComponent.getImageBindingComponent().bindImage(this.imageFile, modelFilePath, getRoot().getContext());
        }
        // Both containers are written together, so the image and non-image layouts cannot end up
        // visible at the same time.
        if ((dirtyFlags & 0x400005L) != 0) {

            this.mboundView1.setVisibility(modelImageViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(modelImageViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x400801L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, modelFileName);
        }
        // mboundView11's visibility and its icon come from different masks, so either can change
        // without re-applying the other.
        if ((dirtyFlags & 0x403001L) != 0) {

            this.mboundView11.setVisibility(modelDestructModelPostponeViewVISIBLEViewGONE);
        }
        // The icon value is handed to bindIcon as an int, 0 when no ObservableInt exists.
        if ((dirtyFlags & 0x400003L) != 0) {

            mBindingComponent.getImageBindingComponent().bindIcon(this.mboundView11, modelFetchTypeIconGet);
        }
        // The text and the visibility of mboundView12 are applied separately, matching their
        // separate masks.
        if ((dirtyFlags & 0x404001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, modelExpirationTime);
        }
        // Bit 0x8000 (field 40) alone triggers this update, without touching the expiration text.
        if ((dirtyFlags & 0x408001L) != 0) {

            this.mboundView12.setVisibility(modelExpirationViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x410001L) != 0) {

            this.mboundView13.setVisibility(modelSeenIconViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x420001L) != 0) {

            this.mboundView14.setVisibility(modelSendingIconViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x440001L) != 0) {

            this.mboundView15.setVisibility(modelPostponeIconViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x480001L) != 0) {

            this.mboundView16.setVisibility(modelDeliveredIconViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x500001L) != 0) {

            this.mboundView17.setVisibility(modelErrorIconViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x400081L) != 0) {

            this.mboundView6.setVisibility(modelAudioFileViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x400101L) != 0) {

            this.mboundView7.setVisibility(modelVideoFileViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x400201L) != 0) {

            this.mboundView8.setVisibility(modelPhotoFileViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x400401L) != 0) {

            this.mboundView9.setVisibility(modelVoiceMessageFileViewVISIBLEViewGONE);
        }
        // Progress is applied only when bit 0x20 (field 71), 0x1 or 0x400000 is set. A null model
        // sets it to 0.
        if ((dirtyFlags & 0x400021L) != 0) {

            this.progressBar.setProgress(modelProgress);
        }
        // The progress bar is hidden once isTransfered is true and shown otherwise, including for
        // a null model.
        if ((dirtyFlags & 0x400041L) != 0) {

            this.progressBar.setVisibility(modelTransferedViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
