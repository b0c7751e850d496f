/*
 * Binds a ChatMessageItemModelView onto a file message item. Flags on the model choose which
 * indicator icons, rows and the progress bar are visible, and its strings, progress and icon value
 * fill the texts, image and icon. Property callbacks from the observed model and from its
 * fetch-type ObservableInt only set bits in mDirtyFlags and request a rebind. executeBindings
 * later snapshots those bits, reads only the properties whose bits are set and writes only the
 * affected views. setModel, invalidateAll and the callbacks share mDirtyFlags under a lock on
 * this, and changes become visible only after executeBindings runs.
 */
package elnoza.wahda.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import elnoza.wahda.R;
import elnoza.wahda.view.models.chat.ChatMessageItemModelView;
import elnoza.wahda.view.models.components.ImageBindingComponent;

public class FileMessageRecipientItemLayoutBindingImpl extends FileMessageRecipientItemLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the message view is looked up by id, landing in slot 15 of the 16-slot bindings array;
     * mapBindings fills the other slots from the layout's bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message, 15);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Each mboundViewN field holds a bound view without an id, where N is its slot in the bindings
     * array; for example, mboundView14 is bindings[14].
     */
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final ImageView mboundView14;
    @NonNull
    private final FrameLayout mboundView2;
    @NonNull
    private final RelativeLayout mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final ImageView mboundView8;
    @NonNull
    private final ImageView mboundView9;

    /**
     * One bit per input: 0x1 is the model itself, 0x2 is the fetch-type icon value, 0x4 through
     * 0x40000 are single model properties, and 0x80000 is a full invalidation. It starts at -1 and
     * is overwritten with 0x80000 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public FileMessageRecipientItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // sIncludes is null, so no included layouts are bound, and 16 matches the highest slot
        // index, 15, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FileMessageRecipientItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 2 because exactly two observables get registered: slot 0 holds the
        // model and slot 1 holds its fetch-type ObservableInt.
        super(bindingComponent, root, 2
            , (TextView) bindings[12]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[15]
            , (ProgressBar) bindings[6]
            );
        // executeBindings calls getImageBindingComponent on mBindingComponent for both the image
        // and the icon, so construction requires a component that supplies ImageBindingComponent.
        ensureBindingComponentIsNotNull(ImageBindingComponent.class);
        // Each bound view's tag is cleared once mapBindings has resolved it; setRootTag then
        // associates the root with this binding.
        this.datetime.setTag(null);
        this.imageFile.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (ImageView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Ends with a full invalidation, so the first executeBindings pass fills every view even
        // before any model is set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80000 is part of every mask that executeBindings tests, so this single bit
                // rewrites every view. Assigning instead of ORing drops narrower pending bits,
                // which the full pass covers anyway.
                mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including one set by a property callback whose pass has not run
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 23 is recognised here; any other id leaves the binding untouched and
        // returns false.
        switch(variableId) {
            case 23: {
                setModel((ChatMessageItemModelView) variable);
                break;
            }
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ChatMessageItemModelView Model) {
        // Registering slot 0 moves observation to the new model, so its later property changes
        // reach onChangeModel through onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model rewrites all views. A null model binds
            // defaults: null texts, alpha 1.0, a transparent background, a visible progress bar
            // and mboundView5, and GONE for the other flag-driven views.
            mDirtyFlags |= 0x1L;
        }
        // Id 23 is the same id setVariable accepts, so observers of this binding see the model
        // swap.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls; returning true tells the base class
        // that a rebind is needed, and an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((ChatMessageItemModelView) object, fieldId);
            case 1 :
                return onChangeModelFetchTypeIcon((ObservableInt) object, fieldId);
        }
        return false;
    }
    // Maps each observed model property id to its dirty bit.
    private boolean onChangeModel(ChatMessageItemModelView ModelObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // For example, a change with id 25 sets only 0x4, and 0x80005 is the only mask
            // containing it, so the next pass recomputes just the root background.
            case 25: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 42: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 28: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 9: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 64: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 71: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 45: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 48: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 74: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 27: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 60: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 4: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            case 17: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            case 35: {
                synchronized(this) {
                        mDirtyFlags |= 0x8000L;
                }
                return true;
            }
            case 40: {
                synchronized(this) {
                        mDirtyFlags |= 0x10000L;
                }
                return true;
            }
            // Ids 36 and 43 both feed mask 0xe0001, so either one re-reads isDestruct and, when
            // needed, isPostpone, and then rewrites mboundView14's visibility.
            case 36: {
                synchronized(this) {
                        mDirtyFlags |= 0x20000L;
                }
                return true;
            }
            case 43: {
                synchronized(this) {
                        mDirtyFlags |= 0x40000L;
                }
                return true;
            }
        }
        // An unrecognised property id leaves the flags unchanged and returns false.
        return false;
    }
    private boolean onChangeModelFetchTypeIcon(ObservableInt ModelFetchTypeIconObj, int fieldId) {
        switch (fieldId) {
            // The ObservableInt reports a value change with field id 0. Bit 0x2 appears only in
            // mask 0x80003, which re-reads the icon value and rebinds mboundView14's icon.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a change arriving while views
        // are being written sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once here; with a null model every local keeps the default declared
        // below.
        ChatMessageItemModelView model = mModel;
        String modelFileName = null;
        String modelDatetime = null;
        String modelFilePath = null;
        String modelExpirationTime = null;
        boolean isDestruct = false;
        int modelImageViewVISIBLEViewGONE = 0;
        int modelImageViewGONEViewVISIBLE = 0;
        int isVideoFileViewVISIBLEViewGONE = 0;
        int isPhotoFileViewVISIBLEViewGONE = 0;
        int isVoiceMessageFileViewVISIBLEViewGONE = 0;
        int isSecuredViewVISIBLEViewGONE = 0;
        int isExpirationViewVISIBLEViewGONE = 0;
        int isAudioFileViewVISIBLEViewGONE = 0;
        int modelFetchTypeIcon1 = 0;
        int progress = 0;
        int progressViewVISIBLEViewGONE = 0;
        int modelMoreThanOneFileViewVISIBLEViewGONE = 0;
        float modelMoreThanOneFileBooleanAlpha0Float1Float = 0f;
        int isSelectedBackgroundColor = 0;

        // 0xfffff covers every input bit from 0x1 to 0x80000. Higher bits ORed into the local copy
        // below record which branch of a condition ran, and of those only 0x400000 is read again
        // later.
        if ((dirtyFlags & 0xfffffL) != 0) {
            // Each block tests its own bit together with 0x1 and 0x80000, so a property change, a
            // new model or a full invalidation all lead here; for example, id 28 sets 0x10, which
            // mask 0x80011 catches.
            if ((dirtyFlags & 0x80011L) != 0) {
                boolean isImage = false;
                if (model != null) {
                    isImage = model.isImage();
                }
                if ((dirtyFlags & 0x80011L) != 0) {
                    if (isImage) {
                        dirtyFlags |= 0x8000000000L;
                        dirtyFlags |= 0x200000000000L;
                    } else {
                        dirtyFlags |= 0x4000000000L;
                        dirtyFlags |= 0x100000000000L;
                    }
                }
                // The two values are opposites, so exactly one of mboundView2 and mboundView5 is
                // VISIBLE at a time.
                modelImageViewVISIBLEViewGONE = ((isImage) ? (View.VISIBLE) : (View.GONE));
                modelImageViewGONEViewVISIBLE = ((isImage) ? (View.GONE) : (View.VISIBLE));
            }
            // isDestruct is declared outside the block because the postpone step needs it. Either
            // outcome sets a bit: 0x800000 when true and 0x400000 when false.
            if ((dirtyFlags & 0xe0001L) != 0) {
                if (model != null) {
                    isDestruct = model.isDestruct();
                }
                if ((dirtyFlags & 0xe0001L) != 0) {
                    if (isDestruct) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            }
            if ((dirtyFlags & 0x80401L) != 0) {
                boolean isVideoFile = false;
                if (model != null) {
                    isVideoFile = model.isVideoFile();
                }
                if ((dirtyFlags & 0x80401L) != 0) {
                    if (isVideoFile) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
                isVideoFileViewVISIBLEViewGONE = ((isVideoFile) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x80801L) != 0) {
                boolean isPhotoFile = false;
                if (model != null) {
                    isPhotoFile = model.isPhotoFile();
                }
                if ((dirtyFlags & 0x80801L) != 0) {
                    if (isPhotoFile) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                isPhotoFileViewVISIBLEViewGONE = ((isPhotoFile) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x80041L) != 0) {
                if (model != null) {
                    modelFilePath = model.getFilePath();
                }
            }
            if ((dirtyFlags & 0x81001L) != 0) {
                boolean isVoiceMessageFile = false;
                if (model != null) {
                    isVoiceMessageFile = model.isVoiceMessageFile();
                }
                if ((dirtyFlags & 0x81001L) != 0) {
                    if (isVoiceMessageFile) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                isVoiceMessageFileViewVISIBLEViewGONE = ((isVoiceMessageFile) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x80009L) != 0) {
                boolean isSecured = false;
                if (model != null) {
                    isSecured = model.isSecured();
                }
                if ((dirtyFlags & 0x80009L) != 0) {
                    if (isSecured) {
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x400000000L;
                    }
                }
                isSecuredViewVISIBLEViewGONE = ((isSecured) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x88001L) != 0) {
                if (model != null) {
                    modelExpirationTime = model.getExpirationTime();
                }
            }
            if ((dirtyFlags & 0x90001L) != 0) {
                boolean isExpiration = false;
                if (model != null) {
                    isExpiration = model.isExpiration();
                }
                if ((dirtyFlags & 0x90001L) != 0) {
                    if (isExpiration) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                isExpirationViewVISIBLEViewGONE = ((isExpiration) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x80201L) != 0) {
                boolean isAudioFile = false;
                if (model != null) {
                    isAudioFile = model.isAudioFile();
                }
                if ((dirtyFlags & 0x80201L) != 0) {
                    if (isAudioFile) {
                        dirtyFlags |= 0x2000000000L;
                    } else {
                        dirtyFlags |= 0x1000000000L;
                    }
                }
                isAudioFileViewVISIBLEViewGONE = ((isAudioFile) ? (View.VISIBLE) : (View.GONE));
            }
            // This block runs for either a model change (0x1) or an icon value change (0x2).
            // Re-registering slot 1 moves observation to the current ObservableInt, and the value
            // stays 0 when the model or its icon is null.
            if ((dirtyFlags & 0x80003L) != 0) {
                ObservableInt modelFetchTypeIcon = null;
                if (model != null) {
                    modelFetchTypeIcon = model.fetchTypeIcon();
                }
                updateRegistration(1, modelFetchTypeIcon);
                if (modelFetchTypeIcon != null) {
                    modelFetchTypeIcon1 = modelFetchTypeIcon.get();
                }
            }
            if ((dirtyFlags & 0x80081L) != 0) {
                if (model != null) {
                    progress = model.getProgress();
                }
            }
            if ((dirtyFlags & 0x80101L) != 0) {
                boolean isTransfered = false;
                if (model != null) {
                    isTransfered = model.isTransfered();
                }
                if ((dirtyFlags & 0x80101L) != 0) {
                    if (isTransfered) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
                // The mapping is inverted: the bar stays VISIBLE until isTransfered becomes true.
                progressViewVISIBLEViewGONE = ((isTransfered) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x84001L) != 0) {
                if (model != null) {
                    modelDatetime = model.getDatetime();
                }
            }
            if ((dirtyFlags & 0x80021L) != 0) {
                boolean isMoreThanOneFile = false;
                if (model != null) {
                    isMoreThanOneFile = model.isMoreThanOneFile();
                }
                if ((dirtyFlags & 0x80021L) != 0) {
                    if (isMoreThanOneFile) {
                        dirtyFlags |= 0x200000000L;
                        dirtyFlags |= 0x20000000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x10000000000L;
                    }
                }
                modelMoreThanOneFileViewVISIBLEViewGONE = ((isMoreThanOneFile) ? (View.VISIBLE) : (View.GONE));
                // With several files the image dims and mboundView4 shows (alpha 0.4, VISIBLE);
                // with one file it is alpha 1.0 and GONE.
                modelMoreThanOneFileBooleanAlpha0Float1Float = ((isMoreThanOneFile) ? (0.4f) : (1.0f));
            }
            if ((dirtyFlags & 0x82001L) != 0) {
                if (model != null) {
                    modelFileName = model.getFileName();
                }
            }
            if ((dirtyFlags & 0x80005L) != 0) {
                boolean isSelected = false;
                if (model != null) {
                    isSelected = model.isSelected();
                }
                if ((dirtyFlags & 0x80005L) != 0) {
                    if (isSelected) {
                        dirtyFlags |= 0x80000000000L;
                    } else {
                        dirtyFlags |= 0x40000000000L;
                    }
                }
                // Both colors are resolved against the root view's context and are later converted
                // to a drawable for the root background.
                isSelectedBackgroundColor = ((isSelected) ? (getColorFromResource(mboundView0, R.color.colorPrimaryOpacity)) : (getColorFromResource(mboundView0, R.color.colorTransparent)));
            }
        }
        // postpone is only read when the message is not self-destructing
        boolean isPostpone = false;
        // No callback sets 0x400000, so the bit exists only when this pass recomputed the 0xe0001
        // group and found isDestruct false.
        if ((dirtyFlags & 0x400000L) != 0 && model != null) {
            isPostpone = model.isPostpone();
        }
        int isPostponeViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 0xe0001L) != 0) {
            // Worked cases: destruct true gives VISIBLE whatever the postpone value is; destruct
            // false with postpone true gives VISIBLE; both false gives GONE.
            if (isDestruct) {
                isPostpone = true;
            }
            if ((dirtyFlags & 0xe0001L) != 0) {
                if (isPostpone) {
                    dirtyFlags |= 0x800000000000L;
                } else {
                    dirtyFlags |= 0x400000000000L;
                }
            }
            isPostponeViewVISIBLEViewGONE = ((isPostpone) ? (View.VISIBLE) : (View.GONE));
        }
        // The write phase repeats each input's mask, so a view is touched only when one of its
        // inputs changed in this pass.
        if ((dirtyFlags & 0x84001L) != 0) {
            TextViewBindingAdapter.setText(this.datetime, modelDatetime);
        }
        if ((dirtyFlags & 0x80021L) != 0) {
            // Below build level 11 imageFile keeps its current alpha, while mboundView4 still
            // toggles.
            if(getBuildSdkInt() >= 11) {
                this.imageFile.setAlpha(modelMoreThanOneFileBooleanAlpha0Float1Float);
            }
            this.mboundView4.setVisibility(modelMoreThanOneFileViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x80041L) != 0) {
            // Loading is delegated to the image component with the root's context, and a null path
            // is passed on when the model is null.
            this.mBindingComponent.getImageBindingComponent().bindImage(this.imageFile, modelFilePath, getRoot().getContext());
        }
        if ((dirtyFlags & 0x80005L) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(isSelectedBackgroundColor));
        }
        if ((dirtyFlags & 0x80009L) != 0) {
            this.mboundView1.setVisibility(isSecuredViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x81001L) != 0) {
            this.mboundView10.setVisibility(isVoiceMessageFileViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x82001L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, modelFileName);
        }
        if ((dirtyFlags & 0x88001L) != 0) {
            // mboundView13 takes its text from bit 0x8000 and its visibility from 0x10000, so a
            // new expiration time alone does not change whether it shows.
            TextViewBindingAdapter.setText(this.mboundView13, modelExpirationTime);
        }
        if ((dirtyFlags & 0x90001L) != 0) {
            this.mboundView13.setVisibility(isExpirationViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xe0001L) != 0) {
            // mboundView14 is written by two groups, with visibility from the destruct/postpone
            // result here and its icon from the fetch-type value below.
            this.mboundView14.setVisibility(isPostponeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x80003L) != 0) {
            this.mBindingComponent.getImageBindingComponent().bindIcon(this.mboundView14, modelFetchTypeIcon1);
        }
        if ((dirtyFlags & 0x80011L) != 0) {
            this.mboundView2.setVisibility(modelImageViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(modelImageViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x80201L) != 0) {
            this.mboundView7.setVisibility(isAudioFileViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x80401L) != 0) {
            this.mboundView8.setVisibility(isVideoFileViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x80801L) != 0) {
            this.mboundView9.setVisibility(isPhotoFileViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x80081L) != 0) {
            // Progress (0x80) and bar visibility (0x100) update independently, so the value can
            // change while the bar stays hidden.
            this.progressBar.setProgress(progress);
        }
        if ((dirtyFlags & 0x80101L) != 0) {
            this.progressBar.setVisibility(progressViewVISIBLEViewGONE);
        }
    }
}
