package ixveria.aplijyv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import ixveria.aplijyv.fragment.PlayGame;
import standin.StandIn;

/**
 * Games (J18-J25): the game screens opened from the dashboard cards, the bid history, the result chart
 * and the market list, against the stand-in backend and its seed markets (Gali 06:00AM-11:00PM, the
 * overnight Desawar 08:00PM-05:00AM, Faridabad closed). The market rules read the device clock, so each
 * test sets the time of day through the default time zone. The screen is a phone's, so the grids fit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class GamesTest {
    /**
     * Captured once at class load, before any test calls clock, so restoreZone can put back the
     * process-wide default that clock overwrites.
     */
    private static final TimeZone ZONE = TimeZone.getDefault();
    private StandIn server;
    private Map<String, Object> user;
    private AppCompatActivity home;
    /**
     * Market picker dialog of the last screen opened through open; row, slot and pick read it, so
     * they only work after open.
     */
    private Dialog picker;

    /**
     * Gives every test a fresh identity so bids and history from earlier tests in the same process
     * never match: nanoTime makes both the e-mail and p_id unique.
     */
    @Before
    public void signIn() {
        server = Host.server();
        // Cleared so that server.last and asked only see requests made from this test on.
        server.received.clear();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("g" + System.nanoTime() + "@games.in", "secret1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Firebase points, commission and the delete lock are seeded before Home is built, so its
        // listeners read these values on first load.
        db("Users/" + uid + "/points").setValue("500");
        db("Users/" + uid + "/commission").setValue("90");
        db("Lock/delete_lock").setValue(false);
        String pId = "g" + System.nanoTime();
        user = new ConcurrentHashMap<>(Map.of("p_id", pId, "f_id", uid, "wallet", "500"));
        server.table("users").add(user);
        ApplicationProvider.getApplicationContext().getSharedPreferences("id", 0).edit()
                .putString("id", pId).putString("name", "Ravi").putString("mob", "9876543210").commit();
        // Noon local time puts Gali inside 06:00AM-11:00PM, Desawar outside 08:00PM-05:00AM and
        // Faridabad closed, which the picker tests expect.
        clock(12, 0);
        home = Robolectric.buildActivity(Home_Activity.class).setup().get();
    }

    /**
     * Needed because clock changes the JVM-wide default time zone, which would otherwise leak into
     * later tests.
     */
    @After
    public void restoreZone() {
        TimeZone.setDefault(ZONE);
    }

    @Test
    public void j18MarketPicker() {
        Activity game = open(R.id.quick_game);
        assertEquals("Play Game", slot("Gali"));
        assertEquals("Time out", slot("Desawar"));
        assertEquals("Close", slot("Faridabad"));
        // Desawar is out of its window at noon, so tapping it only shows a toast and leaves the
        // picker open; Gali then closes the picker and sets the screen's spinner to the market
        // with its closing time.
        row("Desawar").performClick();
        assertEquals("This Game is Close", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isShowing());
        pick("Gali");
        assertFalse(picker.isShowing());
        Host.waitFor(() -> "Gali 11:00PM".equals(((Spinner) game.findViewById(R.id.game_list)).getSelectedItem()));
    }

    @Test
    public void j19HarufBid() throws JSONException {
        Activity game = open(R.id.haruf_game);
        pick("Gali");
        amount(game, R.id.andr_recy, "5", "10");
        amount(game, R.id.bhr_recy, "3", "20");
        assertEquals("30.0", text(game, R.id.total));
        Dialog popup = play(game);
        assertEquals("Balance is : 500/-", text(popup, R.id.view_bal));
        assertEquals("Bidding Amount: 30.0/-", text(popup, R.id.biding_amount));
        confirm(popup);
        JSONArray bids = sentBids();
        assertEquals(2, bids.length());
        // The two bids may be sent in either order, so the andar one is found by its ah flag
        // rather than by position.
        JSONObject andar = bids.getJSONObject(bids.getJSONObject(0).getString("ah").equals("Yes") ? 0 : 1);
        assertEquals("5 10 No 92 Deducted on Haruf Gali 11:00PM", andar.getString("number") + " " + andar.getString("amount")
                + " " + andar.getString("bh") + " " + andar.getString("win_amount") + " " + andar.getString("log_text_d"));
        // Wallet 500 minus the bid total of 30 gives 470, written by the server into the user map
        // and then shown on the game screen.
        assertEquals("470", user.get("wallet"));
        Host.waitFor(() -> "470".equals(text(game, R.id.wallet_bal)));
        assertTrue(game.isFinishing());
        // J23: the bid history that Home opens after the bid lists it
        Host.waitFor(() -> home.findViewById(R.id.recy) != null && "Gali 11:00PM".equals(((Spinner) home.findViewById(R.id.game_name)).getSelectedItem())
                && server.last("play_game_history.php") != null);
        RecyclerView list = home.findViewById(R.id.recy);
        // Three rows: the andar 5 bid, the bhar 3 bid and the totals row.
        Host.waitFor(() -> list.getChildCount() == 3);
        assertEquals("5 - - 10", row(list.getChildAt(0), R.id.ah, R.id.bh, R.id.no, R.id.amt));
    }

    /** A wallet in rupees and paise is read in whole rupees. */
    @Test
    public void j19WalletWithPaise() {
        // With a wallet of 20.5 the popup shows 20, while the bid of 10 is still within it.
        user.put("wallet", "20.5");
        Activity game = open(R.id.haruf_game);
        pick("Gali");
        amount(game, R.id.andr_recy, "5", "10");
        assertEquals("Balance is : 20/-", text(play(game), R.id.view_bal));
    }

    @Test
    public void j20CrossingWithJodiCut() throws JSONException {
        Activity game = open(R.id.crossing_game);
        pick("Gali");
        // Crossing 5 with 38 at 10 each gives two numbers and a total of 20.0; a second add brings
        // the count to 4, and the jodi toggle brings it back to 2 with the same total.
        type(game, R.id.first, "5");
        type(game, R.id.sec, "38");
        type(game, R.id.amnt, "10");
        game.findViewById(R.id.add_btn).performClick();
        assertEquals("Number Count: 2", text(game, R.id.cross_total_no));
        assertEquals("20.0", text(game, R.id.total));
        type(game, R.id.first, "11");
        type(game, R.id.sec, "12");
        type(game, R.id.amnt, "10");
        game.findViewById(R.id.add_btn).performClick();
        assertEquals("Number Count: 4", text(game, R.id.cross_total_no));
        game.findViewById(R.id.jodi).performClick();
        assertEquals("Number Count: 2", text(game, R.id.cross_total_no));
        assertEquals("20.0", text(game, R.id.total));
        confirm(play(game));
        JSONArray bids = sentBids();
        assertEquals(2, bids.length());
        assertEquals("Deducted on Jodi(Cross) Gali 11:00PM", bids.getJSONObject(0).getString("log_text_d"));
        assertEquals("900", bids.getJSONObject(0).getString("win_amount"));
        // Only the two remaining numbers are charged: 500 minus 2 × 10 leaves 480.
        assertEquals("480", user.get("wallet"));
    }

    @Test
    public void j21JodiJantriThenFastJodi() throws JSONException {
        Activity game = open(R.id.jodi_game);
        pick("Gali");
        // Once the fast jodi panel is shown, only its entry counts: the total moves from the
        // jantri 10.0 to the fast jodi 20.0, and one bid (45 at 20) is sent, not two.
        amount(game, R.id.game_recy, "05", "10");
        assertEquals("10.0", text(game, R.id.total));
        game.findViewById(R.id.fast_cross).performClick();
        assertEquals(View.VISIBLE, game.findViewById(R.id.fast_cross_2_lyt).getVisibility());
        type(game, R.id.first1, "45");
        type(game, R.id.sec1, "20");
        assertEquals("20.0", text(game, R.id.total));
        confirm(play(game));
        JSONArray bids = sentBids();
        assertEquals(1, bids.length());
        assertEquals("45 20 Deducted on Jodi(Fast Jodi) Gali 11:00PM", bids.getJSONObject(0).getString("number") + " "
                + bids.getJSONObject(0).getString("amount") + " " + bids.getJSONObject(0).getString("log_text_d"));
    }

    /** A fast jodi number edited after its amount keeps the amount and is bid as edited, in any row. */
    @Test
    public void j21FastJodiNumberEdited() throws JSONException {
        Activity game = open(R.id.jodi_game);
        pick("Gali");
        game.findViewById(R.id.fast_cross).performClick();
        // Each number is typed before its amount and then changed after it, in the first and tenth
        // rows; the total 30.0 is 20 plus 10, taken from the edited rows.
        type(game, R.id.first1, "45");
        type(game, R.id.sec1, "20");
        type(game, R.id.first1, "46");
        type(game, R.id.first10, "12");
        type(game, R.id.sec10, "10");
        type(game, R.id.first10, "13");
        assertEquals("46 13", text(game, R.id.first1) + " " + text(game, R.id.first10));
        assertEquals("30.0", text(game, R.id.total));
        confirm(play(game));
        JSONArray bids = sentBids();
        StringBuilder sent = new StringBuilder();
        for (int i = 0; i < bids.length(); i++)
            sent.append(bids.getJSONObject(i).getString("number")).append('=').append(bids.getJSONObject(i).getString("amount")).append(' ');
        // The send order of the two bids is not fixed, so both orders are accepted; the message
        // shows the actual list if it fails.
        assertTrue(sent.toString(), sent.toString().matches("(46=20 13=10|13=10 46=20) "));
    }

    @Test
    public void j22QuickBid() throws JSONException {
        Activity game = open(R.id.quick_game);
        pick("Gali");
        // The all-bid amount of 10 applies to every cell tapped afterwards, so two cells give 20.0
        // and leave 480 of 500.
        type(game, R.id.all_bid_amount, "10");
        cell(game, R.id.game_recy, "01").performClick();
        cell(game, R.id.game_recy, "02").performClick();
        assertEquals("20.0", text(game, R.id.total));
        confirm(play(game));
        JSONArray bids = sentBids();
        assertEquals(2, bids.length());
        assertEquals("10 900 Deducted on Jodi(Quick) Gali 11:00PM", bids.getJSONObject(1).getString("amount") + " "
                + bids.getJSONObject(1).getString("win_amount") + " " + bids.getJSONObject(1).getString("log_text_d"));
        assertEquals("480", user.get("wallet"));
    }

    /** A wallet in rupees and paise is read in whole rupees. */
    @Test
    public void j22WalletWithPaise() {
        // Same whole-rupee reading as the haruf screen, checked on the quick grid.
        user.put("wallet", "20.5");
        Activity game = open(R.id.quick_game);
        pick("Gali");
        type(game, R.id.all_bid_amount, "10");
        cell(game, R.id.game_recy, "01").performClick();
        assertEquals("Balance is : 20/-", text(play(game), R.id.view_bal));
    }

    @Test
    public void j23BidHistoryMergedAndDeleted() {
        // Seeds andar 5 at 10 and at 20 plus jodi 45 at 10. The merged andar row is then 30 with
        // win 92 + 184 = 276. The totals row is andar 30, bhar 0, jodi 10, amount 40 and win 276 +
        // 900 = 1176.
        bids();
        // Writing the market's Firebase node with a past date fires its listener without putting
        // in a result for today, so deletion stays allowed.
        db("1").setValue(Map.of("2000-01-01", Map.of("time", "1")));
        home.findViewById(R.id.my_bid_history).performClick();
        Host.waitFor(() -> "Gali 11:00PM".equals(((Spinner) home.findViewById(R.id.game_name)).getSelectedItem()));
        home.findViewById(R.id.date).performClick();
        // The date picker's minimum date lies 30 days back, rounded to whole days of 86400000 ms.
        long min = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker().getMinDate();
        assertEquals(30, Math.round((System.currentTimeMillis() - min) / 86400000.0));
        ShadowDialog.getLatestDialog().dismiss();
        home.findViewById(R.id.search).performClick();
        RecyclerView list = home.findViewById(R.id.recy);
        Host.waitFor(() -> list.getChildCount() == 3);
        assertEquals("5 - - 30 276", row(list.getChildAt(0), R.id.ah, R.id.bh, R.id.no, R.id.amt, R.id.winamt));
        assertEquals("30 0 10 40 1176", row(list.getChildAt(2), R.id.total_ander, R.id.total_bhar, R.id.total_no,
                R.id.total_amt, R.id.total_win_amt));
        // Delete sits on the totals row, third child; it shows only after the lock and result
        // checks have come in.
        View delete = list.getChildAt(2).findViewById(R.id.delete);
        Host.waitFor(() -> delete.getVisibility() == View.VISIBLE);
        delete.performClick();
        AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
        sure.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deleting refunds the whole 40: 500 + 40 = 540. The server logs a credit text and removes
        // every bid of this user.
        Host.waitFor(() -> "540".equals(user.get("wallet")));
        assertTrue(server.last("delete_bid.php").get("data").contains("Credited for deleting Bids of Gali 11:00PM"));
        assertEquals(0, server.table("bids").stream().filter(b -> b.get("user_id").equals(user.get("p_id"))).count());
    }

    /** A long history keeps each row's own layout when scrolled; searching again or leaving asks the history once or not at all. */
    @Test
    public void j23HistoryScrolledSearchedAgainAndLeft() {
        // Sixty bids numbered 10 to 69 give 60 rows plus the totals row, so the last adapter
        // position is 60.
        for (int i = 10; i < 70; i++) bid("1", String.valueOf(i), "");
        db("1").setValue(Map.of("2000-01-01", Map.of("time", "1")));
        home.findViewById(R.id.my_bid_history).performClick();
        Host.waitFor(() -> "Gali 11:00PM".equals(((Spinner) home.findViewById(R.id.game_name)).getSelectedItem()));
        home.findViewById(R.id.search).performClick();
        RecyclerView list = home.findViewById(R.id.recy);
        Host.waitFor(() -> list.getChildCount() > 0);
        int last = list.getAdapter().getItemCount() - 1;
        assertEquals(60, last);
        list.scrollToPosition(last);
        Host.waitFor(() -> list.findViewHolderForAdapterPosition(last) != null);
        // Scrolls back up in 30 steps of 100 px so that row views are recycled. After each step,
        // can_delete must be visible only on the totals row, so a view reused from that row must
        // not keep it visible.
        for (int step = 0; step < 30; step++) {
            list.scrollBy(0, -100);
            // An always-true wait just runs the main looper once so the scroll lays out.
            Host.waitFor(() -> true);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                assertEquals(list.getChildAdapterPosition(row) == last ? View.VISIBLE : View.GONE,
                        row.findViewById(R.id.can_delete).getVisibility());
            }
        }
        RecyclerView.Adapter<?> first = list.getAdapter();
        home.findViewById(R.id.search).performClick();
        // The second search installs a new adapter; the request count taken after it is the
        // baseline.
        Host.waitFor(() -> list.getAdapter() != first);
        long asked = asked("play_game_history.php");
        // A change to the market's node must cause exactly one more history request. The
        // one-second idle gives any duplicate listener time to show up.
        db("1").setValue(Map.of("2000-01-02", Map.of("time", "1")));
        Host.waitFor(() -> asked("play_game_history.php") > asked);
        idle(1000);
        assertEquals(asked + 1, asked("play_game_history.php"));
        // After leaving for the result history screen, a further node change must not ask the
        // history again.
        home.findViewById(R.id.result_history).performClick();
        Host.waitFor(() -> home.findViewById(R.id.year) != null);
        db("1").setValue(Map.of("2000-01-03", Map.of("time", "1")));
        idle(1000);
        assertEquals(asked + 1, asked("play_game_history.php"));
    }

    /** In the morning an overnight market's bids can be deleted only when every bid was made in its open window. */
    @Test
    public void j23OvernightDeleteNeedsEveryBidInWindow() {
        // At 02:00 Desawar is inside its overnight window. The first bid is at 12:00:00, outside
        // 08PM-05AM, and the second at 01:00:00, inside it. One bid outside the window is enough
        // to refuse the delete.
        clock(2, 0);
        bid("2", "17", "120000");
        bid("2", "18", "010000");
        db("2").setValue(Map.of("2000-01-01", Map.of("time", "1")));
        home.findViewById(R.id.my_bid_history).performClick();
        Host.waitFor(() -> "Gali 11:00PM".equals(((Spinner) home.findViewById(R.id.game_name)).getSelectedItem()));
        Spinner market = home.findViewById(R.id.game_name);
        // Position 2 of the history spinner is Desawar, shown with its 05:00AM closing time; the
        // idle lets the selection's listener settle before searching.
        market.setSelection(2);
        Host.waitFor(() -> "Desawar 05:00AM".equals(market.getSelectedItem()));
        idle(100);
        home.findViewById(R.id.search).performClick();
        RecyclerView list = home.findViewById(R.id.recy);
        Host.waitFor(() -> list.getChildCount() == 3);
        View delete = list.getChildAt(2).findViewById(R.id.delete);
        Host.waitFor(() -> delete.getVisibility() == View.VISIBLE);
        delete.performClick();
        assertEquals("This Game is Closed", ShadowToast.getTextOfLatestToast());
    }

    /** One jodi bid of the user today on the market, of 10, made at the time (HHmmss). */
    private void bid(String game, String number, String time) {
        // A concurrent map like the user row, since the server may change bid rows as well. The
        // market name follows the id: "1" is Gali and any other id is Desawar.
        Map<String, Object> row = new ConcurrentHashMap<>(Map.of("id", "h" + System.nanoTime(), "user_id", user.get("p_id"),
                "game_id", game, "game", game.equals("1") ? "Gali" : "Desawar", "datee", today(), "number", number,
                "amount", "10", "ah", "No", "bh", "No", "win_amount", "900"));
        // Added separately because a blank time is allowed, as in the scrolling test.
        row.put("bid_time", time);
        server.table("bids").add(row);
    }

    /** How often this test's user asked the script (earlier tests' screens and listeners stay in the process). */
    private long asked(String script) {
        // Locked on the list itself because the server appends requests from other threads while
        // this stream reads it.
        synchronized (server.received) {
            return server.received.stream().filter(r -> r.path.endsWith(script) && r.get("user_id").equals(user.get("p_id"))).count();
        }
    }

    /** Runs the main looper for ms milliseconds. */
    private static void idle(long ms) {
        // Host.waitFor keeps running the main looper until its condition holds, so the looper
        // keeps working for the whole interval.
        long end = System.currentTimeMillis() + ms;
        Host.waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void j24ResultChart() {
        // Opens the result chart and asks for July 2024; the request carries the month as the
        // two-digit "07".
        home.findViewById(R.id.history).performClick();
        Host.waitFor(() -> home.findViewById(R.id.year) != null);
        home.findViewById(R.id.year).performClick();
        choose("2024");
        home.findViewById(R.id.month).performClick();
        choose("July");
        home.findViewById(R.id.search).performClick();
        RecyclerView rows = home.findViewById(R.id.result_history_recy);
        Host.waitFor(() -> rows.getChildCount() == 2);
        assertEquals("07", server.last("r_history.php").get("month"));
        // The header lists the three seed markets in order, and the first row holds that date's
        // three results in the same order.
        assertEquals("Gali Desawar Faridabad", texts(home.findViewById(R.id.game_name)));
        assertEquals("2024-07-01", text(rows.getChildAt(0), R.id.date));
        assertEquals("45 12 78", texts(rows.getChildAt(0).findViewById(R.id.game_name_recy)));
    }

    @Test
    public void j25MarketList() {
        // commitNow puts the market list in place at once, so its list view can be found straight
        // away.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.container, new PlayGame()).commitNow();
        RecyclerView list = home.findViewById(R.id.game_recy);
        Host.waitFor(() -> list.getChildCount() == 3);
        // At noon Gali is open, so its slot reads Play Game next to its full window.
        assertEquals("Gali 06:00AM - 11:00PM Play Game", row(list.getChildAt(0), R.id.name, R.id.time, R.id.slot));
        home.findViewById(R.id.playgame).performClick();
        Host.waitFor(() -> home.findViewById(R.id.game_name) instanceof Spinner);
    }

    /** The list refreshes at the turn of the minute, in the twelve o'clock hour too; a screen that is gone takes no reply and no refresh. */
    @Test
    public void j25RefreshOnTheMinute() {
        clock(13, 0);
        // clock sets the local time to exactly 13:00:00, and moving the offset back 3000 ms makes
        // it 12:59:57. The minute then turns about three seconds later, with the clock still
        // showing the 12 o'clock hour.
        TimeZone.setDefault(new SimpleTimeZone(TimeZone.getDefault().getRawOffset() - 3000, "games"));
        home.getSupportFragmentManager().beginTransaction().replace(R.id.container, new PlayGame()).commitNow();
        // The first list is replaced at once, so its reply and its refresh arrive after it is
        // gone; the second list must still load and then refresh with a new adapter.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.container, new PlayGame()).commitNow();
        RecyclerView list = home.findViewById(R.id.game_recy);
        Host.waitFor(() -> list.getChildCount() == 3);
        RecyclerView.Adapter<?> loaded = list.getAdapter();
        Host.waitFor(() -> list.getAdapter() != loaded);
        // The clock is set again so the next minute turn falls within the idle below.
        clock(13, 0);
        TimeZone.setDefault(new SimpleTimeZone(TimeZone.getDefault().getRawOffset() - 3000, "games"));
        home.getSupportFragmentManager().beginTransaction().replace(R.id.container, new PlayGame()).commitNow();
        RecyclerView left = home.findViewById(R.id.game_recy);
        Host.waitFor(() -> left.getChildCount() == 3);
        RecyclerView.Adapter<?> shown = left.getAdapter();
        // The list is left for the result history before the minute turns. After four seconds its
        // adapter must be the one it had, so no refresh reached the hidden screen.
        home.findViewById(R.id.result_history).performClick();
        Host.waitFor(() -> home.findViewById(R.id.year) != null);
        idle(4000);
        assertEquals(shown, left.getAdapter());
    }

    /** Haruf amounts go in fives and a cleared amount leaves nothing to play; the popup checks the balance. */
    @Test
    public void harufAmountChecksAndBalance() {
        // A wallet of 20 lets the last bid of 30 reach the popup but fail at confirm.
        user.put("wallet", "20");
        Activity game = open(R.id.haruf_game);
        pick("Gali");
        // 7 is not a multiple of 5, so the message shows and play is refused with the same hint; a
        // cleared amount gives a total of 0.0 and the same refusal.
        amount(game, R.id.andr_recy, "5", "7");
        assertEquals(View.VISIBLE, game.findViewById(R.id.message_amount).getVisibility());
        assertEquals("Enter Number like 5,10,15,20....", tapPlay(game));
        amount(game, R.id.andr_recy, "5", "");
        assertEquals("0.0", text(game, R.id.total));
        assertEquals("Enter Number like 5,10,15,20....", tapPlay(game));
        amount(game, R.id.andr_recy, "5", "30");
        Dialog popup = play(game);
        // Final balance is wallet minus bid, 20 − 30 = −10.0. Confirm is then refused, and no
        // play_game.php request is ever made.
        assertEquals("Final Balance: -10.0/-", text(popup, R.id.final_bid));
        popup.findViewById(R.id.confirm_button).performClick();
        assertEquals("Insufficient Money", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("play_game.php"));
    }

    /** A jantri amount of 0 is refused; a fast jodi number edited to one digit is refused at play. */
    @Test
    public void jodiZeroAndTwoDigitChecks() {
        Activity game = open(R.id.jodi_game);
        pick("Gali");
        // An amount of 0 in a jantri cell is refused both on entry and at play.
        amount(game, R.id.game_recy, "05", "0");
        assertEquals("Bid amount not be 0 and empty.", text(game, R.id.message_amount));
        assertEquals("Bid amount not be 0 and empty.", tapPlay(game));
        amount(game, R.id.game_recy, "05", "");
        game.findViewById(R.id.fast_cross).performClick();
        // Typing an amount with no number fills the number field with "00"; editing it to the
        // single digit "4" sets a field error, and play is refused.
        type(game, R.id.sec1, "20");
        assertEquals("00", text(game, R.id.first1));
        type(game, R.id.first1, "4");
        assertEquals("Bid Number Must be 2-Digit", ((EditText) game.findViewById(R.id.first1)).getError().toString());
        assertEquals("Every number should be of 2-Digit.", tapPlay(game));
        // No setting.php request is recorded, so the refusal happens before that request is made.
        assertNull(server.last("setting.php"));
    }

    /** Number to number makes every number of the range, 2-digit; deleting a row takes it out of the bid. */
    @Test
    public void crossingNumberToNumber() throws JSONException {
        Activity game = open(R.id.crossing_game);
        pick("Gali");
        type(game, R.id.amnt, "10");
        // Adding with no number only toasts and leaves the crossing list hidden.
        game.findViewById(R.id.add_btn).performClick();
        assertEquals("Number should not be empty.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, game.findViewById(R.id.cross_recy_lay).getVisibility());
        game.findViewById(R.id.no_to_no).performClick();
        // A range of 8 to 12 makes five two-digit numbers, 08 to 12. Deleting the second row (09)
        // leaves four at 5 each, which is 20.0, and the sent numbers skip 09.
        type(game, R.id.no_fst, "8");
        type(game, R.id.no_sec, "12");
        type(game, R.id.no_amt, "5");
        game.findViewById(R.id.no_add_btn).performClick();
        assertEquals("Number Count: 5", text(game, R.id.no_to_no_total_no));
        RecyclerView rows = game.findViewById(R.id.no_to_no_rcy);
        Host.waitFor(() -> rows.getChildCount() > 1);
        rows.getChildAt(1).findViewById(R.id.delete).performClick();
        assertEquals("20.0", text(game, R.id.total));
        confirm(play(game));
        JSONArray bids = sentBids();
        StringBuilder numbers = new StringBuilder();
        for (int i = 0; i < bids.length(); i++) numbers.append(bids.getJSONObject(i).getString("number")).append(' ');
        assertEquals("08 10 11 12 ", numbers.toString());
        assertEquals("Deducted on Jodi(Number to Number) Gali 11:00PM", bids.getJSONObject(0).getString("log_text_d"));
    }

    /** A normal market closes at its closing time; the overnight one plays after midnight and closes in the morning. */
    @Test
    public void marketClosedAndOvernight() {
        Activity gali = open(R.id.haruf_game);
        pick("Gali");
        amount(gali, R.id.andr_recy, "5", "10");
        // The play check reads the clock when tapped, so moving to 23:30 after entering the bid
        // closes Gali without reopening the screen.
        clock(23, 30);
        assertEquals("This Game Closed", tapPlay(gali));
        // At 00:30 the overnight Desawar is inside its window again; its popup is closed without
        // confirming, and at 07:00 the same screen refuses play.
        clock(0, 30);
        Activity desawar = open(R.id.haruf_game);
        assertEquals("Play Game", slot("Desawar"));
        pick("Desawar");
        amount(desawar, R.id.andr_recy, "5", "10");
        play(desawar).findViewById(R.id.close).performClick();
        clock(7, 0);
        assertEquals("This Game Closed", tapPlay(desawar));
    }

    /** The jodi and quick screens also play the overnight market after midnight. */
    @Test
    public void overnightOnJodiAndQuick() {
        clock(0, 30);
        Activity jodi = open(R.id.jodi_game);
        pick("Desawar");
        amount(jodi, R.id.game_recy, "05", "10");
        play(jodi).findViewById(R.id.close).performClick();
        Activity quick = open(R.id.quick_game);
        pick("Desawar");
        type(quick, R.id.all_bid_amount, "10");
        cell(quick, R.id.game_recy, "01").performClick();
        play(quick).findViewById(R.id.close).performClick();
    }

    /** Bids can be deleted only before the market closes, while no result is in for the day and no lock is set. */
    @Test
    public void deleteWindowAndLock() {
        // At 23:30 Gali has closed, so the delete button still shows but tapping it only toasts.
        clock(23, 30);
        bids();
        db("1").setValue(Map.of("2000-01-01", Map.of("time", "1")));
        View delete = searchGali();
        Host.waitFor(() -> delete.getVisibility() == View.VISIBLE);
        delete.performClick();
        assertEquals("This Game is Closed", ShadowToast.getTextOfLatestToast());
        // Setting the Firebase lock hides the delete button live, without a new search.
        db("Lock/delete_lock").setValue(true);
        Host.waitFor(() -> delete.getVisibility() == View.INVISIBLE);
        db("Lock/delete_lock").setValue(false);
        RecyclerView list = home.findViewById(R.id.recy);
        RecyclerView.Adapter<?> before = list.getAdapter();
        // Putting in a result under today's date reloads the list with a new adapter, and the
        // delete button stays hidden even with the lock off.
        db("1").setValue(Map.of(today(), Map.of("time", "1")));
        Host.waitFor(() -> list.getAdapter() != before && list.getChildCount() == 3);
        assertEquals(View.INVISIBLE, list.getChildAt(2).findViewById(R.id.delete).getVisibility());
    }

    // --- helpers ---

    /** Sets the default time zone so that the local time of day is now h:m. */
    private static void clock(int h, int m) {
        // Finds the zone offset that makes now + offset fall on h:m. For example, at 12:00 UTC
        // with a target of 00:30 the floorMod gives 12.5 h. That is more than half a day, so it
        // becomes −11.5 h, keeping the offset within ±12 h.
        long day = 86400000L;
        long offset = Math.floorMod(h * 3600000L + m * 60000L - System.currentTimeMillis() % day, day);
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "games"));
    }

    private static String today() {
        // Formatted in the default zone, so after clock it is the local date of the shifted time,
        // which is what the bid rows and result keys must match.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    private static DatabaseReference db(String path) {
        return FirebaseDatabase.getInstance().getReference().child(path);
    }

    /** Starts the game screen of a dashboard card and waits for its market picker. */
    private Activity open(int card) {
        // Host.follow returns the activity that the card's click started; its picker is the newest
        // dialog, and all three market rows must be bound before a test reads them.
        home.findViewById(card).performClick();
        Activity game = Host.follow(home);
        picker = ShadowDialog.getLatestDialog();
        Host.waitFor(() -> ((RecyclerView) picker.findViewById(R.id.game_recy)).getChildCount() == 3);
        return game;
    }

    /**
     * Finds the picker row by its visible name and fails the test with the name if no bound row
     * has it.
     */
    private View row(String market) {
        RecyclerView list = picker.findViewById(R.id.game_recy);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.name).equals(market)) return list.getChildAt(i);
        }
        throw new AssertionError(market);
    }

    private String slot(String market) {
        return text(row(market), R.id.slot);
    }

    private void pick(String market) {
        row(market).performClick();
        // Runs the looper once so the tap's dialog dismissal and spinner update are processed.
        Host.waitFor(() -> true);
    }

    /**
     * Searches only the grid rows that are laid out, so a cell outside the visible part of the
     * grid is reported as missing.
     */
    private static View cell(Activity game, int grid, String number) {
        RecyclerView list = game.findViewById(grid);
        Host.waitFor(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.number).equals(number)) return list.getChildAt(i);
        }
        throw new AssertionError(number);
    }

    private static void amount(Activity game, int grid, String number, String amount) {
        ((EditText) cell(game, grid, number).findViewById(R.id.amount)).setText(amount);
    }

    private static void type(Activity game, int id, String s) {
        ((EditText) game.findViewById(id)).setText(s);
    }

    /**
     * The parent must be an Activity, a Dialog or a View, and the found view must be a TextView;
     * anything else fails with a cast error.
     */
    private static String text(Object parent, int id) {
        View v = parent instanceof Activity ? ((Activity) parent).findViewById(id)
                : parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /**
     * Joins the texts of the given views with single spaces, in the order of the ids.
     */
    private static String row(View item, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) s.append(s.length() > 0 ? " " : "").append(text(item, id));
        return s.toString();
    }

    /**
     * Waits until the list has bound rows and joins their txt labels with single spaces.
     */
    private static String texts(RecyclerView list) {
        Host.waitFor(() -> list.getChildCount() > 0);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) s.append(i > 0 ? " " : "").append(((TextView) list.getChildAt(i).findViewById(R.id.txt)).getText());
        return s.toString();
    }

    /** Taps play and returns the toast it ends with. */
    private static String tapPlay(Activity game) {
        // The toast count before the tap makes the wait end on a new toast, not on one left over
        // from an earlier step.
        int shown = ShadowToast.shownToastCount();
        game.findViewById(R.id.play).performClick();
        Host.waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps play and returns the confirm popup. */
    private static Dialog play(Activity game) {
        game.findViewById(R.id.play).performClick();
        // Waits until the newest dialog holds a confirm button, so the picker or an earlier dialog
        // is not returned.
        Host.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button) != null);
        return ShadowDialog.getLatestDialog();
    }

    private void confirm(Dialog popup) {
        popup.findViewById(R.id.confirm_button).performClick();
        // Bid Submitted is the toast that marks a completed bid; the helpers that read sentBids
        // and the wallet run after it.
        Host.waitFor(() -> "Bid Submitted".equals(ShadowToast.getTextOfLatestToast()));
    }

    private JSONArray sentBids() throws JSONException {
        // The data parameter of the last play_game.php request holds the bids as a JSON array;
        // with no such request last returns null and this fails.
        return new JSONArray(server.last("play_game.php").get("data"));
    }

    /** Scrolls the open dialog's list to the row with this label and taps it. */
    private void choose(String label) {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.game_recy);
        // Scrolls to each position in turn because only rows near the scroll position exist as
        // child views.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            Host.waitFor(() -> list.getChildCount() > 0);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (text(list.getChildAt(i), R.id.txt).equals(label)) {
                    list.getChildAt(i).performClick();
                    return;
                }
            }
        }
        throw new AssertionError(label);
    }

    /** Three bids of the user on Gali today: andar 5 twice (merged into one row) and jodi 45. */
    private void bids() {
        // Each row holds number, amount, ah flag and win amount; the first two are andar 5 and
        // merge in the history, the third is jodi 45.
        String[][] rows = {{"5", "10", "Yes", "92"}, {"5", "20", "Yes", "184"}, {"45", "10", "No", "900"}};
        for (int i = 0; i < rows.length; i++) {
            server.table("bids").add(new ConcurrentHashMap<>(Map.of("id", "h" + System.nanoTime(), "user_id", user.get("p_id"),
                    "game_id", "1", "game", "Gali", "datee", today(), "number", rows[i][0], "amount", rows[i][1],
                    "ah", rows[i][2], "bh", "No", "win_amount", rows[i][3])));
        }
    }

    /** Opens the bid history card and searches Gali for today; returns the delete button of the totals row. */
    private View searchGali() {
        home.findViewById(R.id.my_bid_history).performClick();
        Host.waitFor(() -> "Gali 11:00PM".equals(((Spinner) home.findViewById(R.id.game_name)).getSelectedItem()));
        home.findViewById(R.id.search).performClick();
        Host.waitFor(() -> ((RecyclerView) home.findViewById(R.id.recy)).getChildCount() == 3);
        // The third child is the totals row after the merged andar row and the jodi row.
        return ((RecyclerView) home.findViewById(R.id.recy)).getChildAt(2).findViewById(R.id.delete);
    }
}
