/*
 * Reads a subject and rejects an empty one with a field error. Otherwise it writes a new Ticket
 * document with the stored user id and closes.
 */
package ixveria.aplijyv;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.firestore.FirebaseFirestore;

/** Opens a new ticket for the user: its subject goes to Firestore "tickets" as an open ticket. */
public class TicketEntryActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_entry);
        EditText subject = findViewById(R.id.etSubject);
        findViewById(R.id.btnSubmit).setOnClickListener(v -> {
            String text = subject.getText().toString().trim();
            if (text.isEmpty()) {
                subject.setError("Enter the subject");
                return;
            }
            String userId = getSharedPreferences("id", MODE_PRIVATE).getString("id", "");
            // The add is not awaited: the screen finishes at once, and a failed write is not
            // reported here.
            FirebaseFirestore.getInstance().collection("tickets").add(new Ticket(userId, text, "open"));
            finish();
        });
    }
}
