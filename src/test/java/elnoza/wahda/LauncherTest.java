/*
 * Checks the app's entry for a user with no stored registration. Robolectric starts
 * ChatRoomsActivity, and the test asserts that it starts RegistrationAdActivity and finishes
 * itself. It then builds that page from the very intent the launcher sent. It walks the page's
 * view tree to gather every visible text and requires the phone-number prompt among them.
 */
package elnoza.wahda;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import elnoza.wahda.activities.chat.ChatRoomsActivity;
import elnoza.wahda.activities.registration.RegistrationAdActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the launcher of the manifest, opened by a user with no account, leads to the
 * first registration page. The README's start command runs this and it prints what that page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherSendsANewUserToTheFirstRegistrationPage() {
        // setup() drives the activity through create, start and resume, so any redirect made in
        // those steps is already recorded when the next line reads it.
        Activity launcher = Robolectric.buildActivity(ChatRoomsActivity.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(RegistrationAdActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // Building from next gives the page the same extras the launcher put on its intent.
        Activity first = Robolectric.buildActivity(RegistrationAdActivity.class, next).setup().get();
        StringBuilder shown = new StringBuilder();
        collectTexts(first.getWindow().getDecorView(), shown);
        System.out.println("First screen (" + first.getClass().getSimpleName() + "):" + shown);
        assertTrue(shown.toString().contains(first.getString(R.string.registration_add_phone_number)));
    }

    private static void collectTexts(View view, StringBuilder out) {
        // isShown also checks every ancestor, so text inside a hidden parent is left out.
        if (view instanceof TextView && view.isShown()) {
            // Each text goes on its own indented line, in depth-first order of the tree.
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
