package elnoza.wahda.view.models;

import android.content.Context;
import android.content.Intent;
import android.databinding.Bindable;
import android.databinding.ObservableArrayList;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import elnoza.wahda.BR;
import elnoza.wahda.R;
import elnoza.wahda.WahdaApplication;
import elnoza.wahda.activities.chat.ChatRoomsActivity;
import elnoza.wahda.data.Database;
import elnoza.wahda.data.realms.ContactsRealm;
import elnoza.wahda.services.rest.AbstractCallback;
import elnoza.wahda.services.rest.json.Contact;
import elnoza.wahda.services.rest.request.FindContactsRequest;
import elnoza.wahda.services.rest.request.RegistrationRequest;
import elnoza.wahda.services.rest.response.AuthorizationResponse;
import elnoza.wahda.services.rest.response.ContactsResponse;
import elnoza.wahda.services.xmpp.message.SubscribeContactMessage;
import elnoza.wahda.utils.Alerts;
import elnoza.wahda.utils.Animations;
import elnoza.wahda.utils.Broadcaster;
import elnoza.wahda.utils.Validations;
import elnoza.wahda.utils.WahdaEncryptor;
import elnoza.wahda.view.adapters.AbstractListAdapter;
import elnoza.wahda.view.adapters.CountryPhoneAdapter;
import elnoza.wahda.view.models.chat.ContactItemModelView;
import elnoza.wahda.view.models.components.ListBindingComponent;

import org.parceler.Parcel;
import org.parceler.Parcels;
import org.parceler.Transient;

/**
 * Model of the phone number screens (registration and adding a member) and of the country chooser
 * they open: the chosen country, its calling code and the typed number. The chooser gets this
 * model through the intent and hands it back with the chosen country, so the typed number stays.
 */
@Parcel
public class RegistrationViewModel extends AbstractViewModel implements ListBindingComponent {

    private int     mLayoutId;
    /**
     * Region code of the chosen country, e.g. "DE".
     */
    private String  mCountryCode;
    private String  mCountry;
    /**
     * Calling code of the chosen country without "+", e.g. "49".
     */
    private String  mPrefix;
    private String  mPhoneNumber;
    private boolean mCountrySelected;

    /**
     * Every country, sorted; mCountryList is the part of it that the live search shows.
     */
    @Transient
    private List<CountryPhoneItemModelView> mCountries;
    @Transient
    private ObservableArrayList<CountryPhoneItemModelView> mCountryList;
    @Transient
    private ObservableArrayList<ContactItemModelView> mFoundContacts;

    public RegistrationViewModel() {
    }

    public RegistrationViewModel(int layoutId) {
        mLayoutId = layoutId;
    }

    /**
     * Takes the country of the network (an ISO region code, any case) as the default, unless a
     * country was already chosen. An unknown or empty code leaves the country unchosen.
     */
    public void fetchCurrentCountryCode(String iso) {
        if (mCountrySelected || iso == null || iso.isEmpty()) {
            return;
        }
        String code = iso.toUpperCase(Locale.ROOT);
        String prefix = Database.registration().getPrefix(code);
        if (!prefix.isEmpty()) {
            selectCountry(code, new Locale("", code).getDisplayCountry(), prefix);
        }
    }

    private void selectCountry(String code, String country, String prefix) {
        mCountryCode = code;
        mCountry = country;
        mPrefix = prefix;
        mCountrySelected = true;
        notifyPropertyChanged(BR.country);
        notifyPropertyChanged(BR.prefix);
        notifyPropertyChanged(BR.countrySelected);
    }

    @Bindable
    public String getCountry() {
        return mCountry;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    /**
     * @return the calling code with its "+", or "" while no country is chosen
     */
    @Bindable
    public String getPrefix() {
        return mPrefix == null ? "" : "+" + mPrefix;
    }

    @Bindable
    public boolean isCountrySelected() {
        return mCountrySelected;
    }

    @Bindable
    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        mPhoneNumber = phoneNumber;
        notifyPropertyChanged(BR.phoneNumber);
    }

    /**
     * @return the typed number in international format when it is a valid number of the chosen
     * country, else null
     */
    public String getInternationalPhoneNumber() {
        if (!mCountrySelected || mPhoneNumber == null || !Validations.isPhoneNumber(mPhoneNumber, mCountryCode)) {
            return null;
        }
        return Validations.toInternationalFormat(mPhoneNumber, mCountryCode);
    }

    /**
     * Registers the typed number. A number that is not valid for the chosen country is refused
     * with an alert.
     */
    public void save(Context context) {
        String phoneNumber = getInternationalPhoneNumber();
        if (phoneNumber == null) {
            Alerts.error(R.string.toast_wrong_phone_number);
            return;
        }
        register(context, phoneNumber);
    }

