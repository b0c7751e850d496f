package elnoza.wahda.activities.settings;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;

import elnoza.wahda.data.Database;
import elnoza.wahda.data.realms.AccountRealm;
import elnoza.wahda.services.rest.json.Authorization;
import elnoza.wahda.services.rest.json.Contact;
import elnoza.wahda.utils.WahdaEncryptor;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the contacts and settings tests share: an account registered as the app registers it,
 * contacts stored as a sync stores them, and reading a screen.
 */
public final class Accounts {

    private Accounts() {
    }

    public static AccountRealm register() {
        Database.registration().register(new Gson().fromJson("{phoneNumberHash:'" + WahdaEncryptor.encryptPhoneNumber("+41446681800")
                + "',imeiHash:'" + WahdaEncryptor.encryptImeiCode("356938035643809") + "',userName:'Me'}", Authorization.class));
        return Database.registration().getAccount();
    }

    public static long contact(String name, String phone) {
        Database.registration().addContact(new Contact(null, name, phone.substring(1) + "@wahda", "", phone, false, true, 0, false));
        return Database.contacts().getContact(phone).getId();
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T binding(Activity screen) {
        return (T) DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    public static void tapRow(ListView list, int position) {
        shadowOf(getMainLooper()).idle();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Types into the search field the action bar shows for the screen's search menu.
     */
    public static void search(Activity screen, String text) {
        shadowOf(getMainLooper()).idle();
        find(screen.getWindow().getDecorView()).setQuery(text, false);
        shadowOf(getMainLooper()).idle();
    }

    private static SearchView find(View view) {
        if (view instanceof SearchView) return (SearchView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SearchView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    public static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }
}
