/*
 * Binds a ChatMessageItemModelView to a file-message row: avatar, sender name, timestamp, file
 * thumbnail, per-type icons, expiration text, transfer progress and a selection background.
 * Setting the model, or a change in one of its observable properties, ORs a bit into mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits under the instance
 * lock, calls only the model getters whose bits are set, and then pushes the results into the
 * matching views. The model is watched as local field 0 and the ObservableInt returned by
 * fetchTypeIcon() as local field 1. Bit 0x80000 marks a full refresh and is part of every mask
 * tested.
 */
package elnoza.wahda.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import elnoza.wahda.R;

/**
 * Concrete binding that fills the view fields of its superclass and keeps the private views this
 * layout needs, all located once at construction.
 */
public class FileMessageGroupItemLayoutBindingImpl extends FileMessageGroupItemLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included sub-layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // Only R.id.message is found by its id and is stored in slot 17 of the bindings array;
        // every other view is found through its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message, 17);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout container;
    @NonNull
    private final android.widget.ImageView videoIcon;
    @NonNull
    private final android.widget.ImageView photoIcon;
    @NonNull
    private final android.widget.ImageView voiceIcon;
    @NonNull
    private final android.widget.TextView fileNameText;
    @NonNull
    private final android.widget.TextView expirationText;
    @NonNull
    private final android.widget.ImageView typeIcon;
    @NonNull
    private final android.widget.ImageView secureIcon;
    @NonNull
    private final android.widget.FrameLayout imageContainer;
    @NonNull
    private final android.widget.RelativeLayout fileInfoContainer;
    @NonNull
    private final android.widget.LinearLayout transferContainer;
    @NonNull
    private final android.widget.ImageView audioIcon;

    /**
     * mapBindings walks the view tree under root and fills an 18-slot array, one slot per bound
     * view, and the private constructor then reads it.
     */
    public FileMessageGroupItemLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FileMessageGroupItemLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: the model and its fetchTypeIcon()
        // ObservableInt. The slots passed here fill the superclass fields avatar, datetime,
        // imageFile, message, name and progressBar.
        super(bindingComponent, root, 2
            , (agency.tango.android.avatarview.views.AvatarView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[8]
            );
        // The binding component must provide AvatarBindingComponent, because executeBindings calls
        // getAvatarBindingComponent() and getImageBindingComponent() on it.
        ensureBindingComponentIsNotNull(elnoza.wahda.view.models.components.AvatarBindingComponent.class);
        // The tags only served mapBindings to find each view, so they are cleared once the
        // references are held.
        this.avatar.setTag(null);
        this.datetime.setTag(null);
        this.imageFile.setTag(null);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.videoIcon = (android.widget.ImageView) bindings[10];
        this.videoIcon.setTag(null);
        this.photoIcon = (android.widget.ImageView) bindings[11];
        this.photoIcon.setTag(null);
        this.voiceIcon = (android.widget.ImageView) bindings[12];
        this.voiceIcon.setTag(null);
        this.fileNameText = (android.widget.TextView) bindings[13];
        this.fileNameText.setTag(null);
        this.expirationText = (android.widget.TextView) bindings[15];
        this.expirationText.setTag(null);
        this.typeIcon = (android.widget.ImageView) bindings[16];
        this.typeIcon.setTag(null);
        this.secureIcon = (android.widget.ImageView) bindings[3];
        this.secureIcon.setTag(null);
        this.imageContainer = (android.widget.FrameLayout) bindings[4];
        this.imageContainer.setTag(null);
        this.fileInfoContainer = (android.widget.RelativeLayout) bindings[6];
        this.fileInfoContainer.setTag(null);
        this.transferContainer = (android.widget.LinearLayout) bindings[7];
        this.transferContainer.setTag(null);
        this.audioIcon = (android.widget.ImageView) bindings[9];
        this.audioIcon.setTag(null);
        this.name.setTag(null);
        this.progressBar.setTag(null);
        // Stores this binding on the root view so that a later lookup from that view returns this
        // same binding.
        setRootTag(root);
        // Makes the first executeBindings pass write every view, even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80000 is in every mask that executeBindings tests, so all reads and view
                // updates run. Assigning it, rather than ORing it in, is enough because a full
                // refresh covers every other bit.
                mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means at least one view no longer shows the model's current state.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 23 is accepted. Any other id returns false, which tells the caller that
     * this layout has no such variable; a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 23 is the BR id of "model"
        if (23 == variableId) {
            setModel((elnoza.wahda.view.models.chat.ChatMessageItemModelView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable elnoza.wahda.view.models.chat.ChatMessageItemModelView Model) {
        // Moves the property listener from the old model to the new one, so later changes arrive
        // in onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model, or null, refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its model variable changed.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 is the model and 1 is its icon ObservableInt.
        // Any other slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((elnoza.wahda.view.models.chat.ChatMessageItemModelView) object, fieldId);
            case 1 :
                return onChangeModelFetchTypeIcon((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    // Field ids are BR property ids; each changed property marks its own dirty bit.
    private boolean onChangeModel(elnoza.wahda.view.models.chat.ChatMessageItemModelView Model, int fieldId) {
        // fieldId 0 means the whole object changed. It sets the same bit 0x1 as a new model and so
        // refreshes every view.
        if (fieldId == 0) {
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
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        // An unknown property id returns false, so no rebind is requested.
        return false;
    }
    /**
     * On an ObservableInt, fieldId 0 signals a new value. It sets 0x2, which the mask 0x80003 uses
     * to rebind only the typeIcon image.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a change that arrives while views are
        // being updated sets a fresh bit and triggers another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // These defaults are what the views get when the model is null. isImage false gives
        // imageContainer GONE and transferContainer VISIBLE, isTransfered false gives progressBar
        // VISIBLE, the background is colorTransparent, imageFile alpha is 1.0 and bindIcon gets 0.
        int ModelPhotoViewVISIBLEViewGONE = 0;
        int ModelImageImageContainerVisibilityViewGONEViewVISIBLE = 0;
        int ModelTransferedViewGONEViewVISIBLE = 0;
        int ModelExpirationViewVISIBLEViewGONE = 0;
        int ModelFileInfoContainerVisibilityViewVISIBLEViewGONE = 0;
        int ModelVideoViewVISIBLEViewGONE = 0;
        int ModelPostponeViewVISIBLEViewGONE = 0;
        java.lang.String ModelAvatarUrl = null;
        java.lang.String Modelusername = null;
        java.lang.String ModelFileNameText = null;
        int ModelAudioViewVISIBLEViewGONE = 0;
        int ModelSelectedRelativeLayoutColorPrimaryOpacityColorTransparent = 0;
        int ModelFetchTypeIcon = 0;
        int ModelProgress = 0;
        java.lang.String ModelFilePath = null;
        int ModelVoiceViewVISIBLEViewGONE = 0;
        java.lang.String ModelDatetime = null;
        java.lang.String ModelExpirationTime = null;
        float ModelImageImageFileAndroidDatabindingAdaptersViewBindingAdapter_setAlphaJavaLangFloat = 0f;
        int ModelSecuredImageViewVISIBLEViewGONE = 0;
        android.databinding.ObservableInt ModelFetchTypeIconAndroidDatabindingObservablefetchTypeIconint = null;
        int ModelImageFileInfoContainerVisibilityViewVISIBLEViewGONE = 0;
        elnoza.wahda.view.models.chat.ChatMessageItemModelView model = mModel;
        boolean modelIsImage = false;
        boolean modelIsDestruct = false;
        boolean modelIsVideo = false;
        boolean modelIsPhoto = false;
        boolean modelIsVoice = false;
        boolean modelIsSecured = false;
        boolean modelIsExpiration = false;
        boolean modelIsAudio = false;
        boolean modelIsTransfered = false;
        boolean modelIsMoreThanOneFile = false;
        boolean modelIsSelected = false;
        boolean modelIsPostpone = false;
        boolean dalvikAnnotationOptimizationModelIsPostpone = false;

        // 0xfffff covers bits 0 to 19, the bits that model changes can set. If none is set, every
        // model read is skipped.
        if ((dirtyFlags & 0xfffffL) != 0) {


            // The mask is the full refresh, a new model, or property bit 0x10. isImage drives two
            // opposite visibilities: true shows imageContainer and hides transferContainer, false
            // does the reverse.
            if ((dirtyFlags & 0x80011L) != 0) {


                    // read model.isImage()
                    modelIsImage = false;
                if ((model) != (null)) {

                    modelIsImage = model.isImage();
                }
                if((dirtyFlags & 0x80011L) != 0) {
                    if(modelIsImage) {
                            dirtyFlags |= 0x8000000000L;
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                            dirtyFlags |= 0x100000000000L;
                    }
                }


                    // read model.isImage() ? View.VISIBLE : View.GONE
                    ModelImageImageContainerVisibilityViewGONEViewVISIBLE = ((modelIsImage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read model.isImage() ? View.GONE : View.VISIBLE
                    ModelImageFileInfoContainerVisibilityViewVISIBLEViewGONE = ((modelIsImage) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Avatar URL and username have no property bit of their own, so they refresh only with
            // a new model or a full refresh.
            if ((dirtyFlags & 0x80001L) != 0) {


                if (model != null) {
                    // read model.getAvatarUrl()
                    ModelAvatarUrl = model.getAvatarUrl();
                    // read model.getUsername()
                    Modelusername = model.getUsername();
                }
            }
            // Property bits 0x20000 and 0x40000 both lead here, because the typeIcon visibility
            // depends on isDestruct and isPostpone together.
            if ((dirtyFlags & 0xe0001L) != 0) {


                    // read model.isDestruct()
                    modelIsDestruct = false;
                if ((model) != (null)) {

                    modelIsDestruct = model.isDestruct();
                }
                if((dirtyFlags & 0xe0001L) != 0) {
                    // Only the false branch sets 0x400000, and only that bit lets the isPostpone
                    // read below run. So isPostpone() is called only when isDestruct() is false.
                    if(modelIsDestruct) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
            }
            if ((dirtyFlags & 0x80401L) != 0) {


                    // read model.isVideoFile()
                    modelIsVideo = false;
                if ((model) != (null)) {

                    modelIsVideo = model.isVideoFile();
                }
                if((dirtyFlags & 0x80401L) != 0) {
                    if(modelIsVideo) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }


                    // read model.isVideoFile() ? View.VISIBLE : View.GONE
                    ModelVideoViewVISIBLEViewGONE = ((modelIsVideo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x80801L) != 0) {


                    // read model.isPhotoFile()
                    modelIsPhoto = false;
                if ((model) != (null)) {

                    modelIsPhoto = model.isPhotoFile();
                }
                if((dirtyFlags & 0x80801L) != 0) {
                    if(modelIsPhoto) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read model.isPhotoFile() ? View.VISIBLE : View.GONE
                    ModelPhotoViewVISIBLEViewGONE = ((modelIsPhoto) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The file path feeds bindImage for imageFile further down.
            if ((dirtyFlags & 0x80041L) != 0) {


                if (model != null) {
                    // read model.getFilePath()
                    ModelFilePath = model.getFilePath();
                }
            }
            if ((dirtyFlags & 0x81001L) != 0) {


                    // read model.isVoiceMessageFile()
                    modelIsVoice = false;
                if ((model) != (null)) {

                    modelIsVoice = model.isVoiceMessageFile();
                }
                if((dirtyFlags & 0x81001L) != 0) {
                    if(modelIsVoice) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }


                    // read model.isVoiceMessageFile() ? View.VISIBLE : View.GONE
                    ModelVoiceViewVISIBLEViewGONE = ((modelIsVoice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x80009L) != 0) {


                    // read model.isSecured()
                    modelIsSecured = false;
                if ((model) != (null)) {

                    modelIsSecured = model.isSecured();
                }
                if((dirtyFlags & 0x80009L) != 0) {
                    if(modelIsSecured) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }


                    // read model.isSecured() ? View.VISIBLE : View.GONE
                    ModelSecuredImageViewVISIBLEViewGONE = ((modelIsSecured) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x88001L) != 0) {


                if (model != null) {
                    // read model.getExpirationTime()
                    ModelExpirationTime = model.getExpirationTime();
                }
            }
            if ((dirtyFlags & 0x90001L) != 0) {


                    // read model.isExpiration()
                    modelIsExpiration = false;
                if ((model) != (null)) {

                    modelIsExpiration = model.isExpiration();
                }
                if((dirtyFlags & 0x90001L) != 0) {
                    if(modelIsExpiration) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read model.isExpiration() ? View.VISIBLE : View.GONE
                    ModelExpirationViewVISIBLEViewGONE = ((modelIsExpiration) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x80201L) != 0) {


                    // read model.isAudioFile()
                    modelIsAudio = false;
                if ((model) != (null)) {

                    modelIsAudio = model.isAudioFile();
                }
                if((dirtyFlags & 0x80201L) != 0) {
                    if(modelIsAudio) {
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000L;
                    }
                }


                    // read model.isAudioFile() ? View.VISIBLE : View.GONE
                    ModelAudioViewVISIBLEViewGONE = ((modelIsAudio) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Reads the model's icon ObservableInt and registers it as local field 1, so later
            // changes to its value come back through onChangeModelFetchTypeIcon. The icon value
            // stays 0 when the model or the observable is null.
            if ((dirtyFlags & 0x80003L) != 0) {


                if (model != null) {
                        // read model.fetchTypeIcon()
                        ModelFetchTypeIconAndroidDatabindingObservablefetchTypeIconint = model.fetchTypeIcon();
                }
                updateRegistration(1, ModelFetchTypeIconAndroidDatabindingObservablefetchTypeIconint);


                if (ModelFetchTypeIconAndroidDatabindingObservablefetchTypeIconint != null) {
                    // read model.fetchTypeIcon().get()
                    ModelFetchTypeIcon = ModelFetchTypeIconAndroidDatabindingObservablefetchTypeIconint.get();
                }
            }
            if ((dirtyFlags & 0x80081L) != 0) {


                if (model != null) {
                    // read model.getProgress()
                    ModelProgress = model.getProgress();
                }
            }
            // isTransfered hides the progress bar. Its progress value is read separately under bit
            // 0x80.
            if ((dirtyFlags & 0x80101L) != 0) {


                    // read model.isTransfered()
                    modelIsTransfered = false;
                if ((model) != (null)) {

                    modelIsTransfered = model.isTransfered();
                }
                if((dirtyFlags & 0x80101L) != 0) {
                    if(modelIsTransfered) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }


                    // read model.isTransfered() ? View.GONE : View.VISIBLE
                    ModelTransferedViewGONEViewVISIBLE = ((modelIsTransfered) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x84001L) != 0) {


                if (model != null) {
                    // read model.getDatetime()
                    ModelDatetime = model.getDatetime();
                }
            }
            // isMoreThanOneFile true gives fileInfoContainer VISIBLE and imageFile alpha 0.4;
            // false gives GONE and 1.0.
            if ((dirtyFlags & 0x80021L) != 0) {


                    // read model.isMoreThanOneFile()
                    modelIsMoreThanOneFile = false;
                if ((model) != (null)) {

                    modelIsMoreThanOneFile = model.isMoreThanOneFile();
                }
                if((dirtyFlags & 0x80021L) != 0) {
                    if(modelIsMoreThanOneFile) {
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x20000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x10000000000L;
                    }
                }


                    // read model.isMoreThanOneFile() ? View.VISIBLE : View.GONE
                    ModelFileInfoContainerVisibilityViewVISIBLEViewGONE = ((modelIsMoreThanOneFile) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                    // read model.isMoreThanOneFile() ? 0.4f : 1.0f
                    ModelImageImageFileAndroidDatabindingAdaptersViewBindingAdapter_setAlphaJavaLangFloat = ((modelIsMoreThanOneFile) ? (0.4f) : (1.0f));
            }
            if ((dirtyFlags & 0x82001L) != 0) {


                if (model != null) {
                    // read model.getFileName()
                    ModelFileNameText = model.getFileName();
                }
            }
            // Selection only changes the row background color.
            if ((dirtyFlags & 0x80005L) != 0) {


                    // read model.isSelected()
                    modelIsSelected = false;
                if ((model) != (null)) {

                    modelIsSelected = model.isSelected();
                }
                if((dirtyFlags & 0x80005L) != 0) {
                    if(modelIsSelected) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }


                // Selected rows take colorPrimaryOpacity and unselected rows colorTransparent,
                // each resolved through the container view's resources.
                if(modelIsSelected) {
                        // read @color/colorPrimaryOpacity
                        ModelSelectedRelativeLayoutColorPrimaryOpacityColorTransparent = getColorFromResource(container, R.color.colorPrimaryOpacity);
                }
                else {
                        // read @color/colorTransparent
                        ModelSelectedRelativeLayoutColorPrimaryOpacityColorTransparent = getColorFromResource(container, R.color.colorTransparent);
                }
            }
        }
        // This sits outside the block above because 0x400000 can only have been set just above, by
        // a false isDestruct.
        if ((dirtyFlags & 0x400000L) != 0) {

                // read model.isPostpone()
                modelIsPostpone = false;
            if ((model) != (null)) {

                modelIsPostpone = model.isPostpone();
            }
        }

        // Visible when isDestruct is true or isPostpone is true. For example, destruct false and
        // postpone true gives VISIBLE, and both false gives GONE.
        if ((dirtyFlags & 0xe0001L) != 0) {

                // read model.isDestruct() ? true : model.isPostpone()
                dalvikAnnotationOptimizationModelIsPostpone = ((modelIsDestruct) ? (true) : (modelIsPostpone));
            if((dirtyFlags & 0xe0001L) != 0) {
                if(dalvikAnnotationOptimizationModelIsPostpone) {
                        dirtyFlags |= 0x800000000000L;
                }
                else {
                        dirtyFlags |= 0x400000000000L;
                }
            }


                // read (model.isDestruct() || model.isPostpone()) ? View.VISIBLE : View.GONE
                ModelPostponeViewVISIBLEViewGONE = ((dalvikAnnotationOptimizationModelIsPostpone) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // From here the views are updated, each guarded by the same mask that produced its value,
        // so unchanged views are not touched.
        if ((dirtyFlags & 0x80001L) != 0) {

            // The avatar gets both the username and the URL, so it can be built from either.
            this.mBindingComponent.getAvatarBindingComponent().bindAvatar(this.avatar, Modelusername, ModelAvatarUrl, getRoot().getContext());
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, Modelusername);
        }
        if ((dirtyFlags & 0x84001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.datetime, ModelDatetime);
        }
        if ((dirtyFlags & 0x80021L) != 0) {

            this.fileInfoContainer.setVisibility(ModelFileInfoContainerVisibilityViewVISIBLEViewGONE);
            // View.setAlpha exists only from API 11, so below that the alpha step is skipped.
            if(getBuildSdkInt() >= 11) {
                this.imageFile.setAlpha(ModelImageImageFileAndroidDatabindingAdaptersViewBindingAdapter_setAlphaJavaLangFloat);
            }
        }
        if ((dirtyFlags & 0x80041L) != 0) {

            // bindImage loads the thumbnail from the file path and runs with the full refresh, a
            // new model, or property bit 0x40.
            this.mBindingComponent.getImageBindingComponent().bindImage(this.imageFile, ModelFilePath, getRoot().getContext());
        }
        if ((dirtyFlags & 0x80005L) != 0) {

            // The color int is wrapped in a drawable because setBackground takes a drawable.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.container, android.databinding.adapters.Converters.convertColorToDrawable(ModelSelectedRelativeLayoutColorPrimaryOpacityColorTransparent));
        }
        if ((dirtyFlags & 0x80401L) != 0) {

            this.videoIcon.setVisibility(ModelVideoViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x80801L) != 0) {

            this.photoIcon.setVisibility(ModelPhotoViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x81001L) != 0) {

            this.voiceIcon.setVisibility(ModelVoiceViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x82001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.fileNameText, ModelFileNameText);
        }
        if ((dirtyFlags & 0x88001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.expirationText, ModelExpirationTime);
        }
        if ((dirtyFlags & 0x90001L) != 0) {

            this.expirationText.setVisibility(ModelExpirationViewVISIBLEViewGONE);
        }
        // typeIcon gets its visibility and its image from separate masks, so each can change
        // without the other.
        if ((dirtyFlags & 0xe0001L) != 0) {

            this.typeIcon.setVisibility(ModelPostponeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x80003L) != 0) {

            this.mBindingComponent.getImageBindingComponent().bindIcon(this.typeIcon, ModelFetchTypeIcon);
        }
        if ((dirtyFlags & 0x80009L) != 0) {

            this.secureIcon.setVisibility(ModelSecuredImageViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x80011L) != 0) {

            this.imageContainer.setVisibility(ModelImageImageContainerVisibilityViewGONEViewVISIBLE);
            // transferContainer takes the inverse of imageContainer's visibility.
            this.transferContainer.setVisibility(ModelImageFileInfoContainerVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x80201L) != 0) {

            this.audioIcon.setVisibility(ModelAudioViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x80081L) != 0) {

            // Progress value and progress-bar visibility have separate bits, so a progress change
            // does not recompute visibility.
            this.progressBar.setProgress(ModelProgress);
        }
        if ((dirtyFlags & 0x80101L) != 0) {

            this.progressBar.setVisibility(ModelTransferedViewGONEViewVISIBLE);
        }
    }
    /**
     * Bits 0 to 19 record pending changes, and higher bits are only used in the local copy inside
     * executeBindings. The all-ones start value is replaced by the constructor's invalidateAll.
     * Read and written under the lock on this.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
