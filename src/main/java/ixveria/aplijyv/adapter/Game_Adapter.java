/*
 * Backs a number grid. Each bind reads the row's bid from the host's static game_data map under
 * type + number, and typed edits and quick taps write back to that same map. After every change
 * total() reports sums through the host's andrtotal, bhrtotal or totalamount. Typed edits also run
 * checkAmounts, which shows or hides the host's amountError. The host is found by instanceof on
 * context, so gameData, amountError and bidAmount all read the static fields of the same activity
 * class.
 */
package ixveria.aplijyv.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ixveria.aplijyv.Game_Activity;
import ixveria.aplijyv.Game_Activity_Jodi;
import ixveria.aplijyv.Game_Activity_Quick;
import ixveria.aplijyv.R;
import ixveria.aplijyv.model.Model;
import ixveria.aplijyv.model.playgame_data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The number grid of the three game screens. Each row shows a number and an amount box; in quick
 * mode the box is hidden and a tap adds or drops the number at the screen's one bid amount.
 * Every change goes into the host's static game_data under type + number ("jantri05", "andr5",
 * "bhr5"), so andar and bahar never share a key and Fast Jodi's "jantri0".."jantri9" are never hit.
 */
public class Game_Adapter extends RecyclerView.Adapter<Game_Adapter.Object> {
    List<Model> data;
    Context context;
    /**
     * Prefix of every game_data key this adapter writes, and the name stored in each
     * playgame_data. total() and checkAmounts filter on that name.
     */
    String type;
    /**
     * Must be set before rows bind. A later change shows only after the rows are rebound, which
     * hides or shows their boxes.
     */
    boolean isQuick;
    /**
     * Read by bidAmount only when context is none of the three game activities.
     */
    String amount;

    public Game_Adapter(List<Model> data, Context context, String type) {
        this.data = data;
        this.context = context;
        this.type = type;
    }

