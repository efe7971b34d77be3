/*
 * Robolectric tests that drive the wallet screen of Home_Activity against the local server srv and
 * a Firebase user created for each test, checking what every deposit and withdrawal path sends and
 * what balances it leaves on screen. The @Before method registers a fresh player in Firebase and
 * in the server's users table, with wallet 1000 and winwallet 800, and stores its p_id, name and
 * mobile in the "id" preferences. Helpers open the wallet from a dashboard card, choose the
 * gateway that payment_preference.php answers with, and fill the Add Money dialog. Because the app
 * works asynchronously, helpers then wait on the server's received requests or on the views.
 * Static flags on the payment SDK classes decide whether the next payment answers paid, and @After
 * resets them.
 */
package ixveria.aplijyv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.paytm.pgsdk.PaytmPGService;
import com.valdano.intent.sdk.api.PhonePeKt;

import dev.shreyaspatil.easyupipayment.EasyUpiPayment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ixveria.aplijyv.fragment.Wallet;
import standin.StandIn;

/** Wallet and payments (J26-J34), started from the dashboard cards of Home_farg inside Home_Activity. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Server from Host.server(); tests seed its tables and read back the requests it received
     * through last(), got() and received.
     */
    StandIn srv;
    /**
     * pid is this test's random player id, sent by the app as p_id; uid is the Firebase user id,
     * which the app sends as CUST_ID in j29.
     */
    String pid, uid;
    /**
     * home is the activity the current test built; w is the Wallet fragment's view, set by
     * wallet() and read by credited() and the later checks.
     */
    Home_Activity home;
    View w;

    @Before
    public void user() {
        // Clearing payment_preference means only rows added by gateway() in this test can decide
        // the gateway.
        srv = Host.server();
        srv.table("payment_preference").clear();
        // Six characters of a random UUID make the id differ per test, and the id also forms the
        // sign-up email, so each test signs up a new account.
        pid = "P" + UUID.randomUUID().toString().substring(0, 6);
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(pid + "@test.example", "secret1");
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Points are written as the string "1000", the same value as the wallet field of the
        // server row below.
        FirebaseDatabase.getInstance().getReference().child("Users").child(uid).child("points").setValue("1000");
        FirebaseDatabase.getInstance().getReference().child("Users").child(uid).child("name").setValue("Asha");
        Map<String, Object> row = new HashMap<>();
        row.put("p_id", pid);
        row.put("f_id", uid);
        row.put("p_f_name", "Asha");
        row.put("p_mobile", "9876543210");
        // An earlier row with the same mobile is removed first, so a lookup by that mobile finds
        // only this test's row.
        srv.table("users").removeIf(u -> "9876543210".equals(u.get("p_mobile")));
        // These are the balances wallet() waits to see on screen: 1000 in wallet_bal and 800 in
        // win_wallet_bal.
        row.put("wallet", "1000");
        row.put("winwallet", "800");
        srv.table("users").add(row);
        // commit() writes synchronously, unlike apply(), so the ids are stored before any activity
        // is built.
        ApplicationProvider.getApplicationContext().getSharedPreferences("id", Context.MODE_PRIVATE).edit()
                .putString("id", pid).putString("name", "Asha").putString("mob", "9876543210").commit();
    }

    @After
    public void unpaid() {
        // The three flags are static, so one left true would make the next test's payment answer
        // paid.
        EasyUpiPayment.nextPaymentPaid = PaytmPGService.nextTransactionPaid = PhonePeKt.nextCheckoutPaid = false;
    }

    /** Opens the wallet from a dashboard card (deposit_request, withdraw_request, my_transaction). */
    View wallet(int card) {
        // setup() runs the activity through create, start, resume and a visible window, so its
        // views exist before the wait below.
        home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        // The seeded core message map holds the minimums under add_money and with_money, as
        // strings.
        Map<?, ?> minimums = (Map<?, ?>) ((Map<?, ?>) srv.seed.get("core")).get("message"); // message.php
        // Clicking waits until the card exists and both static minimums match the seed;
        // String.valueOf turns an int of 100 into "100" so it can equal a seeded "100".
        Host.waitFor(() -> home.findViewById(card) != null && String.valueOf(Home_Activity.add_validation).equals(minimums.get("add_money"))
                && String.valueOf(Home_Activity.withdraw_validation).equals(minimums.get("with_money")));
        home.findViewById(card).performClick();
        // The card puts Wallet into R.id.container, and its view exists only after onCreateView,
        // hence both conditions.
        Host.waitFor(() -> current() instanceof Wallet && current().getView() != null);
        w = current().getView();
        // The balances come from the row written in user(), so seeing 1000 and 800 shows the
        // wallet has loaded this test's user.
        Host.waitFor(() -> text(w, R.id.wallet_bal).equals("1000") && text(w, R.id.win_wallet_bal).equals("800"));
        return w;
    }

    Fragment current() {
        // Returns the fragment currently in R.id.container, or null before one has been added.
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The gateway payment_preference.php answers with from now on (a row of the stand-in's table). */
    void gateway(String mode, String payment) {
        // Rows are appended, never replaced; j32 clears the table on each pass so only the current
        // gateway's row is present.
        Map<String, Object> row = new HashMap<>();
        row.put("row_id", "7");
        row.put("payment_mode", mode);
        row.put("payment", payment);
        // A daily_limit of 1000 is why the 1500 deposit in
        // minimumAmountAndPaymentPreferenceBranches gets the daily-limit toast.
        row.put("daily_limit", "1000");
        srv.table("payment_preference").add(row);
    }

    /** Deposit card, Add Money, the amount, Add. */
    Dialog addMoney(String amount) {
        wallet(R.id.deposit_request);
        // The dialog is opened only after the wallet's upi.php request has gone out.
        Host.waitFor(() -> srv.last("upi.php") != null);
        w.findViewById(R.id.add_money).performClick();
        // The latest dialog is the Add Money dialog that the click just showed.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.e_amnt)).setText(amount);
        d.findViewById(R.id.add_btn).performClick();
        // The dialog is returned so callers can read its error text or close it and reopen
        // another.
        return d;
    }

    /** The last request the script received for this test's user. */
    StandIn.Request got(String script) {
        // The server records paths with a leading slash, so "add_money.php" is looked up as
        // "/add_money.php".
        script = "/" + script;
        // script is reassigned above, so it is not effectively final; the lambda needs this
        // separate local.
        String path = script;
        // Requesting this test's p_id skips requests that belong to other users.
        Host.waitFor(() -> srv.last(path) != null && pid.equals(srv.last(path).get("p_id")));
        return srv.last(path);
    }

    void toast(String text) {
        // startsWith lets a toast carry more text after the expected words, and String.valueOf
        // turns a missing toast into "null" instead of throwing.
        Host.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(text));
    }

    void credited(String points) {
        // Waits for the deposit balance to show the given text; for example, 1000 plus a paid
        // deposit of 100 shows "1100".
        Host.waitFor(() -> text(w, R.id.wallet_bal).equals(points));
    }

    /** Starts, as Android would, the activity of the given type that Home asked for. */
    <T extends Activity> T started(Class<T> type) {
        // A one-element array lets the lambda hand back the intent it polled.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so intents for other activities
        // are consumed and skipped until one names the wanted class.
        Host.waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null && next[0].getComponent() != null
                && next[0].getComponent().getClassName().equals(type.getName()));
        // The same intent is passed to the new activity, so it gets the extras Home put there.
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** A UPI app on the device: an activity that resolves upi://pay. */
    static void installUpiApp() {
        // Tests that do not call this see the "No UPI app found" toast instead of a UPI request.
        ComponentName upiApp = new ComponentName("in.example.upi", "in.example.upi.Pay");
        IntentFilter upi = new IntentFilter(Intent.ACTION_VIEW);
        upi.addCategory(Intent.CATEGORY_DEFAULT);
        upi.addDataScheme("upi");
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).addActivityIfNotPresent(upiApp);
        shadowOf(ApplicationProvider.getApplicationContext().getPackageManager()).addIntentFilterForActivity(upiApp, upi);
    }

    /** The UPI app Home asked for a result from (skipping the other requests, e.g. for permissions). */
    Intent upiRequest() {
        Intent[] next = new Intent[1];
        // The peek confirms that a request is pending before get removes it; requests whose data
        // scheme is not upi are taken off and dropped.
        Host.waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null
                && "upi".equals((next[0] = shadowOf(home).getNextStartedActivityForResult().intent).getScheme()));
        return next[0];
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static WebView webView(View v) {
        // Searches the tree depth first and returns the first WebView found, or null when there is
        // none.
        if (v instanceof WebView) return (WebView) v;
        // The loop condition also checks for ViewGroup, so a plain view ends the search at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Calls a JavaScript-interface method the way a page does: on the WebView's own bridge thread. */
    static void javascript(WebView web, String name, String method, String arg) throws Exception {
        // This is the object the app registered under the given name with addJavascriptInterface.
        Object js = shadowOf(web).getJavascriptInterface(name);
        Throwable[] failed = new Throwable[1];
        // The method is looked up by name with one String parameter and invoked reflectively; any
        // throwable is kept, because an exception in another thread would not fail the test.
        Thread bridge = new Thread(() -> {
            try {
                js.getClass().getMethod(method, String.class).invoke(js, arg);
            } catch (Throwable t) {
                failed[0] = t;
            }
        }, "JavaBridge");
        bridge.start();
        // join() makes the call synchronous, so the test continues only once the method has
        // returned.
        bridge.join();
        // Reflection wraps the method's own exception in InvocationTargetException, so the
        // AssertionError carries it as the cause.
        if (failed[0] != null) throw new AssertionError(failed[0]);
    }

    static List<String> calls(String page) {
        // Collects, in page order, every single-quoted argument the page passes to
        // PaymentInterface.onSuccess; tests take the last one after payment and the first one for
        // a cancel.
        Matcher m = Pattern.compile("PaymentInterface\\.onSuccess\\('([^']*)'\\)").matcher(page);
        List<String> out = new java.util.ArrayList<>();
        while (m.find()) out.add(m.group(1));
        return out;
    }

    static String get(String url) throws Exception {
        // Reads the whole response body as UTF-8 text; used for the checkout and payment pages the
        // server serves.
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void j26BalancesAndHelpVideo() throws Exception {
        // The earlier video_wallet.php request is kept, so the wait below is satisfied only by a
        // newer one.
        StandIn.Request before = srv.last("video_wallet.php");
        wallet(R.id.deposit_request);
        // The wallet asks wallet_check_withdrawal.php for this player even when it is opened from
        // the deposit card.
        assertEquals(pid, srv.last("wallet_check_withdrawal.php").get("p_id"));
        // On the deposit path the withdraw button stays hidden.
        assertEquals(View.GONE, w.findViewById(R.id.withdraw).getVisibility());
        // the network comes up and the player page reports ready
        WebView player = webView(w.findViewById(R.id.youtube_player));
        ConnectivityManager cm = home.getSystemService(ConnectivityManager.class);
        // Every registered network callback is told by hand that the active network is available.
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) cb.onAvailable(cm.getActiveNetwork());
        // The bridge appears only once the player has set up its page, hence the wait before using
        // it.
        Host.waitFor(() -> shadowOf(player).getJavascriptInterface("YouTubePlayerBridge") != null);
        Object bridge = shadowOf(player).getJavascriptInterface("YouTubePlayerBridge");
        // Both bridge calls are made directly on the test thread, API ready first; after them a
        // new video_wallet.php request is expected.
        bridge.getClass().getMethod("sendYouTubeIFrameAPIReady").invoke(bridge);
        bridge.getClass().getMethod("sendReady").invoke(bridge);
        Host.waitFor(() -> srv.last("video_wallet.php") != before);
        assertEquals("a", srv.last("video_wallet.php").get("type"));
    }

    @Test
    public void j27StatementWithWinnings() {
        // There are two rows, a credit and a withdrawal; the statement lists the withdrawal first,
        // so row 0 reads -600 and row 1 reads +100.
        String[][] log = {{"2024-07-01 10:00", "Credited on Transaction Id:UPI1", "100", "Recharge", "1100"},
                {"2024-07-02 11:00", "Deducted on Withdrawal in Wallet 9876543210", "600", "Withdrawal", "500"}};
        for (String[] l : log) {
            // Map.of is immutable, so the row is copied into a HashMap.
            srv.table("wallet_log").add(new HashMap<>(Map.of("p_id", pid, "log_date", l[0], "log", l[1], "amount", l[2], "description", l[3], "balance", l[4])));
        }
        // The activity is built directly instead of through wallet(), so nothing waits for the
        // balances before the statement card is clicked.
        home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        home.findViewById(R.id.my_transaction).performClick();
        Host.waitFor(() -> current() instanceof Wallet && current().getView() != null);
        w = current().getView();
        androidx.recyclerview.widget.RecyclerView rows = w.findViewById(R.id.statement_recy);
        // Both log rows must be bound before the rows are read.
        Host.waitFor(() -> rows.getChildCount() == 2);
        assertEquals(pid, srv.last("wallet_history.php").get("user_id"));
        // The heading shows the winwallet value of 800 set in user().
        assertEquals("Winnings: 800", text(w, R.id.title_2));
        assertEquals("-600", text(rows.getChildAt(0), R.id.amount));
        assertEquals("+100", text(rows.getChildAt(1), R.id.amount));
        // The add and withdraw controls stay hidden on the statement path.
        assertEquals(View.GONE, w.findViewById(R.id.add_draw).getVisibility());
    }

    @Test
    public void j28DirectUpiPaid() {
        // With a UPI app installed and no payment_preference row added, the deposit takes the
        // direct UPI path.
        installUpiApp();
        EasyUpiPayment.nextPaymentPaid = true;
        addMoney("100");
        StandIn.Request r = got("add_money.php");
        assertEquals("100", r.get("amount"));
        assertEquals("1", r.get("upi_id"));
        // On the direct UPI path gateway_id is sent empty, unlike the gateway paths.
        assertEquals("", r.get("gateway_id"));
        assertEquals("9876543210", r.get("mobile"));
        assertTrue(r.get("log_text").startsWith("Credited on Transaction Id:UPI"));
        toast("Rs 100 added to your wallet");
        credited("1100");
    }

    @Test
    public void j29Paytm() {
        gateway("gateway", "paytm");
        PaytmPGService.nextTransactionPaid = true;
        addMoney("100");
        // Home asks for PaytmActivity; building it from that intent is what runs the payment.
        Activity paytm = started(PaytmActivity.class);
        StandIn.Request sum = srv.last("paytm_checksum.php");
        // The amount goes out with two decimals, so 100 becomes "100.00", both here and in
        // add_money.php.
        assertEquals("100.00", sum.get("TXN_AMOUNT"));
        // CUST_ID is the Firebase uid, not the p_id used elsewhere.
        assertEquals(uid, sum.get("CUST_ID"));
        assertEquals("9876543210", sum.get("MSISDN"));
        StandIn.Request r = got("add_money.php");
        assertEquals("paytm", r.get("gateway_id"));
        assertEquals("100.00", r.get("amount"));
        // PaytmActivity finishes by itself once the paid answer is handled.
        Host.waitFor(paytm::isFinishing);
        credited("1100");
    }

    @Test
    public void j30OpenCheckoutPaid() throws Exception {
        gateway("gateway", "open");
        addMoney("100");
        Activity checkout = started(com.open.open_web_sdk.ui.OpenWebViewActivity.class);
        assertEquals("100", srv.last("open_token.php").get("amount"));
        // udf is a JSON object holding the player's id, for example {"id":"P1a2b3c"} for that pid.
        assertEquals("{\"id\":\"" + pid + "\"}", srv.last("open_token.php").get("udf"));
        WebView web = webView(checkout.getWindow().getDecorView());
        String url = shadowOf(web).getLastLoadedUrl();
        // The checkout page is loaded from the server's own origin, under a path that starts with
        // a token.
        assertTrue(url, url.startsWith(srv.origin() + "/pay/redirect/checkout/tok_"));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // the view keeps to the checkout's own origin: a page elsewhere is not opened in it
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldOverrideUrlLoading(web, "https://bank.example/acs/challenge");
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, url + "?step=2");
        assertEquals(url + "?step=2", shadowOf(web).getLastLoadedUrl());
        // the customer pays on the page; the page then reports to the app
        List<Map<String, Object>> payments = srv.table("open_payments");
        // Marking the newest payment paid makes the page fetched next carry the paid report.
        payments.get(payments.size() - 1).put("status", "paid");
        // The page is fetched again after the change, and its last onSuccess argument is the one
        // passed to the bridge.
        List<String> reports = calls(get(url));
        javascript(web, "PaymentInterface", "onSuccess", reports.get(reports.size() - 1));
        StandIn.Request r = got("add_money.php");
        assertEquals("open", r.get("gateway_id"));
        // The transaction id that is credited comes from the token, with a pay_ prefix.
        assertTrue(r.get("transaction_id").startsWith("pay_tok_"));
        Host.waitFor(checkout::isFinishing);
        credited("1100");
    }

    @Test
    public void j31WalletPe() {
        gateway("gateway", "walletpe");
        addMoney("100");
        Intent upi = upiRequest();
        // The UPI URI must carry am=100.00 and a tr that begins with WPE; each .* lets other
        // parameters sit between them.
        assertTrue(upi.getDataString(), upi.getDataString().matches("upi://pay\\?pa=aplijyv.games@upi&.*am=100.00&.*tr=WPE.*"));
        // the UPI app answers paid
        Intent paid = new Intent().putExtra("Status", "SUCCESS")
                .putExtra("txnId", "UPI77").putExtra("responseCode", "00").putExtra("ApprovalRefNo", "AR77");
        // receiveResult hands the extras to Home's onActivityResult, as a UPI app's answer would.
        shadowOf(home).receiveResult(upi, Activity.RESULT_OK, paid);
        StandIn.Request r = got("add_money.php");
        assertEquals("100", r.get("amount"));
        assertEquals("walletpe", r.get("gateway_id"));
        // transaction_id is the txnId taken from the result extras.
        assertEquals("UPI77", r.get("transaction_id"));
        assertEquals("9876543210", r.get("mobile"));
        credited("1100");
        // the same transaction answered paid once more: the backend refuses it, so nothing is credited
        w.findViewById(R.id.add_money).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((EditText) again.findViewById(R.id.e_amnt)).setText("100");
        again.findViewById(R.id.add_btn).performClick();
        shadowOf(home).receiveResult(upiRequest(), Activity.RESULT_OK, paid);
        // Seeing two add_money.php requests from this user shows that the second credit was asked
        // for.
        Host.waitFor(() -> srv.received.stream().filter(q -> q.path.endsWith("add_money.php") && pid.equals(q.get("p_id"))).count() == 2);
        // Idling the main looper runs any pending UI work, so a changed balance would already be
        // showing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("1100", text(w, R.id.wallet_bal));
    }

    @Test
    public void j32PoketAndQrpayOpenThePaymentPage() throws Exception {
        for (String[] g : new String[][]{{"poket", "newscanner.php"}, {"qrpay", "qrpay.php"}}) {
            // Clearing on each pass leaves only the current gateway's row.
            srv.table("payment_preference").clear();
            gateway("gateway", g[0]);
            addMoney("100");
            StandIn.Request r = got(g[1]);
            assertEquals(g[0], r.get("gateway_id"));
            // The id is any twelve characters, then S, the user's mobile, S and the amount 100.
            assertTrue(r.get("transaction_id").matches(".{12}S9876543210S100"));
            Intent[] page = new Intent[1];
            // The payment page is opened with ACTION_VIEW; other started intents are consumed and
            // skipped.
            Host.waitFor(() -> (page[0] = shadowOf(home).getNextStartedActivity()) != null && Intent.ACTION_VIEW.equals(page[0].getAction()));
            // Fetching the page shows that the payment is still pending.
            assertTrue(get(page[0].getDataString()).contains("Status: pending"));
            // Add Money is enabled again once the page has opened.
            assertTrue(w.findViewById(R.id.add_money).isEnabled());
        }
    }

    @Test
    public void j33PhonepeCheckoutThenRefresh() {
        gateway("gateway", "phonepe");
        List<Map<String, Object>> orders = srv.table("phonepe_orders");
        // Counting the orders beforehand lets the waits detect each new order.
        int before = orders.size();
        addMoney("100");
        Host.waitFor(() -> orders.size() > before);
        Map<String, Object> unpaid = orders.get(orders.size() - 1);
        StandIn.Request ordered = srv.last("/checkout/v2/sdk/order");
        // indexOf gives positions in the order requests were received, so this waits for a
        // wallet_check.php request that came after the order.
        Host.waitFor(() -> srv.received.indexOf(srv.last("wallet_check.php")) > srv.received.indexOf(ordered));
        // The first checkout was left unpaid, so the balance is unchanged.
        assertEquals("1000", text(w, R.id.wallet_bal));
        assertEquals("PENDING", unpaid.get("state"));
        // Only the second checkout answers paid.
        PhonePeKt.nextCheckoutPaid = true;
        addMoney("100");
        Host.waitFor(() -> orders.size() > before + 1);
        Map<String, Object> order = orders.get(orders.size() - 1);
        // The order carries 10000 for the 100 entered.
        assertEquals("10000", order.get("amount"));
        // merchantOrderId ends the same way as the ids in j32: S, the mobile, S and the amount.
        assertTrue(String.valueOf(order.get("merchantOrderId")).endsWith("S9876543210S100"));
        // once the checkout answers paid, the app asks the backend for the balance (the gateway credited it there)
        credited("1100");
        assertEquals("COMPLETED", order.get("state"));
    }

    /** Withdraw card, Withdraw: the withdraw dialog once the PAYMENT mode has been applied to it. */
    Dialog withdrawDialog(String paymentMode) {
        // Firebase holds the withdrawal lock and the PAYMENT mode; both are written before the
        // wallet opens.
        FirebaseDatabase.getInstance().getReference().child("Lock").child("isWithdrawalLock").setValue(false);
        FirebaseDatabase.getInstance().getReference().child("PAYMENT").setValue(paymentMode);
        wallet(R.id.withdraw_request);
        w.findViewById(R.id.withdraw).performClick();
        Dialog[] found = new Dialog[1];
        // The withdraw dialog is found by its payment_option view among all shown dialogs, because
        // it may not be the latest one.
        Host.waitFor(() -> (found[0] = ShadowDialog.getShownDialogs().stream().filter(x -> x.findViewById(R.id.payment_option) != null).findFirst().orElse(null)) != null);
        Dialog d = found[0];
        // The PAYMENT mode is applied after the dialog appears: manual hides the account number
        // field and any other mode shows it.
        Host.waitFor(() -> d.findViewById(R.id.e_account_no).getVisibility() == ("manual".equals(paymentMode) ? View.GONE : View.VISIBLE));
        return d;
    }

    static void type(Dialog d, int id, String value) {
        ((EditText) d.findViewById(id)).setText(value);
    }

    @Test
    public void j34WithdrawToBankAccount() {
        Dialog d = withdrawDialog("automatic");
        type(d, R.id.e_amnt, "600");
        type(d, R.id.e_account_no, "123456789012");
        type(d, R.id.e_c_account_no, "123456789012");
        type(d, R.id.e_ifsc, "SBIN0001234");
        type(d, R.id.e_account_holder_name, "Asha Rani");
        // The row is changed in place to control the server's answers to the two clicks.
        Map<String, Object> user = srv.find("users", "p_id", pid);
        user.put("wallet", "100"); // the backend refuses the withdrawal; the player may try again
        d.findViewById(R.id.add_btn).performClick();
        toast("Try Again");
        // After the refusal the button is enabled again for another try.
        assertTrue(d.findViewById(R.id.add_btn).isEnabled());
        // Restoring the wallet to 1000 lets the second try go through.
        user.put("wallet", "1000");
        d.findViewById(R.id.add_btn).performClick();
        toast("Withdrawal request of Rs 600 sent");
        StandIn.Request r = got("withdrawal.php");
        assertEquals("600", r.get("amount"));
        assertEquals("123456789012", r.get("acc_no"));
        assertEquals("SBIN0001234", r.get("ifsc"));
        assertEquals("Asha Rani", r.get("holder_name"));
        // Bank details give the wmode Account Transfer; in the manual test it is the name of the
        // chosen app.
        assertEquals("Account Transfer", r.get("wmode"));
        // The beneficiary request carries a bearer token that begins with pt_.
        assertTrue(srv.last("payout_beneficiary.php").headers.get("authorization").startsWith("Bearer pt_"));
        toast("Withdrawal request of Rs 600 sent");
        // Both balances drop by the 600 withdrawn: 800 in winnings leaves 200, and 1000 on the
        // wallet leaves 400.
        assertEquals("200", text(w, R.id.win_wallet_bal));
        credited("400");
    }

    @Test
    public void withdrawalLockShowsTheMessage() {
        FirebaseDatabase.getInstance().getReference().child("Lock").child("WithdrawalMessage").setValue("Withdrawals resume at 10 am.");
        FirebaseDatabase.getInstance().getReference().child("Lock").child("isWithdrawalLock").setValue(true);
        wallet(R.id.withdraw_request);
        w.findViewById(R.id.withdraw).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The lock dialog shows the text from Lock/WithdrawalMessage in its standard message view.
        assertEquals("Withdrawals resume at 10 am.", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void withdrawCanBeTappedAgainAfterAFailedCheck() {
        FirebaseDatabase.getInstance().getReference().child("Lock").child("isWithdrawalLock").setValue(false);
        wallet(R.id.withdraw_request);
        srv.table("users").removeIf(u -> pid.equals(u.get("p_id"))); // the win-wallet check now answers failure
        StandIn.Request before = srv.last("wallet_check_withdrawal.php");
        w.findViewById(R.id.withdraw).performClick();
        // A new wallet_check_withdrawal.php request shows that the click reached the server.
        Host.waitFor(() -> srv.last("wallet_check_withdrawal.php") != before);
        // Even when the check fails, the button must become enabled again.
        Host.waitFor(() -> w.findViewById(R.id.withdraw).isEnabled());
    }

    @Test
    public void upiModeWithdrawalChecksInOrder() {
        Dialog d = withdrawDialog("manual");
        type(d, R.id.e_amnt, "499");
        d.findViewById(R.id.add_btn).performClick();
        // With no payment option chosen, the first click only shows the app chooser.
        toast("Select Payment Option");
        Dialog chooser = ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView apps = chooser.findViewById(R.id.game_recy);
        // The chooser lists three apps; the first one is picked.
        Host.waitFor(() -> apps.getChildCount() == 3);
        apps.getChildAt(0).performClick(); // Phone Pay
        // Picking an app closes the chooser.
        assertTrue(!chooser.isShowing());
        d.findViewById(R.id.add_btn).performClick();
        // The checks run in a fixed order: payment option, minimum of 500, mobile present, then
        // mobile format, so 499 stops at the minimum.
        toast("Minimum amount : Rs 500");
        type(d, R.id.e_amnt, "600");
        d.findViewById(R.id.add_btn).performClick();
        toast("Mobile Number required");
        // A five-digit mobile is rejected; the ten-digit one below passes.
        type(d, R.id.e_mob, "98765");
        d.findViewById(R.id.add_btn).performClick();
        toast("Invalid Mobile Number");
        type(d, R.id.e_mob, "9123456780");
        d.findViewById(R.id.add_btn).performClick();
        StandIn.Request r = got("withdrawal.php");
        assertEquals("Phone Pay", r.get("wmode"));
        assertEquals("9123456780", r.get("mobile"));
        // Without a bank account, acc_no is sent as "-".
        assertEquals("-", r.get("acc_no"));
        // The deposit balance shows 400, which is 1000 minus 600.
        credited("400");
    }

    @Test
    public void bankWithdrawalChecksInOrder() {
        Dialog d = withdrawDialog("automatic");
        // Each row holds the account number, its confirmation, IFSC, holder name, amount and the
        // expected toast; every field is retyped, so each row fails exactly one check, in the
        // app's order.
        String[][] steps = {
                {"", "", "SBIN0001234", "Asha", "600", "Account number not be empty."},
                {"123456789012", "", "SBIN0001234", "Asha", "600", "Confirm Account number not be empty."},
                {"123456789012", "123456789000", "SBIN0001234", "Asha", "600", "Account number not match"},
                {"123456789012", "123456789012", "SBIN0001234", "Asha", "499", "Minimum amount : Rs 500"},
                {"123456789012", "123456789012", "SBIN0001234", "Asha", "801", "You can withdraw 800 only."},
                {"12345", "12345", "SBIN0001234", "Asha", "600", "Beneficiary account could not be verified"},
                {"123456789012", "123456789012", "sbin0001234", "Asha", "600", "Invalid Ifsc Code"},
                {"123456789012", "123456789012", "SBIN0001234", "Asha1", "600", "Invalid Holder Name"}};
        for (String[] s : steps) {
            type(d, R.id.e_account_no, s[0]);
            type(d, R.id.e_c_account_no, s[1]);
            type(d, R.id.e_ifsc, s[2]);
            type(d, R.id.e_account_holder_name, s[3]);
            type(d, R.id.e_amnt, s[4]);
            d.findViewById(R.id.add_btn).performClick();
            toast(s[5]);
        }
    }

    @Test
    public void unpaidAnswersCreditNothing() {
        // The pay flags are still false here, so each of the three paths answers unpaid.
        installUpiApp();
        addMoney("100");
        toast("Transaction cancelled");
        gateway("gateway", "paytm");
        addMoney("100");
        Activity paytm = started(PaytmActivity.class);
        toast("Transaction Failed!");
        // PaytmActivity finishes after the failed transaction.
        assertTrue(paytm.isFinishing());
        gateway("gateway", "walletpe");
        addMoney("100");
        // A cancelled result with no data intent is passed back to Home.
        shadowOf(home).receiveResult(upiRequest(), Activity.RESULT_CANCELED, null);
        toast("Transaction Cancelled");
        // None of the three paths sent add_money.php for this user.
        assertTrue(srv.received.stream().noneMatch(q -> q.path.endsWith("add_money.php") && pid.equals(q.get("p_id"))));
        assertEquals("1000", text(w, R.id.wallet_bal));
    }

    @Test
    public void openCheckoutCancelDialogAndBridge() throws Exception {
        gateway("gateway", "open");
        addMoney("100");
        Activity checkout = started(com.open.open_web_sdk.ui.OpenWebViewActivity.class);
        WebView web = webView(checkout.getWindow().getDecorView());
        String page = get(shadowOf(web).getLastLoadedUrl());
        // Before payment the page reports pending, and its first onSuccess argument is the cancel
        // report.
        assertTrue(page.contains("Status: pending"));
        // Pressing back on the checkout asks whether to cancel.
        checkout.onBackPressed();
        androidx.appcompat.app.AlertDialog cancel = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        cancel.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming makes the view load a javascript: URL that calls Layer.cancel on the page.
        Host.waitFor(() -> shadowOf(web).getLastLoadedUrl().startsWith("javascript: try { Layer.cancel() }"));
        // the page's Layer.cancel reports the cancelled payment
        javascript(web, "PaymentInterface", "onSuccess", calls(page).get(0));
        toast("Transaction cancelled by you");
        Host.waitFor(checkout::isFinishing);
        assertTrue(srv.received.stream().noneMatch(q -> q.path.endsWith("add_money.php") && pid.equals(q.get("p_id"))));
    }

    @Test
    public void minimumAmountAndPaymentPreferenceBranches() {
        gateway("gateway", "ccavenue");
        // 99 is below the minimum of 100; the message appears in the dialog's error view rather
        // than as a toast.
        Dialog d = addMoney("99");
        assertEquals("Minimum amount : Rs 100", text(d.getWindow().getDecorView(), R.id.error));
        // The field stays enabled, so the amount can be corrected.
        assertTrue(d.findViewById(R.id.e_amnt).isEnabled());
        // Each row holds payment_mode, payment, the amount and the expected toast; gateway()
        // appends that row before the dialog is reopened.
        String[][] branches = {
                {"gateway", "ccavenue", "100", "CCAvenue not available"},
                {"gateway", "cashfree", "100", "CashFree not available"},
                {"gateway", "paypal", "100", "Unknown Gateway : paypal"},
                {"upi", "aplijyv.games@upi", "1500", "Today limit each try tomorrow."},
                {"gateway", "paytm", "200000", "Enter correct amount"},
                {"upi", "aplijyv.games@upi", "100", "No UPI app found! Please Install to Proceed!"}};
        for (String[] b : branches) {
            gateway(b[0], b[1]);
            // The dialog is closed and a new one opened, so each branch starts fresh.
            d.findViewById(R.id.close).performClick();
            w.findViewById(R.id.add_money).performClick();
            d = ShadowDialog.getLatestDialog();
            ((EditText) d.findViewById(R.id.e_amnt)).setText(b[2]);
            d.findViewById(R.id.add_btn).performClick();
            toast(b[3]);
            // Every amount entered reaches payment_preference.php as add_amount, including those
            // the app then refuses.
            assertEquals(b[2], srv.last("payment_preference.php").get("add_amount"));
            // After each refusal the Add button is enabled again.
            assertTrue(d.findViewById(R.id.add_btn).isEnabled());
        }
    }
}
