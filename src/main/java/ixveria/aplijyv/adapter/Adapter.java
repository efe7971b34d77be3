/*
 * RecyclerView adapter over a list of Home_result_model items, each bound into the two text views
 * of home_result_item. The list is kept by reference, so a change to it only shows after a notify
 * call.
 */
package ixveria.aplijyv.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ixveria.aplijyv.R;
import ixveria.aplijyv.model.Home_result_model;

import java.util.List;

/**
 * The home results strip: one card per market with its name and result.
 */
public class Adapter extends RecyclerView.Adapter<Adapter.Object> {
    List<Home_result_model> data;
    Context context;

    public Adapter(List<Home_result_model> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public Object onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the given context rather than the parent's, and without attaching, because
        // RecyclerView attaches rows itself.
        return new Object(LayoutInflater.from(context).inflate(R.layout.home_result_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Object holder, int position) {
        holder.game.setText(data.get(position).getGame());
        holder.result.setText(data.get(position).getResult());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Object extends RecyclerView.ViewHolder {
        TextView game, result;

        /**
         * The two views are found once per created row and then reused on every bind.
         */
        public Object(@NonNull View itemView) {
            super(itemView);
            game = itemView.findViewById(R.id.game);
            result = itemView.findViewById(R.id.result);
        }
    }
}
