/*
 * Parcelable wrapper for CountryPhoneItemModelView that writes and reads its four private strings
 * by field name through InjectionUtil. An IdentityCollection created per top-level call gives each
 * model an identity number. A model met again is encoded as that number alone, and decoding it
 * returns the shared instance instead of a copy.
 */
package elnoza.wahda.view.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CountryPhoneItemModelView$$Parcelable implements Parcelable, ParcelWrapper<elnoza.wahda.view.models.CountryPhoneItemModelView>
{
  private CountryPhoneItemModelView countryPhoneItemModelView$$0;
  public static final Parcelable.Creator<CountryPhoneItemModelView$$Parcelable> CREATOR = new Parcelable.Creator<CountryPhoneItemModelView$$Parcelable>()
  {
    public CountryPhoneItemModelView$$Parcelable createFromParcel(Parcel source)
    {
      // Each createFromParcel starts a fresh identity map, so identity numbers only have meaning
      // within one parcelled value.
      return new CountryPhoneItemModelView$$Parcelable(CountryPhoneItemModelView$$Parcelable.read(source, new IdentityCollection()));
    }

    public CountryPhoneItemModelView$$Parcelable[] newArray(int size)
    {
      return new CountryPhoneItemModelView$$Parcelable[size];
    }
  };

  public CountryPhoneItemModelView$$Parcelable(elnoza.wahda.view.models.CountryPhoneItemModelView model)
  {
    this.countryPhoneItemModelView$$0 = model;
  }

  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.countryPhoneItemModelView$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(elnoza.wahda.view.models.CountryPhoneItemModelView model, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // -1 means this model has not been written in the current call; any other value is its earlier
    // identity, written alone.
    int identity = identityMap.getKey(model);
    if (identity != -1)
    {
      parcel.writeInt(identity);
    }
    else
    {
      int newIdentity = identityMap.put(model);
      parcel.writeInt(newIdentity);
      // Order is country, code, prefix, letter; read must take the strings in this same order or
      // values land in the wrong fields.
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, CountryPhoneItemModelView.class, model, "country"));
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, CountryPhoneItemModelView.class, model, "code"));
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, CountryPhoneItemModelView.class, model, "prefix"));
      parcel.writeString(InjectionUtil.getField(java.lang.String.class, CountryPhoneItemModelView.class, model, "letter"));
    }
  }

  public int describeContents()
  {
    return 0;
  }

  public elnoza.wahda.view.models.CountryPhoneItemModelView getParcel()
  {
    return this.countryPhoneItemModelView$$0;
  }

  public static elnoza.wahda.view.models.CountryPhoneItemModelView read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity))
    {
      // A reserved identity belongs to an object still under construction, so returning it would
      // expose a partly filled model; the code throws instead.
      if (identityMap.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      return (elnoza.wahda.view.models.CountryPhoneItemModelView)identityMap.get(identity);
    }
    // The placeholder is registered before the fields are read, so a self-reference inside the
    // data resolves to this same object.
    int reservation = identityMap.reserve();
    CountryPhoneItemModelView model = new CountryPhoneItemModelView();
    identityMap.put(reservation, model);
    InjectionUtil.setField(CountryPhoneItemModelView.class, model, "country", parcel.readString());
    InjectionUtil.setField(CountryPhoneItemModelView.class, model, "code", parcel.readString());
    InjectionUtil.setField(CountryPhoneItemModelView.class, model, "prefix", parcel.readString());
    InjectionUtil.setField(CountryPhoneItemModelView.class, model, "letter", parcel.readString());
    // Registering under the identity read from the parcel lets later back-references from the
    // writer find this instance.
    identityMap.put(identity, model);
    return model;
  }
}
