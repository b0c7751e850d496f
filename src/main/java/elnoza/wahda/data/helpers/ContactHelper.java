/*
 * Keeps the stored ContactsRealm table in step with the device address book and with contact lists
 * from the server, and turns stored rows into view models for the UI. Address-book numbers are
 * read through the ContentResolver, have a leading 00 turned into +, are parsed with
 * libphonenumber (falling back to the SIM country) and are put in international form before being
 * compared with stored numbers. Every method opens its own default Realm instance, and each write
 * is wrapped in its own begin/commit pair. Deleting a contact also removes its messages, its
 * one-to-one rooms and its room links.
 */
package elnoza.wahda.data.helpers;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.databinding.ObservableArrayList;
import android.net.Uri;
import android.provider.ContactsContract;

import com.google.common.base.Function;
import com.google.common.collect.Maps;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import elnoza.wahda.data.realms.AccountRealm;
import elnoza.wahda.data.realms.ChatRoomContacts;
import elnoza.wahda.data.realms.ChatRoomsRealm;
import elnoza.wahda.data.realms.ContactsRealm;
import elnoza.wahda.data.realms.MessageRealm;
import elnoza.wahda.services.rest.json.Contact;
import elnoza.wahda.utils.DeviceInfo;
import elnoza.wahda.utils.Permissions;
import elnoza.wahda.utils.PrettyDate;
import elnoza.wahda.utils.Validations;
import elnoza.wahda.utils.WahdaEncryptor;
import elnoza.wahda.view.models.ChangeStateUserItemViewModel;
import elnoza.wahda.view.models.chat.ChatViewItemModelView;
import elnoza.wahda.view.models.chat.ContactItemModelView;

public class ContactHelper extends AbstractHelper {

    public ContactHelper(Context ctx) {
        super(ctx);
    }

    /**
     * Returns the address-book display name of the first row matching the number. It returns null
     * when nothing matches or the cursor is null, and an empty string when the permission check
     * fails, so callers can tell the two absent cases apart.
     */
    public String getLocalName(ContentResolver contentResolver, String phoneNumber) {
        if (Permissions.hasPermission(context, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE)) {
            String rs = null;
            // Uri.encode keeps characters such as + and spaces intact inside the appended path
            // segment.
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));

            String[] projection = new String[]{
                    ContactsContract.Contacts._ID,
                    ContactsContract.PhoneLookup.DISPLAY_NAME
            };

            Cursor cursor = contentResolver.query(uri, projection, null, null, null);

