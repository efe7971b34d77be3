/*
 * Shows the chat of one ticket live from Firestore and adds new messages to it. The snapshot
 * listener rebuilds the whole text on every change and labels each message by comparing its userId
 * with the stored id. The send button adds a document, which the listener then shows.
 */
package ixveria.aplijyv;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/** The messages of one ticket (extra "ticket"), oldest first, and a box to add one. */
public class ChatMessageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_message);
        Ticket ticket = (Ticket) getIntent().getSerializableExtra("ticket");
        // The same stored id is written into new messages and compared when labelling, so it
        // decides which lines read "You".
        String userId = getSharedPreferences("id", MODE_PRIVATE).getString("id", "");
        ((TextView) findViewById(R.id.tvTicket)).setText(ticket.subject + " (" + ticket.status + ")");
        TextView list = findViewById(R.id.tvMessages);
        EditText input = findViewById(R.id.etMessage);
        CollectionReference messages = FirebaseFirestore.getInstance().collection("tickets/" + ticket.getDocId() + "/messages");
        messages.addSnapshotListener((snapshots, error) -> {
            // A null snapshot comes with an error, and the text shown so far stays as it is.
            if (snapshots == null) return;
            // Keyed by time, so the values come out oldest first; messages with the same time
            // share one entry, the last one read.
            TreeMap<Long, String> byTime = new TreeMap<>();
            for (QueryDocumentSnapshot document : snapshots) {
                Map<?, ?> m = document.toObject(Map.class);
                byTime.put((Long) m.get("time"), (userId.equals(m.get("userId")) ? "You: " : "Support: ") + m.get("text"));
            }
            list.setText(String.join("\n", byTime.values()));
        });
        findViewById(R.id.btnSend).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (text.isEmpty()) return;
            Map<String, Object> message = new HashMap<>();
            message.put("userId", userId);
            message.put("text", text);
            message.put("time", System.currentTimeMillis());
            messages.add(message);
            // The input is cleared without waiting for the write to finish.
            input.setText("");
        });
    }
}
