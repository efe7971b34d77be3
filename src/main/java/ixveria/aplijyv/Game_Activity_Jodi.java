/*
 * Lets a signed-in user choose a game and enter bids, shows their running total, and sends them to
 * the server as one JSON array once the game's timing allows it. onCreate binds the views and
 * loads the game list twice: once into a spinner and once into a select-game dialog. It also reads
 * the wallet balance and attaches Firebase listeners for the commission rate, a version gate and
 * the wallet label. Bid entry writes into the static game_data map or the cross_data list, and
 * updates the static total ttl. The play button checks the input and builds jsonArray. It then
 * calls checkGameSetting, which compares the current time with the game's open and close times and
 * calls playgame. playgame shows a confirmation popup and posts jsonArray, so jsonArray and ttl
 * must both be ready before playgame runs.
 */
package ixveria.aplijyv;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import ixveria.aplijyv.adapter.Cross_Adapter;
import ixveria.aplijyv.adapter.Game_Adapter;
import ixveria.aplijyv.adapter.Game_List_Adapter;
import ixveria.aplijyv.adapter.ItemDatamodel;
import ixveria.aplijyv.databinding.ActivityGameJodiBinding;
import ixveria.aplijyv.databinding.SelectGameBinding;
import ixveria.aplijyv.halper.CheckTime;
import ixveria.aplijyv.halper.UpdateFirebase;
import ixveria.aplijyv.model.Add_wallet_Amount;
import ixveria.aplijyv.model.Check_Setting_Module;
import ixveria.aplijyv.model.Cross;
import ixveria.aplijyv.model.Model;
import ixveria.aplijyv.model.Play_game_Data;
import ixveria.aplijyv.model.Play_game_result;
import ixveria.aplijyv.model.Wallet_balance;
import ixveria.aplijyv.model.playgame_data;
import ixveria.aplijyv.network.APIClient;
import ixveria.aplijyv.network.NetworkInterface;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Many fields are public static so they outlive one instance of the activity; onCreate replaces
 * game_data with a new map, but ttl, bidAmount and the other static maps keep their values until
 * code here resets them.
 */
public class Game_Activity_Jodi extends AppCompatActivity {

    /**
     * Total of the bids on screen. totalamount, andrtotal, bhrtotal and setCross_data overwrite
     * it, and the radio group resets it to 0. playgame reads it for the popup, the balance check
     * and updateSub.
     */
    public static double ttl = 0;
    /**
     * Button that starts the whole submit chain: validate, build jsonArray, checkGameSetting, then
     * playgame.
     */
    TextView play;
    CheckBox jodi;


    /**
     * genderradioButton is reused for whichever radio button is checked in parentgrp or parentgrp2
     * at click time; the submit branch depends on its label text.
     */
    RadioButton jantri, no_to_no, crossing, genderradioButton;
    RadioGroup parentgrp;
    /**
     * Bound only where onCreate assigns them; first, sec and amnt are found by id, while the ten
     * fast-jodi rows are reached through gameBinding instead.
     */
    EditText first, sec, amnt, no_fst, no_sec, no_amt;
    //cross adapter
    RecyclerView cross_rcy;
    /**
     * Bids for game type 4. Each entry supplies getNumber and getPrice, which the cross and
     * number-to-number branches turn into JSON. setCross_data removes from it by position.
     */
    List<Cross> cross_data;


    //json array
    JSONArray jsonArray;
    /**
     * Looked up in onCreate; the shown code attaches no click handlers to them.
     */
    TextView add_btn, no_add_btn;
    /**
     * Parallel lists rebuilt on each jantri or fast-jodi submit. Index k in game_name, txt and
     * number describes the same bid, so they must always be appended together.
     */
    List<String> game_name, txt, number;
    /**
     * Firebase user id. onStart sets it, and it is sent as "fid" in every bid. When no user is
     * signed in it stays null and no commission listener is attached.
     */
    String fid;
    List<Integer> key_data;
    private static final String TAG = "Game_Activity";

    /**
     * Bids keyed by string. Fast-jodi row n always uses key "jantri"+n, so editing a row replaces
     * its entry instead of adding one. The submit loop walks values() in HashMap order, so bids
     * reach jsonArray in no fixed order.
     */
    public static HashMap<String, playgame_data> game_data = new HashMap<>();

    RecyclerView bhr_recy, andr_recy;
    SharedPreferences sharedPreferences;
    Thread thread;
    ProgressDialog dialog;
    String g_id, gameName, gameOpenTime;
    //Game
    LinearLayout jantri_lay,
            no_to_no_lay, no_to_no_recy_lay,
            crossing_lay, cross_recy_lay;

    TextView total, wallet_bal, user_name_home;

    RecyclerView game_recy;
    RecyclerView no_to_no_rcy;

    /**
     * Static maps. The jantri submit path clears data2 and game after it has started
     * checkGameSetting.
     */
    public static HashMap<Integer, String> numbber = new HashMap<>();
    public static HashMap<Integer, String> data2 = new HashMap<>();

    public static HashMap<Integer, String> game = new HashMap<>();

    String name, mob, referralCode;
    /**
     * Whole-number wallet balance, set only by checkWallet. playgame uses it for the popup and for
     * the insufficient-funds check; the Firebase wallet listener updates the label but not this
     * field.
     */
    int bal;

    /**
     * Disabled, so the user cannot pick from it directly. Its selection follows the dialog through
     * setSelection, and position 0 is always the "Select Game" placeholder.
     */
    Spinner gameSpinner;
    ArrayAdapter<String> gAdapter;
    /**
     * Server game records. Index k here matches spinner position k+1, because the placeholder is
     * never removed from gameNames.
     */
    List<Play_game_Data> gameList;
    List<String> gameNames;
    /**
     * Set to 1 when a time check finds the game closed and to 10 on back press.
     */
    public volatile int i = 0;
    private volatile boolean check = true;

    /**
     * Rate multiplied by each jodi bid amount to get win_amount. It starts at 92 and is replaced
     * by the user's commission value from Firebase. Example: amount 15 with rate 92 gives
     * win_amount 1380.
     */
    int cRate = 92;
    /**
     * Kept as fields so the matching remove calls in onStop and onDestroy can detach the exact
     * listener objects that were added.
     */
    ValueEventListener commissionListener, updateListener, pointsListener;

    @Override
    protected void onStart() {
        super.onStart();
        // Resets the static default bid amount each time the activity becomes visible; getnumber
        // hands this value to the grid adapter.
        bidAmount = "0";
        // With no signed-in user, fid stays unset, no listener is attached and cRate keeps its
        // previous value, 92 at first.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            // User is not signed in
            return;
        }

        fid = FirebaseAuth.getInstance().getCurrentUser().getUid();

