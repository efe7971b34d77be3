/*
 * Robolectric end-to-end tests of the start, login, registration, home, profile and wallet
 * screens. Each test seeds a player through player(), which creates the Firebase Auth account, a
 * row in srv's users table, a Users record in the Firebase database and the prefs a login leaves.
 * The tests then drive views by id with type and click and read started screens through next. They
 * assert on screen text via text(), on requests recorded by srv.last, on database values via db,
 * and on prefs. Static fields of Home_Activity and the Lock node carry over between tests, so
 * tests reset them, and unlock runs after each.
 */
package ixveria.aplijyv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import ixveria.aplijyv.fragment.Commision_fragment;
import ixveria.aplijyv.fragment.Edit_Profile_Fragment;
import ixveria.aplijyv.fragment.Home_farg;
import ixveria.aplijyv.fragment.My_Playgame;
import ixveria.aplijyv.fragment.Profile_fragment;
import ixveria.aplijyv.fragment.Result_History;
import ixveria.aplijyv.fragment.Wallet;
import ixveria.aplijyv.model.DrivereRequest;
import ixveria.aplijyv.service.FirebaseMessageReceiver;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import standin.StandIn;

/** Start, account and home: jobs J01-J17 from where the user starts them, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class CoreJobsTest {
    /**
     * Static, and bumped once per new number, so every number within a run is different. For
     * example, 7123456789 gives the mobile +917123456789 and the id 7123456789.
     */
    private static long lastMobile = 7000000000L + new Random().nextInt(900000000);
    /**
     * srv's tables hold the rows the backend scripts answer from, and last(script) returns the
     * fields of the latest request to that script.
     */
    private final StandIn srv = Host.server();
    private final Context app = ApplicationProvider.getApplicationContext();

    /** A player known to Firebase (signed in), the database and the backend, with what login leaves in prefs. */
    private static final class Player {
        /**
         * id is the mobile's digits without +91, and uid is the Firebase Auth user id.
         */
        String mobile, uid, id;
        final String password = "secret1";
    }

    private Player player() {
        Player p = new Player();
        p.mobile = "+91" + (++lastMobile);
        p.id = String.valueOf(lastMobile);
        // getResult is read at once, so the account must already exist when the record below is
        // written.
        p.uid = FirebaseAuth.getInstance().createUserWithEmailAndPassword(p.mobile + "@gmail.com", p.password).getResult().getUser().getUid();
        // Map.of takes at most ten pairs, so code is added with put. The mutable HashMap copy also
        // lets tests change the row later through srv.find.
        Map<String, Object> row = new HashMap<>(Map.of("p_id", p.id, "id", p.id, "f_id", p.uid, "p_f_name", "Ravi", "p_l_name", "Kumar",
                "p_mobile", p.mobile, "password", p.password, "wallet", "750", "winwallet", "0", "parent_id", "77"));
        // code is stored as a number, while the prefs keep the same share code as the string
        // "4321".
        row.put("code", 4321);
        srv.table("users").add(row);
        // now is the newest stamp under createdAt, newer than "-old", and the token pref names it;
        // that marks this device's session as the latest.
        String now = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        users().child(p.uid).setValue(Map.of("name", "Ravi", "phone", p.mobile, "commission", "92",
                "points", "750", "createdAt", Map.of("-old", "20240101000000", "-now", now)));
        // Clearing first drops prefs left by an earlier test.
        prefs().edit().clear().putString("id", p.id).putString("name", "Ravi").putString("token", "-now")
                .putString("sharecode", "4321").commit();
        return p;
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("id", Context.MODE_PRIVATE);
    }

    private static DatabaseReference users() {
        return FirebaseDatabase.getInstance().getReference().child("Users");
    }

    /**
     * Reads a path once, blocking on getResult; a missing node yields null.
     */
    private static Object db(String path) {
        return FirebaseDatabase.getInstance().getReference().child(path).get().getResult().getValue();
    }

    private static String text(View v) {
        StringBuilder out = new StringBuilder();
        // A RecyclerView lays out no rows until it is measured, so it gets a fixed 1080x1920 size
        // before its children are read.
        if (v instanceof RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 1920);
        }
        // Appends each TextView's text and a '|', depth first, so a single label reads "Ravi|" and
        // a row concatenates its fields.
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(text(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The class name, or else the data, of the next activity the given one started. */
    private static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Component intents give the short class name with its dots removed, so ".Home_Activity"
        // becomes "Home_Activity"; other intents give their data URI. getNextStartedActivity also
        // removes the intent from the queue, so each start is read only once.
        return i == null ? null : i.getComponent() != null ? i.getComponent().getShortClassName().replace(".", "") : i.getDataString();
    }

    private Login_Activity login() {
        // Signing out first makes the login screen start with no Firebase user.
        FirebaseAuth.getInstance().signOut();
        return Robolectric.buildActivity(Login_Activity.class).setup().get();
    }

    /** Home as the user lands on it, past its notification permission request. */
    private static Home_Activity home() {
        Home_Activity h = Robolectric.buildActivity(Home_Activity.class).setup().get();
        Intent ask = shadowOf(h).peekNextStartedActivity();
        // Only a permission request is dropped, so next(h) later returns the screens the test
        // itself opens.
        if (ask != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(ask.getAction())) shadowOf(h).getNextStartedActivity();
        return h;
    }

    private static View header(Home_Activity h) {
        return ((NavigationView) h.findViewById(R.id.nv)).getHeaderView(0);
    }

    private static void menu(Home_Activity h, int id) {
        ((NavigationView) h.findViewById(R.id.nv)).getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(Home_Activity h) {
        // Idling first commits pending fragment transactions before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        return h.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Register mode up to the verified OTP, on a new number; returns the number. */
    private String verifiedOtp(Login_Activity a) {
        // Each call takes a new number, so registration never meets an existing account.
        String mobile = "+91" + (++lastMobile);
        click(root(a), R.id.open_register);
        type(root(a), R.id.mob, mobile);
        click(root(a), R.id.verify_otp);
        Host.waitFor(() -> a.findViewById(R.id.pinView).getVisibility() == View.VISIBLE);
        // The PIN is the OTP of the latest smsapi.php request, the one the app just sent; the
        // second verify_otp click submits it.
        type(root(a), R.id.pinView, srv.last("smsapi.php").get("otp"));
        click(root(a), R.id.verify_otp);
        return mobile;
    }

    /** The forced-update dialogs showing. */
    private static long updateDialogs() {
        // Counts every showing dialog titled "New Update", so a duplicate dialog counts twice.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d instanceof android.app.AlertDialog
                && "New Update".contentEquals(shadowOf((android.app.AlertDialog) d).getTitle())).count();
    }

    @After
    public void unlock() {
        // Runs after each test, so a lock written by one test cannot block the next.
        FirebaseDatabase.getInstance().getReference().child("Lock").removeValue();
    }

    @Test
    public void j01StartOpensLoginOrHome() {
        // With empty prefs the start screen opens login; once player() has stored an id it opens
        // home.
        prefs().edit().clear().commit();
        assertEquals("Login_Activity", next(Robolectric.buildActivity(MainActivity.class).setup().get()));
        player();
        assertEquals("Home_Activity", next(Robolectric.buildActivity(MainActivity.class).setup().get()));
    }

    @Test
    public void j02Login() {
        Player p = player();
        // Clearing prefs means only the login itself can put the id and share code back.
        prefs().edit().clear().commit();
        Login_Activity a = login();
        type(root(a), R.id.mob, p.mobile);
        type(root(a), R.id.pass, p.password);
        click(root(a), R.id.login_btn);
        Host.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("Home_Activity", next(a));
        // login.php must carry the Firebase uid as f_id.
        assertEquals(p.uid, srv.last("login.php").get("f_id"));
        assertEquals(p.id, prefs().getString("id", ""));
        assertEquals("4321", prefs().getString("sharecode", ""));
        assertEquals("", prefs().getString("change_pwd", "")); // the password is kept on no device
        // The token pref must name a createdAt entry holding a string stamp, which shows the login
        // recorded a session.
        assertTrue(db("Users/" + p.uid + "/createdAt/" + prefs().getString("token", "-")) instanceof String);
    }

    @Test
    public void j03Register() {
        Login_Activity a = login();
        String mobile = verifiedOtp(a);
        // The name field only appears once the OTP for a new number is verified.
        assertEquals(View.VISIBLE, a.findViewById(R.id.name_lyt).getVisibility());
        type(root(a), R.id.name, "Asha Devi");
        type(root(a), R.id.pass, "secret1");
        type(root(a), R.id.confirm_password, "secret1");
        click(root(a), R.id.register_btn);
        Host.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("Home_Activity", next(a));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        StandIn.Request reg = srv.last("reg_new2.php");
        // The registration request carries the number, the new uid, the typed name and a c_rate of
        // "92".
        assertEquals(List.of(mobile, uid, "Asha Devi", "92"), List.of(reg.get("p_mobile"), reg.get("f_id"), reg.get("p_f_name"), reg.get("c_rate")));
        assertEquals("Asha Devi", db("Users/" + uid + "/name"));
        assertEquals(mobile, db("Users/" + uid + "/phone"));
        assertEquals("secret1", reg.get("password"));
        assertNull(db("Users/" + uid + "/password")); // the shared record keeps no password
        assertEquals("", prefs().getString("change_pwd", ""));
        assertEquals("Asha Devi", prefs().getString("name", ""));
        // The id stored after registration is whatever digits the backend returned.
        assertTrue(prefs().getString("id", "").matches("\\d+"));
    }

    @Test
    public void j04ForgotPassword() {
        Player p = player();
        Login_Activity a = login();
        click(root(a), R.id.forgot_password);
        type(root(a), R.id.mob, p.mobile);
        click(root(a), R.id.verify_otp);
        Host.waitFor(() -> a.findViewById(R.id.pinView).getVisibility() == View.VISIBLE);
        type(root(a), R.id.pinView, srv.last("smsapi.php").get("otp"));
        click(root(a), R.id.verify_otp);
        // Once the OTP is verified, the screen returns to login mode.
        Host.waitFor(() -> a.findViewById(R.id.login_btn).getVisibility() == View.VISIBLE);
        StandIn.Request sms = srv.last("smsapi.php");
        // This latest smsapi.php request sends the password message: the phone goes without the
        // +91 prefix, and the otp field is empty.
        assertEquals(p.mobile.substring(3), sms.get("phone"));
        assertEquals("", sms.get("otp"));
        assertEquals("Your old password sent on " + p.mobile, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j05HelpLineOnLogin() {
        Login_Activity a = login();
        // The help number arrives asynchronously and is also cached in prefs under help_number.
        Host.waitFor(() -> "9876543210".contentEquals(((TextView) a.findViewById(R.id.contactNum)).getText()));
        assertEquals("9876543210", prefs().getString("help_number", ""));
        // The whatsapp button opens a chat link built from the help number with the 91 country
        // code.
        click(root(a), R.id.whatsapp);
        assertEquals("https://wa.me/919876543210", next(a));
    }

    @Test
    public void j06HomeEntries() {
        Player p = player();
        // Resetting the static first means the wait below passes only once home has loaded the
        // limit, 25000 here.
        Home_Activity.maxWithdraw_validation = 0;
        // Clearing topics makes the check below prove that home subscribed to "user" itself.
        FirebaseMessaging.getInstance().topics.clear();
        Home_Activity h = home();
        View header = header(h);
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // Home writes the messaging token to the user's fcmToken, so the test waits for it.
        Host.waitFor(() -> token.equals(db("Users/" + p.uid + "/fcmToken")));
        assertTrue(FirebaseMessaging.getInstance().topics.contains("user"));
        // Changing points and the holder name in the database must reach the header balance and
        // the accountHolderName pref live.
        users().child(p.uid).child("points").setValue("1250");
        users().child(p.uid).child("account_holder_name").setValue("Ravi Kumar");
        Host.waitFor(() -> text(header.findViewById(R.id.ball)).equals("1250|") && Home_Activity.maxWithdraw_validation == 25000);
        assertEquals("Ravi|", text(header.findViewById(R.id.nameee)));
        assertEquals("Ravi Kumar", prefs().getString("accountHolderName", ""));
        // The minimum deposit that PaymentViewModel enforces.
        assertEquals(100, Home_Activity.add_validation);
        int[] items = {R.id.help, R.id.profile, R.id.how_to_play, R.id.withdraw_status};
        String[] screens = {"HelpActivity", "Register_Activity", "How_to_play_Activity", "StatusActivity"};
        // Each drawer item must start its own screen; next(h) also consumes that start, so the
        // next item is read cleanly.
        for (int i = 0; i < items.length; i++) {
            menu(h, items[i]);
            assertEquals(screens[i], next(h));
        }
        int[] entries = {R.id.term, R.id.play, R.id.add_withdraw, R.id.share_earn, R.id.profile, R.id.help};
        // In the header, help opens an SMS intent to the help number instead of a screen.
        screens = new String[]{"TermCondition_Activity", "How_to_play_Activity", "Wallet_History_Activity", "Share_Earn_Activty",
                "Register_Activity", "smsto:919876543210"};
        for (int i = 0; i < entries.length; i++) {
            click(header, entries[i]);
            assertEquals(screens[i], next(h));
        }
        click(root(h), R.id.qr_btn);
        assertEquals("QrActivity", next(h));
        // These entries swap fragments in the container instead of starting activities.
        menu(h, R.id.result_chart);
        assertTrue(shown(h) instanceof Result_History);
        click(header, R.id.commision);
        assertTrue(shown(h) instanceof Commision_fragment);
        click(header, R.id.my_play_game);
        assertTrue(shown(h) instanceof My_Playgame);
        click(header, R.id.result_history);
        assertTrue(shown(h) instanceof Result_History);
        // Back: the home button shows on every screen but the dashboard
        h.onBackPressed();
        assertTrue(shown(h) instanceof My_Playgame);
        assertEquals(View.VISIBLE, h.findViewById(R.id.home2).getVisibility());
        // Each fragment went on the back stack. The first back gave My_Playgame, and three more
        // pass Commision_fragment and the first Result_History to reach Home_farg.
        for (int i = 0; i < 3; i++) h.onBackPressed();
        assertTrue(shown(h) instanceof Home_farg);
        assertEquals(View.GONE, h.findViewById(R.id.home2).getVisibility());
    }

    @Test
    public void j06Logouts() {
        Player p = player();
        Home_Activity h = home();
        // Header logout clears the id pref and signs out of Firebase, and the drawer item below
        // must do the same.
        click(header(h), R.id.logout);
        assertEquals("Login_Activity", next(h));
        assertEquals("", prefs().getString("id", ""));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // A fresh player is needed because the first logout ended the session.
        player();
        h = home();
        menu(h, R.id.logout);
        assertEquals("Login_Activity", next(h));
        assertEquals("", prefs().getString("id", ""));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void j07Dashboard() throws Exception {
        Player p = player();
        // One pending withdrawal makes the dashboard show its "Pending Status" line.
        srv.table("withdrawals").add(new HashMap<>(Map.of("p_id", p.id, "date", "2024-07-02", "points", "500", "mode", "-", "status", "pending")));
        Home_Activity h = home();
        Fragment dashboard = shown(h);
        View d = dashboard.getView();
        RecyclerView strip = d.findViewById(R.id.pager);
        // Waits for every async part: the result, the banner strip's adapter, the pending status
        // and the news text.
        Host.waitFor(() -> text(d.findViewById(R.id.res)).equals("31|") && strip.getAdapter() != null
                && text(d.findViewById(R.id.status)).equals("Pending Status|") && text(d.findViewById(R.id.info_news)).length() > 1);
        assertEquals("Faridabad|06:00PM|", text(d.findViewById(R.id.g_name)) + text(d.findViewById(R.id.time)));
        assertEquals(3, strip.getAdapter().getItemCount());
        assertEquals("Results are declared on time every day.|", text(d.findViewById(R.id.info_news)));
        // Advances the main looper four seconds so delayed posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Host.waitFor(() -> text(d.findViewById(R.id.MarqueeText)).startsWith("Welcome to Aplijyv"));
        assertEquals("750|", text(d.findViewById(R.id.wallet_bal)));
        // Both the screen and Firebase still hold the seeded 750, the same value.
        assertEquals("750", db("Users/" + p.uid + "/points"));
        assertEquals(p.uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
        click(d, R.id.haruf_game);
        assertEquals("Game_Activity", next(h));
        ((Spinner) d.findViewById(R.id.all_game)).setSelection(4);
        // The fifth spinner entry starts Register_Activity after a short delay, so the looper
        // advances 100 ms first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("Register_Activity", next(h));
        // The private handler and runnable fields are read by reflection to see whether
        // auto-scrolling is still scheduled.
        Field handler = Home_farg.class.getDeclaredField("handler"), autoScroll = Home_farg.class.getDeclaredField("runnable");
        handler.setAccessible(true);
        autoScroll.setAccessible(true);
        assertTrue(((Handler) handler.get(dashboard)).hasCallbacks((Runnable) autoScroll.get(dashboard)));
        click(d, R.id.deposit_request);
        assertTrue(shown(h) instanceof Wallet);
        // the dashboard's view is gone: it follows the balance and scrolls its strip no more
        assertFalse(((Handler) handler.get(dashboard)).hasCallbacks((Runnable) autoScroll.get(dashboard)));
        // The backend row and Firebase both rise to 900, yet the detached view must still read
        // 750.
        srv.find("users", "p_id", p.id).put("wallet", "900");
        users().child(p.uid).child("points").setValue("900");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("750|", text(d.findViewById(R.id.wallet_bal)));
    }

    @Test
    public void j08LockAndUpdates() {
        Player p = player();
        // Repeated pause and resume followed by a recreate must leave exactly one update dialog.
        ActivityController<Home_Activity> resumed = Robolectric.buildActivity(Home_Activity.class).setup();
        resumed.pause().resume().pause().resume().recreate();
        // Version "1.8" in the user's update node shows the forced-update dialog, and setting
        // "1.7" below closes it.
        users().child(p.uid).child("update").setValue(Map.of("v", "1.8", "url", "aplijyv.example/app.apk"));
        Host.waitFor(() -> updateDialogs() > 0);
        assertEquals(1, updateDialogs());
        users().child(p.uid).child("update").child("v").setValue("1.7");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, updateDialogs());
        // isLock "l" locks the user out: home starts a screen that shows the lock message.
        FirebaseDatabase.getInstance().getReference().child("Lock/UserLock").setValue(Map.of("isLock", "l", "message", "Back at 6 PM"));
        Home_Activity h = home();
        Host.waitFor(() -> shadowOf(h).peekNextStartedActivity() != null);
        assertEquals("Back at 6 PM|", text(root(Host.follow(h)).findViewById(R.id.message)));
        FirebaseDatabase.getInstance().getReference().child("Lock").removeValue();
        // With the lock removed and 1.8 published again, a fresh home shows the dialog.
        users().child(p.uid).child("update").setValue(Map.of("v", "1.8", "url", "aplijyv.example/app.apk"));
        Home_Activity h2 = home();
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://aplijyv.example/app.apk", next(h2));
        Host.waitFor(() -> h2.findViewById(R.id.update_btn).getVisibility() == View.VISIBLE);
        click(root(h2), R.id.update_btn);
        // The update button opens the app's own update URL through Chrome's navigate scheme.
        assertEquals("googlechrome://navigate?url=" + h2.getString(R.string.update_app_url), next(h2));
    }

    @Test
    public void j09Profile() {
        Player p = player();
        Home_Activity h = home();
        menu(h, R.id.profile);
        View v = root(Host.follow(h));
        // Profile shows the name, the commission rate and the mobile-based email from the seeded
        // records.
        Host.waitFor(() -> text(v.findViewById(R.id.user_name)).equals("Ravi|"));
        assertEquals("Commission Rate : 92|" + p.mobile.substring(3) + "@gmail.com|",
                text(v.findViewById(R.id.commission_rate)) + text(v.findViewById(R.id.user_mobile_email)));
        click(v, R.id.edit_details);
        type(v, R.id.card_holder_name, "Ravi Kumar");
        type(v, R.id.card_number, "123456789012");
        type(v, R.id.ifsc_code, "SBIN0000001");
        click(v, R.id.update_card_details);
        Host.waitFor(() -> text(v.findViewById(R.id.tv_account_number)).equals("123456789012|"));
        // Saving bank details sends the Firebase uid as user_id and writes the ifsc to the user's
        // record.
        assertEquals(p.uid, srv.last("update_financial_details.php").get("user_id"));
        assertEquals("SBIN0000001", db("Users/" + p.uid + "/ifsc"));
        assertEquals("Ravi Kumar", prefs().getString("accountHolderName", ""));
        click(v, R.id.cng_pass);
        type(v, R.id.old_password, p.password);
        type(v, R.id.new_password, "newpass9");
        click(v, R.id.change_password);
        Host.waitFor(() -> "Password Changed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("newpass9", srv.last("change_pwd.php").get("pwd"));
        // After the change no password sits in the database, and Firebase Auth accepts the new
        // one.
        assertNull(db("Users/" + p.uid + "/password"));
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword(p.mobile + "@gmail.com", "newpass9").isSuccessful());
    }

    @Test
    public void j10PendingWithdrawals() {
        Player p = player();
        // Of the two rows only the pending one is listed, and its "-" mode reads as Bank Account.
        srv.table("withdrawals").add(new HashMap<>(Map.of("p_id", p.id, "date", "2024-07-01", "points", "600", "mode", "-", "status", "pending")));
        srv.table("withdrawals").add(new HashMap<>(Map.of("p_id", p.id, "date", "2024-06-30", "points", "900", "mode", "upi", "status", "paid")));
        Home_Activity h = home();
        menu(h, R.id.withdraw_status);
        RecyclerView list = Host.follow(h).findViewById(R.id.list_of_status);
        Host.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("2024-07-01|pending|600|Bank Account|", text(list));
        // The request identifies the user by the backend id, not the uid.
        assertEquals(p.id, srv.last("pending-withdrawal.php").get("user_id"));
    }

    @Test
    public void j11WalletStatement() {
        Player p = player();
        srv.table("wallet_log").add(new HashMap<>(Map.of("p_id", p.id, "log_date", "2024-07-01", "log", "Recharge by UPI", "amount", "500",
                "description", "Recharge", "balance", "500")));
        srv.table("wallet_log").add(new HashMap<>(Map.of("p_id", p.id, "log_date", "2024-07-02", "log", "Haruf Gali 5", "amount", "50",
                "description", "Play Game", "balance", "450")));
        Home_Activity h = home();
        click(header(h), R.id.add_withdraw);
        RecyclerView list = Host.follow(h).findViewById(R.id.statement_recy);
        Host.waitFor(() -> list.getAdapter() != null);
        // Rows run newest first, debits with "-" and credits with "+", each with its running
        // balance.
        assertEquals("Haruf Gali 5|2024-07-02|-50|Balance: 450|Recharge by UPI|2024-07-01|+500|Balance: 500|", text(list));
    }

    @Test
    public void j11WalletStatementServerError() throws Exception {
        player();
        StandIn down = new StandIn(0); // a backend whose statement script fails: an error status, no body
        down.on("add_withdrawal_history.php", (req, s) -> {
            throw new IllegalStateException("statement unavailable");
        });
        // The server property sends APIClient.resolve to this backend, so the activity's request
        // reaches it.
        System.setProperty("server", down.origin());
        Wallet_History_Activity a = Robolectric.buildActivity(Wallet_History_Activity.class).setup().get();
        Host.server();
        // Waits until the request has arrived and the progress dialog has closed.
        Host.waitFor(() -> down.last("add_withdrawal_history.php") != null && !a.dialog.isShowing());
        // An error reply is shown to the user as the offline toast.
        assertEquals("No Internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j12TermsAndShare() {
        player();
        // terms is static; nulling it makes the wait prove that home loads it again.
        Home_Activity.terms = null;
        Home_Activity h = home();
        Host.waitFor(() -> Home_Activity.terms != null);
        click(header(h), R.id.term);
        assertTrue(text(root(Host.follow(h)).findViewById(R.id.term)).startsWith("1. Players must be 18 or older."));
        click(header(h), R.id.share_earn);
        Activity share = Host.follow(h);
        assertTrue(text(share.findViewById(R.id.tc)).startsWith("Share your code"));
        click(root(share), R.id.share);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // The shared text embeds the sharecode pref, "4321".
        assertEquals("Join and play with my referral code: 4321",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void j13HelpAndHowToPlay() {
        player();
        Home_Activity h = home();
        // The help number must be cached before the help screen opens.
        Host.waitFor(() -> !prefs().getString("help_number", "").isEmpty());
        menu(h, R.id.help);
        Activity help = Host.follow(h);
        assertEquals("9876543210|", text(help.findViewById(R.id.contactNum)));
        click(root(help), R.id.textWhatsapp);
        assertEquals("https://wa.me/919876543210", next(help));
        menu(h, R.id.how_to_play);
        ViewGroup videos = Host.follow(h).findViewById(R.id.video_list);
        // How to play lists two entries from the backend.
        Host.waitFor(() -> videos.getChildCount() == 2);
    }

    @Test
    public void j14QrCode() {
        player();
        Home_Activity h = home();
        click(root(h), R.id.qr_btn);
        ImageView qr = Host.follow(h).findViewById(R.id.qr_image);
        Host.waitFor(() -> qr.getDrawable() != null);
        // the stand-in's 120x120 image, fitted by Glide to the view's width
        assertEquals(qr.getWidth() + "x" + qr.getWidth(), qr.getDrawable().getIntrinsicWidth() + "x" + qr.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void j15PushMessages() {
        Player p = player();
        FirebaseMessageReceiver service = Robolectric.buildService(FirebaseMessageReceiver.class).create().get();
        // A new token is written to the signed-in user's fcmToken; after sign-out a later token
        // leaves it unchanged.
        service.onNewToken("fcm-token-1");
        assertEquals("fcm-token-1", db("Users/" + p.uid + "/fcmToken"));
        FirebaseAuth.getInstance().signOut();
        service.onNewToken("fcm-token-2");
        assertEquals("fcm-token-1", db("Users/" + p.uid + "/fcmToken"));
        EventBus.getDefault().removeAllStickyEvents();
        // A data-only message posts no sticky DrivereRequest, while a notification posts one
        // carrying its title and body.
        service.onMessageReceived(new RemoteMessage(Map.of("market", "Gali"), null));
        assertNull(EventBus.getDefault().getStickyEvent(DrivereRequest.class));
        service.onMessageReceived(new RemoteMessage(Map.of(), new RemoteMessage.Notification("Result", "Gali 45")));
        DrivereRequest message = EventBus.getDefault().getStickyEvent(DrivereRequest.class);
        assertEquals("Result|Gali 45", message.getTitle() + "|" + message.getBody());
    }

    @Test
    public void j16ProfileFragments() {
        Player p = player();
        // One commission row, which the commission fragment lists at the end.
        Map<String, Object> row = new HashMap<>(Map.of("p_id", p.id, "date", "2024-07-01", "ref_play_game_amnt", "1000", "commission_amnt", "50"));
        srv.table("commission").add(row);
        Home_Activity h = home();
        h.openFragment(Profile_fragment.newInstance("1"));
        Host.waitFor(() -> text(shown(h).getView().findViewById(R.id.name)).equals("Ravi Kumar|"));
        click(shown(h).getView(), R.id.edit);
        View edit = shown(h).getView();
        assertTrue(shown(h) instanceof Edit_Profile_Fragment);
        Host.waitFor(() -> text(edit.findViewById(R.id.first_name)).equals("Ravi|"));
        type(edit, R.id.first_name, "Rohan");
        click(edit, R.id.submit);
        // Submitting returns to Profile_fragment, where the new first name is joined to the
        // unchanged last name.
        Host.waitFor(() -> shown(h) instanceof Profile_fragment && text(shown(h).getView().findViewById(R.id.name)).equals("Rohan Kumar|"));
        assertEquals(p.id, srv.last("profile_edit.php").get("user_id"));
        click(shown(h).getView(), R.id.change_password);
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog.getWindow().getDecorView(), R.id.old_password, p.password);
        type(dialog.getWindow().getDecorView(), R.id.new_password, "newpass9");
        type(dialog.getWindow().getDecorView(), R.id.confirm_password, "newpass9");
        click(dialog.getWindow().getDecorView(), R.id.send_change_password_request);
        // the old password checked by Firebase Auth, not a copy on the device; login then takes the new one
        Host.waitFor(() -> FirebaseAuth.getInstance().signInWithEmailAndPassword(p.mobile + "@gmail.com", "newpass9").isSuccessful());
        // change_pwd.php gets the backend id and the new password.
        assertEquals(List.of(p.id, "newpass9"), List.of(srv.last("change_pwd.php").get("user_id"), srv.last("change_pwd.php").get("pwd")));
        assertEquals("", prefs().getString("change_pwd", ""));
        click(header(h), R.id.commision);
        RecyclerView list = shown(h).getView().findViewById(R.id.commision_recy);
        Host.waitFor(() -> list.getAdapter() != null);
        // The row shows its date, the referred play amount and the commission.
        assertEquals("2024-07-01|1000|50|", text(list));
    }

    @Test
    public void j17SettingsKeepNotificationSwitch() {
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().clear().commit();
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The click stores false under notifications_enabled in MyPrefs, and a new SettingActivity
        // reads it back unchecked.
        click(root(s), R.id.switch_notifications);
        assertEquals(false, app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("notifications_enabled", true));
        s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(false, ((android.widget.Checkable) s.findViewById(R.id.switch_notifications)).isChecked());
    }

    // ---- the rules the jobs rest on

    @Test
    public void loginChecksTheNumberAndPassword() {
        Login_Activity a = login();
        // "+9198765" is too short, so the number is refused before any request.
        type(root(a), R.id.mob, "+9198765");
        type(root(a), R.id.pass, "secret1");
        click(root(a), R.id.login_btn);
        assertEquals("Enter a valid phone number", ((TextView) a.findViewById(R.id.mob)).getError().toString());
        type(root(a), R.id.mob, "+91" + (++lastMobile));
        // A single space counts as no password.
        type(root(a), R.id.pass, " ");
        click(root(a), R.id.login_btn);
        assertEquals("Enter your password.", ((TextView) a.findViewById(R.id.pass)).getError().toString());
        // a number with no account turns the screen to registration
        type(root(a), R.id.mob, "+91" + (++lastMobile));
        // Two fresh numbers in a row make sure no account exists for the last one.
        type(root(a), R.id.pass, "secret1");
        click(root(a), R.id.login_btn);
        // An unknown number switches to register mode, shown by the open_login link, and starts no
        // screen.
        Host.waitFor(() -> a.findViewById(R.id.open_login).getVisibility() == View.VISIBLE);
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void registrationChecksNumberPasswordsAndName() {
        Login_Activity a = login();
        click(root(a), R.id.open_register);
        type(root(a), R.id.mob, "+91987654");
        click(root(a), R.id.verify_otp);
        assertEquals("Enter valid phone number", ((TextView) a.findViewById(R.id.mob)).getError().toString());
        verifiedOtp(a);
        // Each case fails exactly one rule: empty password, empty confirmation, a mismatch, a
        // digit in the name, a leading space in the name. fields[i] names the view that carries
        // each error.
        String[][] cases = {{"Asha", "", "", "Enter your password."}, {"Asha", "secret1", "", "Enter your confirm password."},
                {"Asha", "secret1", "secret2", "Enter your password not match."}, {"Asha2", "secret1", "secret1", "Enter your name."},
                {" Asha", "secret1", "secret1", "Enter your name."}};
        int[] fields = {R.id.pass, R.id.confirm_password, R.id.confirm_password, R.id.name, R.id.name};
        for (int i = 0; i < cases.length; i++) {
            type(root(a), R.id.name, cases[i][0]);
            type(root(a), R.id.pass, cases[i][1]);
            type(root(a), R.id.confirm_password, cases[i][2]);
            click(root(a), R.id.register_btn);
            assertEquals(cases[i][3], ((TextView) a.findViewById(fields[i])).getError().toString());
        }
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void otpMustMatchAndCanBeResent() {
        Login_Activity a = login();
        click(root(a), R.id.open_register);
        type(root(a), R.id.mob, "+91" + (++lastMobile));
        click(root(a), R.id.verify_otp);
        Host.waitFor(() -> a.findViewById(R.id.pinView).getVisibility() == View.VISIBLE);
        // Always differs from the sent code and stays six digits: 123456 gives 100000 + 123457 =
        // 223457, and 999999 gives 200000.
        String wrong = String.valueOf(100000 + (Integer.parseInt(srv.last("smsapi.php").get("otp")) + 1) % 900000);
        type(root(a), R.id.pinView, wrong);
        click(root(a), R.id.verify_otp);
        // A wrong PIN keeps the name fields hidden.
        assertEquals(View.GONE, a.findViewById(R.id.name_lyt).getVisibility());
        assertEquals("Enter valid otp.", ShadowToast.getTextOfLatestToast());
        // 61 seconds of looper time pass the resend wait, so the re_send link shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.VISIBLE, a.findViewById(R.id.re_send).getVisibility());
        // forgot password: a wrong PIN is refused
        Player p = player();
        Login_Activity b = login();
        click(root(b), R.id.forgot_password);
        type(root(b), R.id.mob, p.mobile);
        click(root(b), R.id.verify_otp);
        Host.waitFor(() -> b.findViewById(R.id.pinView).getVisibility() == View.VISIBLE);
        // wrong is reused unless it matches the newly sent code.
        type(root(b), R.id.pinView, wrong.equals(srv.last("smsapi.php").get("otp")) ? "999999" : wrong);
        click(root(b), R.id.verify_otp);
        assertTrue(b.findViewById(R.id.pinView).isFocused()); // refused: focus on the PIN (its error goes as the PIN is cleared)
    }

    @Test
    public void gatesStayOpenWithoutLockOrNewVersion() {
        Player p = player();
        // isLock "u" and version "1.7" open nothing: no screen is started and no dialog shows.
        FirebaseDatabase.getInstance().getReference().child("Lock/UserLock").setValue(Map.of("isLock", "u", "message", "-"));
        users().child(p.uid).child("update").setValue(Map.of("v", "1.7", "url", "aplijyv.example/app.apk"));
        Home_Activity h = home();
        // Waiting for the dashboard lets the asynchronous lock and update checks run first.
        Host.waitFor(() -> text(shown(h).getView().findViewById(R.id.res)).equals("31|"));
        assertNull(shadowOf(h).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNewerSessionSignsThisOneOut() {
        Player p = player();
        Home_Activity h = home();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(p.uid, FirebaseAuth.getInstance().getCurrentUser().getUid());
        // A createdAt stamp newer than this session's "-now" marks a newer login, so home signs
        // out.
        users().child(p.uid).child("createdAt/-later").setValue("20991231235959");
        Host.waitFor(() -> FirebaseAuth.getInstance().getCurrentUser() == null);
        Intent login = shadowOf(h).getNextStartedActivity();
        assertEquals(Login_Activity.class.getName(), login.getComponent().getClassName());
        // Login opens with CLEAR_TASK, so back cannot return to home.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
