/*
 * Shows the stored help line number and opens a chat link for it from either the text or the icon.
 */
package ixveria.aplijyv;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ixveria.aplijyv.databinding.ActivityHelpBinding;

public class HelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelpBinding helpBinding = ActivityHelpBinding.inflate(getLayoutInflater());
        setContentView(helpBinding.getRoot());
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        // The help line number that admin_message.php gave on the login or home screen
        String helpNumber = getSharedPreferences("id", MODE_PRIVATE).getString("help_number", "");
        helpBinding.contactNum.setText(helpNumber);

        // One listener serves both views; with no number stored, a tap does nothing.
        View.OnClickListener whatsApp = view -> {
            if (!helpNumber.isEmpty()) {
                // The number gets the prefix 91 and is opened with ACTION_VIEW, so any app that
                // handles the link can take it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/91" + helpNumber)));
            }
        };
        helpBinding.textWhatsapp.setOnClickListener(whatsApp);
        helpBinding.whatsAppIcon.setOnClickListener(whatsApp);
    }
}
