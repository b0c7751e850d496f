/*
 * Turns a SendMessage into Parcel data and back. The data is an identity key, then the subclass
 * Message, the inherited message string and the jid. write and read each keep an
 * IdentityCollection of instance keys. An instance seen twice in one pass is written as its key
 * alone and read back as the same object. Each writeToParcel and createFromParcel call starts a
 * new collection, so keys only point back within one parcel.
 */
package elnoza.wahda.services.xmpp.message;

import android.os.Parcel;
import android.os.Parcelable;

import elnoza.wahda.services.rest.json.Message;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SendMessage$$Parcelable
    implements Parcelable, ParcelWrapper<elnoza.wahda.services.xmpp.message.SendMessage>
{

  private elnoza.wahda.services.xmpp.message.SendMessage sendMessage$$0;

  public SendMessage$$Parcelable(elnoza.wahda.services.xmpp.message.SendMessage sendMessage$$2) {
    sendMessage$$0 = sendMessage$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(sendMessage$$0, parcel$$0, flags, (new IdentityCollection()));
  }

  public static void write(elnoza.wahda.services.xmpp.message.SendMessage sendMessage$$1, android.os.Parcel parcel$$0, int flags$$0, IdentityCollection identity$$0) {
    int identity$$1 = identity$$0 .getKey(sendMessage$$1);
    // getKey gives -1 for an instance not yet written; any other key means its fields are already
    // in this parcel.
    if (identity$$1 != (-1)) {
      parcel$$0 .writeInt(identity$$1);
    } else {
      parcel$$0 .writeInt(identity$$0 .put(sendMessage$$1));
      // SendMessage declares its own mMessage, which hides the inherited String of that name, so
      // the Message is fetched by reflection against SendMessage and written as a Serializable.
      parcel$$0 .writeSerializable(((Message) InjectionUtil.getField(Message.class, elnoza.wahda.services.xmpp.message.SendMessage.class, sendMessage$$1, "mMessage")));
      // The cast reaches the hidden base String; the order Message, base message, jid must stay
      // the same in read.
      parcel$$0 .writeString(((elnoza.wahda.services.xmpp.message.AbstractXmppMessage)sendMessage$$1).mMessage);
      parcel$$0 .writeString(((elnoza.wahda.services.xmpp.message.AbstractXmppMessage)sendMessage$$1).mJid);
    }
  }

  @Override
  public elnoza.wahda.services.xmpp.message.SendMessage getParcel() {
    return sendMessage$$0;
  }

  public static elnoza.wahda.services.xmpp.message.SendMessage read(android.os.Parcel parcel$$1, IdentityCollection identity$$2) {
    int key$$0 = parcel$$1 .readInt();
    if (identity$$2 .containsKey(key$$0)) {
      // A key that is still reserved belongs to an instance whose fields are still being read, so
      // meeting it again means a reference loop.
      if (identity$$2 .isReserved(key$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((elnoza.wahda.services.xmpp.message.SendMessage) identity$$2 .get(key$$0));
    }
    // The empty instance is registered under a reserved key before any field is read.
    int key$$1 = identity$$2 .reserve();
    elnoza.wahda.services.xmpp.message.SendMessage sendmessage;
    sendmessage = new elnoza.wahda.services.xmpp.message.SendMessage();
    identity$$2 .put(key$$1, sendmessage);
    Message message$$0;
    message$$0 = ((Message) parcel$$1 .readSerializable());
    InjectionUtil.setField(elnoza.wahda.services.xmpp.message.SendMessage.class, sendmessage, "mMessage", message$$0);
    String s$$4;
    s$$4 = (parcel$$1 .readString());
    ((elnoza.wahda.services.xmpp.message.AbstractXmppMessage) sendmessage) .mMessage = s$$4;
    String s1$$4;
    s1$$4 = (parcel$$1 .readString());
    sendmessage .mJid = s1$$4;
    // Only after every field is filled is the instance bound to the key read from the stream, so
    // later references to that key get the finished object.
    identity$$2 .put(key$$0, sendmessage);
    return sendmessage;
  }

  public int describeContents() {
    return  0;
  }

  public final static Parcelable.Creator<elnoza.wahda.services.xmpp.message.SendMessage$$Parcelable> CREATOR = (new Parcelable.Creator<elnoza.wahda.services.xmpp.message.SendMessage$$Parcelable>() {


    @Override
    public elnoza.wahda.services.xmpp.message.SendMessage$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
      return new elnoza.wahda.services.xmpp.message.SendMessage$$Parcelable(read(parcel$$2, (new IdentityCollection())));
    }

    @Override
    public elnoza.wahda.services.xmpp.message.SendMessage$$Parcelable[] newArray(int size$$0) {
      return new elnoza.wahda.services.xmpp.message.SendMessage$$Parcelable[size$$0];
    }

  }
  );
}
