/*
 * Lists Cross bids in a RecyclerView, showing each row's number and price from the cross_adapter
 * layout. The delete view's click reads the row's current position and parses its price, then
 * passes both to setCross_data on whichever of Game_Activity, Game_Activity_Jodi or
 * Game_Activity_Quick hosts the list. The adapter never removes a row itself, so the host has to
 * change data and refresh the adapter.
 */
package ixveria.aplijyv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ixveria.aplijyv.Game_Activity;
import ixveria.aplijyv.Game_Activity_Jodi;
import ixveria.aplijyv.Game_Activity_Quick;
import ixveria.aplijyv.R;
import ixveria.aplijyv.model.Cross;

import java.util.List;

/**
 * Lists the crossing bids, number and price. Delete hands the row's position and price to the
 * host's setCross_data, which removes the row and rebuilds the total and this list.
 */
public class Cross_Adapter extends RecyclerView.Adapter<Cross_Adapter.Object> {
    /**
     * Shared with the host: the delete click reads the price from this list at the clicked
     * position, so the list must match the rows shown.
     */
    List<Cross> data;
    Context context;

    public Cross_Adapter(List<Cross> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public Object onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Object(LayoutInflater.from(context).inflate(R.layout.cross_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Object holder, int position) {
        holder.number.setText(data.get(position).getNumber());
        holder.price.setText(data.get(position).getPrice());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Inner rather than static so the click listener can read data and context.
     */
    public class Object extends RecyclerView.ViewHolder {
        TextView number, price, delete;

        public Object(@NonNull View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.number);
            price = itemView.findViewById(R.id.price);
            delete = itemView.findViewById(R.id.delete);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time rather than captured in bind, so the position follows
                    // rows that moved after they were bound.
                    int pos = getLayoutPosition();
                    // Integer.parseInt accepts only a plain integer: "50" gives 50, while "50.0"
                    // or " 50" throw NumberFormatException before the host is called.
                    int price = Integer.parseInt(data.get(pos).getPrice());
                    // Any other kind of context matches no branch, so the click then does nothing.
                    if (context instanceof Game_Activity) {
                        ((Game_Activity) context).setCross_data(pos, price);
                    } else if (context instanceof Game_Activity_Jodi) {
                        ((Game_Activity_Jodi) context).setCross_data(pos, price);
                    } else if (context instanceof Game_Activity_Quick) {
                        ((Game_Activity_Quick) context).setCross_data(pos, price);
                    }
                }
            });
        }
    }
}
