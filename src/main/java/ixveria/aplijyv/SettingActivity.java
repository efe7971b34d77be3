/*
 * Shows a notifications switch whose state is loaded from, and saved to, the "MyPrefs" preferences
 * under notifications_enabled.
 */
package ixveria.aplijyv;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

public class SettingActivity extends AppCompatActivity {
    public static final int NO_RESULT = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        if (getSupportActionBar() != null) getSupportActionBar().hide();

        // Save notifications status in a shared preference
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);


        SwitchCompat switchNotifications = findViewById(R.id.switch_notifications);

        // With no stored value, the switch starts on because the default is true.
        boolean notificationsEnabled = sharedPreferences.getBoolean("notifications_enabled", true);
        // The switch is set before the listener is attached, so loading the stored value does not
        // write it back.
        switchNotifications.setChecked(notificationsEnabled);


        switchNotifications.setOnCheckedChangeListener((buttonView, isChecked) -> {

            // Save the state in SharedPreferences
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("notifications_enabled", isChecked);
            editor.apply();
        });
    }

}