    public void setQuick(boolean quick) {
        isQuick = quick;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @NonNull
    @Override
    public Object onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Object(LayoutInflater.from(context).inflate(R.layout.game_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Object holder, int position) {
        String number = data.get(position).getName();
        // Null when this number has no bid of this type yet; the row then shows an empty box and
        // the unselected background.
        playgame_data p = gameData().get(type + number);
        holder.number.setText(number);
        // A recycled row takes the amount of its new number; the watcher skips this setText.
        holder.binding = true;
        holder.amount.setText(p == null ? "" : p.getAmount());
        holder.binding = false;
        // In quick mode the box is hidden, so a bid is shown by the games_cell_selected background
        // instead.
        holder.amount.setVisibility(isQuick ? View.GONE : View.VISIBLE);
        holder.itemView.setBackgroundResource(isQuick && p != null ? R.color.games_cell_selected : R.color.games_cell);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Any other context falls back to Game_Activity's map, so such a host still reads and writes
     * Game_Activity.game_data.
     */
    private HashMap<String, playgame_data> gameData() {
        if (context instanceof Game_Activity_Jodi) return Game_Activity_Jodi.game_data;
        if (context instanceof Game_Activity_Quick) return Game_Activity_Quick.game_data;
        return Game_Activity.game_data;
    }

    private TextView amountError() {
        if (context instanceof Game_Activity_Jodi) return Game_Activity_Jodi.amountError;
        if (context instanceof Game_Activity_Quick) return Game_Activity_Quick.amountError;
        return Game_Activity.amountError;
    }

    /**
     * The amount a quick tap bids: the screen's current all_bid_amount, else the one given.
     */
    private String bidAmount() {
        if (context instanceof Game_Activity_Quick) return Game_Activity_Quick.bidAmount;
        if (context instanceof Game_Activity_Jodi) return Game_Activity_Jodi.bidAmount;
        if (context instanceof Game_Activity) return Game_Activity.bidAmount;
        return amount;
    }

    /**
     * Andar and bahar report their own column's sum; the jodi grids let the host add up game_data.
     */
    private void total() {
        // Entries of another type, and amounts that fail to parse, add nothing. For example
        // andr5=10, andr7=abc and bhr5=20 with type andr give a sum of 10.
        int sum = 0;
        for (playgame_data p : gameData().values()) {
            if (p.getName().equals(type)) {
                try {
                    sum += Integer.parseInt(p.getAmount());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        String s = String.valueOf(sum);
        // The sum is handed over only for andr and bhr; any other type calls totalamount, which
        // takes no argument.
        if (context instanceof Game_Activity) {
            Game_Activity a = (Game_Activity) context;
            if (type.equals("andr")) a.andrtotal(s); else if (type.equals("bhr")) a.bhrtotal(s); else a.totalamount();
        } else if (context instanceof Game_Activity_Jodi) {
            Game_Activity_Jodi a = (Game_Activity_Jodi) context;
            if (type.equals("andr")) a.andrtotal(s); else if (type.equals("bhr")) a.bhrtotal(s); else a.totalamount();
        } else if (context instanceof Game_Activity_Quick) {
            Game_Activity_Quick a = (Game_Activity_Quick) context;
            if (type.equals("andr")) a.andrtotal(s); else if (type.equals("bhr")) a.bhrtotal(s); else a.totalamount();
        }
    }

    /**
     * Shows amountError for the first grid bid whose amount is invalid, hides it when none is.
     * Only grid entries are looked at: Fast Jodi's keys are not name + number.
     */
    private void checkAmounts() {
        TextView error = amountError();
        if (error == null) return;
        // Iteration follows HashMap order, so when several bids are invalid, which one is reported
        // is not fixed.
        for (Map.Entry<String, playgame_data> e : gameData().entrySet()) {
            playgame_data p = e.getValue();
            // Entries whose key differs from name + number get a null message and can never raise
            // the error.
            String message = e.getKey().equals(p.getName() + p.getNumber()) ? invalid(p) : null;
            if (message != null) {
                error.setText(message);
                error.setVisibility(View.VISIBLE);
                return;
            }
        }
        // Reached only when no grid bid is invalid.
        error.setVisibility(View.GONE);
    }

    /**
     * Haruf amounts go in fives, as the screen says ("Enter Number like 5,10,15,20...."); a jodi
     * amount must be above 0.
     */
    private static String invalid(playgame_data p) {
        int a;
        try {
            // Integer.parseInt also throws NumberFormatException on null, so a missing or
            // non-numeric amount counts as 0 and fails both rules.
            a = Integer.parseInt(p.getAmount());
        } catch (NumberFormatException e) {
            a = 0;
        }
        if (p.getName().equals("jantri")) return a > 0 ? null : "Bid amount not be 0 and empty.";
        // For example 15 passes, 12 fails because 12 % 5 is 2, and 0 and -5 fail the a > 0 test.
        return a > 0 && a % 5 == 0 ? null : "Enter Number like 5,10,15,20....";
    }

    public class Object extends RecyclerView.ViewHolder {
        TextView number;
        EditText amount;
        /**
         * True while onBindViewHolder sets the box's text, so the watcher does not record a rebind
         * as a user edit.
         */
        boolean binding;

        public Object(@NonNull View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.number);
            amount = itemView.findViewById(R.id.amount);
            amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    int pos = getLayoutPosition();
                    // NO_POSITION comes while the holder is detached or its row is awaiting an
                    // update, and the edit is then dropped.
                    if (binding || pos == RecyclerView.NO_POSITION) return;
                    String n = data.get(pos).getName();
                    String v = s.toString().trim();
                    // Clearing the box removes the bid instead of storing an empty amount.
                    if (v.isEmpty()) {
                        gameData().remove(type + n);
                    } else {
                        // The new playgame_data replaces any earlier one under the same key, so
                        // each number holds at most one bid per type.
                        gameData().put(type + n, new playgame_data(type, v, n));
                    }
                    total();
                    checkAmounts();
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getLayoutPosition();
                    // Taps do nothing outside quick mode; the amount box is the only input there.
                    if (!isQuick || pos == RecyclerView.NO_POSITION) return;
                    String n = data.get(pos).getName();
                    // remove returns the old bid, so one call both tests and clears it: a first
                    // tap adds the number at bidAmount, and a second tap drops it.
                    if (gameData().remove(type + n) == null) {
                        gameData().put(type + n, new playgame_data(type, bidAmount(), n));
                    }
                    // Rebinds this row so its background shows the new selection state.
                    notifyItemChanged(pos);
                    total();
                }
            });
        }
    }
}
