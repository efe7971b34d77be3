/*
 * Helpers shared by the Robolectric tests and the Start runner, all static and built around one
 * StandIn backend per process. server fetches that backend and writes its origin into the `server`
 * system property; player calls server, seeds a matching row in its users table and a signed-in
 * identity in the app's `id` preferences. waitFor pumps the main looper until a condition holds,
 * and follow launches whatever activity another one started.
 */
package ixveria.aplijyv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandIn;

/** What the tests and the start share: the stand-in server behind the `server` setting, and the host's part of Android. */
public final class Host {
    private Host() {
    }

    /** The stand-in backend of this process, with the `server` setting pointing at it. */
    public static StandIn server() {
        StandIn server = StandIn.shared();
        // Every call sets the property again, so code that reads `server` after any helper runs
        // sees this backend's origin.
        System.setProperty("server", server.origin());
        return server;
    }

    /** A signed-in player of the stand-in backend, for a Compose screen started directly (nothing opens it). */
    public static void player(String pId, String name, String mob, String wallet, String winwallet) {
        // The default view model factory keeps the Application it first saw (one per process on a device, one per test here).
        try {
            java.lang.reflect.Field cached = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
            cached.setAccessible(true);
            // Setting the static field to null makes the next factory lookup create a fresh
            // factory bound to the current test's Application.
            cached.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        StandIn server = server();
        // Dropping any row with the same p_id first means calling player twice with one pId leaves
        // a single row with the latest values.
        server.table("users").removeIf(u -> pId.equals(u.get("p_id")));
        // Copied into a HashMap because Map.of is immutable; Map.of also throws
        // NullPointerException if any value passed in is null.
        server.table("users").add(new HashMap<>(Map.of("p_id", pId, "p_f_name", name, "wallet", wallet, "winwallet", winwallet)));
        // commit writes synchronously, so pId, name and mob are stored before a screen started
        // afterwards reads them.
        ApplicationProvider.getApplicationContext().getSharedPreferences("id", Context.MODE_PRIVATE).edit()
                .putString("id", pId).putString("name", name).putString("mob", mob).commit();
    }

    /** Runs the main looper until the condition holds (network replies arrive from other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // Ten-second deadline on the wall clock; each round idles the main looper so posted
        // callbacks run before the condition is checked, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // Checked before the deadline, so a condition that holds on the round after the
            // deadline passes still returns normally.
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts, as Android would, the activity that the given one asked for; null when it asked for none. */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity from) {
        // getNextStartedActivity consumes the recorded intent, so calling follow again on the same
        // activity yields its next start or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) return null;
        try {
            // The class comes from the intent's component name, so the intent has to name an
            // activity class loadable here.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // Passing the same intent keeps its extras, and setup runs create through resume
            // before the activity is returned.
            return Robolectric.buildActivity(type, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
