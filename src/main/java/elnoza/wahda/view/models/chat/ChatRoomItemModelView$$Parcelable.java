/*
 * Wraps a ChatRoomItemModelView so it can be placed in and restored from an Android Parcel, as
 * both a Parcelable and a Parceler ParcelWrapper. write reads each private field of the model by
 * reflection through InjectionUtil and puts it into the parcel in a fixed order. read creates a
 * new model and sets the same fields from the parcel in that same order, so the two methods must
 * change together field by field. Both methods share an IdentityCollection that maps instances to
 * integer keys, so an instance seen before is written, and read back, as a key only. writeToParcel
 * and CREATOR each start a fresh collection for every top-level operation.
 */
package elnoza.wahda.view.models.chat;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class ChatRoomItemModelView$$Parcelable
		implements Parcelable, ParcelWrapper<elnoza.wahda.view.models.chat.ChatRoomItemModelView>
{

	/**
	 * The wrapped model, set by the constructor and handed back unchanged by getParcel.
	 */
	private elnoza.wahda.view.models.chat.ChatRoomItemModelView chatRoomItemModelView$$0;

	public ChatRoomItemModelView$$Parcelable(elnoza.wahda.view.models.chat.ChatRoomItemModelView chatRoomItemModelView$$2) {
		chatRoomItemModelView$$0 = chatRoomItemModelView$$2;
	}

	public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
		// A fresh IdentityCollection per top-level write means keys are numbered only within this
		// one parcel.
		write(chatRoomItemModelView$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
	}

	public static void write(elnoza.wahda.view.models.chat.ChatRoomItemModelView chatRoomItemModelView$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection identity$$0) {
		// getKey yields -1 for an instance not yet written; any other value means it was written
		// earlier in this parcel, so only its key is emitted and read returns that earlier
		// instance.
		int key = identity$$0.getKey(chatRoomItemModelView$$1);
		if (key != -1) {
			parcel$$1 .writeInt(key);
		} else {
			// The new key is written before the fields so that read can register the rebuilt
			// object under the same number.
			parcel$$1 .writeInt(identity$$0.put(chatRoomItemModelView$$1));
			// Booleans travel as ints, 1 for true and 0 for false; read treats only 1 as true.
			parcel$$1 .writeInt(((org.parceler.InjectionUtil.getField(boolean.class, elnoza.wahda.view.models.chat.ChatRoomItemModelView.class, chatRoomItemModelView$$1, "isSecureMessage")) ?1 :0));
			// The boxed Long can be null, so a marker comes first: -1 for null, or 1 followed by
			// the value.
			if (org.parceler.InjectionUtil.getField(Long.class, elnoza.wahda.view.models.chat.ChatRoomItemModelView.class, chatRoomItemModelView$$1, "datetime") == null) {
				parcel$$1 .writeInt(-1);
			} else { 
				parcel$$1 .writeInt(1);
				parcel$$1 .writeLong((org.parceler.InjectionUtil.getField(Long.class, elnoza.wahda.view.models.chat.ChatRoomItemModelView.class, chatRoomItemModelView$$1, "datetime")));
			}
			// For the list, -1 marks null; otherwise the size is followed by each string, so an
			// empty list writes just 0 and comes back as an empty list, not null.
			if (org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<java.lang.String>>(), elnoza.wahda.view.models.chat.ChatRoomItemModelView.class, chatRoomItemModelView$$1, "jid") == null) {
				parcel$$1 .writeInt(-1);
			} else { 
				parcel$$1 .writeInt(((java.util.List<java.lang.String> ) org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<java.lang.String>>(), elnoza.wahda.view.models.chat.ChatRoomItemModelView.class, chatRoomItemModelView$$1, "jid")).size());
				for (java.lang.String s$$0 : ((java.util.List<java.lang.String> ) org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<java.lang.String>>(), elnoza.wahda.view.models.chat.ChatRoomItemModelView.class, chatRoomItemModelView$$1, "jid"))) {
					parcel$$1 .writeString(s$$0);
				}
			}
			// Strings are written directly, because Parcel.writeString accepts null and readString
			// returns it.
			parcel$$1 .writeString((org.parceler.InjectionUtil.getField(String.class, elnoza.wahda.view.models.chat.ChatRoomItemModelView.class, chatRoomItemModelView$$1, "avatarUrl")));
			parcel$$1 .writeString((org.parceler.InjectionUtil.getField(String.class, elnoza.wahda.view.models.chat.ChatRoomItemModelView.class, chatRoomItemModelView$$1, "draft")));
			parcel$$1 .writeInt(((org.parceler.InjectionUtil.getField(boolean.class, elnoza.wahda.view.models.chat.ChatRoomItemModelView.class, chatRoomItemModelView$$1, "isOnline")) ?1 :0));
			parcel$$1 .writeString((org.parceler.InjectionUtil.getField(String.class, elnoza.wahda.view.models.chat.ChatRoomItemModelView.class, chatRoomItemModelView$$1, "title")));
			parcel$$1 .writeString((org.parceler.InjectionUtil.getField(String.class, elnoza.wahda.view.models.chat.ChatRoomItemModelView.class, chatRoomItemModelView$$1, "message")));
			parcel$$1 .writeInt(((org.parceler.InjectionUtil.getField(boolean.class, elnoza.wahda.view.models.chat.ChatRoomItemModelView.class, chatRoomItemModelView$$1, "isPrivateRoom")) ?1 :0));
			parcel$$1 .writeInt(((org.parceler.InjectionUtil.getField(boolean.class, elnoza.wahda.view.models.chat.ChatRoomItemModelView.class, chatRoomItemModelView$$1, "isReaded")) ?1 :0));
			// roomId is a primitive long, so it needs no null marker.
			parcel$$1 .writeLong((org.parceler.InjectionUtil.getField(long.class, elnoza.wahda.view.models.chat.ChatRoomItemModelView.class, chatRoomItemModelView$$1, "roomId")));
			parcel$$1 .writeString((org.parceler.InjectionUtil.getField(String.class, elnoza.wahda.view.models.chat.ChatRoomItemModelView.class, chatRoomItemModelView$$1, "username")));
		}
	}

	public elnoza.wahda.view.models.chat.ChatRoomItemModelView getParcel() {
		return chatRoomItemModelView$$0;
	}

	@SuppressWarnings({
		"unchecked",
		"ConstantConditions"
	})
	public static elnoza.wahda.view.models.chat.ChatRoomItemModelView read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identity$$1) {
		// The first int is the identity key that write emitted for this instance.
		int identity$$3 = parcel$$2 .readInt();
		// A known key means this instance was already rebuilt earlier in the same parcel.
		if (identity$$1.containsKey(identity$$3)) {
			// A reserved but unfilled key means the instance refers back to itself while it is
			// still being built, so reading stops with an exception.
			if (identity$$1 .isReserved(identity$$3)) {
				throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return ((elnoza.wahda.view.models.chat.ChatRoomItemModelView) identity$$1 .get(identity$$3));
		} else {
			// A slot is reserved and the empty model is stored in it before any field is read, so
			// nested references met during reading find this instance.
			int identity$$5 = identity$$1 .reserve();
			elnoza.wahda.view.models.chat.ChatRoomItemModelView chatRoomItemModelView$$6;
			chatRoomItemModelView$$6 = new elnoza.wahda.view.models.chat.ChatRoomItemModelView();
			identity$$1 .put(identity$$5, chatRoomItemModelView$$6);
			// Each field is read in exactly the order write used; moving one step shifts every
			// value after it.
			org.parceler.InjectionUtil.setField(elnoza.wahda.view.models.chat.ChatRoomItemModelView.class, chatRoomItemModelView$$6, "isSecureMessage", (parcel$$2 .readInt() == 1));
			int int$$1 = parcel$$2 .readInt();
			// A negative marker gives null and skips readLong; for example, -1 gives null, and 1
			// followed by 42 gives 42.
			org.parceler.InjectionUtil.setField(elnoza.wahda.view.models.chat.ChatRoomItemModelView.class, chatRoomItemModelView$$6, "datetime", ((int$$1 <0)? null :java.lang.Long.valueOf(parcel$$2 .readLong())));
			int int$$3 = parcel$$2 .readInt();
			java.util.List<java.lang.String> list$$0;
			// A negative count gives a null list; otherwise the list is sized to the count, and
			// that many strings are read.
			if (int$$3 <0) {
				list$$0 = null;
			} else {
				list$$0 = new java.util.ArrayList<java.lang.String>(int$$3);
				for (int int$$4 = 0; (int$$4 <int$$3); int$$4++) {
					java.lang.String string$$0;
					string$$0 = parcel$$2 .readString();
					list$$0 .add(string$$0);
				}
			}
			org.parceler.InjectionUtil.setField(elnoza.wahda.view.models.chat.ChatRoomItemModelView.class, chatRoomItemModelView$$6, "jid", list$$0);
			org.parceler.InjectionUtil.setField(elnoza.wahda.view.models.chat.ChatRoomItemModelView.class, chatRoomItemModelView$$6, "avatarUrl", parcel$$2 .readString());
			org.parceler.InjectionUtil.setField(elnoza.wahda.view.models.chat.ChatRoomItemModelView.class, chatRoomItemModelView$$6, "draft", parcel$$2 .readString());
			org.parceler.InjectionUtil.setField(elnoza.wahda.view.models.chat.ChatRoomItemModelView.class, chatRoomItemModelView$$6, "isOnline", (parcel$$2 .readInt() == 1));
			org.parceler.InjectionUtil.setField(elnoza.wahda.view.models.chat.ChatRoomItemModelView.class, chatRoomItemModelView$$6, "title", parcel$$2 .readString());
			org.parceler.InjectionUtil.setField(elnoza.wahda.view.models.chat.ChatRoomItemModelView.class, chatRoomItemModelView$$6, "message", parcel$$2 .readString());
			org.parceler.InjectionUtil.setField(elnoza.wahda.view.models.chat.ChatRoomItemModelView.class, chatRoomItemModelView$$6, "isPrivateRoom", (parcel$$2 .readInt() == 1));
			org.parceler.InjectionUtil.setField(elnoza.wahda.view.models.chat.ChatRoomItemModelView.class, chatRoomItemModelView$$6, "isReaded", (parcel$$2 .readInt() == 1));
			org.parceler.InjectionUtil.setField(elnoza.wahda.view.models.chat.ChatRoomItemModelView.class, chatRoomItemModelView$$6, "roomId", parcel$$2 .readLong());
			org.parceler.InjectionUtil.setField(elnoza.wahda.view.models.chat.ChatRoomItemModelView.class, chatRoomItemModelView$$6, "username", parcel$$2 .readString());
			org.parceler.IdentityCollection _identityCollection$$2 = identity$$1;
			// The model is also stored under the key read from the parcel, so later
			// back-references to that key resolve to it.
			_identityCollection$$2 .put(identity$$3, chatRoomItemModelView$$6);
			return chatRoomItemModelView$$6;
		}
	}

	public int describeContents() {
		// 0 declares that the parcel holds no file descriptors.
		return  0;
	}

	/**
	 * Android needs a static CREATOR to rebuild the wrapper; each call uses a new
	 * IdentityCollection, matching writeToParcel.
	 */
	public final static Creator<ChatRoomItemModelView$$Parcelable> CREATOR = new Creator<ChatRoomItemModelView$$Parcelable>() {


		public ChatRoomItemModelView$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
			return new ChatRoomItemModelView$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
		}

		public ChatRoomItemModelView$$Parcelable[] newArray(int size) {
			return new ChatRoomItemModelView$$Parcelable[size] ;
		}

	}
	;

}
