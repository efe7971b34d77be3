/*
 * Shows the signed-in user's bids for one game on one date, and lets the user delete all of those
 * bids while the game's time rules allow it. The game comes from the constructor or the spinner,
 * and the date from the constructor or a date picker; both are kept in shared fields such as g_id,
 * datee and the open and closing times. A search starts my_play_game, which listens on the
 * Firebase node for that game. Each change there refetches the history over Retrofit, merges equal
 * rows, adds a totals row and rebuilds the list adapter. A delete tap from the adapter goes
 * through deleteAllBid's time checks and a confirmation dialog, then to deleteBid, which posts
 * every row and passes the summed amount to UpdateFirebase. Only one Firebase listener may be live
 * at a time, so bidRef and bidListener are replaced as a pair and removed in onDestroyView.
 */
package ixveria.aplijyv.fragment;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.Timestamp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;

import ixveria.aplijyv.Home_Activity;
import ixveria.aplijyv.R;
import ixveria.aplijyv.adapter.Game_Name_Adapter;
import ixveria.aplijyv.adapter.My_Playgame_Adapter;
import ixveria.aplijyv.halper.UpdateFirebase;
import ixveria.aplijyv.model.Check_Setting_Module;
import ixveria.aplijyv.model.DeleteModule;
import ixveria.aplijyv.model.GameModule;
import ixveria.aplijyv.model.Model;
import ixveria.aplijyv.model.My_Play_game_data;
import ixveria.aplijyv.model.My_play_game_res;
import ixveria.aplijyv.model.Play_game_Data;
import ixveria.aplijyv.model.Play_game_result;
import ixveria.aplijyv.network.APIClient;
import ixveria.aplijyv.network.NetworkInterface;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class My_Playgame extends Fragment {

    View view, promptsView;
    LayoutInflater inflater;
    /**
     * Label and total views taken from the inflated layout; date is the visible yyyy/MM/dd label,
     * while the datee field holds the yyyy-MM-dd value sent to the server.
     */
    TextView date, totalAmt, game_name, totalWin, totalNumber, totalBhar, totalAnder;
    RecyclerView recy, game_recy;
    ImageView search;
    List<Model> data;
    private Calendar calendar;
    private DatePicker datePicker;
    /**
     * Today's year, zero-based month and day, read once in onCreateView and always used as the
     * date the picker opens on, whatever date was picked before.
     */
    private int year, month, day;
    /**
     * Zero-padded day text built by showDate(int, int, int).
     */
    String dayy, monthh;
    ProgressDialog dialog;
    AlertDialog alertDialog;
    List<My_Play_game_data> list;
    My_Playgame_Adapter my_playgame_adapter;
    Spinner gameSpinner;
    List<String> gameNames;
    List<Play_game_Data> gameList;
    ArrayAdapter<String> gAdapter;
    /**
     * Id of the selected game; an empty value fails isValid, so no search runs until a game is
     * chosen.
     */
    String g_id = "";
    /**
     * Index into gameList, not into the spinner; spinner position 0 is the "Select Game"
     * placeholder, so this is always the spinner position minus one.
     */
    int gamePosition = 0;
    /**
     * DatePicker reports a zero-based month, so 1 is added before showDate pads it; picking month
     * index 2 shows "03".
     */
    private final DatePickerDialog.OnDateSetListener myDateListener = new
            DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker arg0, int arg1, int arg2, int arg3) {
                    showDate(arg1, arg2 + 1, arg3);

                }
            };
    /**
     * False when the selected game's getResult_date is "1"; the date click handler then allows
     * picking tomorrow, and the spinner handler then keeps the picked date instead of resetting it
     * to today.
     */
    boolean isNotDesawar = true;
    List<DeleteModule> deleteList;
    SimpleTooltip simpleTooltip;

    List<DeleteModule> bidList = new ArrayList<>();
    SharedPreferences sharedPreferences;
    /**
     * Firebase node for the current game and the listener attached to it; they are always set and
     * removed together.
     */
    DatabaseReference bidRef;
    ValueEventListener bidListener;
    /**
     * datee is the yyyy-MM-dd query date; id is the user id read from the "id" preferences file
     * and sent with history and delete requests.
     */
    String name, datee, gameType, gameClosingTime, gameOpenTime, gameName, mob, id;

    /**
     * Leaves g_id as "" and the other game fields null, so onCreateView loads nothing until the
     * user picks a game and searches.
     */
    public My_Playgame() {
    }


    /**
     * Stores a preselected game and date in plain fields that onCreateView uses to load bids at
     * once; nothing is put in the arguments Bundle, so these values are not restored when the
     * system recreates the fragment with the no-arg constructor.
     */
    public My_Playgame(String date, String g_id, String gameName, String gameType, String gameClosingTime, String gameOpenTime) {
        this.datee = date;
        this.g_id = g_id;
        this.gameName = gameName;
        this.gameType = gameType;
        this.gameClosingTime = gameClosingTime;
        this.gameOpenTime = gameOpenTime;
        Log.e(TAG, "getname: " + gameClosingTime + "\n" + g_id + "\n" + date);
    }

    private static final String TAG = "My_Playgame";

    /**
     * Rebuilds and shows the search tooltip only when onCreateView has already made one and it is
     * no longer showing; a null tooltip means there was no Context at view creation, and then none
     * is shown here either.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (simpleTooltip != null && !simpleTooltip.isShowing() && getContext() != null) {
            simpleTooltip = new SimpleTooltip.Builder(getContext())
                    .anchorView(search)
                    .text("Click to search.")
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .textColor(getResources().getColor(R.color.white))
                    .backgroundColor(getResources().getColor(R.color.light_blue_A400))
                    .arrowColor(getResources().getColor(R.color.light_blue_A400))
                    .transparentOverlay(true)
                    .build();
            simpleTooltip.show();
        }
    }

    /**
     * Same guard as onStart, so the tooltip comes back after the fragment is resumed without being
     * recreated.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (simpleTooltip != null && !simpleTooltip.isShowing() && getContext() != null) {
            simpleTooltip = new SimpleTooltip.Builder(getContext())
                    .anchorView(search)
                    .text("Click to search.")
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .textColor(getResources().getColor(R.color.white))
                    .backgroundColor(getResources().getColor(R.color.light_blue_A400))
                    .arrowColor(getResources().getColor(R.color.light_blue_A400))
                    .transparentOverlay(true)
                    .build();
            simpleTooltip.show();
        }
    }

    /**
     * Sets up views and listeners, loads bids at once if a game id was given, and starts the game
     * list request; the spinner and total views are found last, so code above must not use them
     * synchronously.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my__playgame, container, false);
        if (getActivity() != null) {
            // The "id" preferences file supplies the user id now; the "wallet" key from the same
            // file is read later, when a delete is requested. A missing key gives "".
            sharedPreferences = getActivity().getSharedPreferences("id", Context.MODE_PRIVATE);
            id = sharedPreferences.getString("id", "");
        }
        list = new ArrayList<>();
        deleteList = new ArrayList<>();
        date = view.findViewById(R.id.date);
        search = view.findViewById(R.id.search);
        recy = view.findViewById(R.id.recy);
        // Progress dialog shown only by getdata; making it non-cancelable below keeps it up until
        // that request finishes.
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        if (getContext() != null) {
            // First tooltip instance; its being non-null is what lets onStart and onResume rebuild
            // it later.
            simpleTooltip = new SimpleTooltip.Builder(getContext())
                    .anchorView(search)
                    .text("Click to search.")
                    .gravity(Gravity.BOTTOM)
                    .animated(true)
                    .textColor(getResources().getColor(R.color.white))
                    .backgroundColor(getResources().getColor(R.color.light_blue_A400))
                    .arrowColor(getResources().getColor(R.color.light_blue_A400))
                    .transparentOverlay(true)
                    .build();
            simpleTooltip.show();
        }

        dialog.setCancelable(false);
        // Reads the current field values at click time, so a game chosen in the spinner and a date
        // from the picker are both used.
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameModule gameModule = new GameModule();
                gameModule.setGameId(g_id);
                gameModule.setGameDate(datee);
                gameModule.setGameName(gameName);
                gameModule.setGameType(gameType);
                gameModule.setGameClosingTime(gameClosingTime);
                gameModule.setGameOpenTime(gameOpenTime);
                // The && chain stops at the first blank value, so only that value's toast is
                // shown; gameType and gameOpenTime are not checked and may be null.
                if (isValid(g_id, "Game not valid.")
                        && isValid(datee, "Game not found for this date.")
                        && isValid(gameName, "Game not found.")
                        && isValid(gameClosingTime, "Not identified. Is game close.?")) {
                    my_play_game(gameModule);
                }
            }
        });

        // Also fixes the picker's upper bound: calendar's time is taken once here, so the max date
        // is the moment the view was created.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // Reformats the label only when the constructor gave a date; otherwise the label keeps its
        // layout text and datee stays null until a date is picked.
        showDate(datee);

        recy.setLayoutManager(new LinearLayoutManager(getActivity()));

        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog dialog = new DatePickerDialog(
                        getActivity(), myDateListener, year, month, day);

                // The allowed range runs from 30 days before now up to the creation moment; for
                // example, on the 31st of a month the earliest selectable day is the 1st.
                dialog.getDatePicker().setMaxDate(calendar.getTime().getTime());
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, -30);
                dialog.getDatePicker().setMinDate(c.getTime().getTime());
                Calendar c1 = Calendar.getInstance();
                // When isNotDesawar is false, the upper bound is moved to one day after the
                // current time, so tomorrow can be picked.
                if (!isNotDesawar) {
                    c1.add(Calendar.DAY_OF_MONTH, 1);
                    dialog.getDatePicker().setMaxDate(c1.getTime().getTime());
                }
                dialog.show();
            }
        });

        // Runs the same validation as the search button; a blank g_id skips it silently, with no
        // toast.
        if (g_id != null && !g_id.trim().isEmpty()) {
            GameModule gameModule = new GameModule();
            gameModule.setGameId(g_id);
            gameModule.setGameDate(datee);
            gameModule.setGameName(gameName);
            gameModule.setGameType(gameType);
            gameModule.setGameClosingTime(gameClosingTime);
            gameModule.setGameOpenTime(gameOpenTime);
            if (isValid(g_id, "Game not valid.")
                    && isValid(datee, "Game not found for this date.")
                    && isValid(gameName, "Game not found.")
                    && isValid(gameClosingTime, "Not identified. Is game close.?")) {
                my_play_game(gameModule);
            }
        }

        // The root view must be focusable and focused for the key listener below to receive the
        // back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back starts Home_Activity instead of popping the fragment; returning true
                // consumes the key, so the default back handling does not also run.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Log.e("TAG", "onKey: back");
                    if (getActivity() != null) {
                        getActivity().startActivity(new Intent(getContext(), Home_Activity.class));
                    }
                    return true;
                }
                return false;
            }
        });

        // The spinner shows the "Select Game" placeholder at index 0 until getGameList adds one
        // "name closeTime" entry per game.
        gameSpinner = view.findViewById(R.id.game_name);
        gameNames = new ArrayList<>();
        gameList = new ArrayList<>();
        gameNames.add("Select Game");
        // create an adapter for spinner
        gAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, gameNames);
        getGameList();
        gameSpinner.setAdapter(gAdapter);
        // item selected listener for spinner
        gameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Previous id, so rows already shown are cleared only when the selection really
                // changes game.
                String current = g_id;
                // Selecting the placeholder gives p = -1, which fails the range check and leaves
                // every game field as it was.
                int p = position - 1;
                if (gameList.size() > p && p >= 0) {
                    gamePosition = p;
                    g_id = gameList.get(p).getgId();
                    gameType = gameList.get(p).getResult_date();
                    gameName = gameList.get(p).getgName();
                    gameOpenTime = gameList.get(p).getOpenTime();
                    gameClosingTime = gameList.get(p).getCloseTime();
                    // For any result_date other than "1", the date is reset to today in both
                    // formats; for example, the label shows yyyy/MM/dd while datee gets
                    // yyyy-MM-dd.
                    if (gameList.get(p).getResult_date().matches("1")) {
                        isNotDesawar = false;
                    } else {
                        isNotDesawar = true;
                        Calendar calender = Calendar.getInstance();
                        SimpleDateFormat smf = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
                        SimpleDateFormat smf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        date.setText(smf.format(calender.getTime()));
                        datee = smf1.format(calender.getTime());
                    }
                }
                // Changing the selection does not load bids by itself; it only clears the old
                // rows, and the user must tap search.
                if (my_playgame_adapter != null && !Objects.equals(current, g_id)) {
                    my_playgame_adapter.clear();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Total views; in the shown code only clearTotal writes to them.
        totalAnder = view.findViewById(R.id.total_ander);
        totalBhar = view.findViewById(R.id.total_bhar);
        totalNumber = view.findViewById(R.id.total_no);
        totalWin = view.findViewById(R.id.total_win_amt);
        totalAmt = view.findViewById(R.id.total_amt);

        return view;
    }

    /**
     * Removes the Firebase listener so later data changes no longer call into this fragment after
     * its view is gone. bidRef is set to null so the next call does not remove the listener twice.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bidRef != null) {
            bidRef.removeEventListener(bidListener);
            bidRef = null;
        }
        recy.setAdapter(null);
    }

    /**
     * Returns true for non-blank text; null, empty or whitespace-only text shows the given toast
     * and returns false.
     */
    private boolean isValid(String v, String message) {
        if (v != null && !v.trim().isEmpty()) {
            return true;
        } else {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * Decides whether deleting every bid is allowed now, then asks for confirmation before calling
     * deleteBid. Toasts explain each refusal: no closing time or not deletable gives "closed", and
     * an empty list gives "No bid found". doDelete is a one-element array because the dialog
     * listeners must capture an effectively final variable that they can still change.
     */
    private void deleteAllBid(Context context, List<My_Play_game_data> my_play_game_data,
                              String gameClosingTime, String gameOpenTime, String gameType,
                              List<DeleteModule> deleteList, boolean isDeletable, String gameName,
                              String userID, String walletAmount) {
        boolean[] doDelete = {false};
        if (gameClosingTime != null && !gameClosingTime.isEmpty()) {
            if (isDeletable) {
                if (my_play_game_data != null && my_play_game_data.size() > 0) {
                    // Game type "1": the flag starts true and is checked against every bid, but
                    // only during AM; during PM no bid is checked, so the dialog is shown.
                    if (gameType.equals("1")) {
                        doDelete[0] = true;
                        for (My_Play_game_data my : my_play_game_data) {
                            SimpleDateFormat sdf_ = new SimpleDateFormat("aa", Locale.US);
                            String currentDateandTime = sdf_.format(new Date());
                            if (currentDateandTime.matches("am") || currentDateandTime.matches("AM")) {
                                // getBidTime is parsed as a plain int, so it is expected in the
                                // same HHmmss digit form as the open and closing times; a parse
                                // failure leaves the flag unchanged.
                                String bidTime = my.getBidTime();
                                SimpleDateFormat smf = new SimpleDateFormat("hh:mmaa", Locale.US);
                                try {
                                    SimpleDateFormat smf1 = new SimpleDateFormat("HHmmss", Locale.US);
                                    Date oT = smf.parse(gameOpenTime);
                                    Date cT = smf.parse(gameClosingTime);
                                    if (oT != null && cT != null) {
                                        String openTime = smf1.format(oT);
                                        String closeTime = smf1.format(cT);
                                        try {
                                            int oTT = Integer.parseInt(openTime);
                                            int cTT = Integer.parseInt(closeTime);
                                            int bT = Integer.parseInt(bidTime);
                                            // A bid timed between closing and opening blocks
                                            // deletion. For example, open 10:00PM gives 220000 and
                                            // close 02:00AM gives 020000; a bid at 030000 is at
                                            // most 220000 and at least 020000, so the flag becomes
                                            // false, while a bid at 230000 keeps it true.
                                            doDelete[0] = doDelete[0] && !(bT <= oTT && bT >= cTT);
                                        } catch (NumberFormatException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        if (doDelete[0] && context != null) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setMessage("Are you sure?");
                            builder.setCancelable(false);
                            builder.setPositiveButton(
                                    "yes", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Checking and clearing the shared flag means a second
                                            // tap on "yes" cannot send the delete request twice.
                                            if (doDelete[0]) {
                                                doDelete[0] = false;
                                                dialog.dismiss();
                                                // Sends the raw deleteList, one entry per server
                                                // row, not the merged display list.
                                                deleteBid(deleteList, 0, true, gameName,
                                                        gameClosingTime, userID, walletAmount);
                                            }
                                        }
                                    });
                            builder.setNegativeButton(
                                    "no", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        } else {
                            if (context != null) {
                                Toast.makeText(context, "This Game is Closed", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // Other game types compare the current HHmm with the closing HHmm; for
                        // example, close 03:30PM gives 1530, so at 1415 the dialog opens and at
                        // 1600 "This Game is Closed" is shown. An unparseable closing time shows
                        // nothing at all.
                        SimpleDateFormat sdf = new SimpleDateFormat("hh:mmaa", Locale.US);
                        SimpleDateFormat sdf1 = new SimpleDateFormat("HHmm", Locale.US);
                        try {
                            Date date = sdf.parse(gameClosingTime);
                            if (date != null) {
                                String d = sdf1.format(date);
                                SimpleDateFormat sdf_ = new SimpleDateFormat("HHmm", Locale.US);
                                String currentDateandTime = sdf_.format(new Date());
                                int t = Integer.parseInt(d);
                                int ct = Integer.parseInt(currentDateandTime);
                                if (ct < t) {
                                    if (context != null) {
                                        doDelete[0] = true;
                                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                        builder.setMessage("Are you sure?");
                                        builder.setCancelable(false);
                                        builder.setPositiveButton(
                                                "yes", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        if (doDelete[0]) {
                                                            doDelete[0] = false;
                                                            dialog.dismiss();
                                                            deleteBid(deleteList, 0, true, gameName,
                                                                    gameClosingTime, userID, walletAmount);
                                                        }
                                                    }
                                                });
                                        builder.setNegativeButton(
                                                "no", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                        AlertDialog alertDialog = builder.create();
                                        alertDialog.show();
                                    }
                                } else {
                                    if (context != null) {
                                        Toast.makeText(context, "This Game is Closed", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (context != null) {
                        Toast.makeText(context, "No bid found for this game", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                if (context != null) {
                    Toast.makeText(context, "This Game is closed.", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            if (context != null) {
                Toast.makeText(context, "This Game is closed.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * True only during AM, when the current HHmmss is below the selected game's closing HHmmss.
     * For example, 01:15:00 AM gives 011500, which is below 020000 for a 02:00AM close. It reads
     * gameList at gamePosition, so an empty list throws inside the try and returns false; PM
     * always returns false.
     */
    private boolean isAfter12() {
        SimpleDateFormat sdf_ = new SimpleDateFormat("aa", Locale.US);
        String currentDateandTime = sdf_.format(new Date());
        if (currentDateandTime.matches("am") || currentDateandTime.matches("AM")) {
            sdf_ = new SimpleDateFormat("HHmmss", Locale.US);
            String bidTime = sdf_.format(new Date());
            SimpleDateFormat smf = new SimpleDateFormat("hh:mmaa", Locale.US);
            try {
                SimpleDateFormat smf1 = new SimpleDateFormat("HHmmss", Locale.US);
                Date oT = smf.parse(gameList.get(gamePosition).getOpenTime());
                Date cT = smf.parse(gameList.get(gamePosition).getCloseTime());
                if (oT != null && cT != null) {
                    String openTime = smf1.format(oT);
                    String closeTime = smf1.format(cT);
                    try {
                        int oTT = Integer.parseInt(openTime);
                        int cTT = Integer.parseInt(closeTime);
                        int bT = Integer.parseInt(bidTime);
                        if (bT < cTT) {
                            return true;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Loads all games into the spinner. The request is sent once from onCreateView, and each
     * success appends to gameNames, so a second call would repeat the entries.
     */
    private void getGameList() {
        try {
            Call<Play_game_result> gameListCall = APIClient.getClient(getContext(), "reg.php").create(NetworkInterface.class).game("1");
            gameListCall.enqueue(new Callback<Play_game_result>() {
                @Override
                public void onResponse(Call<Play_game_result> call, Response<Play_game_result> response) {
                    if (response.body() != null) {
                        if (response.body().getResult().equals("success")) {
                            Log.e(TAG, "onResponse: " + response.body().getData());
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(() -> {
                                    gameList.clear();
                                    gameList.addAll(response.body().getData());
                                    int s = 0;
                                    for (int i = 0; i < gameList.size(); i++) {
                                        gameNames.add(gameList.get(i).getgName() + " " + gameList.get(i).getCloseTime());
                                        // g_id is used as a regular expression here. When nothing
                                        // matches, s stays 0 and the first real game (position 1)
                                        // is selected; that selection then overwrites g_id and the
                                        // other game fields through the spinner listener.
                                        if (gameList.get(i).getgId().matches(g_id)) {
                                            s = i;
                                            isNotDesawar = !gameList.get(i).getResult_date().matches("1");
                                        }
                                    }
                                    gAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, gameNames);
                                    gameSpinner.setAdapter(gAdapter);
                                    // Adds 1 to skip the placeholder; setting the selection fires
                                    // onItemSelected, which copies the chosen game into the
                                    // fields.
                                    gameSpinner.setSelection(s + 1);
                                });
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<Play_game_result> call, Throwable t) {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> Toast.makeText(getContext(), "No Internet Connection", Toast.LENGTH_SHORT).show());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> Toast.makeText(getContext(), "" + e.toString(), Toast.LENGTH_SHORT).show());
            }
        }
    }

    /**
     * Asks the server for the game's setting; a data value of "1" sets isNotDesawar to false, and
     * the rest of that branch only builds local date values and logs them. A missing or failed
     * body shows "Result Not found".
     */
    private void checkGameSetting(String gameID) {
        Log.e(TAG, "checkGameSetting: " + gameID);
        try {
            Call<Check_Setting_Module> settingCall = APIClient.getClient(getActivity(), "setting.php").create(NetworkInterface.class).check_game(gameID);
            settingCall.enqueue(new Callback<Check_Setting_Module>() {
                @Override
                public void onResponse(Call<Check_Setting_Module> call, Response<Check_Setting_Module> response) {
                    if (response.body() != null && response.body().getResult().equals("success")) {
                        Log.e(TAG, "onResponse: game id " + response.body().getData());
                        if (response.body().getData().matches("1")) {
                            isNotDesawar = false;
                            Calendar c = Calendar.getInstance();
                            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                            String dateCurrent = dt.format(c.getTime());

                            SimpleDateFormat sdf_ = new SimpleDateFormat("aa", Locale.US);
                            String currentDateandTime = sdf_.format(new Date());
                            Log.e(TAG, "onResponse: time am/pm: " + currentDateandTime);
                            if (currentDateandTime.matches("AM") || currentDateandTime.matches("am")) {
                                sdf_ = new SimpleDateFormat("hhmmss", Locale.US);
                                String time = sdf_.format(new Date());
                                Log.e(TAG, "onResponse: time : " + time);
                                if (Integer.parseInt(time) <= 120000 && Integer.parseInt(time) < 30000) {
                                    String[] newDate = dateCurrent.split("-");
                                    String d = newDate[2];
                                    Log.e(TAG, "onResponse: time day " + d);
                                    int newDateFor = Integer.parseInt(d) - 1;
                                    Log.e(TAG, "onResponse: new day " + newDateFor);
                                    String s = newDate[0] + "-" + newDate[1] + "-" + newDateFor;
                                }
                            }
                        }
                    } else {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Result Not found", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Check_Setting_Module> call, Throwable t) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "" + e2.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Takes a one-based month, zero-pads day and month, and writes both the label and datee. For
     * example, month 3 and day 5 in year Y give "Y/03/05" and "Y-03-05". The two if blocks cover
     * every day value between them.
     */
    private void showDate(int year, int month, int day) {
        if (day < 10) {
            dayy = "0" + day;
            if (month < 10) {
                String a = "0" + month;
                date.setText(year + "/" + a + "/" + dayy);
                datee = year + "-" + a + "-" + dayy;
            } else {
                date.setText(year + "/" + month + "/" + dayy);
                datee = year + "-" + month + "-" + dayy;
            }
        }
        if (day >= 10) {
            dayy = String.valueOf(day);
            if (month < 10) {
                Log.d("cr", String.valueOf(month));
                String a = "0" + month;
                date.setText(year + "/" + a + "/" + dayy);
                datee = year + "-" + a + "-" + dayy;
            } else {
                date.setText(year + "/" + month + "/" + dayy);
                datee = year + "-" + month + "-" + dayy;
            }
        }
    }

    /**
     * Converts a yyyy-MM-dd string to the yyyy/MM/dd label; datee is not changed, and an
     * unparseable string leaves the label as it was.
     */
    private void showDate(String d) {
        if (d != null && !d.isEmpty()) {
            SimpleDateFormat smf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat smf1 = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
            try {
                Date d1 = smf.parse(d);
                if (d1 != null) {
                    date.setText(smf1.format(d1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens a dialog that lists games; Game_Name_Adapter receives this fragment so it can call
     * getname. The alertDialog field must be set here before getname runs.
     */
    void game() {
        inflater = LayoutInflater.from(getActivity());
        promptsView = inflater.inflate(R.layout.game_name, null);
        game_recy = promptsView.findViewById(R.id.game_recy);
        game_recy.setLayoutManager(new LinearLayoutManager(getActivity()));
        getdata();

        if (getActivity() != null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.DialogTheme);

            alertDialogBuilder.setView(promptsView);

            alertDialog = alertDialogBuilder.create();
            alertDialog.setCancelable(false);
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            // show it
            alertDialog.show();
        }
    }

    /**
     * Fills the game dialog's list; the progress dialog is dismissed on every path, and an
     * IllegalArgumentException from dismiss is ignored.
     */
    void getdata() {
        dialog.show();
        try {

            Call<Play_game_result> gamecall = APIClient.getClient(getActivity(), "reg.php").create(NetworkInterface.class).game("1");
            gamecall.enqueue(new Callback<Play_game_result>() {
                @Override
                public void onResponse(Call<Play_game_result> call, Response<Play_game_result> response) {
                    if (response.body() != null && response.body().getResult().equals("success")) {
                        game_recy.setAdapter(new Game_Name_Adapter(response.body().getData(), getActivity(), My_Playgame.this));
                    } else {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Result Not found", Toast.LENGTH_SHORT).show();
                        }
                    }
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {

                    }
                }

                @Override
                public void onFailure(Call<Play_game_result> call, Throwable t) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {

                    }
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "" + e2.toString(), Toast.LENGTH_SHORT).show();
            }
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Selects the spinner entry whose label matches the "name closeTime" form built in
     * getGameList. It then sets the id and times directly; the spinner listener may set them again
     * from gameList when the selection changes.
     */
    public void getname(String name, String id, String time, String ot) {
        alertDialog.dismiss();
        gameSpinner.setSelection(gameNames.indexOf(name + " " + time));
        g_id = id;
        gameOpenTime = ot;
        gameClosingTime = time;
        Log.e(TAG, "getname: " + gameClosingTime);
    }

    /**
     * Every call replaces the previous listener, so only one game's node is watched. Each data
     * change on that node refetches the history for the game and date in gameModule and rebuilds
     * the adapter.
     */
    void my_play_game(GameModule gameModule) {
        Log.d("sadas", gameModule.getGameDate() + "");
        if (bidRef != null) {
            bidRef.removeEventListener(bidListener);
        }
        bidRef = FirebaseDatabase.getInstance().getReference().child(gameModule.getGameId());
        bidListener = bidRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                boolean isDeletable = false;
                // isDeletable stays false when the node is empty or already has a child keyed by
                // the query date.
                if (snapshot.getValue() != null) {
                    List<String> d = new ArrayList<>();
                    for (DataSnapshot snapshot1 : snapshot.getChildren()) {
                        if (snapshot1.getKey() != null) {
                            d.add(snapshot1.getKey());
                        }
                    }
                    // deletable when this date has no entry yet and the last entry's time has passed
                    if (!d.contains(gameModule.getGameDate())) {
                        int size = d.size();
                        // When the date has no child yet, the "time" value of the last child, as
                        // iterated, is read as epoch milliseconds; deletion is allowed once the
                        // current time has reached it.
                        String v = (String) snapshot.child(d.get(size - 1)).child("time").getValue();
                        if (v != null) {
                            long l = Long.parseLong(v);
                            isDeletable = Timestamp.now().toDate().getTime() >= l;
                        }
                    }
                }
                try {
                    Call<My_play_game_res> playcall = APIClient.getClient(getActivity(),
                            "play_game_history.php").create(NetworkInterface.class)
                            .play_game_history(id, gameModule.getGameDate(), gameModule.getGameId());
                    // Copied into an effectively final local so the Retrofit callback can read it.
                    boolean finalIsDeletable = isDeletable;
                    playcall.enqueue(new Callback<My_play_game_res>() {
                        @Override
                        public void onResponse(Call<My_play_game_res> call, Response<My_play_game_res> response) {
                            if (response.body() != null && response.body().getResult().equals("success")) {
                                // These locals hide the fields of the same names, so the list and
                                // deleteList fields are not filled here.
                                List<My_Play_game_data> list = new ArrayList<>();
                                List<DeleteModule> deleteList = new ArrayList<>();
                                int a;
                                int an;
                                int bh;
                                int no;
                                int w;
                                // Rows equal under My_Play_game_data.equals are merged into the
                                // first one kept, with amt and winAmt summed. For example, two
                                // equal rows with amounts 10 and 20 become one row with amount 30.
                                // Every raw row still goes into deleteList.
                                List<My_Play_game_data> list2 = new ArrayList<>(response.body().getData());
                                for (int i = 0; i < list2.size(); i++) {
                                    My_Play_game_data m = list2.get(i);
                                    deleteList.add(new DeleteModule(m));
                                    if (list.contains(m)) {
                                        for (int j = 0; j < list.size(); j++) {
                                            My_Play_game_data n = list.get(j);
                                            if (m.equals(n)) {
                                                try {
                                                    int t = Integer.parseInt(list.get(j).getAmt());
                                                    int st = Integer.parseInt(m.getAmt());
                                                    t = t + st;
                                                    int wt = Integer.parseInt(list.get(j).getWinAmt());
                                                    int wst = Integer.parseInt(m.getWinAmt());
                                                    wt = wt + wst;
                                                    list.get(j).setAmt(String.valueOf(t));
                                                    list.get(j).setWinAmt(String.valueOf(wt));
                                                } catch (NumberFormatException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    } else {
                                        list.add(m);
                                    }
                                }
                                // Totals: a sums every amount, an, bh and no sum the amount of
                                // rows whose Ah, Bh or No field is non-empty and not "-", and w
                                // sums win amounts. For example, a row with Ah "5" and amt 10 adds
                                // 10 to an. An unparseable value counts as 0.
                                a = 0;
                                an = 0;
                                bh = 0;
                                no = 0;
                                w = 0;
                                for (My_Play_game_data m : list) {
                                    int a1 = 0;
                                    int an1 = 0;
                                    int bh1 = 0;
                                    int no1 = 0;
                                    int w1 = 0;
                                    try {
                                        a1 = Integer.parseInt(m.getAmt());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        if (!m.getAh().isEmpty() && !m.getAh().matches("-")) {
                                            an1 = Integer.parseInt(m.getAmt());
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        if (!m.getBh().isEmpty() && !m.getBh().matches("-")) {
                                            bh1 = Integer.parseInt(m.getAmt());
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        if (!m.getNo().isEmpty() && !m.getNo().matches("-")) {
                                            no1 = Integer.parseInt(m.getAmt());
                                        }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        w1 = Integer.parseInt(m.getWinAmt());
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                    a += a1;
                                    an += an1;
                                    bh += bh1;
                                    no += no1;
                                    w += w1;
                                }
                                // Extra totals row added as the last item of the display list, but
                                // not to deleteList.
                                My_Play_game_data my_play_game_data = new My_Play_game_data();
                                my_play_game_data.setAh(String.valueOf(an));
                                my_play_game_data.setBh(String.valueOf(bh));
                                my_play_game_data.setNo(String.valueOf(no));
                                my_play_game_data.setAmt(String.valueOf(a));
                                my_play_game_data.setWinAmt(String.valueOf(w));
                                list.add(my_play_game_data);
                                my_playgame_adapter = new My_Playgame_Adapter(finalIsDeletable, list,
                                        deleteList, getContext(), gameModule, new My_Playgame_Adapter.OnBidClick() {
                                    @Override
                                    public void onBidClick(int position) {
                                        //do nothing
                                    }

                                    @Override
                                    public void deleteAllBid(Context context, List<My_Play_game_data> list,
                                                             List<DeleteModule> deleteList, boolean isDeletable, GameModule gameModule) {
                                        String walletAmount = sharedPreferences.getString("wallet", "");
                                        if (context != null) {
                                            My_Playgame.this.deleteAllBid(context, list, gameModule.getGameClosingTime(),
                                                    gameModule.getGameOpenTime(), gameModule.getGameType(),
                                                    deleteList, isDeletable, gameModule.getGameName(), id,
                                                    walletAmount);
                                        }
                                    }
                                });
                                recy.setAdapter(my_playgame_adapter);
                            } else {
                                // On a non-success result the old rows are removed, so bids of an
                                // earlier game or date are not left on screen.
                                if (my_playgame_adapter != null) {
                                    my_playgame_adapter.clear();
                                }
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), "Bid not found for this game", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<My_play_game_res> call, Throwable t) {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only logs the error; the rows shown stay as they are and no toast appears.
            @Override
            public void onCancelled(DatabaseError error) {
                Log.e(TAG, "onCancelled: " + error.getMessage());
            }
        });
    }

    /**
     * Overwrites isNotDesawar from whether gameOpenTime is empty. With no open time, it returns
     * true while the current HHmm is below the closing HHmm. Otherwise it is true in PM, and in AM
     * true when now is at or before closing or at or after opening. For example, open 10:00PM
     * gives 2200, close 02:00AM gives 0200, and 0130 passes.
     */
    private boolean checkGameTime() {
        isNotDesawar = gameOpenTime.isEmpty();
        if (isNotDesawar) {
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mmaa", Locale.US);
            SimpleDateFormat sdf1 = new SimpleDateFormat("HHmm", Locale.US);
            try {
                Date date = sdf.parse(gameClosingTime);
                if (date != null) {
                    String d = sdf1.format(date);
                    SimpleDateFormat sdf_ = new SimpleDateFormat("HHmm", Locale.US);
                    String currentDateandTime = sdf_.format(new Date());
                    int t = Integer.parseInt(d);
                    int ct = Integer.parseInt(currentDateandTime);
                    if (ct < t) {
                        return true;
                    }
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            SimpleDateFormat sdf_ = new SimpleDateFormat("aa", Locale.US);
            String currentDateandTime = sdf_.format(new Date());
            if (currentDateandTime.equalsIgnoreCase("am")) {
                SimpleDateFormat sdf = new SimpleDateFormat("hh:mmaa", Locale.US);
                SimpleDateFormat sdf1 = new SimpleDateFormat("HHmm", Locale.US);
                try {
                    Date date = sdf.parse(gameClosingTime);
                    Date date1 = sdf.parse(gameOpenTime);
                    if (date != null && date1 != null) {
                        String d = sdf1.format(date);
                        String od = sdf1.format(date1);
                        SimpleDateFormat sdf_1 = new SimpleDateFormat("HHmm", Locale.US);
                        String currentTime = sdf_1.format(new Date());
                        int t = Integer.parseInt(d);
                        int ot = Integer.parseInt(od);
                        int ct = Integer.parseInt(currentTime);
                        return (ct <= t || ct >= ot);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends one JSON object per DeleteModule, with row id, user id, amount, log text and wallet
     * amount, in a single request. total sums the amounts that parse as int; an unparseable amount
     * is still sent but adds nothing.
     */
    void deleteBid(List<DeleteModule> deleteList, int position, boolean isAll,
                   String gameName, String gameClosingTime, String userid, String walletAmount) {
        JSONArray jsonArray = new JSONArray();
        int total = 0;
        Log.e(TAG, "delete onResponse: " + Collections.singletonList(deleteList.toString()));
        for (DeleteModule m : deleteList) {
            JSONObject jsonObject_;
            try {
                jsonObject_ = new JSONObject();
                jsonObject_.put("row_id", m.getId());
                jsonObject_.put("user_id", userid);
                jsonObject_.put("bid_amount", m.getAmt());
                try {
                    total = total + Integer.parseInt(m.getAmt());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                Log.e(TAG, "deleteBid: " + total + "\n" + m.getAmt());
                jsonObject_.put("log_text", "Credited for deleting Bids of " + gameName + " " + gameClosingTime);
                jsonObject_.put("wallet_amnt", walletAmount);
                jsonArray.put(jsonObject_);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            Call<JsonObject> schemaCall = APIClient.getClient(getActivity(),
                    "play_game_history.php").create(NetworkInterface.class).delete(jsonArray.toString());
            // Copied into an effectively final local so the callback can pass it on; for example,
            // amounts "10" and "25" give "35".
            int finalTotal = total;
            schemaCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    try {
                        // The rows are cleared as soon as any response arrives, before the result
                        // is checked.
                        if (my_playgame_adapter != null) {
                            my_playgame_adapter.clear();
                        }
                        if (response.body() != null) {
                            // The Gson body is converted to org.json through its string form to
                            // read "res"; a missing key throws JSONException, which the catch
                            // below absorbs.
                            JSONObject jsonObject2 = new JSONObject(String.valueOf(response.body().getAsJsonObject()));
                            if (jsonObject2.getString("res").equals("success")) {
                                new UpdateFirebase(getContext(), "My_Playgame")
                                        .updateAdd(String.valueOf(finalTotal));
                            } else {
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), "Result Not Found", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "" + e2.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows a deletion toast, sets the five total labels to 0, and replaces the activity's
     * container with Home_farg when an activity is attached.
     */
    private void clearTotal() {
        Toast.makeText(getContext(), "Bid Deleted.", Toast.LENGTH_SHORT).show();
        totalAmt.setText("0");
        totalWin.setText("0");
        totalNumber.setText("0");
        totalBhar.setText("0");
        totalAnder.setText("0");
        if (getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, new Home_farg());
            transaction.commit();
        }
    }
}
