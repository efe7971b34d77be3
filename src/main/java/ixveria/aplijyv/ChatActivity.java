/*
 * Shows the user's open support ticket and lets them open its chat or start a new ticket. onCreate
 * reads the user id from the "id" preferences, binds a TicketAdapter to the tickets list it shares
 * by reference, and attaches a live Firestore query whose results replace that list. onDestroy
 * removes the query listener. Tapping a ticket passes it to ChatMessageActivity, and the create
 * button asks for confirmation before opening TicketEntryActivity.
 */
package ixveria.aplijyv;

import adapter.TicketAdapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.util.ArrayList;

public class ChatActivity extends AppCompatActivity {
    public static final int NO_RESULT = 0;

    public FirebaseFirestore firestore;
    public RecyclerView ticketList;
    /**
     * This list is handed to the adapter as its items, so the listener changes it in place and
     * then notifies the adapter.
     */
    public final ArrayList<Ticket> tickets = new ArrayList<>();
    public TicketAdapter ticketAdapter;
    public ListenerRegistration ticketRegistration;

    public Button createTicketButton;
    public String userId;

    /**
     * Set only by onActivityResult, from a result with request code 101 that carries data;
     * otherwise it stays null.
     */
    public Uri attachmentUri = null;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            attachmentUri = data.getData();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        SharedPreferences prf = getSharedPreferences("id", MODE_PRIVATE);
        // If no id has been saved, the empty-string default becomes the query filter.
        userId = prf.getString("id", "");
        firestore = FirebaseFirestore.getInstance();
        ticketList = findViewById(R.id.rvTickets);
        createTicketButton = findViewById(R.id.btnCreateTicket);

        ticketList.setLayoutManager(new LinearLayoutManager(this));
        ticketAdapter = new TicketAdapter();
        ticketAdapter.items = tickets;
        ticketAdapter.listener = this::onTicketClick;
        ticketList.setAdapter(ticketAdapter);

        // Live query, limited to one document, so at most one open ticket is shown and the list
        // refreshes whenever it changes, until the activity is destroyed.
        ticketRegistration = firestore.collection("tickets")
                .whereEqualTo("userId", userId)
                .whereEqualTo("status", "open")
                .limit(1)
                .addSnapshotListener((snapshots, error) -> {
                    // On a listener error, the list already shown is left as it is.
                    if (error != null) {
                        return;
                    }

                    // Each snapshot replaces the whole list. A null or empty snapshot clears it,
                    // so a ticket that no longer matches the status filter disappears.
                    if (snapshots != null && !snapshots.isEmpty()) {
                        tickets.clear();
                        for (QueryDocumentSnapshot document : snapshots) {
                            Ticket ticket = document.toObject(Ticket.class);
                            // toObject maps only the document's fields, so the document id is
                            // copied onto the ticket here.
                            ticket.setDocId(document.getId());
                            tickets.add(ticket);
                        }
                        ticketAdapter.notifyDataSetChanged();
                    } else {
                        tickets.clear();
                        ticketAdapter.notifyDataSetChanged();
                    }
                });

        // Cancel only dismisses the dialog; Confirm starts TicketEntryActivity without finishing
        // this screen.
        createTicketButton.setOnClickListener(v -> {
            new AlertDialog.Builder(this)
                    .setTitle("Confirm Create Ticket")
                    .setMessage("Do you want to Create a Ticket?")
                    .setPositiveButton("Confirm", (dialog, which) -> startActivity(new Intent(this, TicketEntryActivity.class)))
                    .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                    .show();
        });

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the registration stops snapshot callbacks that would otherwise update the
        // adapter after the activity is gone.
        if (ticketRegistration != null) ticketRegistration.remove();
    }

    /**
     * This putExtra call compiles only if Ticket is Serializable or Parcelable.
     */
    private void onTicketClick(Ticket ticket) {
        Intent intent = new Intent(this, ChatMessageActivity.class);
        intent.putExtra("ticket", ticket);
        startActivity(intent);
    }

}
