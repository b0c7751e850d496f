/*
 * Lets a RegistrationViewModel travel in a Parcel. The wrapper holds one model, writeToParcel
 * hands it to write, and CREATOR rebuilds it through read. Both sides keep an IdentityCollection:
 * a model met again in the same parcel is written only as its identity number, and read returns
 * the instance it already built for that number. read must take values back in exactly the order
 * write produced them.
 */
package elnoza.wahda.view.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for RegistrationViewModel. Fields are copied by reflection on their names;
 * the @Transient lists are not written and are rebuilt on first use.
 */
public class RegistrationViewModel$$Parcelable implements Parcelable, ParcelWrapper<elnoza.wahda.view.models.RegistrationViewModel>
{
  private RegistrationViewModel registrationViewModel$$0;
  public static final Parcelable.Creator<RegistrationViewModel$$Parcelable> CREATOR = new Parcelable.Creator<RegistrationViewModel$$Parcelable>()
  {
    public RegistrationViewModel$$Parcelable createFromParcel(Parcel source)
    {
      // Each top-level read starts a fresh identity map, so identity numbers only mean something
      // within one parcel.
      return new RegistrationViewModel$$Parcelable(RegistrationViewModel$$Parcelable.read(source, new IdentityCollection()));
    }

    public RegistrationViewModel$$Parcelable[] newArray(int size)
    {
      return new RegistrationViewModel$$Parcelable[size];
    }
  };

  public RegistrationViewModel$$Parcelable(elnoza.wahda.view.models.RegistrationViewModel model)
  {
    this.registrationViewModel$$0 = model;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.registrationViewModel$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(elnoza.wahda.view.models.RegistrationViewModel model, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // getKey gives -1 for a model not yet written in this pass; any other value means only that
    // number is written, and read resolves it to the earlier instance.
    int identity = identityMap.getKey(model);
    if (identity != -1)
    {
      parcel.writeInt(identity);
    }
    else
    {
      // The number goes out first, so read can tell whether a field body follows it or whether it
      // names an instance already read.
      int newIdentity = identityMap.put(model);
      // Order: mLayoutId, mCountryCode, mCountry, mPrefix, mPhoneNumber, mCountrySelected; read
      // takes them back in the same order.
      parcel.writeInt(newIdentity);
      parcel.writeInt(InjectionUtil.getField(int.class, RegistrationViewModel.class, model, "mLayoutId").intValue());
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, RegistrationViewModel.class, model, "mCountryCode"));
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, RegistrationViewModel.class, model, "mCountry"));
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, RegistrationViewModel.class, model, "mPrefix"));
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, RegistrationViewModel.class, model, "mPhoneNumber"));
      // The boolean is written as an int, 1 for true, and read maps only 1 back to true.
      parcel.writeInt(InjectionUtil.getField(boolean.class, RegistrationViewModel.class, model, "mCountrySelected").booleanValue() ? 1 : 0);
    }
  }

  public int describeContents()
  {
    return 0;
  }

  public elnoza.wahda.view.models.RegistrationViewModel getParcel()
  {
    return this.registrationViewModel$$0;
  }

  public static elnoza.wahda.view.models.RegistrationViewModel read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity))
    {
      // A number that is reserved but not yet filled belongs to a model whose read has not
      // finished.
      if (identityMap.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (elnoza.wahda.view.models.RegistrationViewModel)identityMap.get(identity);
    }
    // The reservation is filled with the new model before any field is read, so a nested reference
    // to it met during the read resolves to this instance.
    int reservation = identityMap.reserve();
    RegistrationViewModel model = new RegistrationViewModel();
    identityMap.put(reservation, model);
    InjectionUtil.setField(RegistrationViewModel.class, model, "mLayoutId", parcel.readInt());
    InjectionUtil.setField(RegistrationViewModel.class, model, "mCountryCode", parcel.readString());
    InjectionUtil.setField(RegistrationViewModel.class, model, "mCountry", parcel.readString());
    InjectionUtil.setField(RegistrationViewModel.class, model, "mPrefix", parcel.readString());
    InjectionUtil.setField(RegistrationViewModel.class, model, "mPhoneNumber", parcel.readString());
    InjectionUtil.setField(RegistrationViewModel.class, model, "mCountrySelected", parcel.readInt() == 1);
    // The number read from the parcel is mapped too, so a later occurrence of it in the same
    // parcel returns this model.
    identityMap.put(identity, model);
    return model;
  }
}