    /**
     * Sends the valid number to the server and stores the account it returns; then starts the XMPP
     * service, syncs the device's contacts and opens the chat list in place of the registration
     * screens.
     */
    protected void register(final Context context, String phoneNumber) {
        RegistrationRequest request = new RegistrationRequest(context, phoneNumber);
        request.setRunBackground(true);
        request.send(new AbstractCallback<AuthorizationResponse>(request, context) {
            @Override
            public void onSuccess(AuthorizationResponse response) {
                if (!response.isSuccess()) {
                    Alerts.error(R.string.toast_server_error);
                    return;
                }
                Database.registration().register(response.getData());
                ((WahdaApplication) context.getApplicationContext()).startXmppService();
                syncContacts(context);
                context.startActivity(new Intent(context, ChatRoomsActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        });
    }

    /**
     * Looks the device's numbers up on the server and stores the registered users among them.
     */
    public static void syncContacts(final Context context) {
        FindContactsRequest request = new FindContactsRequest(context, Database.contacts().listLocalPhoneNumbers(context));
        request.setRunBackground(true);
        request.send(new AbstractCallback<ContactsResponse>(request, context) {
            @Override
            public void onSuccess(ContactsResponse response) {
                if (response.isSuccess()) {
                    Database.contacts().syncContact(response.getData(), context.getContentResolver());
                    List<String> jids = new ArrayList<>();
                    for (Contact contact : response.getData()) {
                        jids.add(contact.toFullJid());
                    }
                    Broadcaster.xmpp(Parcels.wrap(new SubscribeContactMessage(jids)));
                }
            }
        });
    }

    /**
     * Adds the typed number as a contact. A number that is not valid for the chosen country is
     * refused with an alert.
     */
    public void addContact(Context context) {
        String phoneNumber = getInternationalPhoneNumber();
        if (phoneNumber == null) {
            Alerts.error(R.string.toast_wrong_phone_number);
            return;
        }
        findContact(context, phoneNumber);
    }

    /**
     * Looks the valid number up on the server, stores the contact it finds and lists it in
     * listFoundContacts; the REST client's part.
     */
    protected void findContact(final Context context, String phoneNumber) {
        FindContactsRequest request = new FindContactsRequest(context,
                Collections.singletonList(WahdaEncryptor.encryptPhoneNumber(phoneNumber)));
        request.setRunBackground(true);
        request.send(new AbstractCallback<ContactsResponse>(request, context) {
            @Override
            public void onSuccess(ContactsResponse response) {
                if (!response.isSuccess()) {
                    Alerts.error(R.string.toast_server_error);
                } else if (response.getData().isEmpty()) {
                    Alerts.error(R.string.toast_contact_not_found);
                }
                for (Contact contact : response.isSuccess() ? response.getData() : Collections.<Contact>emptyList()) {
                    Database.contacts().addContactIfNotExists(contact, context.getContentResolver());
                    ContactsRealm stored = Database.contacts().getContact(contact.getPhoneNumber());
                    listFoundContacts().add(new ContactItemModelView(stored.getId(), false, stored.getJid(), stored.getTitle(),
                            "", stored.getAvatarUrl(), stored.getPhoneNumber(), stored.isBan(), false));
                    Broadcaster.xmpp(Parcels.wrap(new SubscribeContactMessage(stored.getJid())));
                }
            }
        });
    }

    public ObservableArrayList<CountryPhoneItemModelView> listCountryPhoneCodes() {
        if (mCountryList == null) {
            mCountries = Database.registration().getCountriesPhoneNumbers();
            mCountryList = new ObservableArrayList<>();
            mCountryList.addAll(mCountries);
        }
        return mCountryList;
    }

    public ObservableArrayList<ContactItemModelView> listFoundContacts() {
        if (mFoundContacts == null) {
            mFoundContacts = new ObservableArrayList<>();
        }
        return mFoundContacts;
    }

    /**
     * Shows the countries whose name contains the text, or whose calling code starts with it
     * (without "+"); each letter's first shown country carries the letter header.
     */
    public void filter(String text) {
        listCountryPhoneCodes();
        String query = text == null ? "" : text.trim().toLowerCase(Locale.getDefault());
        if (query.startsWith("+")) {
            query = query.substring(1);
        }
        ObservableArrayList<CountryPhoneItemModelView> shown = new ObservableArrayList<>();
        String letter = "";
        for (CountryPhoneItemModelView item : mCountries) {
            if (item.getCountry().toLowerCase(Locale.getDefault()).contains(query) || item.getPrefix().startsWith(query)) {
                String first = item.getCountry().substring(0, 1).toUpperCase();
                shown.add(new CountryPhoneItemModelView(first.equals(letter) ? "" : first, item.getCountry(), item.getPrefix(), item.getCode()));
                letter = first;
            }
        }
        mCountryList.clear();
        mCountryList.addAll(shown);
    }

    /**
     * Shows the country list, where a tap chooses the country and returns to the screen that
     * opened the chooser, or the contacts found for the typed number.
     */
    @Override
    public void bindList(ListView listView, Object items, Context context) {
        if (items == null) {
            return;
        }
        if (items == mCountryList) {
            if (listView.getAdapter() instanceof CountryPhoneAdapter) {
                return;
            }
            final CountryPhoneAdapter adapter = new CountryPhoneAdapter(mCountryList);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener((parent, view, position, id) -> {
                CountryPhoneItemModelView item = adapter.getItem(position);
                selectCountry(item.getCode(), item.getCountry(), item.getPrefix());
                Animations.backToActivity(this);
            });
        } else if (items == mFoundContacts && listView.getAdapter() == null) {
            listView.setAdapter(new AbstractListAdapter<ContactItemModelView>(mFoundContacts) {});
        }
    }

    @Override
    public ListBindingComponent getListBindingComponent() {
        return this;
    }

    @Override
    public String getModelId() {
        return RegistrationViewModel.class.getName();
    }

    @Override
    public int getLayoutId() {
        return mLayoutId;
    }
}
