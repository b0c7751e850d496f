/*
 * Writes a SettingsViewModel into an Android Parcel and rebuilds it, field by field, through
 * InjectionUtil reflection on the private fields. write and read walk the same fixed order: an
 * identity int, then sound type, layout id, username, sessions, the user list, image and sounds.
 * Both share an IdentityCollection with ChangeStateUserItemViewModel$$Parcelable, so an object met
 * twice within one write is stored once and later hits become back-references. The CREATOR calls
 * read with a fresh collection, and writeToParcel calls write with a fresh one, so identities
 * never outlive one parcel operation.
 */
package elnoza.wahda.view.models;

import android.databinding.ObservableArrayList;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import elnoza.wahda.enums.SoundTypeEnum;
import elnoza.wahda.view.models.settings.SettingsSoundItemViewModel;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SettingsViewModel$$Parcelable
    implements Parcelable, ParcelWrapper<SettingsViewModel>
{

    /**
     * The wrapped model; getParcel hands back this same instance, not a copy.
     */
    private SettingsViewModel settingsViewModel$$0;
    public static final Parcelable.Creator<SettingsViewModel$$Parcelable> CREATOR = new Parcelable.Creator<SettingsViewModel$$Parcelable>() {


        public SettingsViewModel$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new SettingsViewModel$$Parcelable(SettingsViewModel$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public SettingsViewModel$$Parcelable[] newArray(int size) {
            return new SettingsViewModel$$Parcelable[size] ;
        }

    }
    ;

    public SettingsViewModel$$Parcelable(SettingsViewModel settingsViewModel$$2) {
        settingsViewModel$$0 = settingsViewModel$$2;
    }

    public int describeContents() {
        // No flags are reported; the parcel holds no file descriptors.
        return  0 ;
    }

    public SettingsViewModel getParcel() {
        return settingsViewModel$$0 ;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new IdentityCollection per call means back-references only resolve inside this one
        // parcel.
        write(settingsViewModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(SettingsViewModel settingsViewModel$$1, Parcel parcel$$1, int flags, IdentityCollection identityCollection$$0) {
        // getKey gives -1 for an instance not yet seen in this write, which picks the full-record
        // branch.
        int identity$$0 = identityCollection$$0 .getKey(settingsViewModel$$1);

        if (identity$$0 != -1) {
            // Already written earlier in this parcel: only its identity goes out, and read returns
            // the earlier instance for it.
            parcel$$1 .writeInt(identity$$0);
        } else {
            // The instance is registered before its fields are written, so a nested user record
            // that points back to it becomes a back-reference instead of endless recursion.
            parcel$$1 .writeInt(identityCollection$$0 .put(settingsViewModel$$1));
            SoundTypeEnum soundTypeEnum$$0 = null;
            soundTypeEnum$$0 = InjectionUtil.getField(SoundTypeEnum.class, SettingsViewModel.class, settingsViewModel$$1, "mSoundType");
            // The enum is stored by its constant name, with null kept as a null string; renaming a
            // constant breaks reading parcels written before the rename.
            parcel$$1 .writeString(((soundTypeEnum$$0 == null)?null:soundTypeEnum$$0 .name()));
            parcel$$1 .writeInt(InjectionUtil.getField(int.class, SettingsViewModel.class, settingsViewModel$$1, "mLayoutId").intValue());
            parcel$$1 .writeString(((String) InjectionUtil.getField(String.class, SettingsViewModel.class, settingsViewModel$$1, "mUsername")));
            // Sessions and sounds go through Java serialization, not per-element parcel records,
            // so they take no part in identity sharing.
            parcel$$1 .writeSerializable(((Serializable) InjectionUtil.getField(new InjectionUtil.GenericType(), SettingsViewModel.class, settingsViewModel$$1, "mSessions")));
            // A null list is encoded as count -1, so read can tell it from an empty list (count
            // 0).
            if (((ObservableArrayList<ChangeStateUserItemViewModel> ) InjectionUtil.getField(new InjectionUtil.GenericType(), SettingsViewModel.class, settingsViewModel$$1, "mUsers"))  == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(((ObservableArrayList<ChangeStateUserItemViewModel> ) InjectionUtil.getField(new InjectionUtil.GenericType(), SettingsViewModel.class, settingsViewModel$$1, "mUsers")).size());
                for (ChangeStateUserItemViewModel changeStateUserItemViewModel$$0 : ((ObservableArrayList<ChangeStateUserItemViewModel> ) InjectionUtil.getField(new InjectionUtil.GenericType(), SettingsViewModel.class, settingsViewModel$$1, "mUsers"))) {
                    // Each user record shares the identity collection, so repeated users are
                    // written once.
                    ChangeStateUserItemViewModel$$Parcelable.write(changeStateUserItemViewModel$$0, parcel$$1 , flags, identityCollection$$0);
                }
            }
            // The Uri is written as a nested Parcelable; read must use a matching class loader.
            parcel$$1 .writeParcelable(((Uri) InjectionUtil.getField(Uri.class, SettingsViewModel.class, settingsViewModel$$1, "mImage")), flags);
            parcel$$1 .writeSerializable(((Serializable) InjectionUtil.getField(new InjectionUtil.GenericType(), SettingsViewModel.class, settingsViewModel$$1, "mSounds")));
        }
    }

    /**
     * Every value must be read in the exact order write produced it; a mismatch shifts every later
     * field.
     */
    public static SettingsViewModel read(Parcel parcel$$3, IdentityCollection identityCollection$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityCollection$$1 .containsKey(identity$$1)) {
            // A reserved but unfilled key means the instance is still being built, so a reference
            // back to it cannot be satisfied.
            if (identityCollection$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((SettingsViewModel) identityCollection$$1 .get(identity$$1));
        } else {
            // A slot is reserved and filled with the new instance before any field is read, so
            // nested records can refer back to it.
            int key$$0 = identityCollection$$1 .reserve();
            // The no-arg constructor already sets mUsername and mAccount from the database;
            // mUsername is overwritten below, while mAccount is kept because it is not parceled.
            SettingsViewModel settingsViewModel$$3 = new SettingsViewModel();
            identityCollection$$1 .put(key$$0, settingsViewModel$$3);
            SoundTypeEnum soundTypeEnum$$1 = null;
            SoundTypeEnum soundTypeEnum$$2 = null;
            String string$$0 = parcel$$3 .readString();
            if (string$$0 != null) {
                // Enum.valueOf throws IllegalArgumentException when the stored name matches no
                // constant.
                soundTypeEnum$$2 = Enum.valueOf(SoundTypeEnum.class, string$$0);
                soundTypeEnum$$1 = soundTypeEnum$$2;
            }
            InjectionUtil.setField(SettingsViewModel.class, settingsViewModel$$3, "mSoundType", soundTypeEnum$$1);
            InjectionUtil.setField(SettingsViewModel.class, settingsViewModel$$3, "mLayoutId", parcel$$3 .readInt());
            InjectionUtil.setField(SettingsViewModel.class, settingsViewModel$$3, "mUsername", parcel$$3 .readString());
            InjectionUtil.setField(SettingsViewModel.class, settingsViewModel$$3, "mSessions", ((ObservableArrayList<ActiveSessionsItemViewModel>) parcel$$3 .readSerializable()));
            int int$$0 = parcel$$3 .readInt();
            ObservableArrayList<ChangeStateUserItemViewModel> observableArrayList$$0 = new ObservableArrayList<ChangeStateUserItemViewModel>();
            // With count -1 the loop runs zero times and the list is then dropped to null; with
            // count 3 exactly three user records are consumed.
            for (int int$$1 = 0; (int$$1 <int$$0); int$$1 ++) {
                observableArrayList$$0 .add(ChangeStateUserItemViewModel$$Parcelable.read(parcel$$3, identityCollection$$1));
            }
            if (int$$0 == (-1)) {
                observableArrayList$$0  = null;
            }
            InjectionUtil.setField(SettingsViewModel.class, settingsViewModel$$3, "mUsers", observableArrayList$$0 );
            InjectionUtil.setField(SettingsViewModel.class, settingsViewModel$$3, "mImage", ((Uri) parcel$$3 .readParcelable((SettingsViewModel$$Parcelable.class.getClassLoader()))));
            InjectionUtil.setField(SettingsViewModel.class, settingsViewModel$$3, "mSounds", ((ObservableArrayList<SettingsSoundItemViewModel>) parcel$$3 .readSerializable()));
            // The instance is also filed under the identity read from the parcel, so later
            // back-references to that number return it.
            identityCollection$$1 .put(identity$$1, settingsViewModel$$3);
            return settingsViewModel$$3;
        }
    }

}
