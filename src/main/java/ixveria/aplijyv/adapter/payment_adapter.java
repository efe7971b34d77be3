/*
 * Lists payment mode names, one row each, and reports a tapped row's name to the Wallet fragment
 * through its payment_mode method; the adapter only displays and forwards, leaving what the choice
 * does to Wallet.
 */
package ixveria.aplijyv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ixveria.aplijyv.R;
import ixveria.aplijyv.fragment.Wallet;
import ixveria.aplijyv.model.Model;

import java.util.List;

public class payment_adapter extends RecyclerView.Adapter<payment_adapter.Object>{
    Context context;
    List<Model> data;
    Wallet wallet;
    public payment_adapter(Context context, List<Model> data, Wallet wallet){
        this.context = context;
        this.data = data;
        this.wallet = wallet;
    }



    @Override
    public Object onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.game_name_adapter,parent,false);
        return new Object(itemView);
    }

    @Override
    public void onBindViewHolder(Object holder, int position) {
        holder.txt.setText(data.get(position).getName());


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Not static, unlike the holders of the other adapters, so its click listener can read the
     * adapter's data and wallet fields.
     */
    public class Object extends RecyclerView.ViewHolder{
        TextView txt;
        ImageView icon;
        public Object(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            txt = itemView.findViewById(R.id.txt);
            // The listener is set once per holder, not on each bind, and looks up the row only
            // when tapped.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at tap time, so the name sent is the one at the
                    // row's current layout position, not one captured when the holder was created;
                    // a tap with no valid position (-1) would throw IndexOutOfBoundsException.
                    wallet.payment_mode(data.get(getLayoutPosition()).getName());
                }
            });
        }
    }
}
