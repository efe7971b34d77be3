/*
 * Shows wallet statement entries, one row per Wallet_History_data: date, log text, amount, balance
 * and an icon. The amount's sign and colour come from exact matches on the entry's description,
 * while the icon is chosen from substrings of the log text, so the two are decided independently
 * for the same entry. Every view in the row is written on each bind, so recycled rows carry
 * nothing over.
 */
package ixveria.aplijyv.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ixveria.aplijyv.R;
import ixveria.aplijyv.model.Wallet_History_data;

import java.util.List;

/**
 * The nested holder is named Object, so inside this file Object means the holder, not
 * java.lang.Object.
 */
public class Statement_Adapter extends RecyclerView.Adapter<Statement_Adapter.Object>{

    List<Wallet_History_data> data;
    Context context;
    public Statement_Adapter(List<Wallet_History_data> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public Object onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.statement,parent,false);
        return new Object(itemView);
    }

    @Override
    public void onBindViewHolder(Object holder, int position) {
        //Set All Data To view
        holder.date.setText(data.get(position).getLog_date());
        holder.desc.setText(data.get(position).getLog());
        holder.amount.setText(data.get(position).getAmount());
        // Resets the amount to the balance's colour first: holders are reused, so without this a
        // row whose description matches neither list would keep the red or green of the entry it
        // showed before.
        holder.amount.setTextColor(holder.balance.getTextColors());
        // Exact, case-sensitive matches on debit descriptions; a match shows the amount in red
        // with a "-" prefix, e.g. an amount of "50" becomes "-50". A null description throws
        // NullPointerException here.
        if(data.get(position).getDescription().equals("Play Game") || data.get(position).getDescription().equals("Withdrawal") || data.get(position).getDescription().equals("Delete Result")){
            holder.amount.setTextColor(Color.RED);
            holder.amount.setText("-"+data.get(position).getAmount());
        }
        // These descriptions are credits: green with a "+" prefix. A description in neither list
        // keeps the unsigned amount and the plain colour (the balance's) set above.
        if(data.get(position).getDescription().equals("Win Amount") || data.get(position).getDescription().equals("Recharge") || data.get(position).getDescription().equals("Commission") || data.get(position).getDescription().equals("Delete Game") || data.get(position).getDescription().equals("Reject Withdrawal") || data.get(position).getDescription().equals("Deleted Result Win Amount")){
            holder.amount.setTextColor(Color.parseColor("#4c8252"));
            holder.amount.setText("+"+data.get(position).getAmount());
        }
        holder.balance.setText("Balance: "+data.get(position).getBalance());

        //Set Icon According to Play Game
        if(data.get(position).getLog().contains("Haruf")){
            holder.typeIcon.setImageResource(R.drawable.strategy);
        }
        else if(data.get(position).getLog().contains("Jodi")){
                // Within Jodi logs, "Quick" is checked before "Cross" or "number", e.g. a log with
                // both "Quick" and "Cross" gets the quick_play icon.
                if(data.get(position).getLog().contains("Quick")){
                    holder.typeIcon.setImageResource(R.drawable.quick_play);
                }
                else if(data.get(position).getLog().contains("Cross") || data.get(position).getLog().contains("number")){
                    holder.typeIcon.setImageResource(R.drawable.medieval);
                }
                else{
                    holder.typeIcon.setImageResource(R.drawable.ic_baseline_videogame_asset_24);
                }
        }else  if(data.get(position).getLog().contains("Withdrawal")) {
            holder.typeIcon.setImageResource(R.drawable.withdrawal_black);
        }else{
            holder.typeIcon.setImageResource(R.drawable.deposite_black);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class Object extends RecyclerView.ViewHolder{
        TextView date,desc,amount,balance;
        ImageView typeIcon;
        public Object(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.date);
            desc = itemView.findViewById(R.id.desc);
            amount = itemView.findViewById(R.id.amount);
            typeIcon = itemView.findViewById(R.id.type);
            balance = itemView.findViewById(R.id.balance);
        }
    }
}
