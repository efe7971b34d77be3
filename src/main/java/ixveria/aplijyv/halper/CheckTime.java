/*
 * Two small helpers bound to the Context given at construction: one reads the global
 * automatic-time setting, the other opens the system share sheet with a referral message.
 */
package ixveria.aplijyv.halper;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class CheckTime {

    private final Context context;

    public CheckTime(Context context) {
        this.context = context;
    }

    // The market times rely on the phone's clock, so it must be set automatically
    // (an unset value counts as automatic, Android's default).
    public boolean SettingCheck() {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME, 1) == 1;
    }

    /**
     * Wraps ACTION_SEND in a chooser so the user picks the target app each time; code is
     * concatenated as is, so a null code shows as "null" in the text.
     */
    public void ShareAndEarn(String code) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "Join and play with my referral code: " + code);
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
