/*
 * Turns a SendNotificationMessage into Parcel data and back: an identity key, then the stanza id,
 * the state text and the jid, all as strings. If one instance is written twice in a pass, the
 * first time writes the key and the three strings and the second writes only the key. On read, the
 * second key finds the instance already built and returns it without reading strings.
 */
package elnoza.wahda.services.xmpp.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SendNotificationMessage$$Parcelable
    implements Parcelable, ParcelWrapper<elnoza.wahda.services.xmpp.message.SendNotificationMessage>
{

  private elnoza.wahda.services.xmpp.message.SendNotificationMessage sendNotificationMessage$$0;

  public SendNotificationMessage$$Parcelable(elnoza.wahda.services.xmpp.message.SendNotificationMessage sendNotificationMessage$$2) {
    sendNotificationMessage$$0 = sendNotificationMessage$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    // A new IdentityCollection per top-level write means keys are never shared between separate
    // parcels.
    write(sendNotificationMessage$$0, parcel$$0, flags, (new IdentityCollection()));
  }

  public static void write(elnoza.wahda.services.xmpp.message.SendNotificationMessage sendNotificationMessage$$1, android.os.Parcel parcel$$0, int flags$$0, IdentityCollection identity$$0) {
    int identity$$1 = identity$$0 .getKey(sendNotificationMessage$$1);
    // A key other than -1 means this instance was already flattened earlier in the same parcel.
    if (identity$$1 != (-1)) {
      parcel$$0 .writeInt(identity$$1);
    } else {
      parcel$$0 .writeInt(identity$$0 .put(sendNotificationMessage$$1));
      // mStanzaId is private to SendNotificationMessage, so it is read by reflection; the stanza
      // id must come first because read takes the strings back in this exact order.
      parcel$$0 .writeString(((String) InjectionUtil.getField(String.class, elnoza.wahda.services.xmpp.message.SendNotificationMessage.class, sendNotificationMessage$$1, "mStanzaId")));
      parcel$$0 .writeString(((elnoza.wahda.services.xmpp.message.AbstractXmppMessage)sendNotificationMessage$$1).mMessage);
      parcel$$0 .writeString(((elnoza.wahda.services.xmpp.message.AbstractXmppMessage)sendNotificationMessage$$1).mJid);
    }
  }

  @Override
  public elnoza.wahda.services.xmpp.message.SendNotificationMessage getParcel() {
    return sendNotificationMessage$$0;
  }

  public static elnoza.wahda.services.xmpp.message.SendNotificationMessage read(android.os.Parcel parcel$$1, IdentityCollection identity$$2) {
    int key$$0 = parcel$$1 .readInt();
    // A key already in the collection is either a finished instance, which is returned as is, or
    // one still being filled, which signals a loop.
    if (identity$$2 .containsKey(key$$0)) {
      if (identity$$2 .isReserved(key$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((elnoza.wahda.services.xmpp.message.SendNotificationMessage) identity$$2 .get(key$$0));
    }
    // Reserving a key and registering the bare instance before reading its fields keeps its entry
    // in place while the strings are read.
    int key$$1 = identity$$2 .reserve();
    elnoza.wahda.services.xmpp.message.SendNotificationMessage sendnotificationmessage;
    sendnotificationmessage = new elnoza.wahda.services.xmpp.message.SendNotificationMessage();
    identity$$2 .put(key$$1, sendnotificationmessage);
    String s$$5;
    s$$5 = (parcel$$1 .readString());
    // The private stanza id is set by reflection, while mMessage and mJid are protected in the
    // base class and same-package code can assign them directly.
    InjectionUtil.setField(elnoza.wahda.services.xmpp.message.SendNotificationMessage.class, sendnotificationmessage, "mStanzaId", s$$5);
    String s1$$5;
    s1$$5 = (parcel$$1 .readString());
    sendnotificationmessage .mMessage = s1$$5;
    String s2$$2;
    s2$$2 = (parcel$$1 .readString());
    sendnotificationmessage .mJid = s2$$2;
    // Binding the finished object to the stream key lets any later occurrence of that key in this
    // parcel resolve to it.
    identity$$2 .put(key$$0, sendnotificationmessage);
    return sendnotificationmessage;
  }

  public int describeContents() {
    return  0;
  }

  public final static Parcelable.Creator<elnoza.wahda.services.xmpp.message.SendNotificationMessage$$Parcelable> CREATOR = (new Parcelable.Creator<elnoza.wahda.services.xmpp.message.SendNotificationMessage$$Parcelable>() {


    @Override
    public elnoza.wahda.services.xmpp.message.SendNotificationMessage$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
      // Reading starts from an empty IdentityCollection, matching the fresh one used in
      // writeToParcel.
      return new elnoza.wahda.services.xmpp.message.SendNotificationMessage$$Parcelable(read(parcel$$2, (new IdentityCollection())));
    }

    @Override
    public elnoza.wahda.services.xmpp.message.SendNotificationMessage$$Parcelable[] newArray(int size$$0) {
      return new elnoza.wahda.services.xmpp.message.SendNotificationMessage$$Parcelable[size$$0];
    }

  }
  );
}
