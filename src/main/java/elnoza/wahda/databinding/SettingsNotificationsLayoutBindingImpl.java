/*
 * Binds a SettingsViewModel to the notifications settings layout: nine switches mirror nine
 * boolean model properties, and five row containers ask the model to open a sound picker. The only
 * state is one long of dirty bits. invalidateAll and setModel set bits, and onChangeModel sets one
 * bit per observed property. executeBindings takes and clears the bits under the lock, then
 * rereads only the properties and updates only the switches whose masks meet them. Each mask joins
 * the property's own bit with 0x1 (model replaced) and 0x200 (full refresh).
 */
package elnoza.wahda.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import elnoza.wahda.R;
import elnoza.wahda.enums.SoundTypeEnum;

/**
 * Passes itself with a source id to each callback OnClickListener built in the constructor; ids 1
 * to 5 are exactly the cases _internalCallbackOnClick switches on.
 */
public class SettingsNotificationsLayoutBindingImpl extends SettingsNotificationsLayoutBinding implements elnoza.wahda.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id constraint_layout goes to slot 15 of the bindings array; slots 0 to 14
        // hold the other views, which is why mapBindings is asked for 16 slots.
        sViewsWithIds.put(R.id.constraint_layout, 15);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView10;
    @NonNull
    private final android.widget.RelativeLayout mboundView14;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x200
     * before the first pass.
     */
    private long mDirtyFlags = -1L;

    public SettingsNotificationsLayoutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private SettingsNotificationsLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order does not follow argument order. The alert switches are at slots 3, 7 and 11,
        // the popup switches at 5, 9 and 13, and the vibrate switches at 4, 8 and 12. The
        // clickable containers take slots 1, 2, 6, 10 and 14.
        super(bindingComponent, root, 1, (android.support.constraint.ConstraintLayout) bindings[15], (android.widget.Switch) bindings[3], (android.widget.Switch) bindings[7], (android.widget.Switch) bindings[11], (android.widget.Switch) bindings[5], (android.widget.Switch) bindings[9], (android.widget.Switch) bindings[13], (android.widget.Switch) bindings[4], (android.widget.Switch) bindings[8], (android.widget.Switch) bindings[12]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each mapped view has its tag cleared here; from now on the binding reaches it through
        // its own field, not the tag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView14 = (android.widget.RelativeLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.stnAlertBcSw.setTag(null);
        this.stnAlertGcSw.setTag(null);
        this.stnAlertScSw.setTag(null);
        this.stnPopupBcSw.setTag(null);
        this.stnPopupGcSw.setTag(null);
        this.stnPopupScSw.setTag(null);
        this.stnVibrateBcSw.setTag(null);
        this.stnVibrateGcSw.setTag(null);
        this.stnVibrateScSw.setTag(null);
        // Links the root view to this binding, so a later bind on the same root finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback2 = new elnoza.wahda.generated.callback.OnClickListener(this, 1);
        mCallback6 = new elnoza.wahda.generated.callback.OnClickListener(this, 5);
        mCallback5 = new elnoza.wahda.generated.callback.OnClickListener(this, 4);
        mCallback4 = new elnoza.wahda.generated.callback.OnClickListener(this, 3);
        mCallback3 = new elnoza.wahda.generated.callback.OnClickListener(this, 2);
        // Runs last, so the first rebind finds every view field and listener already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so pending property bits are replaced by 0x200.
            // Every read and write mask in executeBindings contains 0x200, so the next pass
            // refreshes all nine switches and reattaches the click listeners.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true after setModel or a property change until executeBindings has taken the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 23 is the BR id of the "model" variable
        if (23 == variableId) {
            setModel((elnoza.wahda.view.models.SettingsViewModel) variable);
        } else {
            // Any id other than the model's returns false, telling the caller this binding has no
            // such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable elnoza.wahda.view.models.SettingsViewModel Model) {
        // Moves the observer for local field 0 from the previous model to this one, so
        // onFieldChange hears only the current model. A null model just drops the observer.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            // Bit 0x1 is part of every read mask, so a model swap rereads all nine properties.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its model property changed; the requestRebind after
        // it schedules executeBindings rather than running it at once.
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the only one, matching the count of 1 given to the superclass;
                // any other id returns false.
                return onChangeModel((elnoza.wahda.view.models.SettingsViewModel) object, fieldId);
        }
        return false;
    }

    // fieldId values are BR property ids; 0 means all properties changed
    private boolean onChangeModel(elnoza.wahda.view.models.SettingsViewModel Model, int fieldId) {
        // Each property id sets its own bit, so a change to one property refreshes only the switch
        // that reads it. For example, id 46 sets 0x2, which only mask 0x203 contains, so only
        // isBcAlert is reread and stnAlertBcSw set.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 46) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 54) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 57) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 55) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 52) {
            synchronized (this) {
                // Bit 0x200 is skipped because invalidateAll owns it, so property id 52 takes
                // 0x400 and is read through mask 0x601 for isScEnabled.
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // Unknown property ids leave the flags untouched and report that nothing here depends on
        // them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts false, so with a null model each dirty switch is set unchecked.
        boolean modelScVibrate = false;
        boolean modelBcEnabled = false;
        boolean modelScAlert = false;
        boolean modelGcVibrate = false;
        boolean modelGcEnabled = false;
        boolean modelScEnabled = false;
        boolean modelBcAlert = false;
        boolean modelGcAlert = false;
        boolean modelBcVibrate = false;
        // The model is read once into a local, so the whole pass uses one instance even if
        // setModel runs meanwhile.
        elnoza.wahda.view.models.SettingsViewModel model = mModel;

        // 0x7ff covers all eleven bits, 0x1 through 0x400.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each block runs when any of three bits is set: 0x1, 0x200 or the property's own bit,
            // here 0x4 from property id 8.
            if (((dirtyFlags & 0x205L) != 0)) {

                    if (model != null) {
                        // read model.bcVibrate
                        modelBcVibrate = model.isBcVibrate();
                    }
            }
            if (((dirtyFlags & 0x209L) != 0)) {

                    if (model != null) {
                        // read model.bcEnabled
                        modelBcEnabled = model.isBcEnabled();
                    }
            }
            if (((dirtyFlags & 0x203L) != 0)) {

                    if (model != null) {
                        // read model.bcAlert
                        modelBcAlert = model.isBcAlert();
                    }
            }
            if (((dirtyFlags & 0x221L) != 0)) {

                    if (model != null) {
                        // read model.gcVibrate
                        modelGcVibrate = model.isGcVibrate();
                    }
            }
            if (((dirtyFlags & 0x211L) != 0)) {

                    if (model != null) {
                        // read model.gcAlert
                        modelGcAlert = model.isGcAlert();
                    }
            }
            if (((dirtyFlags & 0x281L) != 0)) {

                    if (model != null) {
                        // read model.scAlert
                        modelScAlert = model.isScAlert();
                    }
            }
            if (((dirtyFlags & 0x301L) != 0)) {

                    if (model != null) {
                        // read model.scVibrate
                        modelScVibrate = model.isScVibrate();
                    }
            }
            if (((dirtyFlags & 0x241L) != 0)) {

                    if (model != null) {
                        // read model.gcEnabled
                        modelGcEnabled = model.isGcEnabled();
                    }
            }
            if (((dirtyFlags & 0x601L) != 0)) {

                    if (model != null) {
                        // read model.scEnabled
                        modelScEnabled = model.isScEnabled();
                    }
            }
        }
        // Listeners are attached only on a full refresh, never on setModel or a property change;
        // the callbacks read mModel when clicked, so they need no reattaching.
        if ((dirtyFlags & 0x200L) != 0) {

            this.mboundView1.setOnClickListener(mCallback2);
            this.mboundView10.setOnClickListener(mCallback5);
            this.mboundView14.setOnClickListener(mCallback6);
            this.mboundView2.setOnClickListener(mCallback3);
            this.mboundView6.setOnClickListener(mCallback4);
        }
        // Each write uses the same mask as its read, so a switch is set only in a pass where its
        // value was read. For example, flags of just 0x10 meet 0x211 alone and update
        // stnAlertGcSw, leaving the other eight switches as they were.
        if ((dirtyFlags & 0x203L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.stnAlertBcSw, modelBcAlert);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.stnAlertGcSw, modelGcAlert);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.stnAlertScSw, modelScAlert);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            // The popup switches show the Enabled properties: bcEnabled here, then gcEnabled and
            // scEnabled.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.stnPopupBcSw, modelBcEnabled);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.stnPopupGcSw, modelGcEnabled);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.stnPopupScSw, modelScEnabled);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.stnVibrateBcSw, modelBcVibrate);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.stnVibrateGcSw, modelGcVibrate);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.stnVibrateScSw, modelScVibrate);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model != null
        boolean modelJavaLangObjectNull = false;
        // model
        elnoza.wahda.view.models.SettingsViewModel model = mModel;



        // The source id picks the sound type handed to showSoundActivity. mModel is reread in each
        // case, a click while no model is bound does nothing, and an id outside 1 to 5 matches no
        // case.
        switch (sourceId) {
            case 1: {
                // model
                model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.showSoundActivity(SoundTypeEnum.CALL);
                }
                break;
            }
            case 2: {
                // model
                model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.showSoundActivity(SoundTypeEnum.VIDEO_CALL);
                }
                break;
            }
            case 3: {
                // model
                model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.showSoundActivity(SoundTypeEnum.BASIC);
                }
                break;
            }
            case 4: {
                // model
                model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.showSoundActivity(SoundTypeEnum.GROUP);
                }
                break;
            }
            case 5: {
                // model
                model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.showSoundActivity(SoundTypeEnum.SECRET);
                }
                break;
            }
        }
    }
}
