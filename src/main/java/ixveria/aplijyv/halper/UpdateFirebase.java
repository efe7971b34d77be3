/*
 * Builds references into the Realtime Database and keeps the signed-in user's points node up to
 * date. updateAdd and updateSub read the current points once, add the signed amount and write the
 * sum back, while setPoint overwrites the node outright. Amounts and stored points both pass
 * through parse, so anything that isn't a number counts as 0, and format writes whole results
 * without a fraction. Every write returns without effect when no user is signed in.
 */
package ixveria.aplijyv.halper;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * The user's nodes in the Realtime Database. Points are kept as a String (Home_Activity casts
 * them), whole numbers without ".0".
 */
public class UpdateFirebase {

    /**
     * Used only as the log tag for update's messages.
     */
    private final String TAG;

    public UpdateFirebase(Context context, String tag) {
        this.TAG = tag;
    }

    // {isLock, message}: isLock "l" locks every user out of the app
    public static DatabaseReference getUserLock() {
        return FirebaseDatabase.getInstance().getReference().child("Lock").child("UserLock");
    }

    // {url, v}: the app version the user must run and where to get it
    public static DatabaseReference getUserUpdated(String uid) {
        return getUser(uid).child("update");
    }

    public static DatabaseReference getUserReference(String uid) {
        return getUser(uid).child("points");
    }

    public static DatabaseReference getUser(String uid) {
        return FirebaseDatabase.getInstance().getReference().child("Users").child(uid);
    }

    /**
     * Example: stored "12" and updateAdd("5.5") write "17.5"; updateSub("2") on "12" writes "10".
     */
    public void updateAdd(String amount) {
        update(parse(amount));
    }

    public void updateSub(String amount) {
        update(-parse(amount));
    }

    /**
     * A null wallet or no signed-in user returns before any write; a non-numeric wallet is stored
     * as "0".
     */
    public void setPoint(String wallet) {
        if (wallet == null || FirebaseAuth.getInstance().getCurrentUser() == null) return;
        getUserReference(FirebaseAuth.getInstance().getCurrentUser().getUid()).setValue(format(parse(wallet)));
    }

    private void update(double amount) {
        if (FirebaseAuth.getInstance().getCurrentUser() == null) return;
        DatabaseReference reference = getUserReference(FirebaseAuth.getInstance().getCurrentUser().getUid());
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A missing node makes getValue() null, String.valueOf turns that into "null", and
                // parse maps it to 0, so the first update starts from zero.
                double points = parse(String.valueOf(snapshot.getValue()));
                reference.setValue(format(points + amount));
                Log.e(TAG, "update: " + points + " + " + amount);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                Log.e(TAG, "onCancelled: " + error);
            }
        });
    }

    /**
     * Catches every exception, including the null pointer from a null value, and returns 0;
     * surrounding spaces are trimmed first.
     */
    private static double parse(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Whole values lose the ".0": 17.0 becomes "17", while 17.5 stays "17.5".
     */
    private static String format(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
