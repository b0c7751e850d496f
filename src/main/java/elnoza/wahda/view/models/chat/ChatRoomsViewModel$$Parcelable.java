/*
 * Wraps a ChatRoomsViewModel so it can pass through an Android Parcel, writing and reading only
 * its layout id and its list of room rows. write and read must keep the same order: an identity
 * int, then mLayoutId, then the list size (-1 for null) followed by each row through
 * ChatRoomItemModelView$$Parcelable. A shared IdentityCollection gives each object an id, so an
 * object met twice is written the second time as its id only and read back as the same instance.
 * CREATOR starts each read with a fresh map.
 */
package elnoza.wahda.view.models.chat;

import android.databinding.ObservableArrayList;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.InjectionUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ChatRoomsViewModel$$Parcelable implements Parcelable, ParcelWrapper<elnoza.wahda.view.models.chat.ChatRoomsViewModel> {

  private elnoza.wahda.view.models.chat.ChatRoomsViewModel chatRoomsViewModel$$0;

  /**
   * Keeps the given model as is; writeToParcel serialises it and getParcel hands it back.
   */
  public ChatRoomsViewModel$$Parcelable(elnoza.wahda.view.models.chat.ChatRoomsViewModel chatRoomsViewModel$$2) {
    chatRoomsViewModel$$0 = chatRoomsViewModel$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Each top-level write starts an empty identity map, so ids only deduplicate objects inside
    // this one parcel.
    write(chatRoomsViewModel$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(elnoza.wahda.view.models.chat.ChatRoomsViewModel chatRoomsViewModel$$1, android.os.Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$1) {
    // getKey returns -1 for an object not yet written; any other value means an earlier record
    // already holds it, so only that id is written.
    int identity$$1 = identityMap$$1.getKey(chatRoomsViewModel$$1);
    if (identity$$1 != -1) {
      parcel$$1.writeInt(identity$$1);
      return;
    }
    // put assigns a new id, and it is written first so read can register the instance under the
    // same number.
    parcel$$1.writeInt(identityMap$$1.put(chatRoomsViewModel$$1));
    // The field is read by reflection through InjectionUtil, so renaming mLayoutId in the model
    // breaks this write and the matching setField in read.
    parcel$$1.writeInt(org.parceler.InjectionUtil.<Integer>getField(
        int.class, ChatRoomsViewModel.class, chatRoomsViewModel$$1, "mLayoutId"));
    if (org.parceler.InjectionUtil.<ObservableArrayList<ChatRoomItemModelView>>getField(
        new InjectionUtil.GenericType<ObservableArrayList<ChatRoomItemModelView>>(), ChatRoomsViewModel.class, chatRoomsViewModel$$1, "messageRooms") == null) {
      // -1 marks a null list, which read turns back into null; an empty list writes 0 and reads
      // back as an empty list.
      parcel$$1.writeInt(-1);
    } else {
      // Example: two rows write the id, the layout id, 2, then two row records in iteration order.
      parcel$$1.writeInt(org.parceler.InjectionUtil.<ObservableArrayList<ChatRoomItemModelView>>getField(
          new InjectionUtil.GenericType<ObservableArrayList<ChatRoomItemModelView>>(), ChatRoomsViewModel.class, chatRoomsViewModel$$1, "messageRooms").size());
      Iterator iterator$$3 = org.parceler.InjectionUtil.<ObservableArrayList<ChatRoomItemModelView>>getField(
          new InjectionUtil.GenericType<ObservableArrayList<ChatRoomItemModelView>>(), ChatRoomsViewModel.class, chatRoomsViewModel$$1, "messageRooms").iterator();
      while (iterator$$3.hasNext()) {
        elnoza.wahda.view.models.chat.ChatRoomItemModelView chatRoomItemModelView$$0 = (elnoza.wahda.view.models.chat.ChatRoomItemModelView) iterator$$3.next();
        // The same identity map is passed on, so a row already written elsewhere in this parcel is
        // stored as its id only.
        elnoza.wahda.view.models.chat.ChatRoomItemModelView$$Parcelable.write(chatRoomItemModelView$$0, parcel$$1, flags$$0, identityMap$$1);
      }
    }
  }

  @Override
  public elnoza.wahda.view.models.chat.ChatRoomsViewModel getParcel() {
    return chatRoomsViewModel$$0;
  }

  public static final Parcelable.Creator<elnoza.wahda.view.models.chat.ChatRoomsViewModel$$Parcelable> CREATOR = new Parcelable.Creator<elnoza.wahda.view.models.chat.ChatRoomsViewModel$$Parcelable>() {
    @Override
    @SuppressWarnings("unchecked")
    public elnoza.wahda.view.models.chat.ChatRoomsViewModel$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new elnoza.wahda.view.models.chat.ChatRoomsViewModel$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public elnoza.wahda.view.models.chat.ChatRoomsViewModel$$Parcelable[] newArray(int size) {
      return new elnoza.wahda.view.models.chat.ChatRoomsViewModel$$Parcelable[size];
    }
  };

  public static elnoza.wahda.view.models.chat.ChatRoomsViewModel read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$0) {
    int identity$$0 = parcel$$3.readInt();
    // An id seen before is either finished, and returned as the same instance, or only reserved,
    // which means the object is still being built and a reference back to it cannot be resolved.
    if (identityMap$$0.containsKey(identity$$0)) {
      if (identityMap$$0.isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue." +
            "  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (elnoza.wahda.view.models.chat.ChatRoomsViewModel) identityMap$$0.get(identity$$0);
    }
    // The key is reserved and the empty model stored before any field is read, so rows that refer
    // back to this model get the instance being built.
    int key$$0 = identityMap$$0.reserve();
    elnoza.wahda.view.models.chat.ChatRoomsViewModel chatRoomsViewModel$$3 = new elnoza.wahda.view.models.chat.ChatRoomsViewModel();
    identityMap$$0.put(key$$0, chatRoomsViewModel$$3);
    // Fields are read in exactly the order write produced them: layout id first, then the list.
    org.parceler.InjectionUtil.setField(ChatRoomsViewModel.class, chatRoomsViewModel$$3, "mLayoutId", parcel$$3.readInt());
    ObservableArrayList<elnoza.wahda.view.models.chat.ChatRoomItemModelView> observableArrayList$$0;
    int int$$0 = parcel$$3.readInt();
    // Any negative size, as the -1 written for a null list, leaves messageRooms null.
    if (int$$0 < 0) {
      observableArrayList$$0 = null;
    } else {
      observableArrayList$$0 = new ObservableArrayList<elnoza.wahda.view.models.chat.ChatRoomItemModelView>();
      for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
        ChatRoomItemModelView chatRoomItemModelView$$2;
        chatRoomItemModelView$$2 = (elnoza.wahda.view.models.chat.ChatRoomItemModelView) elnoza.wahda.view.models.chat.ChatRoomItemModelView$$Parcelable.read(parcel$$3, identityMap$$0);
        observableArrayList$$0.add(chatRoomItemModelView$$2);
      }
    }
    org.parceler.InjectionUtil.setField(ChatRoomsViewModel.class, chatRoomsViewModel$$3, "messageRooms", observableArrayList$$0);
    // The model is stored again under the identity read from the parcel, which is the number later
    // records use to refer to it.
    identityMap$$0.put(identity$$0, chatRoomsViewModel$$3);
    return chatRoomsViewModel$$3;
  }

  @Override
  public int describeContents() {
    // 0 says the parcel holds no file descriptors.
    return 0;
  }
}
