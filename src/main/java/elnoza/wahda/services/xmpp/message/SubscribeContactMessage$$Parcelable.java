/*
 * Turns a SubscribeContactMessage into Parcel data and back. The data is an identity key, a
 * counted list of jids, the subclass jid, the inherited message and the inherited jid. A null list
 * is written as -1 with no entries. Otherwise the size comes first, then each string. For example,
 * ["a@x", "b@x"] is written as 2, "a@x", "b@x". read mirrors this order exactly. As in the other
 * wrappers, an IdentityCollection turns a repeated instance into a bare key.
 */
package elnoza.wahda.services.xmpp.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SubscribeContactMessage$$Parcelable
    implements Parcelable, ParcelWrapper<elnoza.wahda.services.xmpp.message.SubscribeContactMessage>
{

  private elnoza.wahda.services.xmpp.message.SubscribeContactMessage subscribeContactMessage$$0;

  public SubscribeContactMessage$$Parcelable(elnoza.wahda.services.xmpp.message.SubscribeContactMessage subscribeContactMessage$$2) {
    subscribeContactMessage$$0 = subscribeContactMessage$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(subscribeContactMessage$$0, parcel$$0, flags, (new IdentityCollection()));
  }

  public static void write(elnoza.wahda.services.xmpp.message.SubscribeContactMessage subscribeContactMessage$$1, android.os.Parcel parcel$$0, int flags$$0, IdentityCollection identity$$0) {
    int identity$$1 = identity$$0 .getKey(subscribeContactMessage$$1);
    // A key other than -1 means the instance was written before in this parcel; only the key is
    // added.
    if (identity$$1 != (-1)) {
      parcel$$0 .writeInt(identity$$1);
    } else {
      parcel$$0 .writeInt(identity$$0 .put(subscribeContactMessage$$1));
      // mJids is private, so it is fetched by reflection; a null list is marked with -1 so read
      // can restore null.
      if (((java.util.List<String> ) InjectionUtil.getField((new InjectionUtil.GenericType<java.util.List<String> >()), elnoza.wahda.services.xmpp.message.SubscribeContactMessage.class, subscribeContactMessage$$1, "mJids")) == null) {
        parcel$$0 .writeInt(-1);
      } else {
        // An empty list writes a count of 0 and no strings, and it comes back as an empty list,
        // not null.
        parcel$$0 .writeInt(((java.util.List<String> ) InjectionUtil.getField((new InjectionUtil.GenericType<java.util.List<String> >()), elnoza.wahda.services.xmpp.message.SubscribeContactMessage.class, subscribeContactMessage$$1, "mJids")).size());
        for (String s$$5 : ((java.util.List<String> ) InjectionUtil.getField((new InjectionUtil.GenericType<java.util.List<String> >()), elnoza.wahda.services.xmpp.message.SubscribeContactMessage.class, subscribeContactMessage$$1, "mJids"))) {
          parcel$$0 .writeString(s$$5);
        }
      }
      // SubscribeContactMessage declares its own private mJid, which hides the inherited one, so
      // both are written: this one by reflection and the base one through the cast below.
      parcel$$0 .writeString(((String) InjectionUtil.getField(String.class, elnoza.wahda.services.xmpp.message.SubscribeContactMessage.class, subscribeContactMessage$$1, "mJid")));
      parcel$$0 .writeString(((elnoza.wahda.services.xmpp.message.AbstractXmppMessage)subscribeContactMessage$$1).mMessage);
      parcel$$0 .writeString(((elnoza.wahda.services.xmpp.message.AbstractXmppMessage)subscribeContactMessage$$1).mJid);
    }
  }

  @Override
  public elnoza.wahda.services.xmpp.message.SubscribeContactMessage getParcel() {
    return subscribeContactMessage$$0;
  }

  public static elnoza.wahda.services.xmpp.message.SubscribeContactMessage read(android.os.Parcel parcel$$1, IdentityCollection identity$$2) {
    int key$$0 = parcel$$1 .readInt();
    if (identity$$2 .containsKey(key$$0)) {
      if (identity$$2 .isReserved(key$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((elnoza.wahda.services.xmpp.message.SubscribeContactMessage) identity$$2 .get(key$$0));
    }
    int key$$1 = identity$$2 .reserve();
    elnoza.wahda.services.xmpp.message.SubscribeContactMessage subscribecontactmessage;
    subscribecontactmessage = new elnoza.wahda.services.xmpp.message.SubscribeContactMessage();
    identity$$2 .put(key$$1, subscribecontactmessage);
    java.util.List<String> list$$0;
    int i$$4;
    i$$4 = (parcel$$1 .readInt());
    // Any negative count restores a null list; a count of n reads exactly n strings into a list
    // presized to n.
    if (i$$4 < 0) {
      list$$0 = null;
    } else {
      java.util.List<String> list$$1;
      list$$1 = (new java.util.ArrayList<String>(i$$4));
      for (int i$$5 = 0; (i$$5) < i$$4; i$$5++) {
        String s$$6;
        s$$6 = (parcel$$1 .readString());
        list$$1 .add(s$$6);
      }
      list$$0 = list$$1;
    }
    // Set by reflection because mJids is private to SubscribeContactMessage.
    InjectionUtil.setField(elnoza.wahda.services.xmpp.message.SubscribeContactMessage.class, subscribecontactmessage, "mJids", list$$0);
    String s1$$5;
    s1$$5 = (parcel$$1 .readString());
    // The string read here goes to the subclass's hiding mJid, and the one after the message goes
    // to the base class field through the cast.
    InjectionUtil.setField(elnoza.wahda.services.xmpp.message.SubscribeContactMessage.class, subscribecontactmessage, "mJid", s1$$5);
    String s2$$3;
    s2$$3 = (parcel$$1 .readString());
    subscribecontactmessage .mMessage = s2$$3;
    String s3$$3;
    s3$$3 = (parcel$$1 .readString());
    ((elnoza.wahda.services.xmpp.message.AbstractXmppMessage) subscribecontactmessage) .mJid = s3$$3;
    // Once every field is filled, the instance is bound to the key from the stream, so later
    // references in this parcel return it.
    identity$$2 .put(key$$0, subscribecontactmessage);
    return subscribecontactmessage;
  }

  public int describeContents() {
    return  0;
  }

  public final static Parcelable.Creator<elnoza.wahda.services.xmpp.message.SubscribeContactMessage$$Parcelable> CREATOR = (new Parcelable.Creator<elnoza.wahda.services.xmpp.message.SubscribeContactMessage$$Parcelable>() {


    @Override
    public elnoza.wahda.services.xmpp.message.SubscribeContactMessage$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
      return new elnoza.wahda.services.xmpp.message.SubscribeContactMessage$$Parcelable(read(parcel$$2, (new IdentityCollection())));
    }

    @Override
    public elnoza.wahda.services.xmpp.message.SubscribeContactMessage$$Parcelable[] newArray(int size$$0) {
      return new elnoza.wahda.services.xmpp.message.SubscribeContactMessage$$Parcelable[size$$0];
    }

  }
  );
}
