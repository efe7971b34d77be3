/*
 * Full-screen lock notice whose text comes from the intent's "message" extra.
 */
package ixveria.aplijyv;

import android.os.Bundle;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown while the admin locks the app (UpdateFirebase.getUserLock); back closes the app instead of
 * returning to it.
 */
public class LockActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        TextView message = findViewById(R.id.message);
        // A missing extra gives null, and the text is then left empty.
        message.setText(getIntent().getStringExtra("message"));

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Finishes this activity and the ones below it in the task that share its
                // affinity, so no earlier screen comes back.
                finishAffinity();
            }
        });
    }
}