            try {
                if (cursor != null && cursor.getCount() > 0) {
                    // The cursor starts before the first row, so one moveToNext reaches the first
                    // match; further matches are ignored.
                    cursor.moveToNext();
                    rs = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                }
            } finally {
                // Closed in finally so that a failing column read still releases the cursor.
                if (cursor != null) {
                    cursor.close();
                }
            }
            return rs;
        }
        return "";
    }

    /**
     * Builds one chat list item per stored contact, copying values out before the Realm is closed;
     * last seen is shown through PrettyDate.
     */
    public ObservableArrayList<ChatViewItemModelView> listModelContacts() {
        ObservableArrayList<ChatViewItemModelView> rs = new ObservableArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        List<ContactsRealm> contacts = realm.where(ContactsRealm.class).findAll();

        for (ContactsRealm contact : contacts) {
            rs.add(new ChatViewItemModelView(contact.getId(), contact.isOnline(), contact.getTitle(), PrettyDate.toPretty(contact.getLastSeen()), contact.getAvatarUrl()));
        }
        realm.close();
        return rs;
    }

    /**
     * Stored contacts come first with the last flag false, then address-book numbers not yet
     * stored, which listLocalContacts marks true, so one list shows both kinds.
     */
    public ObservableArrayList<ContactItemModelView> modelContact() {
        ObservableArrayList<ContactItemModelView> rs = new ObservableArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        List<ContactsRealm> contacts = realm.where(ContactsRealm.class).findAll();

        for (ContactsRealm contact : contacts) {
            rs.add(new ContactItemModelView(contact.getId(),
                    contact.isOnline(),
                    contact.getJid(),
                    contact.getTitle(),
                    PrettyDate.toPretty(contact.getLastSeen()),
                    contact.getAvatarUrl(),
                    contact.getPhoneNumber(),
                    contact.isBan(),
                    false));
        }
        rs.addAll(listLocalContacts());
        realm.close();
        return rs;
    }

    /**
     * Lists address-book numbers that have no stored contact, as items with id 0, empty jid and
     * avatar, and the formatted number. When the permission check fails the list is empty.
     */
    public ObservableArrayList<ContactItemModelView> listLocalContacts() {
        if (Permissions.hasPermission(context, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE)) {
            Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
            Map<String, String> phoneTestMap = new HashMap<>();
            ObservableArrayList<ContactItemModelView> rs = new ObservableArrayList<>();
            // Maps.uniqueIndex throws IllegalArgumentException if two stored contacts share a number.
            final Map<String, Contact> syncContactsMap = Maps.uniqueIndex(listContacts(true), new Function<Contact, String>() {
                @Override
                public String apply(final Contact input) {
                    return input.getPhoneNumber();
                }
            });

            while (phones.moveToNext()) {
                // If the SIM-country parse also fails, the outer catch prints the stack trace and
                // the row is skipped.
                try {
                    // A leading 00 international prefix becomes +, so 0044207946 turns into
                    // +44207946 and can be parsed without a region.
                    String phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceFirst("^00", "+");
                    String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

                    // Duplicates are detected on this raw string. The same number spelled two
                    // ways, with and without spaces, is parsed twice, and both items are added
                    // when neither is stored.
                    if (!phoneTestMap.containsKey(phone)) {
                        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                        Phonenumber.PhoneNumber phNumberProto;
                        try {
                            // A null region succeeds only for numbers starting with +; other
                            // numbers throw and are retried with the SIM country code.
                            phNumberProto = phoneUtil.parse(phone, null);
                        } catch (NumberParseException e) {
                            // if phone number not found country code, it is alternative with simcountry
                            phNumberProto = phoneUtil.parse(phone, DeviceInfo.getSimCountryCode(context));
                        }

                        String formattedPhone = Validations.toInternationalFormat(phNumberProto);
                        // Recorded only after a successful parse, so a raw number that failed is
                        // tried again if it appears in a later row.
                        phoneTestMap.put(phone, phone);

                        // Matches only when a stored phoneNumber equals the formatted string
                        // exactly.
                        if (!syncContactsMap.containsKey(formattedPhone)) {
                            rs.add(new ContactItemModelView(0L, false, "", name, "", "", formattedPhone,
                                    false, true)
                            );
                        }
                    }
                } catch (NumberParseException e) {
                    e.printStackTrace();
                }
            }
            phones.close();
            return rs;
        } else {
            return new ObservableArrayList<>();
        }
    }
    /**
     * Uses the same scan and parsing as listLocalContacts, but with the Context passed in. Returns
     * each distinct raw number's formatted form encrypted by WahdaEncryptor, or an empty list when
     * the permission check fails.
     */
    public List<String> listLocalPhoneNumbers(Context context) {
        if (Permissions.hasPermission(context, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE)) {
            Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
            Map<String, String> phoneTestMap = new HashMap<>();

            while (phones.moveToNext()) {
                try {
                    String phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceFirst("^00", "+");

                    if (!phoneTestMap.containsKey(phone)) {
                        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
                        Phonenumber.PhoneNumber phNumberProto;
                        try {
                            phNumberProto = phoneUtil.parse(phone, null);
                        } catch (NumberParseException e) {
                            // if phone number not found country code, it is alternative with simcountry
                            phNumberProto = phoneUtil.parse(phone, DeviceInfo.getSimCountryCode(context));
                        }

                        String formattedPhone = Validations.toInternationalFormat(phNumberProto);
                        // The map key stays the raw number for de-duplication, while the value
                        // carries the encrypted formatted number.
                        phoneTestMap.put(phone, WahdaEncryptor.encryptPhoneNumber(formattedPhone));
                    }
                } catch (NumberParseException e) {
                    e.printStackTrace();
                }
            }
            phones.close();
            // Order follows HashMap iteration, not address-book order, and two raw spellings of
            // one number both contribute a value.
            return new ArrayList<>(phoneTestMap.values());
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Describes the local account from the first AccountRealm row, with hidden false, the current
     * time as its timestamp and online passed through. An account row must exist.
     */
    public Contact self(boolean online) {
        Realm realm = Realm.getDefaultInstance();
        AccountRealm us = realm.where(AccountRealm.class).findFirst();
        return new Contact(us.getId(), us.getUserName(), us.getJid(), us.getProfilePic(), us.getPhoneNumber(),
                false, true, new Date().getTime(), online);
    }

    /**
     * Copies every stored contact into a Contact, keeping each row's own hidden flag.
     */
    public List<Contact> listContacts() {
        Realm realm = Realm.getDefaultInstance();
        List<Contact> rs = new ArrayList<>();
        List<ContactsRealm> contacts = realm.where(ContactsRealm.class).findAll();

        for (ContactsRealm contact : contacts) {
            rs.add(new Contact(contact.getId(),
                    contact.getName(),
                    contact.getJid(),
                    contact.getAvatarUrl(),
                    contact.getPhoneNumber(),
                    contact.isHidden(),
                    true,
                    contact.getLastSeen(),
                    contact.isOnline()));
        }
        realm.close();
        return rs;
    }

    /**
     * Same copy, but the hidden argument of every Contact is set to state instead of the stored
     * flag.
     */
    public List<Contact> listContacts(boolean state) {
        Realm realm = Realm.getDefaultInstance();
        List<Contact> rs = new ArrayList<>();
        List<ContactsRealm> contacts = realm.where(ContactsRealm.class).findAll();
        for (ContactsRealm contact : contacts) {
            rs.add(new Contact(contact.getId(),
                    contact.getName(),
                    contact.getJid(),
                    contact.getAvatarUrl(),
                    contact.getPhoneNumber(),
                    state,
                    true,
                    contact.getLastSeen(),
                    contact.isOnline()));
        }
        realm.close();

        return rs;
    }

    /**
     * True when a stored contact's phoneNumber equals the argument exactly; no formatting is
     * applied.
     */
    public boolean hasContact(String phoneNumber) {
        boolean rs = false;
        Realm realm = Realm.getDefaultInstance();
        ContactsRealm contact = realm.where(ContactsRealm.class).equalTo("phoneNumber", phoneNumber).findFirst();
        if (contact != null) {
            rs = true;
        }
        realm.close();
        return rs;
    }

    /**
     * Exact match on the stored jid, which addContacts and syncContact save in full form via
     * toFullJid.
     */
    public boolean hasJidContact(String jid) {
        boolean rs = false;
        Realm realm = Realm.getDefaultInstance();
        ContactsRealm contact = realm.where(ContactsRealm.class).equalTo("jid", jid).findFirst();
        if (contact != null) {
            rs = true;
        }
        realm.close();
        return rs;
    }

    /**
     * Refreshes lastSeen to now on both online and offline events and stores the state, except
     * that a hidden contact is always stored offline. An unknown jid changes nothing.
     */
    public void setContactStatus(String jid, boolean state) {
        // update activity time
        Realm realm = Realm.getDefaultInstance();
        final ContactsRealm contact = realm.where(ContactsRealm.class).equalTo("jid", jid).findFirst();

        if (contact != null) {
            realm.beginTransaction();
            contact.setLastSeen(new Date().getTime());

            if (contact.isHidden()) {
                contact.setOnline(false);
            } else {
                contact.setOnline(state);
            }

            realm.commitTransaction();
        }
        realm.close();
    }

    public void addContactIfNotExists(final Contact ct, ContentResolver contentResolver) {
        if (!hasContact(ct.getPhoneNumber())) {
            // Wraps the single contact in a list so that the batch path of addContacts does the
            // insert.
            List<Contact> contacts = new ArrayList<Contact>() {{
                add(ct);
            }};
            addContacts(contacts, contentResolver);
        }
    }

    /**
     * For each incoming contact except the account's own number, reuses the stored row with the
     * same phone number or creates one. It then overwrites jid, number, hidden flag, avatar path,
     * names and last seen, and sets the row offline. Null input returns an empty list.
     */
    public List<ContactsRealm> addContacts(List<Contact> contacts, ContentResolver contentResolver) {
        List<ContactsRealm> rs = new ArrayList<>();
        ContactsRealm ct;
        if (contacts != null) {
            Realm realm = Realm.getDefaultInstance();
            // Maps.uniqueIndex throws IllegalArgumentException when two incoming contacts share a
            // jid, so the batch must have distinct jids.
            final Map<String, Contact> map = Maps.uniqueIndex(contacts, new Function<Contact, String>() {
                @Override
                public String apply(Contact input) {
                    return input.getJid();
                }
            });

            // Needs an AccountRealm row, whose phone number is compared with each incoming one.
            AccountRealm us = realm.where(AccountRealm.class).findFirst();

            for (Contact c : contacts) {
                // skip our own number
                if (!us.getPhoneNumber().equals(c.getPhoneNumber())) {
                    // Each contact gets its own transaction, so contacts before a failing one stay
                    // committed.
                    realm.beginTransaction();
                    if (map.containsKey(c.getJid())) {
                        ct = realm.where(ContactsRealm.class).equalTo("phoneNumber", c.getPhoneNumber()).findFirst();
                    } else {
                        ct = create(ContactsRealm.class);
                    }
                    // No stored row has this number, so a new one is made with the next free id.
                    if (ct == null) {
                        ct = create(ContactsRealm.class);
                    }

                    // The jid is saved in full form, while the avatar path is derived from the
                    // plain jid.
                    ct.setJid(c.toFullJid());
                    ct.setPhoneNumber(c.getPhoneNumber());
                    ct.setOnline(false);
                    ct.setHidden(c.isHidden());
                    ct.setAvatarUrl(DeviceInfo.generateProfilePicPath(c.getJid()));
                    ct.setName(c.getUsername());
                    // Null when the address book has no match, empty when the permission check
                    // fails.
                    ct.setLocalName(getLocalName(contentResolver, c.getPhoneNumber()));
                    ct.setLastSeen(c.getLastLogin());
                    realm.commitTransaction();
                    rs.add(ct);
                }
            }
            realm.close();
        }
        return rs;
    }

    /**
     * Flips the ban flag, so calling it twice restores the first state; an unknown id changes
     * nothing.
     */
    public void banContact(Long idContact) {
        // Get a Realm instance for this thread
        Realm realm = Realm.getDefaultInstance();

        ContactsRealm contactRealm = realm.where(ContactsRealm.class).equalTo("id", idContact).findFirst();
        if (contactRealm != null) {
            boolean isBanned = contactRealm.isBan();
            realm.beginTransaction();
            contactRealm.setBan(!isBanned);
            realm.commitTransaction();
        }
        realm.close();
    }

    /**
     * False for an unknown jid as well as for a contact that is not banned.
     */
    public boolean isBan(String jid){
        Realm realm = Realm.getDefaultInstance();
        ContactsRealm ct = realm.where(ContactsRealm.class)
                .equalTo("jid", jid)
                .findFirst();
        if(ct != null){
            return ct.isBan();
        }

        return false;
    }

    /**
     * Collects the contact's messages and its one-to-one rooms first. It then deletes messages,
     * rooms, room links and finally the contact row, each in its own transaction.
     */
    public void deleteContact(Long idContact) {
        // Get a Realm instance for this thread
        Realm realm = Realm.getDefaultInstance();
        List<MessageRealm> messages = new ArrayList<>();
        List<ChatRoomsRealm> chatRooms = new ArrayList<>();

        List<ChatRoomContacts> chatRoomContactsRealms = realm.where(ChatRoomContacts.class)
                .equalTo("contact.id", idContact)
                .findAll();

        for (ChatRoomContacts nextContact : chatRoomContactsRealms) {
            if (nextContact.getChatRoom() != null && nextContact.getChatRoom().getMessages() != null) {
                for (MessageRealm message : nextContact.getChatRoom().getMessages()) {
                    // Only messages whose jid equals the contact's stored jid are taken, so other
                    // members' messages in shared rooms remain.
                    if (message.getJid().equals(nextContact.getContact().getJid())) {
                        messages.add(message);
                    }
                }
                // means not multi chat
                if (nextContact.getChatRoom().getContacts().size() == 1) {
                    chatRooms.add(nextContact.getChatRoom());
                }
            }
        }


        for (MessageRealm message : messages) {
            realm.beginTransaction();
            message.deleteFromRealm();
            realm.commitTransaction();
        }

        for (ChatRoomsRealm chatRoom : chatRooms) {
            realm.beginTransaction();
            chatRoom.deleteFromRealm();
            realm.commitTransaction();
        }

        for (ChatRoomContacts link : chatRoomContactsRealms) {
            realm.beginTransaction();
            link.deleteFromRealm();
            realm.commitTransaction();
        }

        // Looked up again by id and removed last, after every row that pointed to it is gone; a
        // missing row is skipped.
        ContactsRealm contactRealm = realm.where(ContactsRealm.class).equalTo("id", idContact).findFirst();
        if (contactRealm != null) {
            realm.beginTransaction();
            contactRealm.deleteFromRealm();
            realm.commitTransaction();
        }
        realm.close();
    }


    /**
     * A stored row with the same full jid is refreshed only when its lastUpdate is older than the
     * incoming contact's. With no row of that jid, a new row is created.
     */
    public void syncContact(List<Contact> contacts, ContentResolver contentResolver) {
        Realm realm = Realm.getDefaultInstance();

        for (Contact c : contacts) {
                ContactsRealm contactRealm = realm.where(ContactsRealm.class)
                        .equalTo("jid", c.toFullJid())
                        .findFirst();

                if (contactRealm != null) {
                    // Equal timestamps also skip: stored 100 and incoming 100 leave the row
                    // unchanged, while incoming 150 updates it.
                    if (contactRealm.getLastUpdate() >= c.getLastUpdate()) continue;
                    realm.beginTransaction();
                    contactRealm.setLastUpdate(c.getLastUpdate());
                    contactRealm.setName(c.getUsername());
                    // In this update path lastSeen takes the incoming lastUpdate, while a new row
                    // below takes lastLogin. Phone number, hidden flag, local name and online
                    // state are left as stored.
                    contactRealm.setLastSeen(c.getLastUpdate());
                    contactRealm.setJid(c.toFullJid());
                    contactRealm.setAvatarUrl(DeviceInfo.generateProfilePicPath(c.getJid()));
                    realm.commitTransaction();
                } else {
                    realm.beginTransaction();
                    // A new row gets the next free id and starts offline.
                    contactRealm = create(ContactsRealm.class);
                    contactRealm.setJid(c.toFullJid());
                    contactRealm.setPhoneNumber(c.getPhoneNumber());
                    contactRealm.setOnline(false);
                    contactRealm.setHidden(c.isHidden());
                    contactRealm.setAvatarUrl(DeviceInfo.generateProfilePicPath(c.getJid()));
                    contactRealm.setName(c.getUsername());
                    contactRealm.setLocalName(getLocalName(contentResolver, c.getPhoneNumber()));
                    contactRealm.setLastSeen(c.getLastLogin());
                    contactRealm.setLastUpdate(c.getLastUpdate());
                    realm.commitTransaction();
                }
        }
        realm.close();
    }

    /**
     * Builds one state-toggle item per contact. Title and pretty last seen are each passed twice,
     * and the last argument is true for contacts that are not hidden.
     */
    public ObservableArrayList<ChangeStateUserItemViewModel> listContactStateModel() {
        Realm realm = Realm.getDefaultInstance();
        ObservableArrayList<ChangeStateUserItemViewModel> rs = new ObservableArrayList<>();
        List<ContactsRealm> contacts = realm.where(ContactsRealm.class).findAll();

        for (ContactsRealm contact : contacts) {
            rs.add(new ChangeStateUserItemViewModel(contact.isOnline(), contact.getPhoneNumber(),
                    contact.getTitle(), PrettyDate.toPretty(contact.getLastSeen()),
                    PrettyDate.toPretty(contact.getLastSeen()), contact.getTitle(), contact.getAvatarUrl(), !contact.isHidden()));
        }
        realm.close();
        return rs;
    }

    /**
     * state is stored directly as the hidden flag, so true hides the contact; an unknown id
     * changes nothing.
     */
    public void changeStateForUser(Long id, boolean state) {
        Realm realm = Realm.getDefaultInstance();
        ContactsRealm contactRealm = realm.where(ContactsRealm.class).equalTo("id", id).findFirst();
        if (contactRealm != null) {
            realm.beginTransaction();
            contactRealm.setHidden(state);
            realm.commitTransaction();
        }
        realm.close();
    }


    /**
     * Applies the same hidden flag to every stored contact, one transaction per row.
     */
    public void changeStateForAll(boolean state) {
        Realm realm = Realm.getDefaultInstance();
        List<ContactsRealm> contacts = realm.where(ContactsRealm.class).findAll();

        for (ContactsRealm contact : contacts) {
            realm.beginTransaction();
            contact.setHidden(state);
            realm.commitTransaction();
        }
        realm.close();
    }

    /**
     * The phone number must be stored: with no match getContact returns null and the first field
     * read throws NullPointerException.
     */
    public Contact fetchContact(String phone) {
        ContactsRealm contact = getContact(phone);
        return new Contact(contact.getId(),
                contact.getName(),
                contact.getJid(),
                contact.getAvatarUrl(),
                contact.getPhoneNumber(),
                contact.isHidden(),
                true,
                contact.getLastSeen(),
                contact.isOnline());
    }

    /**
     * Same as fetchContact but looked up by exact jid, with the same need for a match.
     */
    public Contact fetchContactByJid(String jid) {
        ContactsRealm contact = getContactByJid(jid);
        return new Contact(contact.getId(),
                contact.getName(),
                contact.getJid(),
                contact.getAvatarUrl(),
                contact.getPhoneNumber(),
                contact.isHidden(),
                true,
                contact.getLastSeen(),
                contact.isOnline());
    }

    /**
     * Returns the managed row or null; the instance is left open, so the row stays readable for
     * the caller.
     */
    public ContactsRealm getContact(String phoneNumber) {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(ContactsRealm.class).equalTo("phoneNumber", phoneNumber).findFirst();
    }

    public ContactsRealm getContactByJid(String jid) {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(ContactsRealm.class).equalTo("jid", jid).findFirst();
    }
}
