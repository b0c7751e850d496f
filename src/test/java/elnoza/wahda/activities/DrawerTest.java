/*
 * Stores a registration first, so ChatRoomsActivity stays open instead of redirecting. The
 * registration is an Authorization filled from JSON with a hashed phone number and a hashed IMEI
 * code. The test then fires two items of the drawer's menu and checks which activity each one
 * starts. The two checks read started intents in the order the taps produced them.
 */
package elnoza.wahda.activities;

import android.support.design.widget.NavigationView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elnoza.wahda.R;
import elnoza.wahda.activities.chat.ChatRoomsActivity;
import elnoza.wahda.activities.contact.ContactActivity;
import elnoza.wahda.activities.settings.SettingsActivity;
import elnoza.wahda.data.Database;
import elnoza.wahda.services.rest.json.Authorization;
import elnoza.wahda.utils.WahdaEncryptor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen of a registered user: its drawer leads to the contacts and the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Test
    public void drawerOpensContactsAndSettings() {
        JsonObject auth = new JsonObject();
        auth.addProperty("phoneNumberHash", WahdaEncryptor.encryptPhoneNumber("+41446681800"));
        auth.addProperty("imeiHash", WahdaEncryptor.encryptImeiCode("1234"));
        // Gson fills Authorization's fields by name from the JSON properties built above.
        Database.registration().register(new Gson().fromJson(auth, Authorization.class));
        ChatRoomsActivity home = Robolectric.buildActivity(ChatRoomsActivity.class).setup().get();
        // Runs the work posted to the main looper, so the isFinishing check sees what onCreate and
        // its posted tasks decided.
        shadowOf(getMainLooper()).idle();
        assertFalse(home.isFinishing());
        NavigationView drawer = home.findViewById(R.id.drawer);

        // performIdentifierAction runs the item's handler as a tap would, with no extra flags.
        drawer.getMenu().performIdentifierAction(R.id.drawer_contacts, 0);
        // getNextStartedActivity removes the intent it returns, so the next check sees the intent
        // from the settings tap, not this one.
        assertEquals(ContactActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        drawer.getMenu().performIdentifierAction(R.id.drawer_settings, 0);
        assertEquals(SettingsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