        // Listens for as long as the activity is started. Every change to the user's commission
        // node replaces cRate; a null value leaves cRate as it was.
        commissionListener = FirebaseDatabase.getInstance().getReference().child("Users").child(fid).child("commission").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.getValue() != null) {
                    String sr = snapshot.getValue().toString();
                    // A value that is not an integer falls back to 92. Example: "95" gives 95,
                    // while "9.5" throws NumberFormatException and gives 92.
                    try {
                        cRate = Integer.parseInt(sr);
                    } catch (Exception e) {
                        cRate = Integer.parseInt("92");
                    }

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the add in onStart. If the user was not signed in, commissionListener is null
        // and the call is skipped, so fid is never used while null.
        if (commissionListener != null)
            FirebaseDatabase.getInstance().getReference().child("Users").child(fid).child("commission").removeEventListener(commissionListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These two listeners were added in onCreate, so they are removed here instead of in
        // onStop to keep add and remove paired.
        if (updateListener != null) UpdateFirebase.getUserUpdated(fid).removeEventListener(updateListener);
        if (pointsListener != null) UpdateFirebase.getUserReference(fid).removeEventListener(pointsListener);
    }

    ItemDatamodel itemDatamodel;

    List<Model> data;
    private static ArrayList<ItemDatamodel> data1;

    private static Game_Adapter adapter;
    int andr;
    int bhr = 0;

    boolean checkdata = false;
    String time = null, id;


    ActivityGameJodiBinding gameBinding;
    SelectGameBinding selectGame;
    AlertDialog selectGameDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameBinding = ActivityGameJodiBinding.inflate(getLayoutInflater());
        setContentView(gameBinding.getRoot());

        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        // The play button refuses to submit while this view is visible. This class only reads its
        // visibility; the static field lets other classes reach it.
        amountError = gameBinding.messageAmount;

        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            // Version gate. It reads a map holding "url" and "v"; when "v" is present and the
            // local string "1.7" does not match it, the activity finishes. matches treats v as a
            // regular expression, so "1.7" also matches "1.7" or "1.*".
            updateListener = UpdateFirebase.getUserUpdated(FirebaseAuth.getInstance().getCurrentUser().getUid()).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.getValue() != null) {

                        //noinspection unchecked
                        Map<String, String> map = (Map<String, String>) snapshot.getValue();
                        if (map != null) {
                            String s = map.get("url");
                            String v_code = map.get("v");
                            String m_v_code = "1.7";
                            if (v_code != null && !m_v_code.matches(v_code)) {
                                finish();
                            }
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }

        // quickBidAmount is bound to the all_bid_amount view, which game types 1 and 4 hide.
        quickBidAmount = findViewById(R.id.all_bid_amount);
        // Ten zero slots, one per fast-jodi row. The row watchers call set(index), which throws on
        // an empty list; new ArrayList<>(10) only reserves capacity and leaves size 0, so these
        // adds are required.
        fastBidAmountList.add(0);
        fastBidAmountList.add(0);
        fastBidAmountList.add(0);
        fastBidAmountList.add(0);
        fastBidAmountList.add(0);
        fastBidAmountList.add(0);
        fastBidAmountList.add(0);
        fastBidAmountList.add(0);
        fastBidAmountList.add(0);
        fastBidAmountList.add(0);


        // New map for this instance, so fast-jodi rows from an earlier screen are not submitted
        // again.
        game_data = new HashMap<>();

        // Reads the user's profile from the "id" preferences file. Missing keys become empty
        // strings, and these values are copied into every bid object and the wallet request.
        sharedPreferences = getSharedPreferences("id", MODE_PRIVATE);
        id = sharedPreferences.getString("id", "");
        name = sharedPreferences.getString("name", "");
        mob = sharedPreferences.getString("mob", "");
        referralCode = sharedPreferences.getString("referralcode", "");

        //total
        total = findViewById(R.id.total);
        //Lay
        no_to_no_recy_lay = findViewById(R.id.no_to_no_recy_lay);
        cross_recy_lay = findViewById(R.id.cross_recy_lay);

        jodi = findViewById(R.id.jodi);

        //game main list
        game_recy = findViewById(R.id.game_recy);
        // Only a size hint for the RecyclerView; the grid adapter itself is built later by
        // getnumber.
        game_recy.setHasFixedSize(true);


        // Shared, non-cancelable progress dialog. checkGameSetting shows it while the time check
        // runs, and the confirm button shows it during the submit request.
        dialog = new ProgressDialog(Game_Activity_Jodi.this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);

        first = findViewById(R.id.first);
        sec = findViewById(R.id.sec);
        amnt = findViewById(R.id.amnt);
        add_btn = findViewById(R.id.add_btn);

        no_add_btn = findViewById(R.id.no_add_btn);

        andr_recy = findViewById(R.id.andr_recy);
        bhr_recy = findViewById(R.id.bhr_recy);


        //jantri
        jantri_lay = findViewById(R.id.jantri_lay);
        no_to_no_lay = findViewById(R.id.no_to_no_lay);
        crossing_lay = findViewById(R.id.crossing_lay);
        jantri = findViewById(R.id.jantri);
        no_to_no = findViewById(R.id.no_to_no);
        // Checked before parentgrp gets its listener, so this default does not fire the reset
        // logic in that listener.
        jantri.setChecked(true);
        parentgrp = findViewById(R.id.parentgrp);

        play = findViewById(R.id.play);

        // Must come after id is read from preferences, because the wallet request is keyed by it.
        checkWallet();


        // Submit gate. A game must be selected, and the total label must not be blank, "₹0/-", "0"
        // or "0.0". totalamount writes doubles, so an empty grid shows "0.0". The amount error
        // view must also be hidden.
        play.setOnClickListener(v -> {
            if (g_id != null && !g_id.trim().isEmpty()) {
                if (!TextUtils.isEmpty(((TextView) findViewById(R.id.total)).getText().toString().trim())
                        &&
                        !((TextView) findViewById(R.id.total)).getText().toString().trim().matches("₹0/-")
                        &&
                        !((TextView) findViewById(R.id.total)).getText().toString().trim().matches("0(\\.0)?")
                        && amountError.getVisibility() == View.GONE) {
                    // The label of the checked button in parentgrp decides the branch; game type 4
                    // has its own second group, parentgrp2.
                    int selectedId = parentgrp.getCheckedRadioButtonId();
                    genderradioButton = findViewById(selectedId);
                    Log.e(TAG, "onClick: " + gameType);
                    // Grid "Jantri" counts only outside game type 4, while "Fast Jodi" counts for
                    // any type; everything else with type 4 goes to the cross branch.
                    if ((gameType != 4 && genderradioButton.getText().toString().equals("Jantri")) || genderradioButton.getText().toString().equals("Fast Jodi")) {
                        jsonArray = new JSONArray();
                        number = new ArrayList<>();
                        game_name = new ArrayList<>();
                        txt = new ArrayList<>();
                        Log.e("asddas", String.valueOf(game_data.size()));
                        // First pass. Entries with a blank amount are skipped, an amount of 0
                        // aborts the submit, and a non-numeric amount aborts with the empty-amount
                        // toast. Accepted entries are appended to the three parallel lists.
                        for (playgame_data p : game_data.values()) {
                            System.out.println("HashMap: " + p.toString());
                            try {
                                if (p.getAmount() != null && !p.getAmount().trim().isEmpty()) {
                                    int a = Integer.parseInt(p.getAmount());
                                    if (a == 0) {
                                        Toast.makeText(Game_Activity_Jodi.this, "Bid amount not be 0.", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    game_name.add(p.getName());
                                    txt.add(p.getAmount());
                                    number.add(p.getNumber());
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                Toast.makeText(Game_Activity_Jodi.this, "Bid amount not be empty.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // Second pass. Builds one JSON object per collected bid; the branch
                        // depends on the stored name: "jantri", "andr", or anything else, which
                        // covers "bhr" entries.
                        for (int i = 0; i < number.size(); i++) {
                            Log.d("dfsaf game", String.valueOf(number.size()) + game_name.get(i) + "\n" + number.get(i));
                            JSONObject jsonObject = new JSONObject();
                            if (!txt.get(i).matches("0")) {
                                try {
                                    if (game_name.get(i).equals("jantri")) {
                                        // A jodi number must be at least two characters after
                                        // trimming; a single digit such as "7" stops the whole
                                        // submit.
                                        if (number.get(i).trim().length() < 2) {
                                            Toast.makeText(Game_Activity_Jodi.this, "Every Number Should be of 2-Digit, Not Empty", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        String andr_a = "No", bhr_a = "No";
                                        String g_name = "Jodi(Jantri)";
                                        Log.d("sadd", String.valueOf(i) + txt.get(i));
                                        double ttl = Double.parseDouble(txt.get(i));
                                        double win;
                                        // win is amount × cRate, cast to int when stored. Example:
                                        // amount "12" with rate 92 gives 1104.
                                        win = ttl * cRate;

                                        // The label for the deduction log. Quick mode, set for
                                        // game type 3, takes precedence. isBlank and isSingle come
                                        // from the number-box watchers, so they describe the box
                                        // edited most recently.
                                        if (isQuick) {
                                            g_name = "Jodi(Quick)";
                                        } else {
                                            g_name = "Jodi(Jantri)";

                                            if (genderradioButton.getText().toString().equals("Fast Jodi")) {
                                                if (isBlank) {
                                                    Toast.makeText(Game_Activity_Jodi.this, "Every number should be not empty.", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                                if (isSingle) {
                                                    Toast.makeText(Game_Activity_Jodi.this, "Every number should be of 2-Digit.", Toast.LENGTH_SHORT).show();
                                                    return;
                                                }
                                                g_name = "Jodi(Fast Jodi)";
                                            }
                                        }

                                        Log.e(TAG, "onClick: play game" + ttl + "\n" + win + "\n" + txt.get(i));
                                        Calendar c = Calendar.getInstance();
                                        // The bid date is the device's current local date in
                                        // yyyy-MM-dd form.
                                        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                        String date = dt.format(c.getTime());
                                        jsonObject.put("datee", date);
                                        jsonObject.put("game_id", g_id);
                                        jsonObject.put("user_id", id);
                                        jsonObject.put("fid", fid);
                                        jsonObject.put("user_name", name);
                                        jsonObject.put("number", number.get(i));
                                        jsonObject.put("amount", txt.get(i));
                                        // "ah" and "bh" are both "No" for a jodi bid; the andr
                                        // branch sends Yes/No and the other branch No/Yes.
                                        jsonObject.put("ah", andr_a);
                                        jsonObject.put("bh", bhr_a);
                                        // Both log texts embed the game name and its close time
                                        // string, as set from the spinner or the dialog.
                                        jsonObject.put("log_text_d", "Deducted on " + g_name + " " + gameName + " " + time);
                                        jsonObject.put("log_text_w", "Credited on Winning " + gameName + " " + time);
                                        jsonObject.put("win_amount", String.valueOf((int) win));
                                        jsonObject.put("refer_id", referralCode);
                                        jsonObject.put("phone", mob);
                                        jsonArray.put(jsonObject);
                                    } else if (game_name.get(i).equals("andr")) {
                                        String andr_a = "Yes", bhr_a = "No";
                                        double ttl = Double.parseDouble(txt.get(i));
                                        // Single-digit bids use a fixed multiplier of 9.2 instead
                                        // of cRate, rounded to the nearest whole number. Example:
                                        // amount 7 gives 64.4, which rounds to 64.
                                        double win = ttl * 9.2;
                                        win = Math.round(win);
                                        Log.e(TAG, "onClick: play game" + ttl + "\n" + win + "\n" + txt.get(i));
                                        Calendar c = Calendar.getInstance();
                                        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                        String date = dt.format(c.getTime());
                                        jsonObject.put("datee", date);
                                        jsonObject.put("game_id", g_id);
                                        jsonObject.put("user_id", id);
                                        jsonObject.put("fid", fid);
                                        jsonObject.put("user_name", name);
                                        jsonObject.put("number", number.get(i));
                                        jsonObject.put("amount", txt.get(i));
                                        jsonObject.put("ah", andr_a);
                                        jsonObject.put("bh", bhr_a);
                                        jsonObject.put("log_text_d", "Deducted on " + "Haruf" + " " + gameName + " " + time);
                                        jsonObject.put("log_text_w", "Credited on Winning" + " " + gameName + " " + time);
                                        jsonObject.put("win_amount", String.valueOf((int) win));
                                        jsonObject.put("refer_id", referralCode);
                                        jsonObject.put("phone", mob);
                                        jsonArray.put(jsonObject);
                                    } else {
                                        String andr_a = "No", bhr_a = "Yes";
                                        double ttl = Double.parseDouble(txt.get(i));
                                        double win = ttl * 9.2;
                                        win = Math.round(win);
                                        Log.e(TAG, "onClick: play game" + ttl + "\n" + win + "\n" + txt.get(i));
                                        Calendar c = Calendar.getInstance();
                                        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                        String date = dt.format(c.getTime());
                                        jsonObject.put("datee", date);
                                        jsonObject.put("game_id", g_id);
                                        jsonObject.put("user_id", id);
                                        jsonObject.put("fid", fid);
                                        jsonObject.put("user_name", name);
                                        jsonObject.put("number", number.get(i));
                                        jsonObject.put("amount", txt.get(i));
                                        jsonObject.put("ah", andr_a);
                                        jsonObject.put("bh", bhr_a);
                                        jsonObject.put("log_text_d", "Deducted on " + "Haruf" + " " + gameName + " " + time);
                                        jsonObject.put("log_text_w", "Credited on Winning" + " " + gameName + " " + time);
                                        jsonObject.put("win_amount", String.valueOf((int) win));
                                        jsonObject.put("refer_id", referralCode);
                                        jsonObject.put("phone", mob);
                                        jsonArray.put(jsonObject);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(Game_Activity_Jodi.this, "Bid amount not be 0 and empty.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }

                        // g_id was already checked for null and blank at the top; here "0" is also
                        // rejected. checkGameSetting answers asynchronously and later reads
                        // jsonArray through playgame.
                        if (g_id != null && !g_id.trim().isEmpty() && !g_id.matches("0")) {
                            checkGameSetting(g_id);
                        } else {
                            Toast.makeText(Game_Activity_Jodi.this, "Please select, Game", Toast.LENGTH_SHORT).show();
                        }

                        Log.e("value", String.valueOf(jsonArray));
                        // Clears the number list and the two static maps once the time check has
                        // started. jsonArray is left intact for playgame, and game_data is not
                        // cleared.
                        number.clear();
                        data2.clear();
                        game.clear();

                    } else if (gameType == 4) {
                        genderradioButton = findViewById(((RadioGroup) findViewById(R.id.parentgrp2)).getCheckedRadioButtonId());
                        if (genderradioButton.getText().toString().equals("Cross")) {
                            jsonArray = new JSONArray();

                            Log.e(TAG, "onClick: " + cross_data.size());
                            for (int i = 0; i < cross_data.size(); i++) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    // Each price must parse to a non-zero integer. A zero or
                                    // unparseable price stops the whole submit with the same
                                    // toast.
                                    int a = Integer.parseInt(cross_data.get(i).getPrice());
                                    if (a != 0) {
                                        String andr_a = "No", bhr_a = "No";
                                        String g_name = "Jodi(Cross)";
                                        Log.d("sadd", String.valueOf(i));
                                        int ttl = Integer.parseInt(cross_data.get(i).getPrice());
                                        // Integer arithmetic on the price. Example: price 20 with
                                        // rate 92 gives win_amount "1840".
                                        int win = ttl * cRate;
                                        Calendar c = Calendar.getInstance();
                                        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                        String date = dt.format(c.getTime());
                                        jsonObject.put("datee", date);
                                        jsonObject.put("game_id", g_id);
                                        jsonObject.put("user_id", id);
                                        jsonObject.put("fid", fid);
                                        jsonObject.put("user_name", name);
                                        jsonObject.put("number", cross_data.get(i).getNumber());
                                        jsonObject.put("amount", cross_data.get(i).getPrice());
                                        jsonObject.put("ah", andr_a);
                                        jsonObject.put("bh", bhr_a);
                                        jsonObject.put("log_text_d", "Deducted on " + g_name + " " + gameName + " " + time);
                                        jsonObject.put("log_text_w", "Credited on Winning " + gameName + " " + time);
                                        jsonObject.put("win_amount", "" + win);
                                        jsonObject.put("refer_id", referralCode);
                                        jsonObject.put("phone", mob);
                                        jsonArray.put(jsonObject);
                                    } else {
                                        Toast.makeText(Game_Activity_Jodi.this, "Bid amount not be 0 and empty.", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } catch (JSONException | NumberFormatException e) {
                                    e.printStackTrace();
                                    Toast.makeText(Game_Activity_Jodi.this, "Bid amount not be 0 and empty.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }

                            if (g_id != null && !g_id.trim().isEmpty() && !g_id.matches("0")) {
                                checkGameSetting(g_id);
                            } else {
                                Toast.makeText(Game_Activity_Jodi.this, "Please select, Game", Toast.LENGTH_SHORT).show();
                            }
                            Log.e("value", String.valueOf(jsonArray));
                        } else {
                            // Number-to-number variant, used when parentgrp2 has any button other
                            // than "Cross" checked.
                            jsonArray = new JSONArray();

                            Log.e(TAG, "onClick: " + cross_data.size());
                            for (int i = 0; i < cross_data.size(); i++) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    int a = Integer.parseInt(cross_data.get(i).getPrice());
                                    if (a != 0) {
                                        String andr_a = "No", bhr_a = "No";
                                        String g_name = "Jodi(Number to Number)";
                                        Log.d("sadd", String.valueOf(i));
                                        // Same calculation as the cross branch. Example: price 5
                                        // with rate 92 gives 460.
                                        int ttl = Integer.parseInt(cross_data.get(i).getPrice());
                                        int win = ttl * cRate;
                                        Calendar c = Calendar.getInstance();
                                        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                        String date = dt.format(c.getTime());
                                        jsonObject.put("datee", date);
                                        jsonObject.put("game_id", g_id);
                                        jsonObject.put("user_id", id);
                                        jsonObject.put("fid", fid);
                                        jsonObject.put("user_name", name);
                                        jsonObject.put("number", cross_data.get(i).getNumber());
                                        jsonObject.put("amount", cross_data.get(i).getPrice());
                                        jsonObject.put("ah", andr_a);
                                        jsonObject.put("bh", bhr_a);
                                        jsonObject.put("log_text_d", "Deducted on " + g_name + " " + gameName + " " + time);
                                        jsonObject.put("log_text_w", "Credited on Winning " + gameName + " " + time);
                                        jsonObject.put("win_amount", "" + win);
                                        jsonObject.put("refer_id", referralCode);
                                        jsonObject.put("phone", mob);
                                        jsonArray.put(jsonObject);
                                    } else {
                                        Toast.makeText(Game_Activity_Jodi.this, "Bid amount not be 0 and empty.", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                } catch (JSONException | NumberFormatException e) {
                                    e.printStackTrace();
                                    Toast.makeText(Game_Activity_Jodi.this, "Bid amount not be 0 and empty.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }

                            if (g_id != null && !g_id.trim().isEmpty() && !g_id.matches("0")) {
                                checkGameSetting(g_id);
                            } else {
                                Toast.makeText(Game_Activity_Jodi.this, "Please select, Game", Toast.LENGTH_SHORT).show();
                            }
                            Log.d("value", String.valueOf(jsonArray));
                        }
                    }
                } else if (gameType == 1) {
                    Toast.makeText(Game_Activity_Jodi.this, "Enter Number like 5,10,15,20....", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Game_Activity_Jodi.this, "Bid amount not be 0 and empty.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(Game_Activity_Jodi.this, "Please Select Game", Toast.LENGTH_SHORT).show();
            }


        });

        // Switching mode drops all entered bids and resets ttl so the two modes never mix in
        // game_data. Jantri rebuilds the grid adapter; fast cross clears all twenty row boxes.
        parentgrp.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.jantri:
                    ttl = 0;
                    game_data.clear();
                    total.setText("0");
                    getnumber();
                    jantri_lay.setVisibility(View.VISIBLE);
                    findViewById(R.id.fast_cross_2_lyt).setVisibility(View.GONE);
                    break;
                case R.id.fast_cross:
                    ttl = 0;
                    game_data.clear();
                    // Clearing each amount box fires its watcher, which pads that row's number box
                    // and writes a zero-amount entry back into game_data. After these calls
                    // game_data holds ten "0" rows, not an empty map.
                    gameBinding.sec1.getText().clear();
                    gameBinding.sec2.getText().clear();
                    gameBinding.sec3.getText().clear();
                    gameBinding.sec4.getText().clear();
                    gameBinding.sec5.getText().clear();
                    gameBinding.sec6.getText().clear();
                    gameBinding.sec7.getText().clear();
                    gameBinding.sec8.getText().clear();
                    gameBinding.sec9.getText().clear();
                    gameBinding.sec10.getText().clear();

                    gameBinding.first1.getText().clear();
                    gameBinding.first2.getText().clear();
                    gameBinding.first3.getText().clear();
                    gameBinding.first4.getText().clear();
                    gameBinding.first5.getText().clear();
                    gameBinding.first6.getText().clear();
                    gameBinding.first7.getText().clear();
                    gameBinding.first8.getText().clear();
                    gameBinding.first9.getText().clear();
                    gameBinding.first10.getText().clear();
                    // Overwrites the "0" that the row watchers just wrote through totalamount.
                    total.setText("0");
                    jantri_lay.setVisibility(View.GONE);
                    findViewById(R.id.fast_cross_2_lyt).setVisibility(View.VISIBLE);
                    break;
            }
        });

        //game
        game_recy.setLayoutManager(new GridLayoutManager(Game_Activity_Jodi.this, 5));


        gameSpinner = findViewById(R.id.game_list);
        gameSpinner.setEnabled(false);
        gameNames = new ArrayList<>();
        gameList = new ArrayList<>();
        // Placeholder at position 0. onItemSelected maps it to g_id = null, so play reports
        // "Please Select Game".
        gameNames.add("Select Game");
        gAdapter = new ArrayAdapter<>(Game_Activity_Jodi.this,
                android.R.layout.simple_list_item_1, gameNames);

        // Asynchronous. Its callback later replaces gAdapter and the spinner adapter; the
        // setAdapter below only shows the placeholder until then.
        getGameList();


        gameSpinner.setAdapter(gAdapter);

        gameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Removes the placeholder offset. Example: spinner position 3 becomes gameList
                // index 2; position 0 becomes -1 and clears g_id.
                i = i - 1;
                try {

                    if (gameList.size() > i && i >= 0) {

                        // gamePosition is written only here, and isAfter12 reads the game record
                        // through it.
                        gamePosition = i;

                        g_id = gameList.get(i).getgId();

                        gameName = gameList.get(i).getgName();

                        // Close and open times are kept as the server strings; checkGameSetting
                        // and isAfter12 parse them as "hh:mmaa".
                        time = gameList.get(i).getCloseTime();
                        gameOpenTime = gameList.get(i).getOpenTime();
                    } else {

                        g_id = null;
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Amount box of fast-jodi row 0. Its number box is first1, its slot in fastBidAmountList
        // is 0 and its key in game_data is "jantri0".
        gameBinding.sec1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // If the number box has fewer than two characters, it is padded to two: "7"
                // becomes "07" and empty becomes "00". Setting that text fires first1's own
                // watcher first.
                if (gameBinding.first1.length() < 2) {
                    if (gameBinding.first1.length() > 0) {
                        String a = "0" + gameBinding.first1.getText().toString().trim();
                        gameBinding.first1.setText(a);
                    } else {
                        String a = "00";
                        gameBinding.first1.setText(a);
                    }
                    // Set after the number box is padded, so the value comes from the amount text
                    // s, not the number box.
                    isBlank = s.toString().trim().isEmpty();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A blank amount counts as "0", both in the running sum and in the stored entry.
                String v = "0";
                if (!s.toString().trim().isEmpty()) {
                    v = s.toString();
                }
                totalAmount = 0;

                try {
                    // Stores this row's amount and sums all ten slots. Example: rows 0 and 1
                    // holding 10 and 20 give 30. If v does not parse, the slot keeps its old
                    // value, the sum is skipped and the total shows 0.
                    fastBidAmountList.set(0, Integer.parseInt(v));
                    for (int i : fastBidAmountList)
                        totalAmount = totalAmount + i;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                totalamount(String.valueOf(totalAmount));
                // Replaces row 0's entry with its current amount and number. The play button's
                // first pass rejects an amount of "0" or one that does not parse.
                game_data.put("jantri" + 0, new playgame_data("jantri", v, gameBinding.first1.getText().toString().trim()));
            }
        });

        // Row 1: number box first2, slot 1, key "jantri1"; it works exactly like row 0.
        gameBinding.sec2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (gameBinding.first2.length() < 2) {
                    if (gameBinding.first2.length() > 0) {
                        String a = "0" + gameBinding.first2.getText().toString().trim();
                        gameBinding.first2.setText(a);
                    } else {
                        String a = "00";
                        gameBinding.first2.setText(a);
                    }
                    isBlank = s.toString().trim().isEmpty();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String v = "0";
                if (!s.toString().trim().isEmpty()) {
                    v = s.toString();
                }
                totalAmount = 0;
                try {
                    fastBidAmountList.set(1, Integer.parseInt(v));
                    for (int i : fastBidAmountList)
                        totalAmount = totalAmount + i;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                totalamount(String.valueOf(totalAmount));
                game_data.put("jantri" + 1, new playgame_data("jantri", v, gameBinding.first2.getText().toString().trim()));
            }
        });

        // Row 2: number box first3, slot 2, key "jantri2".
        gameBinding.sec3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (gameBinding.first3.length() < 2) {
                    if (gameBinding.first3.length() > 0) {
                        String a = "0" + gameBinding.first3.getText().toString().trim();
                        gameBinding.first3.setText(a);
                    } else {
                        String a = "00";
                        gameBinding.first3.setText(a);
                    }
                    isBlank = s.toString().trim().isEmpty();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String v = "0";
                if (!s.toString().trim().isEmpty()) {
                    v = s.toString();
                }
                totalAmount = 0;
                try {
                    fastBidAmountList.set(2, Integer.parseInt(v));
                    for (int i : fastBidAmountList)
                        totalAmount = totalAmount + i;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                totalamount(String.valueOf(totalAmount));
                game_data.put("jantri" + 2, new playgame_data("jantri", v, gameBinding.first3.getText().toString().trim()));
            }
        });

        // Row 3: number box first4, slot 3, key "jantri3".
        gameBinding.sec4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (gameBinding.first4.length() < 2) {
                    if (gameBinding.first4.length() > 0) {
                        String a = "0" + gameBinding.first4.getText().toString().trim();
                        gameBinding.first4.setText(a);
                    } else {
                        String a = "00";
                        gameBinding.first4.setText(a);
                    }
                    isBlank = s.toString().trim().isEmpty();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String v = "0";
                if (!s.toString().trim().isEmpty()) {
                    v = s.toString();
                }
                totalAmount = 0;
                try {
                    fastBidAmountList.set(3, Integer.parseInt(v));
                    for (int i : fastBidAmountList)
                        totalAmount = totalAmount + i;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                totalamount(String.valueOf(totalAmount));
                game_data.put("jantri" + 3, new playgame_data("jantri", v, gameBinding.first4.getText().toString().trim()));
            }
        });

        // Row 4: number box first5, slot 4, key "jantri4".
        gameBinding.sec5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (gameBinding.first5.length() < 2) {
                    if (gameBinding.first5.length() > 0) {
                        String a = "0" + gameBinding.first5.getText().toString().trim();
                        gameBinding.first5.setText(a);
                    } else {
                        String a = "00";
                        gameBinding.first5.setText(a);
                    }
                    isBlank = s.toString().trim().isEmpty();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String v = "0";
                if (!s.toString().trim().isEmpty()) {
                    v = s.toString();
                }
                totalAmount = 0;
                try {
                    fastBidAmountList.set(4, Integer.parseInt(v));
                    for (int i : fastBidAmountList)
                        totalAmount = totalAmount + i;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                totalamount(String.valueOf(totalAmount));
                game_data.put("jantri" + 4, new playgame_data("jantri", v, gameBinding.first5.getText().toString().trim()));
            }
        });

        // Row 5: number box first6, slot 5, key "jantri5".
        gameBinding.sec6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (gameBinding.first6.length() < 2) {
                    if (gameBinding.first6.length() > 0) {
                        String a = "0" + gameBinding.first6.getText().toString().trim();
                        gameBinding.first6.setText(a);
                    } else {
                        String a = "00";
                        gameBinding.first6.setText(a);
                    }
                    isBlank = s.toString().trim().isEmpty();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String v = "0";
                if (!s.toString().trim().isEmpty()) {
                    v = s.toString();
                }
                totalAmount = 0;
                try {
                    fastBidAmountList.set(5, Integer.parseInt(v));
                    for (int i : fastBidAmountList)
                        totalAmount = totalAmount + i;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                totalamount(String.valueOf(totalAmount));
                game_data.put("jantri" + 5, new playgame_data("jantri", v, gameBinding.first6.getText().toString().trim()));
            }
        });

        // Row 6: number box first7, slot 6, key "jantri6".
        gameBinding.sec7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (gameBinding.first7.length() < 2) {
                    if (gameBinding.first7.length() > 0) {
                        String a = "0" + gameBinding.first7.getText().toString().trim();
                        gameBinding.first7.setText(a);
                    } else {
                        String a = "00";
                        gameBinding.first7.setText(a);
                    }
                    isBlank = s.toString().trim().isEmpty();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String v = "0";
                if (!s.toString().trim().isEmpty()) {
                    v = s.toString();
                }
                totalAmount = 0;
                try {
                    fastBidAmountList.set(6, Integer.parseInt(v));
                    for (int i : fastBidAmountList)
                        totalAmount = totalAmount + i;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                totalamount(String.valueOf(totalAmount));
                game_data.put("jantri" + 6, new playgame_data("jantri", v, gameBinding.first7.getText().toString().trim()));
            }
        });

        // Row 7: number box first8, slot 7, key "jantri7".
        gameBinding.sec8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (gameBinding.first8.length() < 2) {
                    if (gameBinding.first8.length() > 0) {
                        String a = "0" + gameBinding.first8.getText().toString().trim();
                        gameBinding.first8.setText(a);
                    } else {
                        String a = "00";
                        gameBinding.first8.setText(a);
                    }
                    isBlank = s.toString().trim().isEmpty();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String v = "0";
                if (!s.toString().trim().isEmpty()) {
                    v = s.toString();
                }
                totalAmount = 0;
                try {
                    fastBidAmountList.set(7, Integer.parseInt(v));
                    for (int i : fastBidAmountList)
                        totalAmount = totalAmount + i;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                totalamount(String.valueOf(totalAmount));
                game_data.put("jantri" + 7, new playgame_data("jantri", v, gameBinding.first8.getText().toString().trim()));
            }
        });

        // Row 8: number box first9, slot 8, key "jantri8".
        gameBinding.sec9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (gameBinding.first9.length() < 2) {
                    if (gameBinding.first9.length() > 0) {
                        String a = "0" + gameBinding.first9.getText().toString().trim();
                        gameBinding.first9.setText(a);
                    } else {
                        String a = "00";
                        gameBinding.first9.setText(a);
                    }
                    isBlank = s.toString().trim().isEmpty();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String v = "0";
                if (!s.toString().trim().isEmpty()) {
                    v = s.toString();
                }
                totalAmount = 0;
                try {
                    fastBidAmountList.set(8, Integer.parseInt(v));
                    for (int i : fastBidAmountList)
                        totalAmount = totalAmount + i;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                totalamount(String.valueOf(totalAmount));
                game_data.put("jantri" + 8, new playgame_data("jantri", v, gameBinding.first9.getText().toString().trim()));
            }
        });

        // Row 9, the last: number box first10, slot 9, key "jantri9".
        gameBinding.sec10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (gameBinding.first10.length() < 2) {
                    if (gameBinding.first10.length() > 0) {
                        String a = "0" + gameBinding.first10.getText().toString().trim();
                        gameBinding.first10.setText(a);
                    } else {
                        String a = "00";
                        gameBinding.first10.setText(a);
                    }
                    isBlank = s.toString().trim().isEmpty();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String v = "0";
                if (!s.toString().trim().isEmpty()) {
                    v = s.toString();
                }
                totalAmount = 0;
                try {
                    fastBidAmountList.set(9, Integer.parseInt(v));
                    for (int i : fastBidAmountList)
                        totalAmount = totalAmount + i;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                totalamount(String.valueOf(totalAmount));
                game_data.put("jantri" + 9, new playgame_data("jantri", v, gameBinding.first10.getText().toString().trim()));
            }
        });

        /**
         * watch item box
         */

        gameBinding.first1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isSingle = s.length() == 1;
                isBlank = s.toString().trim().isEmpty();
                // A single character shows an error and leaves the stored entry alone. Lengths 0
                // and 2 or more replace the number in an existing entry and keep its amount.
                // Example: typing "45" after an amount turns entry "jantri0" into number "45".
                if (s.length() > 0 && s.length() < 2) {
                    gameBinding.first1.setError("Bid Number Must be 2-Digit");
                } else {
                    if (game_data != null) {
                        // If no amount has been typed yet, no entry exists; the amount watcher
                        // picks up this box's text when it runs.
                        if (game_data.containsKey("jantri" + 0)) {
                            game_data.put("jantri" + 0, new playgame_data("jantri", game_data.get("jantri" + 0).getAmount(), s.toString().trim()));
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Row 1 number box, kept in step with key "jantri1".
        gameBinding.first2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isSingle = s.length() == 1;
                isBlank = s.toString().trim().isEmpty();
                if (s.length() > 0 && s.length() < 2) {
                    gameBinding.first2.setError("Bid Number Must be 2-Digit");
                } else {
                    if (game_data != null) {
                        if (game_data.containsKey("jantri" + 1)) {
                            game_data.put("jantri" + 1, new playgame_data("jantri", game_data.get("jantri" + 1).getAmount(), s.toString().trim()));
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Row 2 number box, key "jantri2".
        gameBinding.first3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isSingle = s.length() == 1;
                isBlank = s.toString().trim().isEmpty();
                if (s.length() > 0 && s.length() < 2) {
                    gameBinding.first3.setError("Bid Number Must be 2-Digit");
                } else {
                    if (game_data != null) {
                        if (game_data.containsKey("jantri" + 2)) {
                            game_data.put("jantri" + 2, new playgame_data("jantri", game_data.get("jantri" + 2).getAmount(), s.toString().trim()));
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Row 3 number box, key "jantri3".
        gameBinding.first4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isSingle = s.length() == 1;
                isBlank = s.toString().trim().isEmpty();
                if (s.length() > 0 && s.length() < 2) {
                    gameBinding.first4.setError("Bid Number Must be 2-Digit");
                } else {
                    if (game_data != null) {
                        if (game_data.containsKey("jantri" + 3)) {
                            game_data.put("jantri" + 3, new playgame_data("jantri", game_data.get("jantri" + 3).getAmount(), s.toString().trim()));
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Row 4 number box, key "jantri4".
        gameBinding.first5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isSingle = s.length() == 1;
                isBlank = s.toString().trim().isEmpty();
                if (s.length() > 0 && s.length() < 2) {
                    gameBinding.first5.setError("Bid Number Must be 2-Digit");
                } else {
                    if (game_data != null) {
                        if (game_data.containsKey("jantri" + 4)) {
                            game_data.put("jantri" + 4, new playgame_data("jantri", game_data.get("jantri" + 4).getAmount(), s.toString().trim()));
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Row 5 number box, key "jantri5".
        gameBinding.first6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isSingle = s.length() == 1;
                isBlank = s.toString().trim().isEmpty();
                if (s.length() > 0 && s.length() < 2) {
                    gameBinding.first6.setError("Bid Number Must be 2-Digit");
                } else {
                    if (game_data != null) {
                        if (game_data.containsKey("jantri" + 5)) {
                            game_data.put("jantri" + 5, new playgame_data("jantri", game_data.get("jantri" + 5).getAmount(), s.toString().trim()));
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Row 6 number box, key "jantri6".
        gameBinding.first7.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isSingle = s.length() == 1;
                isBlank = s.toString().trim().isEmpty();
                if (s.length() > 0 && s.length() < 2) {
                    gameBinding.first7.setError("Bid Number Must be 2-Digit");
                } else {
                    if (game_data != null) {
                        if (game_data.containsKey("jantri" + 6)) {
                            game_data.put("jantri" + 6, new playgame_data("jantri", game_data.get("jantri" + 6).getAmount(), s.toString().trim()));
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Row 7 number box, key "jantri7".
        gameBinding.first8.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isSingle = s.length() == 1;
                isBlank = s.toString().trim().isEmpty();
                if (s.length() > 0 && s.length() < 2) {
                    gameBinding.first8.setError("Bid Number Must be 2-Digit");
                } else {
                    if (game_data != null) {
                        if (game_data.containsKey("jantri" + 7)) {
                            game_data.put("jantri" + 7, new playgame_data("jantri", game_data.get("jantri" + 7).getAmount(), s.toString().trim()));
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Row 8 number box, key "jantri8".
        gameBinding.first9.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isSingle = s.length() == 1;
                isBlank = s.toString().trim().isEmpty();
                if (s.length() > 0 && s.length() < 2) {
                    gameBinding.first9.setError("Bid Number Must be 2-Digit");
                } else {
                    if (game_data != null) {
                        if (game_data.containsKey("jantri" + 8)) {
                            game_data.put("jantri" + 8, new playgame_data("jantri", game_data.get("jantri" + 8).getAmount(), s.toString().trim()));
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Row 9 number box, key "jantri9".
        gameBinding.first10.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isSingle = s.length() == 1;
                isBlank = s.toString().trim().isEmpty();
                if (s.length() > 0 && s.length() < 2) {
                    gameBinding.first10.setError("Bid Number Must be 2-Digit");
                } else {
                    if (game_data != null) {
                        if (game_data.containsKey("jantri" + 9)) {
                            game_data.put("jantri" + 9, new playgame_data("jantri", game_data.get("jantri" + 9).getAmount(), s.toString().trim()));
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        wallet_bal = findViewById(R.id.wallet_bal);
        user_name_home = findViewById(R.id.user_name_home);
        // The name comes from preferences, so it shows an empty string when no name was stored.
        user_name_home.setText(name);
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            // Mirrors the user's Firebase value into the "wallet" preference and the balance label
            // on every change. bal is not touched here, so the popup's balance still comes from
            // checkWallet.
            pointsListener = UpdateFirebase.getUserReference(FirebaseAuth.getInstance().getCurrentUser().getUid()).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.getValue() != null) {
                        String a = String.valueOf(snapshot.getValue());
                        SharedPreferences sh = getSharedPreferences("id", MODE_PRIVATE);
                        sh.edit().putString("wallet", a).apply();
                        wallet_bal.setText(a);
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }


        // The select-game dialog opens as soon as the activity is created and cannot be cancelled.
        // It closes only when a game is picked, or through the clear button, which also finishes
        // the activity.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            selectGame = SelectGameBinding.inflate(getLayoutInflater(), null, false);
            selectGame.gameRecy.setLayoutManager(new LinearLayoutManager(this));
            getData1();
            selectGame.clear.setOnClickListener(view -> {
                selectGameDialog.dismiss();
                finish();
            });
            builder.setView(selectGame.getRoot());

            builder.setCancelable(false);
            selectGameDialog = builder.create();
            selectGameDialog.show();


        } catch (Exception e) {
            e.printStackTrace();
        }

        // "game_type" picks the layout: 1 shows the single-digit andr/bhr lists, 2 the plain grid,
        // 3 the grid in quick mode, and 4 the crossing layout. A missing extra gives 0, which
        // changes nothing.
        if (getIntent() != null) {
            gameType = getIntent().getIntExtra("game_type", 0);
            switch (gameType) {
                case 1:
                    findViewById(R.id.all_bid_amount).setVisibility(View.GONE);
                    findViewById(R.id.top_option).setVisibility(View.GONE);
                    findViewById(R.id.game_recy).setVisibility(View.GONE);
                    andrnumber();
                    break;
                case 2:
                    getnumber();
                    break;
                case 3:
                    findViewById(R.id.top_option).setVisibility(View.GONE);
                    findViewById(R.id.bahr_title).setVisibility(View.GONE);
                    findViewById(R.id.andr_title).setVisibility(View.GONE);
                    findViewById(R.id.andr_recy).setVisibility(View.GONE);
                    findViewById(R.id.bhr_recy).setVisibility(View.GONE);
                    // Must be set before getnumber, which passes the flag to the adapter when it
                    // is created.
                    isQuick = true;
                    getnumber();
                    break;
                case 4:
                    findViewById(R.id.all_bid_amount).setVisibility(View.GONE);
                    findViewById(R.id.bahr_title).setVisibility(View.GONE);
                    findViewById(R.id.andr_title).setVisibility(View.GONE);
                    findViewById(R.id.andr_recy).setVisibility(View.GONE);
                    findViewById(R.id.bhr_recy).setVisibility(View.GONE);
                    // Hiding parentgrp means the play handler falls through to the gameType 4
                    // branch, which uses parentgrp2 instead.
                    findViewById(R.id.parentgrp).setVisibility(View.GONE);
                    findViewById(R.id.game_recy).setVisibility(View.GONE);
                    findViewById(R.id.crossing_lay).setVisibility(View.VISIBLE);
                    break;

            }
        }


    }

    /**
     * Loads the same list as getGameList, with argument "1", into the dialog. A pick stores the
     * game fields directly, so play works even if the spinner has not loaded yet.
     */
    void getData1() throws Exception {
        try {
            NetworkInterface apiInterface = APIClient.getClient(Game_Activity_Jodi.this, "reg.php").create(NetworkInterface.class);
            Call<Play_game_result> call = apiInterface.game("1");
            call.enqueue(new Callback<Play_game_result>() {
                @Override
                public void onResponse(Call<Play_game_result> call, Response<Play_game_result> response) {
                    // A null body or any result other than "success" shows a toast, and the dialog
                    // keeps its progress indicator.
                    if (response.body() != null && response.body().getResult().equals("success")) {
                        selectGame.progress.setVisibility(View.GONE);
                        selectGame.gameRecy.setAdapter(new Game_List_Adapter(response.body().getData(), Game_Activity_Jodi.this) {
                            @Override
                            protected void onItemClick(int pos, String g_id, String close_time, String name, String open_time) {
                                try {
                                    // The outer field must be named explicitly because the
                                    // callback parameter g_id hides it.
                                    Game_Activity_Jodi.this.g_id = g_id;
                                    time = close_time;
                                    gameOpenTime = open_time;
                                    gameName = name;
                                    selectGameDialog.dismiss();
                                    // Shifts the position past the spinner placeholder. If the
                                    // spinner list has not arrived yet, only the placeholder
                                    // exists and selection is skipped; getGameList later selects
                                    // the matching g_id.
                                    pos = pos + 1;
                                    if (pos < gameSpinner.getCount()) gameSpinner.setSelection(pos);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        Toast.makeText(Game_Activity_Jodi.this, "Error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Play_game_result> call, Throwable t) {
                    runOnUiThread(() -> {
                        Toast.makeText(Game_Activity_Jodi.this, "No Internet connection", Toast.LENGTH_SHORT).show();
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> {
                Toast.makeText(this, "" + e.toString(), Toast.LENGTH_SHORT).show();
            });
        }
    }

    public static TextView amountError;

    /**
     * Shows a progress dialog with message m and dismisses it after 1500 ms from a java.util.Timer
     * thread.
     */
    private void showProcessing(String m) {
        ProgressDialog progressDialog = new ProgressDialog(Game_Activity_Jodi.this);
        progressDialog.setMessage(m);
        progressDialog.show();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                progressDialog.dismiss();
            }
        }, 1500);
    }

    /**
     * Fills the spinner from the server list. Labels are "name closeTime" appended after the
     * placeholder, and gameNames is never cleared, so each call adds more labels.
     */
    private void getGameList() {
        try {
            NetworkInterface apiInterface = APIClient.getClient(Game_Activity_Jodi.this, "reg.php").create(NetworkInterface.class);
            Call<Play_game_result> call = apiInterface.game("1");
            call.enqueue(new Callback<Play_game_result>() {
                @Override
                public void onResponse(Call<Play_game_result> call, Response<Play_game_result> response) {
                    if (response.body() != null && response.body().getResult().equals("success")) {
                        Log.e(TAG, "onResponse: " + response.body().getData());
                        // List and spinner changes are made on the main thread.
                        runOnUiThread(() -> {
                            try {
                                gameList.clear();
                                gameList.addAll(response.body().getData());
                                if (gameList.size() > 0) {
                                    for (int i = 0; i < gameList.size(); i++) {
                                        gameNames.add(gameList.get(i).getgName() + " " + gameList.get(i).getCloseTime());
                                        Log.e(TAG, "onResponse: list " + gameList.get(i).getgName() + " " + gameList.get(i).getCloseTime());
                                    }
                                    gAdapter = new ArrayAdapter<>(Game_Activity_Jodi.this,
                                            android.R.layout.simple_list_item_1, gameNames);
                                    gameSpinner.setAdapter(gAdapter);
                                    // Re-selects the game if the dialog already picked one.
                                    // Position is index+1 because of the placeholder.
                                    for (int i = 0; i < gameList.size(); i++)
                                        if (gameList.get(i).getgId().equals(g_id)) gameSpinner.setSelection(i + 1);

                                } else {
                                    Toast.makeText(Game_Activity_Jodi.this, "Game List Not Found", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        });
                    } else {
                        runOnUiThread(() -> {
                            Toast.makeText(Game_Activity_Jodi.this, "Game List Not found", Toast.LENGTH_SHORT).show();
                        });
                    }
                }

                @Override
                public void onFailure(Call<Play_game_result> call, Throwable t) {
                    runOnUiThread(() -> {
                        Toast.makeText(Game_Activity_Jodi.this, "No Internet connection", Toast.LENGTH_SHORT).show();
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> {
                Toast.makeText(this, "" + e.toString(), Toast.LENGTH_SHORT).show();
            });
        }
    }

    /**
     * Runs right before the confirmation popup. The server decides from g_id whether the game uses
     * the overnight rule ("1") or the same-day rule. Both paths compare "HHmmss" strings as
     * integers, which keeps time order within one day because both are six digits in 24-hour form.
     */
    private void checkGameSetting(String g_id) {
        dialog.show();
        Log.e(TAG, "checkGameSetting: " + g_id);
        try {
            NetworkInterface apiService =
                    APIClient.getClient(Game_Activity_Jodi.this, "setting.php").create(NetworkInterface.class);
            Call<Check_Setting_Module> call =
                    apiService.check_game(g_id);
            call.enqueue(new Callback<Check_Setting_Module>() {
                @Override
                public void onResponse(Call<Check_Setting_Module> call
                        , Response<Check_Setting_Module> response) {
                    if (response.body() != null
                            && response.body().getResult().equals("success")) {
                        Log.e(TAG, "onResponse: game id " + response.body().getData());

                        if (time != null) {

                            Log.e(TAG, "onResponse: " + time);
                            String posGameOpenTime = gameOpenTime;



                            // Converts "hh:mmaa" to "HHmmss". Example: "09:30PM" becomes "213000",
                            // and "05:00AM" becomes "050000".
                            SimpleDateFormat sdf = new SimpleDateFormat("HHmmss", Locale.US);
                            SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mmaa", Locale.US);
                            Date date;

                            String time1;
                            try {
                                date = sdf1.parse(time);
                                Date date1 = sdf1.parse(posGameOpenTime);
                                if (date != null && date1 != null) {
                                    posGameOpenTime = sdf.format(date1);
                                    time1 = sdf.format(date);
                                } else {
                                    Toast.makeText(Game_Activity_Jodi.this, "Game Closing time not found", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                    return;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                                Toast.makeText(Game_Activity_Jodi.this, "Game Closing time not found", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                return;
                            }

                            // Overnight rule. Only before noon is the game closed, and only
                            // strictly between close and open. Example: close 050000, open 070000,
                            // now 060000 gives closed; now 080000 opens the popup. Afternoon times
                            // always play.
                            if (response.body().getData().matches("1")) {
                                isDesawar = true;
                                String am_pm = new SimpleDateFormat("aa", Locale.US).format(new Date());
                                Log.e(TAG, "onResponse: time am/pm: " + am_pm);

                                if (am_pm.matches("AM") || am_pm.matches("am")) {
                                    String h_m_s = new SimpleDateFormat("HHmmss", Locale.US).format(new Date());

                                    Log.e(TAG, "onResponse: time : " + time1 + "\n" + h_m_s);

                                    int ttt = Integer.parseInt(time1);
                                    int ottt = Integer.parseInt(posGameOpenTime);

                                    if (Integer.parseInt(h_m_s) > ttt && Integer.parseInt(h_m_s) < ottt) {
                                        Toast.makeText(Game_Activity_Jodi.this, "This Game Closed", Toast.LENGTH_SHORT).show();
                                    } else {
                                        playgame();
                                    }
                                } else {
                                    playgame();
                                }

                            } else {
                                // Same-day rule. The game is closed at exactly the close time or
                                // later, and open while the close time is greater than or equal to
                                // now. Example: close 213000 and now 204500 gives play.
                                int ttt = Integer.parseInt(time1);

                                String date2 = new SimpleDateFormat("HHmmss", Locale.ENGLISH).format(new Date());
                                int dt = Integer.parseInt(date2);
                                Log.e(TAG, "run: " + time1 + "\n" + date2 + "\n" + ttt);

                                if (date2.matches(time1)) {
                                    Log.i("TAG", "run: thread close");
                                    i = 1;
                                    Toast.makeText(Game_Activity_Jodi.this, "This Game Closed", Toast.LENGTH_SHORT).show();

                                } else if (ttt >= dt) {
                                    playgame();
                                } else {
                                    Log.i("TAG", "run: thread close");
                                    i = 1;
                                    Toast.makeText(Game_Activity_Jodi.this, "This Game Closed", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                        // Dismissed on every path, including when time is null and nothing else
                        // happens; IllegalArgumentException is ignored.
                        try {
                            dialog.dismiss();
                        } catch (IllegalArgumentException ignored) {
                        }
                    } else {
                        try {
                            dialog.dismiss();
                        } catch (IllegalArgumentException ignored) {
                        }
                        Toast.makeText(Game_Activity_Jodi.this, "Result Not found", Toast.LENGTH_SHORT).show();
                    }
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException ignored) {
                    }
                }

                @Override
                public void onFailure(Call<Check_Setting_Module> call, Throwable t) {
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException ignored) {
                    }
                    Toast.makeText(Game_Activity_Jodi.this, "No Internet connection", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (
                Exception e) {
            e.printStackTrace();
            Toast.makeText(Game_Activity_Jodi.this, "" + e.toString(), Toast.LENGTH_SHORT).show();
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
            }
        }

    }

    /**
     * Expects time to have at least four space-separated parts, with the fourth being "HH:mm:ss".
     * Example: fourth part "21:30:00" gives 213000. A closed game opens Home_Activity; an open one
     * calls playgame.
     */
    private void startEndTimeCheck() {
        if (time != null) {
            String h = time.split(" ")[3];
            String[] t = h.split(":");
            String tt = t[0] + t[1] + t[2];
            int ttt = Integer.parseInt(tt);

            String date = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(new Date());

            String date1 = new SimpleDateFormat("HHmmss", Locale.ENGLISH).format(new Date());
            int dt = Integer.parseInt(date1);
            Log.e(TAG, "run: " + time + "\n" + date + "\n" + date1 + "\n" + ttt + "\n" + t);

            if (date.matches(h)) {
                Log.i("TAG", "run: thread close");
                i = 1;
                startActivity(new Intent(this, Home_Activity.class));
            } else if (ttt >= dt) {
                playgame();
            } else {
                Log.i("TAG", "run: thread close");
                i = 1;
                startActivity(new Intent(this, Home_Activity.class));
            }
        }
    }

    /**
     * Builds the 100 grid labels "01" to "09", then "10" to "100". A fresh adapter receives the
     * quick flag and the default bid amount, so calling this again drops earlier grid input.
     */
    void getnumber() {
        data = new ArrayList<>();
        data1 = new ArrayList<>();
        for (int i = 1; i <= 100; i++) {
            if (i < 10) {
                itemDatamodel = new ItemDatamodel(i, i);
                data1.add(itemDatamodel);
                data.add(new Model("0" + i));
            } else {
                itemDatamodel = new ItemDatamodel(i, i);
                data1.add(itemDatamodel);
                data.add(new Model("" + i));
            }
        }
        adapter = new Game_Adapter(data, Game_Activity_Jodi.this, "jantri");
        adapter.setQuick(isQuick);
        adapter.setAmount(bidAmount);
        game_recy.setAdapter(adapter);
    }

    /**
     * Labels "1" to "9", then "0" last. One list backs two adapters named "andr" and "bhr", and
     * the adapter field ends up holding the "bhr" one.
     */
    void andrnumber() {

        data = new ArrayList<>();
        data1 = new ArrayList<>();

        for (int i = 1; i <= 10; i++) {
            if (i == 10) {
                itemDatamodel = new ItemDatamodel(i, 0);
                data1.add(itemDatamodel);
                data.add(new Model("0"));
            } else {
                data1.add(itemDatamodel);
                data.add(new Model("" + i));
            }
        }

        adapter = new Game_Adapter(data, Game_Activity_Jodi.this, "andr");
        andr_recy.setAdapter(adapter);
        adapter = new Game_Adapter(data, Game_Activity_Jodi.this, "bhr");
        bhr_recy.setAdapter(adapter);
    }

    AlertDialog alertDialog;

    /**
     * Confirmation popup. It shows the balance, ttl and their difference; for example, bal 500 and
     * ttl 120 give "Final Balance: 380.0/-". Confirm posts jsonArray as it was left by the play
     * handler.
     */
    void playgame() {

        LayoutInflater li = LayoutInflater.from(Game_Activity_Jodi.this);
        @SuppressLint("InflateParams") View promptsView = li.inflate(R.layout.play_popup, null);
        TextView gameNameTitle = promptsView.findViewById(R.id.game_name_title);
        gameNameTitle.setText(gameName);
        TextView view_bal = promptsView.findViewById(R.id.view_bal);
        TextView bidingAmount = promptsView.findViewById(R.id.biding_amount);
        TextView finalBid = promptsView.findViewById(R.id.final_bid);

        TextView cancel_button = promptsView.findViewById(R.id.cancel_button);
        TextView confirm_button = promptsView.findViewById(R.id.confirm_button);
        view_bal.setText("Balance is : " + bal + "/-");
        bidingAmount.setText("Bidding Amount: " + ttl + "/-");
        double fB = bal - ttl;
        finalBid.setText("Final Balance: " + fB + "/-");
        cancel_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                alertDialog.dismiss();

            }
        });
        confirm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled to block a second tap while the request runs; each failure path enables
                // it again.
                confirm_button.setEnabled(false);
                Log.d("sadhjs", ttl + "," + bal);
                // The check uses bal from checkWallet. Example: bal 100 with ttl 120.0 is refused
                // before any request is sent.
                if (bal < ttl) {
                    Toast.makeText(getApplicationContext(), "Insufficient Money", Toast.LENGTH_SHORT).show();
                    confirm_button.setEnabled(true);
                } else {
                    if (dialog != null) {
                        dialog.show();
                    }

                    try {
                        NetworkInterface apiService =
                                APIClient.getClient(Game_Activity_Jodi.this, "reg.php").create(NetworkInterface.class);
                        Call<Add_wallet_Amount> call =
                                apiService.playgame(jsonArray.toString());
                        call.enqueue(new Callback<Add_wallet_Amount>() {
                            @Override
                            public void onResponse(Call<Add_wallet_Amount> call, Response<Add_wallet_Amount> response) {
                                if (response.body() != null && response.body().getResult().equals("success")) {
                                    Calendar c = Calendar.getInstance();
                                    SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                    String date = dt.format(c.getTime());
                                    // Passes ttl as text, so 120.0 is sent as "120.0".
                                    new UpdateFirebase(Game_Activity_Jodi.this, "Game_Activity").updateSub(String.valueOf(ttl));
                                    // For the overnight rule, the bid date moves to tomorrow when
                                    // isAfter12 is true. Example: "2024-03-09" becomes the next
                                    // calendar day.
                                    if (isDesawar && isAfter12()) {
                                        c.add(Calendar.DATE, 1);
                                        date = dt.format(c.getTime());
                                    }
                                    Log.e(TAG, "onResponse: date for desawar: " + date);
                                    Toast.makeText(Game_Activity_Jodi.this, "Bid Submitted", Toast.LENGTH_SHORT).show();
                                    // The activity finishes only while the popup is still showing.
                                    // The Home_Activity notification below still runs after finish
                                    // is requested.
                                    if (alertDialog.isShowing()) {
                                        alertDialog.dismiss();

                                        try {
                                            dialog.dismiss();
                                        } catch (IllegalArgumentException ignored) {
                                        }
                                        finish();
                                    }

                                    if (Home_Activity.getInterfaceOfBid() != null) {
                                        // For overnight games, the flag "1" and the open time are
                                        // passed along; same-day games pass empty strings.
                                        Home_Activity.getInterfaceOfBid().onShowBid(date, g_id, gameName, isDesawar ? "1" : "", time, isDesawar ? gameOpenTime : "");
                                    }

                                } else {
                                    // A non-success response keeps the popup open and enables
                                    // confirm again, with no toast.
                                    try {
                                        dialog.dismiss();
                                    } catch (IllegalArgumentException ignored) {
                                    }
                                    confirm_button.setEnabled(true);
                                }
                            }

                            @Override
                            public void onFailure(Call<Add_wallet_Amount> call, Throwable t) {
                                Toast.makeText(getApplicationContext(), "No Internet connection",
                                        Toast.LENGTH_SHORT).show();
                                try {
                                    dialog.dismiss();
                                } catch (IllegalArgumentException ignored) {
                                }
                                confirm_button.setEnabled(true);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_SHORT).show();
                        try {
                            dialog.dismiss();
                        } catch (IllegalArgumentException ignored) {
                        }
                        confirm_button.setEnabled(true);
                    }
                }
            }

        });

        ImageView close = promptsView.findViewById(R.id.close);
        // Closes only the popup; the entered bids and jsonArray stay in place for another submit.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog.isShowing())
                    alertDialog.dismiss();
            }
        });
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Game_Activity_Jodi.this);
        alertDialogBuilder.setView(promptsView);
        // Rebuilt on every call, so alertDialog always points at the newest popup, which is the
        // one the submit callback dismisses.
        alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(false);
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int jn;

    /**
     * Shows an integer total. Example: "30" sets ttl to 30.0 and the label to "30.0". Text that is
     * not an integer leaves both unchanged.
     */
    public void totalamount(String op) {
        try {
            jn = Integer.parseInt(op);
            ttl = jn;
            total.setText(String.valueOf(ttl));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sums every game_data amount as a double and skips blanks. Example: "10" and "2.5" give 12.5.
     * One amount that does not parse aborts the loop and leaves ttl and the label unchanged.
     */
    public void totalamount() {
        double val = 0;
        try {
            for (Map.Entry<String, playgame_data> entry : game_data.entrySet()) {
                playgame_data p = entry.getValue();
                if (p != null && p.getAmount() != null && !p.getAmount().trim().isEmpty()) {
                    val = val + Double.parseDouble(p.getAmount());
                }
            }
            ttl = val;
            total.setText(String.valueOf(val));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ttl is the latest andr subtotal plus the latest bhr subtotal. Example: andr 40 followed by
     * bhr 25 gives 65.0.
     */
    public void andrtotal(String op) {
        try {
            andr = Integer.parseInt(op);
            ttl = andr + bhr;
            total.setText(String.valueOf(ttl));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bhrtotal(String op) {
        try {
            bhr = Integer.parseInt(op);
            ttl = andr + bhr;
            total.setText(String.valueOf(ttl));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the wallet by the preferences user id. A value such as "250.75" is truncated to 250; a
     * missing wallet gives 0. This sets bal and the label.
     */
    void checkWallet() {
        try {
            NetworkInterface apiService =
                    APIClient.getClient(Game_Activity_Jodi.this, "reg.php").create(NetworkInterface.class);
            Call<Wallet_balance> call =
                    apiService.wallet_check(id);
            call.enqueue(new Callback<Wallet_balance>() {
                @Override
                public void onResponse(Call<Wallet_balance> call, Response<Wallet_balance> response) {
                    if (response.body() != null && response.body().getRes().equals("success")) {

                        int b = 0;
                        if (response.body().getWallet() == null) {
                            Log.e(TAG, "onResponse: wallet null");
                        } else {
                            b = (int) Double.parseDouble(response.body().getWallet());
                        }
                        bal = b;
                        wallet_bal.setText(String.valueOf(b));
                    }
                }

                @Override
                public void onFailure(Call<Wallet_balance> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), "No Internet connection",
                            Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows fragment in the container view and adds the transaction to the back stack, so Back
     * returns to the previous content.
     */
    public void openFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Removes the entry at pos and sets ttl to the remaining count × total_amnt, which assumes
     * every entry carries that amount. Example: 5 entries, one removed, 10 each gives 40.0.
     */
    public void setCross_data(int pos, int total_amnt) {

        cross_data.remove(pos);
        ttl = 0;
        ttl = cross_data.size() * total_amnt;
        total.setText("" + ttl);
        // The checked button in parentgrp2 decides which RecyclerView gets the rebuilt adapter.
        int selectedId = ((RadioGroup) findViewById(R.id.parentgrp2)).getCheckedRadioButtonId();
        genderradioButton = findViewById(selectedId);
        if (genderradioButton.getText().toString().equals("Cross")) {
            cross_rcy.setAdapter(new Cross_Adapter(cross_data, Game_Activity_Jodi.this));
        } else {
            no_to_no_rcy.setAdapter(new Cross_Adapter(cross_data, Game_Activity_Jodi.this));
        }
    }

    /**
     * isQuick is set only for game type 3. isDesawar is set to true when the server reports the
     * overnight rule and is never reset, so it stays on for this instance.
     */
    boolean isQuick = false;
    boolean isDesawar = false;
    int gameType, gamePosition;

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes an activity with no back stack; i is set to 10
        // afterward.
        super.onBackPressed();
        i = 10;
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the settings check fails, Home_Activity is started on top, and this activity is not
        // finished by this call.
        if (!new CheckTime(this).SettingCheck()) {
            startActivity(new Intent(this, Home_Activity.class));
        }
    }

    /**
     * Decides the next-day bid date. In the afternoon it always returns true. Before noon it is
     * true when now ≥ the close time of gameList[gamePosition]; for example, close 020000 and now
     * 013000 gives false. Any parse or lookup failure returns true.
     */
    private boolean isAfter12() {
        String time = new SimpleDateFormat("aa", Locale.US).format(new Date());
        if (time.matches("am") || time.matches("AM")) {
            String bidTime = new SimpleDateFormat("HHmmss", Locale.US).format(new Date());
            String gameOpenTime, gameClosingTime;
            SimpleDateFormat smf = new SimpleDateFormat("hh:mmaa", Locale.US);
            try {
                SimpleDateFormat smf1 = new SimpleDateFormat("HHmmss", Locale.US);
                // Uses the spinner's gamePosition, not g_id, so it reads the game that the spinner
                // last selected.
                Date oT = smf.parse(gameList.get(gamePosition).getOpenTime());
                Date cT = smf.parse(gameList.get(gamePosition).getCloseTime());
                if (oT != null && cT != null) {
                    gameOpenTime = smf1.format(oT);
                    gameClosingTime = smf1.format(cT);
                    try {
                        int oTT = Integer.parseInt(gameOpenTime);
                        int cTT = Integer.parseInt(gameClosingTime);
                        int bT = Integer.parseInt(bidTime);
                        return bT >= cTT;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Same settings check as onResume, for an activity returning from the stopped state.
        if (!new CheckTime(this).SettingCheck()) {
            startActivity(new Intent(this, Home_Activity.class));
        }
    }

    /**
     * Default amount handed to the grid adapter; onStart resets it to "0".
     */
    public static String bidAmount = "0";

    /**
     * Hides the soft keyboard attached to view's window.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    EditText quickBidAmount;

    /**
     * Written by every row watcher. Only the Fast Jodi submit reads them, and they reflect
     * whichever box fired last.
     */
    boolean isBlank = false;
    boolean isSingle = false;

    /**
     * Scratch sum that each amount watcher rebuilds from all ten slots before showing it.
     */
    int totalAmount = 0;

    /**
     * Capacity 10 with size 0; onCreate's ten add(0) calls make indexes 0 to 9 valid for set.
     */
    List<Integer> fastBidAmountList = new ArrayList<>(10);
}
