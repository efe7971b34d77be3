/*
 * Shows a list of tickets in a RecyclerView, one platform text row each, and reports taps through
 * a settable listener. Callers fill items and set listener directly. The adapter never notifies
 * itself, so a change to items only shows after the caller makes a RecyclerView notify call.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ixveria.aplijyv.Ticket;

import java.util.ArrayList;
import java.util.List;

/** One row per ticket: its subject and status; a tap goes to the listener. */
public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.Holder> {
    public interface Listener {
        void onTicketClick(Ticket ticket);
    }

    public List<Ticket> items = new ArrayList<>();
    public Listener listener;

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root view of simple_list_item_1 is a TextView, which is why the inflated row can be
        // cast and used as the holder's only view.
        return new Holder((TextView) LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Ticket ticket = items.get(position);
        holder.text.setText(ticket.subject + " (" + ticket.status + ")");
        // The listener is read at tap time, so it may be set after binding; while it is null, taps
        // do nothing.
        holder.text.setOnClickListener(v -> {
            if (listener != null) listener.onTicketClick(ticket);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
