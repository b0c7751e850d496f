/*
 * Parcelable wrapper for ChangeStateUserItemViewModel that copies the model's private fields by
 * name through InjectionUtil reflection. write and read must use the same field order: three
 * strings, a boolean, two strings, a boolean, a string, then a boolean. Each top-level write or
 * read uses a fresh IdentityCollection. Within one call, a model reached twice is written in full
 * once; later references carry only its identity number.
 */
package elnoza.wahda.view.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChangeStateUserItemViewModel$$Parcelable implements Parcelable, ParcelWrapper<elnoza.wahda.view.models.ChangeStateUserItemViewModel>
{
  private ChangeStateUserItemViewModel changeStateUserItemViewModel$$0;
  /**
   * createFromParcel decodes with a new identity map and wraps the model it gets back, so
   * getParcel on the result returns that model.
   */
  public static final Parcelable.Creator<ChangeStateUserItemViewModel$$Parcelable> CREATOR = new Parcelable.Creator<ChangeStateUserItemViewModel$$Parcelable>()
  {
    public ChangeStateUserItemViewModel$$Parcelable createFromParcel(Parcel source)
    {
      return new ChangeStateUserItemViewModel$$Parcelable(ChangeStateUserItemViewModel$$Parcelable.read(source, new IdentityCollection()));
    }

    public ChangeStateUserItemViewModel$$Parcelable[] newArray(int size)
    {
      return new ChangeStateUserItemViewModel$$Parcelable[size];
    }
  };

  public ChangeStateUserItemViewModel$$Parcelable(elnoza.wahda.view.models.ChangeStateUserItemViewModel model)
  {
    this.changeStateUserItemViewModel$$0 = model;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.changeStateUserItemViewModel$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(elnoza.wahda.view.models.ChangeStateUserItemViewModel model, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // getKey gives -1 for a model not yet written; otherwise only its identity int goes out, so
    // the reader returns the instance it already built.
    int identity = identityMap.getKey(model);
    if (identity != -1)
    {
      parcel.writeInt(identity);
    }
    else
    {
      int newIdentity = identityMap.put(model);
      parcel.writeInt(newIdentity);
      // Field order here (datetime, phoneNumber, avatarUrl, ...) follows neither declaration nor
      // constructor order, and read must consume exactly this sequence.
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, ChangeStateUserItemViewModel.class, model, "datetime"));
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, ChangeStateUserItemViewModel.class, model, "phoneNumber"));
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, ChangeStateUserItemViewModel.class, model, "avatarUrl"));
      // Booleans travel as ints, 1 for true and 0 for false; read treats only 1 as true.
      parcel.writeInt(InjectionUtil.getField(boolean.class, ChangeStateUserItemViewModel.class, model, "isOnline").booleanValue() ? 1 : 0);
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, ChangeStateUserItemViewModel.class, model, "title"));
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, ChangeStateUserItemViewModel.class, model, "message"));
      parcel.writeInt(InjectionUtil.getField(boolean.class, ChangeStateUserItemViewModel.class, model, "isPrivateRoom").booleanValue() ? 1 : 0);
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, ChangeStateUserItemViewModel.class, model, "username"));
      parcel.writeInt(InjectionUtil.getField(boolean.class, ChangeStateUserItemViewModel.class, model, "isHidden").booleanValue() ? 1 : 0);
    }
  }

  public int describeContents()
  {
    return 0;
  }

  public elnoza.wahda.view.models.ChangeStateUserItemViewModel getParcel()
  {
    return this.changeStateUserItemViewModel$$0;
  }

  public static elnoza.wahda.view.models.ChangeStateUserItemViewModel read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    // A known identity returns the instance already decoded. If that identity is only reserved,
    // its object is still being built, and the code throws instead of returning a half-filled
    // model.
    if (identityMap.containsKey(identity))
    {
      if (identityMap.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (elnoza.wahda.view.models.ChangeStateUserItemViewModel)identityMap.get(identity);
    }
    // The empty model is registered before any field is read, so a nested reference to it met
    // mid-read resolves to the same object.
    int reservation = identityMap.reserve();
    ChangeStateUserItemViewModel model = new ChangeStateUserItemViewModel();
    identityMap.put(reservation, model);
    InjectionUtil.setField(ChangeStateUserItemViewModel.class, model, "datetime", parcel.readString());
    InjectionUtil.setField(ChangeStateUserItemViewModel.class, model, "phoneNumber", parcel.readString());
    InjectionUtil.setField(ChangeStateUserItemViewModel.class, model, "avatarUrl", parcel.readString());
    boolean isOnline = parcel.readInt() == 1;
    InjectionUtil.setField(ChangeStateUserItemViewModel.class, model, "isOnline", isOnline);
    InjectionUtil.setField(ChangeStateUserItemViewModel.class, model, "title", parcel.readString());
    InjectionUtil.setField(ChangeStateUserItemViewModel.class, model, "message", parcel.readString());
    boolean isPrivateRoom = parcel.readInt() == 1;
    InjectionUtil.setField(ChangeStateUserItemViewModel.class, model, "isPrivateRoom", isPrivateRoom);
    InjectionUtil.setField(ChangeStateUserItemViewModel.class, model, "username", parcel.readString());
    boolean isHidden = parcel.readInt() == 1;
    InjectionUtil.setField(ChangeStateUserItemViewModel.class, model, "isHidden", isHidden);
    // The model is also stored under the identity number taken from the parcel, so later
    // back-references written by the writer map to it.
    identityMap.put(identity, model);
    return model;
  }
}
