/*
 * Shows one RecyclerView row per Play_game_Data item with the item's name, its open–close time
 * range and a status button reading Play Game, Time out or Close. onBindViewHolder picks the
 * button from the item's status, its opening and closing times of day and its result_date day
 * offset, and compares them with the device clock. Each row holder keeps the item's raw open time
 * and its parsed close time. On a tap, a Time out or Close row shows a toast; any other row goes
 * to the abstract onItemClick that a subclass supplies. The adapter only reads the list it is
 * given.
 */
package ixveria.aplijyv.adapter;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ixveria.aplijyv.R;
import ixveria.aplijyv.model.Play_game_Data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Abstract: each concrete use must implement onItemClick, which receives taps on rows that are
 * open.
 */
public abstract class Game_List_Adapter extends RecyclerView.Adapter<Game_List_Adapter.Object> {
    /**
     * Items in display order; the adapter position indexes this list directly, and its size is the
     * row count.
     */
    List<Play_game_Data> data;
    /**
     * Used to inflate rows and load drawables, and handed to each holder on bind so the holder can
     * show its toast.
     */
    Context context;

    public Game_List_Adapter(List<Play_game_Data> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public Object onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching, because RecyclerView adds the view itself; the holder gets
        // this adapter so its click can reach onItemClick.
        return new Object(LayoutInflater.from(context).inflate(R.layout.game_list, parent, false), this);
    }

