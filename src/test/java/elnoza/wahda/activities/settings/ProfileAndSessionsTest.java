package elnoza.wahda.activities.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.BooleanSupplier;

import elnoza.backend.BackendServer;
import elnoza.wahda.R;
import elnoza.wahda.data.Database;
import elnoza.wahda.services.rest.AbstractCallback;
import elnoza.wahda.services.rest.request.RegistrationRequest;
import elnoza.wahda.services.rest.response.AuthorizationResponse;

import static android.os.Looper.getMainLooper;
import static elnoza.wahda.activities.settings.Accounts.next;
import static elnoza.wahda.activities.settings.SettingsScreensTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings jobs that reach the server, against the backend stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndSessionsTest {

    @Before
    public void signIn() throws Exception {
        BackendServer.start(BackendServer.PORT);
        RegistrationRequest request = new RegistrationRequest(RuntimeEnvironment.getApplication(), String.format("+4915%09d", new Random().nextInt(1_000_000_000)));
        request.send(new AbstractCallback<AuthorizationResponse>(request, RuntimeEnvironment.getApplication()) {
            @Override
            public void onSuccess(AuthorizationResponse response) {
                Database.registration().register(response.getData());
            }
        });
    }

    @Test
    public void nameIsSavedAndPictureChangedAndRemoved() throws Exception {
        SettingsActivity settings = open(SettingsActivity.class, null);
        settings.findViewById(R.id.st_user_title).performClick();
        SettingsUserSettingsActivity profile = open(SettingsUserSettingsActivity.class, next(settings));

        type(profile, R.id.sus_user_name, "Tom");
        shadowOf(profile).clickMenuItem(R.id.save_action);
        waitFor(() -> "Tom".equals(account().getUserName()));

        profile.findViewById(R.id.sus_add_image).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        File image = File.createTempFile("me", ".jpg");
        Files.write(image.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        waitFor(() -> account().getProfilePic() != null && !account().getProfilePic().isEmpty());
        View remove = profile.findViewById(R.id.sus_remove_image);
        assertEquals(View.VISIBLE, remove.getVisibility());

        remove.performClick();
        waitFor(() -> account().getProfilePic().isEmpty());
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, remove.getVisibility());
    }

    @Test
    public void activeSessionsAreListed() throws Exception {
        SettingsActivity settings = open(SettingsActivity.class, null);
        settings.findViewById(R.id.st_active_sessions_title).performClick();
        SettingsSessionsActivity sessions = open(SettingsSessionsActivity.class, next(settings));
        ListView list = sessions.findViewById(R.id.sessions_list);

        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(Build.MODEL, ((TextView) ((android.view.ViewGroup) row).getChildAt(0)).getText().toString());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
