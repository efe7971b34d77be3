package ixveria.aplijyv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import ixveria.aplijyv.fragment.Wallet;
import standin.StandIn;

/** Wallet and payments (J26-J34), started from the dashboard cards of Home_farg inside Home_Activity. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    StandIn srv;
    String pid, uid;
    Home_Activity home;

    @Before
    public void user() {
        srv = Host.server();
        srv.table("payment_preference").clear();
        pid = "P" + UUID.randomUUID().toString().substring(0, 6);
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(pid + "@test.example", "secret1");
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseDatabase.getInstance().getReference().child("Users").child(uid).child("points").setValue("500");
        FirebaseDatabase.getInstance().getReference().child("Users").child(uid).child("name").setValue("Asha");
        Map<String, Object> row = new HashMap<>();
        row.put("p_id", pid);
        row.put("f_id", uid);
        row.put("p_f_name", "Asha");
        row.put("p_mobile", "9876543210");
        row.put("wallet", "500");
        row.put("winwallet", "300");
        srv.table("users").add(row);
        ApplicationProvider.getApplicationContext().getSharedPreferences("id", Context.MODE_PRIVATE).edit()
                .putString("id", pid).putString("name", "Asha").putString("mob", "9876543210").commit();
    }

    /** Opens the wallet from a dashboard card (deposit_request, withdraw_request, my_transaction). */
    View wallet(int card) {
        home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        Host.waitFor(() -> home.findViewById(card) != null);
        home.findViewById(card).performClick();
        Host.waitFor(() -> current() instanceof Wallet && current().getView() != null);
        return current().getView();
    }

    Fragment current() {
        return home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    @Test
    public void j26BalancesAndHelpVideo() throws Exception {
        View w = wallet(R.id.deposit_request);
        Host.waitFor(() -> text(w, R.id.win_wallet_bal).equals("300") && text(w, R.id.wallet_bal).equals("500"));
        assertEquals(pid, srv.last("wallet_check_withdrawal.php").get("p_id"));
        assertEquals(View.GONE, w.findViewById(R.id.withdraw).getVisibility());
        WebView player = webView(w.findViewById(R.id.youtube_player));
        ConnectivityManager cm = home.getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) cb.onAvailable(cm.getActiveNetwork());
        Host.waitFor(() -> shadowOf(player).getJavascriptInterface("YouTubePlayerBridge") != null);
        Object bridge = shadowOf(player).getJavascriptInterface("YouTubePlayerBridge");
        bridge.getClass().getMethod("sendYouTubeIFrameAPIReady").invoke(bridge);
        bridge.getClass().getMethod("sendReady").invoke(bridge);
        // one main-thread task at a time: the player is told to load the video, then to pause it
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 10000; !String.valueOf(shadowOf(player).getLastLoadedUrl()).contains("loadVideo('addMoneyHow'"); ) {
            if (main.isIdle()) Thread.sleep(10);
            else main.runOneTask();
            assertTrue(System.currentTimeMillis() < end);
        }
        assertEquals("a", srv.last("video_wallet.php").get("type"));
    }
}
