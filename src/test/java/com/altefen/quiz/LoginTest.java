/*
 * Exercises the login screen and the push registration against a local QuizBackend that runs once
 * for the whole class. The await helper bridges the real network and Robolectric's paused main
 * looper: it sleeps in short steps and drains the looper so that Volley's responses get delivered.
 * Tests cover the ad ids fetched at start, saving a new user and refusing an empty name, greeting
 * a returning one, the share and more-apps intents, and the full path from the login screen
 * through RegistrationIntentService to the broadcast and its receivers.
 */
package com.altefen.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;

import com.altefen.quiz.activity.LevelsActivity;
import com.altefen.quiz.activity.LoginActivity;
import com.altefen.quiz.backend.QuizBackend;
import com.altefen.quiz.library.AppController;
import com.altefen.quiz.model.UsersModel;
import com.altefen.quiz.util.RegistrationIntentService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static QuizBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = QuizBackend.start();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Lets the main looper run until the network's answer has been handled. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 25 ms, so a waited-for condition gets about 10 seconds; each round
        // idles the main looper, where the response callbacks are queued.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If the loop ran out without the condition turning true, the test fails here rather than
        // reading stale state later.
        assertTrue(done.getAsBoolean());
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void startTakesTheAdIdsFromTheBackend() throws Exception {
        // Both ids are cleared first, so the wait can only end after full_id is written again, and
        // banner_id is then expected to be filled as well.
        AppController.banner_id = null;
        AppController.full_id = null;
        await(() -> AppController.full_id != null);
        assertTrue(AppController.banner_id.endsWith("/banner"));
        assertTrue(AppController.full_id.endsWith("/full"));
        // The stored User already carries the app's package name, which the registration later
        // posts as app_pkg.
        assertEquals("com.altefen.quiz", AppController.getInstance().getPrefManager().getUser().getPkgName());
    }

    @Test
    public void newUserIsSavedAndEmptyNameRefused() {
        Screens.newProcess();
        Activity login = Screens.open(LoginActivity.class, new Intent());
        // An empty name starts no activity, so tap returns null, shows a toast and writes no user
        // row.
        assertNull(Screens.tap(login, R.id.login_img_login));
        assertEquals("Invalid user name", ShadowToast.getTextOfLatestToast());
        assertTrue(new UsersModel(login).getAllUsers().isEmpty());

        ((EditText) login.findViewById(R.id.login_et_user_name)).setText("Ann");
        assertTrue(Screens.tap(login, R.id.login_img_login) instanceof LevelsActivity);
        // A good name goes both to preferences and to the users table, and the running level is
        // set to 1.
        assertEquals("Ann", AppController.getPreference(AppController.prefsUserName));
        assertEquals("Ann", new UsersModel(login).getAllUsers().get(0).getName());
        assertEquals(1, AppController.RunningLevel);
    }

    @Test
    public void returningUserIsGreeted() {
        // The name shown below comes from this earlier run, which leaves a user named Ann behind.
        Screens.grid();
        Screens.newProcess();
        Activity login = Screens.open(LoginActivity.class, new Intent());
        EditText name = login.findViewById(R.id.login_et_user_name);
        assertEquals("Ann welcome to Quiz", name.getText().toString());
        // For a known user the name field is locked and the button shows the next image.
        assertFalse(name.isFocusable());
        assertEquals(R.mipmap.btn_next, shadowOf(((ImageView) login.findViewById(R.id.login_img_login)).getDrawable()).getCreatedFromResId());
        assertTrue(Screens.tap(login, R.id.login_img_login) instanceof LevelsActivity);
        // Logging in again must not add a second row for the same user.
        assertEquals(1, new UsersModel(login).getAllUsers().size());
    }

    @Test
    public void shareAndMoreApps() {
        Activity login = Screens.open(LoginActivity.class, new Intent());
        login.findViewById(R.id.login_img_share).performClick();
        Intent chooser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share link!", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The shared text must end with the store page address for the app's own package.
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.altefen.quiz"));

        // With this on, Robolectric makes startActivity throw for an intent that no activity
        // resolves, so the more-apps button can be seen choosing among what resolves.
        shadowOf(app()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=Example+Apps"));
        // Only the web intent resolves at first, so the button opens it.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(web, browser("browser"));
        login.findViewById(R.id.login_img_more).performClick();
        assertEquals(web.getData(), shadowOf(login).getNextStartedActivity().getData());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Apps"));
        // Once the market intent resolves too, the same button opens it instead, so that form is
        // preferred when it is available.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(market, browser("store"));
        login.findViewById(R.id.login_img_more).performClick();
        assertEquals(market.getData(), shadowOf(login).getNextStartedActivity().getData());
    }

    /**
     * A ResolveInfo with just package and activity names is enough for the shadow package manager
     * to report the intent as resolvable.
     */
    private static ResolveInfo browser(String name) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = name;
        info.activityInfo.name = name;
        return info;
    }

    @Test
    public void loginRegistersTheClientWithTheBackend() throws Exception {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        Activity login = screen.get();
        // Setting up the login screen registers the receiver and starts the service; Robolectric
        // only records that start rather than running it.
        assertTrue(shadowOf(app()).hasReceiverForIntent(new Intent("registrationComplete")));
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), start.getComponent().getClassName());
        assertEquals(login.getString(R.string.gcm_defaultSenderId), start.getStringExtra("senderId"));
        assertEquals("Quiz Demo GCM integration", start.getStringExtra("stringIdentifier"));

        backend.registrations().clear();
        // The recorded intent is replayed into a real RegistrationIntentService so the token call
        // and the server post actually happen.
        Robolectric.buildService(RegistrationIntentService.class, start).create().startCommand(0, 1);
        // Entries under this tag mark that the broadcast has been received and handled, the end of
        // the whole chain.
        await(() -> !ShadowLog.getLogsForTag("GCM Receiving").isEmpty());

        String regid = AppController.getInstance().getPrefManager().getUser().getRegid();
        assertFalse(regid.isEmpty());
        // Clearing the list above leaves this POST as the first one the backend recorded; its
        // three form fields mirror getParams.
        Map<String, String> sent = backend.registrations().get(0);
        assertEquals("Quiz", sent.get("app_name"));
        assertEquals("com.altefen.quiz", sent.get("app_pkg"));
        assertEquals(regid, sent.get("regid"));
        Intent done = shadowOf(app()).getBroadcastIntents().get(0);
        assertEquals(start.getStringExtra("senderId"), done.getStringExtra("senderId"));
        // The broadcast echoes the senderId and carries the "registered" status the service puts
        // in its bundle.
        assertEquals("registered", done.getBundleExtra("BUNDLE").getString("status"));
        assertEquals("Message: registered com.altefen.quiz", ShadowLog.getLogsForTag("GCM Receiving").get(1).msg);

        screen.destroy();
        // Destroying the activity must unregister both of its receivers, including the one for
        // newDownstreamMessage.
        assertFalse(shadowOf(app()).hasReceiverForIntent(new Intent("registrationComplete")));
        assertFalse(shadowOf(app()).hasReceiverForIntent(new Intent("newDownstreamMessage")));
    }
}
