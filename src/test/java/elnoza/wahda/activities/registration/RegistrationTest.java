/*
 * Robolectric tests that walk a new user through the registration screens and the country chooser.
 * Each next screen is built from the intent the previous one started, so extras must survive each
 * hop. The main looper is idled after each build or query so that posted UI work is done before
 * asserting. The network country ISO set on the TelephonyManager shadow picks the default country
 * of the phone and add-member screens. Helpers read TextView text and find the chooser's
 * SearchView by walking the window's view tree.
 */
package elnoza.wahda.activities.registration;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import elnoza.wahda.R;
import elnoza.wahda.activities.DocumentActivity;
import elnoza.wahda.activities.chat.AddMemberActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The registration screens as a new user goes through them.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    @Test
    public void addPhoneNumberOpensThePhoneScreen() {
        RegistrationAdActivity ad = Robolectric.buildActivity(RegistrationAdActivity.class).setup().get();

        ad.findViewById(R.id.add_phone_number).performClick();

        // Only the class of the next started activity is checked, not its extras.
        assertEquals(RegistrationActivity.class.getName(), shadowOf(ad).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void numberIsTypedAndCountryChosenFromTheSearchedList() {
        // Network country "de" must preselect Germany with prefix +49.
        RegistrationActivity phone = openPhoneScreen("de");
        assertEquals("Germany", text(phone, R.id.apf_country));
        assertEquals("+49", text(phone, R.id.apf_prefix));
        ((EditText) phone.findViewById(R.id.ra_phone_number)).setText("044 668 18 00");

        phone.findViewById(R.id.apf_country_layout).performClick();
        // The chooser is built from the exact intent the phone screen started, and its reply
        // builds a fresh phone screen; the typed number must survive this round trip.
        ChooseCountryActivity chooser = Robolectric.buildActivity(ChooseCountryActivity.class, shadowOf(phone).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idle();
        ListView countries = chooser.findViewById(R.id.country_list);
        // More than 200 rows means the full country list is shown before any search.
        assertTrue(countries.getCount() > 200);
        SearchView search = searchField(chooser);
        search.setQuery("switz", false);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, countries.getCount());
        // The click passes row 0 with id 0, the single match for "switz".
        countries.performItemClick(countries.getAdapter().getView(0, null, countries), 0, 0);

        Intent back = shadowOf(chooser).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), back.getComponent().getClassName());
        RegistrationActivity again = Robolectric.buildActivity(RegistrationActivity.class, back).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("Switzerland", text(again, R.id.apf_country));
        assertEquals("+41", text(again, R.id.apf_prefix));
        assertEquals("044 668 18 00", text(again, R.id.ra_phone_number));
    }

    @Test
    public void searchKeepsLetterHeadersAndMatchesCallingCodes() {
        ChooseCountryActivity chooser = Robolectric.buildActivity(ChooseCountryActivity.class).setup().get();
        SearchView search = searchField(chooser);
        ListView countries = chooser.findViewById(R.id.country_list);

        // A query starting with "+" matches calling codes, and the match keeps its letter header.
        search.setQuery("+33", false);
        shadowOf(getMainLooper()).idle();
        assertEquals("France", text(countries, 0, R.id.cpl_country));
        assertEquals("F", text(countries, 0, R.id.cpl_letter));

        search.setQuery("guinea", false);
        shadowOf(getMainLooper()).idle();
        // Header rows stay in search results: rows 0 and 1 hold E and G, and Guinea-Bissau at row
        // 2 shows no letter because it follows another G country.
        assertEquals("E", text(countries, 0, R.id.cpl_letter));
        assertEquals("G", text(countries, 1, R.id.cpl_letter));
        assertEquals("Guinea-Bissau", text(countries, 2, R.id.cpl_country));
        assertEquals("", text(countries, 2, R.id.cpl_letter));
    }

    @Test
    public void termsAndPrivacyPolicyOpenAsTitledDocuments() {
        // An empty network country still lets the screen open; the default country is not checked
        // here.
        RegistrationActivity phone = openPhoneScreen("");

        phone.findViewById(R.id.apf_terms).performClick();
        DocumentActivity terms = Robolectric.buildActivity(DocumentActivity.class, shadowOf(phone).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("Terms and Conditions", terms.getSupportActionBar().getTitle());
        // The document body must begin with its title on a line of its own.
        assertTrue(text(terms, R.id.document_text).startsWith("Terms and Conditions\n"));

        phone.findViewById(R.id.apf_privacy).performClick();
        DocumentActivity privacy = Robolectric.buildActivity(DocumentActivity.class, shadowOf(phone).getNextStartedActivity()).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("Privacy Policy", privacy.getSupportActionBar().getTitle());
    }

    @Test
    public void addMemberTakesTheNetworkCountryAndRefusesAWrongNumber() {
        setNetworkCountry("fr");
        AddMemberActivity add = Robolectric.buildActivity(AddMemberActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertEquals("France", text(add, R.id.apf_country));
        assertEquals("+33", text(add, R.id.apf_prefix));

        EditText number = add.findViewById(R.id.am_phone_number);
        // "12" is too short for a French number, and the IME done action submits it as if the user
        // pressed done.
        number.setText("12");
        number.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(getMainLooper()).idle();

        ArrayList<View> alerts = new ArrayList<>();
        // findViewsWithText matches views whose text contains the message, ignoring case; exactly
        // one such view must appear in the window.
        add.getWindow().getDecorView().findViewsWithText(alerts, add.getString(R.string.toast_wrong_phone_number), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, alerts.size());
    }

    private static void setNetworkCountry(String iso) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkCountryIso(iso);
    }

    /**
     * The network country is set before the activity is built, so it is already in place when the
     * screen reads it during setup.
     */
    private static RegistrationActivity openPhoneScreen(String networkCountry) {
        setNetworkCountry(networkCountry);
        RegistrationActivity phone = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return phone;
    }

    /** The search field the country chooser opens in its action bar. */
    private static SearchView searchField(ChooseCountryActivity chooser) {
        // Idling first lets the action bar menu, which holds the SearchView, be created.
        shadowOf(getMainLooper()).idle();
        return find(chooser.getWindow().getDecorView(), SearchView.class);
    }

    /**
     * Depth-first search in child order; returns the first view of the given type, the root
     * included, or null if none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The instanceof check in the loop condition ends the search at leaf views.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Fails with ClassCastException if the id is not a TextView, and with NullPointerException if
     * it is not found.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Builds the row detached from the adapter, so any position can be read whether or not it is
     * on screen.
     */
    private static String text(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
