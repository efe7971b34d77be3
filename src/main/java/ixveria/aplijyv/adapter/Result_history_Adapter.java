/*
 * Lists game history grouped into rows: each inner list is one row, shown as the date of its first
 * entry plus a horizontal nested RecyclerView. On each bind it turns the row's entries into Model
 * objects built from their results and hands them, with a flag for the row's colour scheme, to a
 * fresh Custom_Gmae_History adapter. Rows alternate colours by position, so even and odd rows look
 * different.
 */
package ixveria.aplijyv.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ixveria.aplijyv.R;
import ixveria.aplijyv.model.Game_history_data;
import ixveria.aplijyv.model.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * Its holder class is named Object, which hides java.lang.Object anywhere inside this file.
 */
public class Result_history_Adapter extends RecyclerView.Adapter<Result_history_Adapter.Object>{

    //Adapter Of Game History Page Tab
    List<List<Game_history_data>> data;
    Context context;
    /**
     * models and custom_gmae_history are replaced on every bind, so they only ever hold the values
     * of the most recently bound row.
     */
    List<Model> models;
    Custom_Gmae_History custom_gmae_history;
    public Result_history_Adapter(List<List<Game_history_data>> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public Object onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Object(LayoutInflater.from(context).inflate(R.layout.result_history,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull Object holder, int position) {
        // A new horizontal LinearLayoutManager is set on each bind, replacing the one a recycled
        // holder already had.
        holder.game_name_recy.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        models = new ArrayList<>();
        models = new ArrayList<>();
        // Builds one Model per entry of this row, in the entries' order.
        for(int j = 0; j < data.get(position).size(); j++) {
            models.add(new Model(data.get(position).get(j).getResult()));
        }

        boolean isWhite = false;
        // Reads entry 0, so every inner list must be non-empty; an empty group throws
        // IndexOutOfBoundsException here.
        holder.date.setText(data.get(position).get(0).getDate() );
        //set color of background on position of recyclerView
        if(position % 2 == 0){
            isWhite = true;
            holder.date.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black)));
            holder.date.setBackgroundResource(R.drawable.history_tab_background_white);
        }else{
            holder.date.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.white)));
            holder.date.setBackgroundResource(R.drawable.history_tab_background);
        }

        custom_gmae_history = new Custom_Gmae_History(models,context,isWhite);
        holder.game_name_recy.setAdapter(custom_gmae_history);

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Object extends RecyclerView.ViewHolder{

        TextView date,fb,gali,dswr,pod,gzb,ke;
        RecyclerView  game_name_recy;
        public Object(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
            game_name_recy = itemView.findViewById(R.id.game_name_recy);
        }
    }
}
