/*
 * Shows a player's bids as rows. Every row but the last shows one bid's game, ah, bh, no, amount
 * and win amount; the last row shows the totals and a delete button. That button's visibility
 * follows the Firebase value Lock/delete_lock and the isDeletable flag. It uses one listener,
 * which the adapter re-attaches each time the last row binds and removes when detached from its
 * RecyclerView. Row taps and delete taps go to the OnBidClick callback, which gets the shared bid
 * and delete lists.
 */
package ixveria.aplijyv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import ixveria.aplijyv.R;
import ixveria.aplijyv.model.DeleteModule;
import ixveria.aplijyv.model.GameModule;
import ixveria.aplijyv.model.My_Play_game_data;

import java.util.List;

public class My_Playgame_Adapter extends RecyclerView.Adapter<My_Playgame_Adapter.Object> {
    Context context;
    List<My_Play_game_data> data;
    /**
     * Shared with the holders and the delete callback; clear() empties it together with data.
     */
    List<DeleteModule> deleteList;
    OnBidClick onBidClick;
    GameModule game;
    /**
     * Decides whether the button shows while the lock is false; a lock of true hides it
     * regardless.
     */
    boolean isDeletable;
    /**
     * The single listener on Lock/delete_lock, null until the last row first binds.
     */
    ValueEventListener lockListener;

    public My_Playgame_Adapter(boolean isDeletable,List<My_Play_game_data> data,List<DeleteModule> deleteList, Context context,GameModule game ,OnBidClick onBidClick) {
        this.isDeletable=isDeletable;
        this.data = data;
        this.context = context;
        this.onBidClick = onBidClick;
        this.deleteList = deleteList;
        this.game= game;
    }

    @NonNull
    @Override
    public Object onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder gets the same list references, game and flag, which its delete button
        // passes to deleteAllBid.
        return new Object(LayoutInflater.from(context).inflate(R.layout.playgame, parent, false), onBidClick, data, deleteList,game,context,isDeletable);
    }

    /**
     * Throws from List.get for a position outside 0 to size-1.
     */
    public My_Play_game_data getItem(int pos){
        return data.get(pos);
    }

    @Override
    public void onBindViewHolder(@NonNull Object holder, int pos) {
        // The last row holds the totals and the delete button
        if (pos == data.size() - 1)
        {
            // addValueEventListener fires now and again on every change to Lock/delete_lock. Each time
            // the last row binds, the listener of the earlier bind is removed and a new one follows
            // this holder. A lock of true hides the delete button; otherwise the button shows only
            // when isDeletable. A missing value leaves the button as it was.
            DatabaseReference lock = FirebaseDatabase.getInstance().getReference().child("Lock").child("delete_lock");
            if (lockListener != null)
                lock.removeEventListener(lockListener);
            lockListener = lock.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    if (dataSnapshot.getValue()!=null)
                    {
                        if (Boolean.TRUE.equals(dataSnapshot.getValue(Boolean.class)))
                        {
                            holder.delete.setEnabled(false);
                            holder.delete.setVisibility(View.INVISIBLE);
                        }
                        else {
                            if (isDeletable)
                            {
                                holder.delete.setEnabled(true);
                                holder.delete.setVisibility(View.VISIBLE);
                            }
                            else {
                                holder.delete.setEnabled(false);
                                holder.delete.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });

            // Both panels are set on every bind because holders are recycled between the totals
            // row and bid rows; otherwise a reused holder would keep the wrong panel.
            holder.canDelete.setVisibility(View.VISIBLE);
            holder.notDelete.setVisibility(View.GONE);

            // Empty totals show 0, while bid rows below show a dash for empty fields.
            if (data.get(pos).getAh().isEmpty())
                holder.ahv.setText("0");
            else
                holder.ahv.setText(data.get(pos).getAh());

            if (data.get(pos).getBh().isEmpty())
                holder.bhv.setText("0");
            else
                holder.bhv.setText(data.get(pos).getBh());

            if (data.get(pos).getNo().isEmpty())

                holder.nov.setText("0");
            else
                holder.nov.setText(data.get(pos).getNo());

            // Amount totals are shown as given, with no default for empty text.
            holder.amtv.setText(data.get(pos).getAmt());
            holder.winamtv.setText(data.get(pos).getWinAmt());

        }
        else
        {
            holder.canDelete.setVisibility(View.GONE);
            holder.notDelete.setVisibility(View.VISIBLE);

            if (data.get(pos).getAh().isEmpty())
                holder.ah.setText("-");
            else
                holder.ah.setText(data.get(pos).getAh());

            if (data.get(pos).getBh().isEmpty())
                holder.bh.setText("-");
            else
                holder.bh.setText(data.get(pos).getBh());

            if (data.get(pos).getNo().isEmpty())
                holder.no.setText("-");
            else
                holder.no.setText(data.get(pos).getNo());

            holder.game.setText(data.get(pos).getGame());
            holder.amt.setText(data.get(pos).getAmt());
            holder.winamt.setText(data.get(pos).getWinAmt());
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The lock listener ends with the list that showed this adapter.
        if (lockListener != null)
            FirebaseDatabase.getInstance().getReference().child("Lock").child("delete_lock").removeEventListener(lockListener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void clear() {
        // The size is taken before clearing so notifyItemRangeRemoved gets the old row count; an
        // already empty list reports zero rows.
        final int size = data.size();
        data.clear();
        deleteList.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * Static, so it gets the lists, game, context and flag through its constructor instead of from
     * the adapter.
     */
    public static class Object extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView game, ah, bh, no, amt, winamt, ahv, bhv, nov, amtv, winamtv;
        MaterialButton delete;
        LinearLayout canDelete, notDelete;
        OnBidClick onBidClick;

        public Object(@NonNull View itemView, OnBidClick onBidClick, List<My_Play_game_data> items, List<DeleteModule> deleteList,GameModule gameM,Context context ,boolean  isDelete) {
            super(itemView);
            this.onBidClick = onBidClick;
            canDelete = itemView.findViewById(R.id.can_delete);
            notDelete = itemView.findViewById(R.id.not_delete);
            delete = itemView.findViewById(R.id.delete);
            game = itemView.findViewById(R.id.game);
            ah = itemView.findViewById(R.id.ah);
            bh = itemView.findViewById(R.id.bh);
            no = itemView.findViewById(R.id.no);
            amt = itemView.findViewById(R.id.amt);
            winamt = itemView.findViewById(R.id.winamt);
            ahv = itemView.findViewById(R.id.total_ander);
            bhv = itemView.findViewById(R.id.total_bhar);
            nov = itemView.findViewById(R.id.total_no);
            amtv = itemView.findViewById(R.id.total_amt);
            winamtv = itemView.findViewById(R.id.total_win_amt);


            itemView.setOnClickListener(this);

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Disabling first blocks a second tap while deleteAllBid runs; in this adapter
                    // only the lock listener enables it again.
                    delete.setEnabled(false);
                    onBidClick.deleteAllBid(context,items, deleteList,isDelete, gameM);
                }
            });
        }


        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION, which is -1, if the row was
            // removed before the layout caught up, so the callback may receive -1.
            onBidClick.onBidClick(getAdapterPosition());
        }
    }

    /**
     * Implemented by the owner of the list: one method for a tapped row and one for the delete
     * button on the totals row.
     */
    public interface OnBidClick {
        void onBidClick(int position);
        void deleteAllBid(Context context, List<My_Play_game_data> data, List<DeleteModule> deleteList,boolean isDelete, GameModule game);
    }
}