    @Override
    public void onBindViewHolder(@NonNull final Object holder, int position) {

        // Now is cut down to a 12-hour time of day with an AM/PM marker, so parsing it back gives
        // that time on the epoch day, the same day the item times get, and the three can be
        // compared directly.
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mmaa", Locale.US);
        String getCurrentTime = dateFormat.format(new Date());

        // A ParseException ends the try block, leaving the value that failed and every one parsed
        // after it null.
        Date cc_time=null, closetime=null, opentime=null,twelveclock =null;

        String openingtime = data.get(position).getOpenTime();
        String myTime = data.get(position).getCloseTime();
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mmaa", Locale.US);
        String el="null";

        try {
            cc_time = sdf.parse(getCurrentTime);
            closetime = sdf.parse(myTime);
            opentime = sdf.parse(openingtime);
            // Midnight on the epoch day, since SimpleDateFormat matches the AM marker regardless
            // of case.
            twelveclock = sdf.parse("12:00Am");
        } catch (ParseException e) {
            e.printStackTrace();
            el=e.getMessage();
        }

        String log =el+"\n"+cc_time+"\n"+closetime+"\n"+opentime+"\n"+twelveclock+"\n"+data.get(position).getStatus();


        // Today's date, which the branches below join to each time of day before parsing again
        // with a full date.
        SimpleDateFormat dateFormat_todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String todayAsString = dateFormat_todayDate.format(new Date());
        // Only rows with status "1" whose three times all parsed get a time check; every other
        // row, including one with a failed parse, shows Close.
        if (closetime != null && opentime != null && cc_time != null && data.get(position).getStatus().equals("1"))
        {

            // Taken when now is at or later in the day than the opening time. The window runs from
            // today's opening to the closing time result_date days later. Example: open 10:00PM,
            // close 06:00AM, result_date 1. At 11:00PM, open is today 10:00PM and close is
            // tomorrow 06:00AM, so the row shows Play Game. With result_date 0, open 09:00AM and
            // close 05:00PM, at 06:00PM close is today 05:00PM, so the row shows Time out.
            if (!cc_time.before(opentime) && twelveclock != null && twelveclock.before(cc_time))
            {

                // Already past opening: the closing moment lies result_date days ahead
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd:hh:mmaa", Locale.US);
                Log.d("ldkfl","if"+position);

                Calendar calander_Object =  Calendar.getInstance();
                // result_date must be a decimal integer string, or Integer.parseInt throws
                // NumberFormatException, which nothing here catches. Calendar.add rolls the month
                // and year, so adding 1 on the last day of a month lands on the 1st of the next.
                calander_Object.add(Calendar.DATE, Integer.parseInt(data.get(position).getResult_date()));
                Date       tomorrow      =         calander_Object.getTime();
                SimpleDateFormat dateFormat_tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.US);


                // Joining each time to a date and parsing with sdf1 puts them on real days, so a
                // closing time after midnight can count as later than an opening time in the
                // evening.
                String currenttimeAsString =todayAsString+":"+ getCurrentTime;
                String opentimeAsString = todayAsString+":"+sdf.format(opentime);

                String tomorrowAsString = dateFormat_tomorrow.format(tomorrow)+":"+sdf.format(closetime);

                Log.d("dfsf",currenttimeAsString);
                Date current_dateformat = null;
                Date open_dateformat = null;
                Date close_dateformat = null;

                // The current date is parsed last, so any failure here leaves it null and the row
                // falls to Time out below.
                try {
                    close_dateformat = sdf1.parse(tomorrowAsString);
                    open_dateformat = sdf1.parse(opentimeAsString);
                    current_dateformat = sdf1.parse(currenttimeAsString);

                } catch (ParseException | NullPointerException e) {
                    e.printStackTrace();
                }

                Log.d("sbhgsdhfg",currenttimeAsString+","+opentimeAsString);


                // The string equality catches the exact opening minute, where after() alone would
                // be false.
                if (current_dateformat!=null&&(currenttimeAsString.equals (opentimeAsString)||current_dateformat.after(open_dateformat)))
                {
                    Log.d("dssds","asd");
                    // Strictly before: at the exact closing minute the row already shows Time out.
                    if ( current_dateformat.before(close_dateformat))
                    {
                        // View.setBackground exists from API 16, hence the guard; below that only
                        // the text changes on this path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            holder.slot.setBackground(ContextCompat.getDrawable(context, R.drawable.button_grad));
                        }
                        Log.d("Return","getTestTime less than getCurrentTime ");
                        (holder.slot).setText("Play Game");

                    }
                    else
                    {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            (holder.slot).setBackground(ContextCompat.getDrawable(context, R.drawable.timeout));
                        }else {
                            (holder.slot).setBackground(ContextCompat.getDrawable(context, R.drawable.timeout));
                        }
                        holder.slot.setText("Time out");
                    }
                }else
                {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        (holder.slot).setBackground(ContextCompat.getDrawable(context, R.drawable.timeout));
                    }else {
                        (holder.slot).setBackground(ContextCompat.getDrawable(context, R.drawable.timeout));
                    }
                    holder.slot.setText("Time out");
                }
            }
            else
            {
                // Now is before the opening time of day. If it is also before closing, the
                // window is the one that opened result_date days ago and closes today. Example:
                // open 10:00PM, close 06:00AM, result_date 1. At 03:00AM, open is yesterday
                // 10:00PM and close is today 06:00AM, so the row shows Play Game.
                if (cc_time.after(twelveclock) && cc_time.before(closetime))
                {

                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd:hh:mmaa", Locale.US);
                    Log.d("ldkfl","else"+position);
                    Calendar calander_Object =  Calendar.getInstance();
                    // Going back result_date days puts the opening on an earlier day. With
                    // result_date 0 it stays today, so with open 09:00AM and close 05:00PM, at
                    // 03:00AM the opening has not come yet and the row shows Time out.
                    calander_Object.add(Calendar.DATE, -(Integer.parseInt(data.get(position).getResult_date())));
                    Date       tomorrow      =         calander_Object.getTime();
                    SimpleDateFormat dateFormat_tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.US);


                    String currenttimeAsString =todayAsString+":"+ getCurrentTime;
                    // The window starts at tomorrowAsString, which despite its name is dated
                    // result_date days back. opentimeAsString, today's opening, is used only in
                    // the equality test.
                    String closetimeAsString = todayAsString+":"+sdf.format(closetime);
                    String opentimeAsString = todayAsString+":"+sdf.format(opentime);

                    String tomorrowAsString = dateFormat_tomorrow.format(tomorrow)+":"+sdf.format(opentime);

                    Log.d("dfsf",currenttimeAsString);
                    Date current_dateformat = null;
                    Date open_dateformat = null;
                    Date close_dateformat = null;
                    String cc="";

                    try {
                        open_dateformat = sdf1.parse(tomorrowAsString);
                        close_dateformat = sdf1.parse(closetimeAsString);
                        current_dateformat = sdf1.parse(currenttimeAsString);
                        if (current_dateformat != null) {
                            cc = sdf1.format(current_dateformat);
                        }
                    } catch (ParseException | NullPointerException e) {
                        e.printStackTrace();
                    }

                    Log.d("dsfhgdf",cc);
                    Log.d("sbhgsdhfg",currenttimeAsString+","+opentimeAsString);


                    // The equality compares with today's opening. In this branch that can hold
                    // only when now and the opening are both exactly midnight.
                    if (current_dateformat!=null&&(currenttimeAsString.equals (opentimeAsString)||current_dateformat.after(open_dateformat)))
                    {
                        Log.d("dssds","asd");
                        if ( current_dateformat.before(close_dateformat))
                        {
                            Log.d("ddfsdf","dfds");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                holder.slot.setBackground(ContextCompat.getDrawable(context, R.drawable.button_grad));
                            }
                            Log.d("Return","getTestTime less than getCurrentTime ");
                            (holder.slot).setText("Play Game");


                        }
                        else
                        {

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                (holder.slot).setBackground(ContextCompat.getDrawable(context, R.drawable.timeout));
                            }else {
                                (holder.slot).setBackground(ContextCompat.getDrawable(context, R.drawable.timeout));
                            }
                            holder.slot.setText("Time out");
                        }
                    }else
                    {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            (holder.slot).setBackground(ContextCompat.getDrawable(context, R.drawable.timeout));
                        }else {
                            (holder.slot).setBackground(ContextCompat.getDrawable(context, R.drawable.timeout));
                        }
                        holder.slot.setText("Time out");
                    }


                }else
                {
                    // Reached when now is exactly midnight, or when it is past closing but before
                    // opening; the window is built the same way. Example: open 10:00PM, close
                    // 06:00AM, result_date 1. At 03:00PM now is past yesterday 10:00PM and past
                    // today 06:00AM, so the row shows Time out. At exactly 12:00AM it falls inside
                    // and shows Play Game.
                    SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd:hh:mmaa", Locale.US);
                    Log.d("ldkfl","else"+position);
                    Calendar calander_Object =  Calendar.getInstance();
                    calander_Object.add(Calendar.DATE, -(Integer.parseInt(data.get(position).getResult_date())));
                    Date       tomorrow      =         calander_Object.getTime();
                    SimpleDateFormat dateFormat_tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.US);


                    String currenttimeAsString =todayAsString+":"+ getCurrentTime;
                    String closetimeAsString = todayAsString+":"+sdf.format(closetime);
                    String opentimeAsString = todayAsString+":"+sdf.format(opentime);

                    String tomorrowAsString = dateFormat_tomorrow.format(tomorrow)+":"+sdf.format(opentime);

                    Log.d("dfsf",currenttimeAsString);
                    Date current_dateformat = null;
                    Date open_dateformat = null;
                    Date close_dateformat = null;
                    String cc="";

                    try {
                        open_dateformat = sdf1.parse(tomorrowAsString);
                        close_dateformat = sdf1.parse(closetimeAsString);
                        current_dateformat = sdf1.parse(currenttimeAsString);
                        if (current_dateformat != null) {
                            cc = sdf1.format(current_dateformat);
                        }
                    } catch (
                            ParseException e) {
                        e.printStackTrace();
                    }

                    Log.d("dsfhgdf",cc);
                    Log.d("sbhgsdhfg",currenttimeAsString+","+opentimeAsString);


                    if (current_dateformat!=null&&(currenttimeAsString.equals (opentimeAsString)||current_dateformat.after(open_dateformat)))
                    {
                        Log.d("dssds","asd");
                        if ( current_dateformat.before(close_dateformat))
                        {
                            Log.d("ddfsdf","dfds");
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                holder.slot.setBackground(ContextCompat.getDrawable(context, R.drawable.button_grad));
                            }
                            Log.d("Return","getTestTime less than getCurrentTime ");
                            (holder.slot).setText("Play Game");


                        }
                        else
                        {

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                (holder.slot).setBackground(ContextCompat.getDrawable(context, R.drawable.timeout));
                            }else {
                                (holder.slot).setBackground(ContextCompat.getDrawable(context, R.drawable.timeout));
                            }
                            holder.slot.setText("Time out");
                        }
                    }else
                    {


                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            (holder.slot).setBackground(ContextCompat.getDrawable(context, R.drawable.timeout));
                        }else {
                            (holder.slot).setBackground(ContextCompat.getDrawable(context, R.drawable.timeout));
                        }
                        holder.slot.setText("Time out");
                    }

                }



            }

        }
        else
        {
            holder.slot.setBackground(ContextCompat.getDrawable(context, R.drawable.close));
            holder.slot.setText("Close");
        }

        // String.valueOf gives Date.toString of the epoch-day close time, or the text null if that
        // parse failed; onItemClick receives this as its time argument.
        holder.ClosingTime = String.valueOf(closetime);
        holder.name.setText(data.get(position).getgName());
        // Shows the item's raw strings, not the parsed values.
        holder.time.setText(data.get(position).getOpenTime() + " - " + data.get(position).getCloseTime());
        holder.OpenTime = data.get(position).getOpenTime();
        // The holder's own context starts null, and its toast needs one, so it is set on every
        // bind.
        holder.context = context;

    }

    @Override
    public int getItemCount() {

        // Row count is the list size as it is now.
        return data.size();

    }

    /**
     * Called only for rows whose button text is neither Time out nor Close. It gets the tapped
     * position, the item's gId, the close time stored at bind, the trimmed shown name and the raw
     * open time.
     */
    protected abstract void onItemClick(int position, String id, String time, String gname, String time2);

    /**
     * Non-static, so on a click it reads the adapter's data list directly.
     */
    public class Object extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name, time, slot;
        Game_List_Adapter game_list_adapter;
        /**
         * Set by onBindViewHolder and passed on by the click; they stay null until the first bind.
         */
        String ClosingTime = null, OpenTime = null;
        Context context;

        public Object(final View itemView, Game_List_Adapter list_adapter) {
            super(itemView);

            this.game_list_adapter = list_adapter;
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            slot = itemView.findViewById(R.id.slot);

            // The whole row is the click target, not only the slot button.
            itemView.setOnClickListener(this);
        }



        @Override
        public void onClick(View view) {

            // String.matches treats its argument as a regex that must cover the whole text, so
            // only the exact labels Time out and Close block the tap.
            if (slot.getText().toString().matches("Time out") || slot.getText().toString().matches("Close")) {

                Toast.makeText(context, "This Game is Close", Toast.LENGTH_SHORT).show();
            } else {
                game_list_adapter.onItemClick(getLayoutPosition(), data.get(getLayoutPosition()).getgId(), ClosingTime, name.getText().toString().trim(), OpenTime);
            }


        }
    }
}
