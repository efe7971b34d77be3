/*
 * Runs the betting screen: the user picks a game, enters numbers and stakes in one of several
 * modes, sees a running total, and submits the bets. The "game_type" intent extra read in onCreate
 * decides which layouts show and which grid builder runs. Mode 1 shows two single-digit grids
 * (andr/bhr), modes 2 and 3 show a 100-number grid, and mode 4 shows the cross and
 * number-to-number entry forms. The play button checks the input, turns it into jsonArray, and
 * calls checkGameSetting; that call checks the game's closing time and then calls playgame, which
 * shows a confirmation popup and posts the array. The public static fields (ttl, game_data,
 * bidAmount, amountError) and the public total methods are shared state that other classes can
 * read and change.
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
import androidx.fragment.app.FragmentManager;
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
import ixveria.aplijyv.databinding.ActivityGameBinding;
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

public class Game_Activity extends AppCompatActivity {
    private static final String TAG = "Game_Activity";
    Thread thread;
    ProgressDialog dialog;
    /**
     * Running stake total shown in `total`. playgame shows it and compares it with walletBalance.
     * It is static, so every mode handler sets it to zero or recomputes it before use.
     */
    public static double ttl = 0;
    /**
     * Bets keyed by string. Each value carries a name ("jantri", "andr" or anything else for
     * bahar), a number and an amount. This class only resets, reads and overwrites amounts here;
     * the entries are put in from outside.
     */
    public static HashMap<String, playgame_data> game_data = new HashMap<>();
    public static HashMap<Integer, String> numbber = new HashMap<>();
    /**
     * Maps the integer value of each cross pair to its two-character text. Because keys are
     * unique, a repeated pair is stored once, which is what the jodi-cut branch depends on.
     */
    public static HashMap<Integer, String> data2 = new HashMap<>();
    SharedPreferences sharedPreferences;
    public static HashMap<Integer, String> game = new HashMap<>();
    /**
     * Bulk amount for quick mode. getnumber hands it to the grid adapter. onStart resets it to "0"
     * and onResume then reloads it from quickBidAmount, so a typed amount survives returning to
     * the screen.
     */
    public static String bidAmount = "0";
    String id, name, mob, referralCode, fid;


    TextView total, add_btn, no_add_btn;
    LinearLayout no_to_no_recy_lay;
    LinearLayout cross_recy_lay;
    JSONArray jsonArray;

    CheckBox jodi;
    RecyclerView cross_rcy, no_to_no_rcy, game_recy, andr_recy, bhr_recy;
    List<Cross> cross_data;
    /**
     * Last values passed to andrtotal and bhrtotal; the total is always their sum.
     */
    int andr, bhr, jodiNumber;
    String gameName;
    /**
     * Screen mode from the intent: 1 haruf grids, 2 jantri grid, 3 quick jantri, 4 cross or
     * number-to-number. Any other value shows no grid.
     */
    int gameType ;
    /**
     * Mirrors the jodi checkbox. When true, the cross calculation drops repeated pairs.
     */
    boolean checkdata = false;
    private volatile boolean check = true;
    public volatile int i = 0;


    private static Game_Adapter adapter;
    List<Model> data;
    private static ArrayList<ItemDatamodel> data1;
    ItemDatamodel itemDatamodel;

    EditText amnt, first, sec, no_fst, no_sec, no_amt;

    List<String> game_name;
    List<String> number;
    RadioButton jantri, no_to_no, crossing, genderradioButton;
    LinearLayout jantri_lay, no_to_no_lay, crossing_lay;
    /**
     * Static so that other classes can show or hide the amount message. The play button refuses to
     * submit while this view is anything but GONE.
     */
    public static TextView amountError;

    RadioGroup parentgrp;
    TextView play;

    /**
     * Multiplier for jodi winnings, so a stake of 10 pays 10 × 92 = 920 by default. The Firebase
     * commission listener in onStart replaces it.
     */
    int cRate = 92;
    /**
     * Id of the selected game. Both the spinner and the selection dialog set it. The play button
     * stops while it is null or blank, and submission also stops on "0".
     */
    String g_id;
    /**
     * Opening time of the selected game in "hh:mmaa" form. It is parsed in checkGameSetting and
     * passed on for the overnight ("1") game setting.
     */
    String gameOpenTime;


    TextView user_name_home, wallet_bal;


    ArrayAdapter<String> gAdapter;
    Spinner gameSpinner;
    ActivityGameBinding gameBinding;
    List<String> gameLabels, txt;
    List<Play_game_Data> gameList;
    List<Integer> key_data;
    EditText quickBidAmount;
    List<Integer> fastBidAmountList;
    /**
     * Checked only in the Fast Jodi path of the play button; when either flag is true, submission
     * stops with a toast.
     */
    boolean isBlank = false;
    boolean isSingle = false;
    int totalAmount = 0;
    AlertDialog alertDialog;
    AlertDialog selectGameDialog;
    /**
     * Whole-number balance from checkWallet. It stays 0 until that call returns, so an early
     * confirm fails the balance check.
     */
    int walletBalance;
    /**
     * Closing time of the selected game. checkGameSetting parses it as "hh:mmaa" and only moves on
     * to playgame when it is non-null.
     */
    String time = null;
    /**
     * Index into gameList of the spinner selection; isAfter12 reads that game's open and close
     * times through it.
     */
    int gamePosition = 0;
    /**
     * Set when the game setting returns "1". After a successful submit it moves the bid date to
     * the next day when isAfter12 is true.
     */
    boolean isDesawar = false;
    /**
     * True for game type 3. It is passed to the jantri adapter and labels bets "Jodi(Quick)".
     */
    boolean isQuick = false;
    SelectGameBinding selectGame;
    /**
     * Kept so the same listener objects can be detached. The commission listener is removed in
     * onStop; the other two are removed in onDestroy.
     */
    ValueEventListener commissionListener, updateListener, pointsListener;

    @Override
    protected void onStart() {
        // Runs on every start, paired with the removal in onStop. Resetting bidAmount here is
        // undone by onResume reading the quick amount field again.
        super.onStart();
        bidAmount = "0";
        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        // With no signed-in user, fid and commissionListener stay unset, and onStop's null check
        // skips the removal.
        if (firebaseAuth.getCurrentUser() == null) return;

        fid = firebaseAuth.getCurrentUser().getUid();
        commissionListener = FirebaseDatabase.getInstance().getReference()
                .child("Users")
                .child(fid)
                .child("commission")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // A null value keeps the current rate. A non-numeric value such as "9x"
                        // falls back to 92.
                        if (snapshot.getValue() != null) {
                            String sr = snapshot.getValue().toString();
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
        // Uses the fid set in onStart, at the same path, so the listener attached there is the one
        // removed.
        if (commissionListener != null)
            FirebaseDatabase.getInstance().getReference().child("Users").child(fid).child("commission").removeEventListener(commissionListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the version and points listeners that onCreate registered, using the fid
        // captured in onStart.
        if (updateListener != null) UpdateFirebase.getUserUpdated(fid).removeEventListener(updateListener);
        if (pointsListener != null) UpdateFirebase.getUserReference(fid).removeEventListener(pointsListener);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        gameBinding = ActivityGameBinding.inflate(getLayoutInflater());
        setContentView(gameBinding.getRoot());
        if(getSupportActionBar()!=null) getSupportActionBar().hide();

        // Publishes the amount message view through the static field before any grid adapter is
        // built.
        amountError = gameBinding.messageAmount;

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        if(firebaseAuth.getCurrentUser()!=null){
            // Watches a user node holding "v". When "v" is present and "1.7" does not match it
            // (used as a regular expression), the activity finishes; "url" is read but not used.
            updateListener = UpdateFirebase.getUserUpdated(firebaseAuth.getCurrentUser().getUid())
                    .addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if(snapshot.getValue()!=null){
                                Map<String,String> m = (Map<String, String>) snapshot.getValue();
                                if(m!=null){
                                    String s = m.get("url");
                                    String v_code = m.get("v");
                                    String m_v_code = "1.7";
                                    if(v_code!=null && !m_v_code.matches(v_code)){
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

        quickBidAmount = findViewById(R.id.all_bid_amount);
        fastBidAmountList = new ArrayList<>(10);

        // Ten zero entries are added so the list has ten slots from the start.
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



        // Replaces the static map on every creation, so bets left over from an earlier instance of
        // this screen do not carry into a new one.
        game_data = new HashMap<>();
        sharedPreferences = getSharedPreferences("id", MODE_PRIVATE);
        // Profile values stored under the "id" preferences file. Missing keys become empty strings
        // and are sent as such in each bet.
        id = sharedPreferences.getString("id", "");
        name = sharedPreferences.getString("name", "");
        mob = sharedPreferences.getString("mob", "");
        referralCode = sharedPreferences.getString("referralcode", "");
        total = findViewById(R.id.total);
        no_to_no_recy_lay = findViewById(R.id.no_to_no_recy_lay);
        cross_recy_lay = findViewById(R.id.cross_recy_lay);
        jodi = findViewById(R.id.jodi);

        game_recy = findViewById(R.id.game_recy);
        cross_rcy = findViewById(R.id.cross_rcy);
        no_to_no_rcy = findViewById(R.id.no_to_no_rcy);

        no_fst = findViewById(R.id.no_fst);
        no_sec = findViewById(R.id.no_sec);
        no_amt = findViewById(R.id.no_amt);

        no_fst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs only when the upper bound is already filled. It flags the lower field when
                // it exceeds the upper, for example 40 against 30; otherwise it clears both
                // errors. Text that does not parse as a number is ignored.
                if (no_sec.getText() != null && !no_sec.getText().toString().trim().isEmpty()) {
                    try {
                        int n = Integer.parseInt(no_sec.getText().toString());
                        if (n < Integer.parseInt(s.toString())) {
                            no_fst.setError("This number must be less then " + n);
                        } else {
                            add_btn.setEnabled(true);
                            no_fst.setError(null);
                            no_sec.setError(null);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        no_sec.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the check above from the upper field's side. Upper 30 against lower 40
                // is flagged; 40 against 40 is accepted.
                if (no_fst.getText() != null && !no_fst.getText().toString().trim().isEmpty()) {
                    try {
                        int n = Integer.parseInt(no_fst.getText().toString());
                        if (n > Integer.parseInt(s.toString())) {
                            no_sec.setError("This number must be greater then " + n);
                        } else {
                            add_btn.setEnabled(true);
                            no_sec.setError(null);
                            no_fst.setError(null);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);


        first = findViewById(R.id.first);
        sec = findViewById(R.id.sec);
        amnt = findViewById(R.id.amnt);
        add_btn = findViewById(R.id.add_btn);
        no_add_btn = findViewById(R.id.no_add_btn);
        // Stores the jodi-cut flag and replays the add button's click, so the cross list is
        // rebuilt at once with or without duplicates.
        jodi.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkdata = isChecked;
            if (checkdata) {
                Toast.makeText(getApplicationContext(), "Jodi Cut Enable", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Jodi Cut Disable", Toast.LENGTH_SHORT).show();
            }
            add_btn.performClick();
        });
        // Cross calculation: every digit of `first` is paired with every digit of `sec`, and each
        // pair is staked at the amount in `amnt`. The total is the pair count times that amount.
        add_btn.setOnClickListener(v -> {
            // The processing dialog is shown before validation and closes itself after 1.5 seconds
            // even when the checks below return early.
            showProcessing("Calculating Bidding.");
            hideKeyboard(add_btn);
            // Returning here happens before ttl is reset, so the total from the previous
            // calculation stays on screen.
            if (first.getText().toString().trim().isEmpty() || sec.getText().toString().trim().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Number should not be empty.", Toast.LENGTH_SHORT).show();
                return;
            }
            ttl = 0;
            key_data = new ArrayList<>();


            if (amnt.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Enter Amount", Toast.LENGTH_SHORT).show();

                return;

            }

            // Jodi-cut branch. With first "11" and sec "23" the pairs are 12, 13, 12, 13; the map
            // keeps 12 and 13, so the total is 2 × amount instead of 4 × amount.
            if (checkdata) {
                int pos = 0;
                int a;
                int total_amnt = Integer.parseInt(amnt.getText().toString());
                cross_data = new ArrayList<>();
                data2 = new HashMap<>();

                for (int i = 0; i < first.getText().length(); i++) {
                    // Each character of `first` is read as one digit.
                    a = Integer.parseInt(String.valueOf(first.getText().charAt(i)));
                    Log.d("sdaa", String.valueOf(a));
                    for (int j = 0; j < sec.getText().length(); j++) {

                        // The key is the integer value of the two-digit text ("05" becomes 5), and
                        // the value keeps the two-character form used as the bet number.
                        data2.put(Integer.parseInt(String.valueOf(a) + Integer.parseInt(String.valueOf(sec.getText().charAt(j)))), String.valueOf(a) + Integer.parseInt(String.valueOf(sec.getText().charAt(j))));

                    }
                }


                // Jodi cut: each distinct number once
                for (Integer s : data2.keySet()) {
                    pos++;
                    ttl = ttl + total_amnt;
                    // Positions start at 1; the amount text is copied unchanged into each entry.
                    Cross c = new Cross(pos, data2.get(s), amnt.getText().toString());
                    cross_data.add(c);
                }

                // The count label and the new adapter both reflect the freshly built list.
                gameBinding.crossTotalNo.setText("Number Count: "+String.valueOf(cross_data.size()));
                cross_rcy.setAdapter(new Cross_Adapter(cross_data, Game_Activity.this));
                cross_recy_lay.setVisibility(View.VISIBLE);

                Log.d("syhdas", data2.toString());
                Log.d("syhdas", data.toString());
                total.setText("" + ttl);

            } else {
                // Plain cross branch. Every pair is kept in typing order, repeats included. data2
                // is still filled but is only logged.
                int pos = 0;
                int total_amnt = Integer.parseInt(amnt.getText().toString());
                int a;
                cross_data = new ArrayList<>();
                data2 = new HashMap<>();
                List<String> data = new ArrayList<>();
                for (int i = 0; i < first.getText().length(); i++) {
                    a = Integer.parseInt(String.valueOf(first.getText().charAt(i)));
                    Log.d("sdaa", String.valueOf(a));
                    for (int j = 0; j < sec.getText().length(); j++) {
                        pos++;
                        data2.put(Integer.parseInt(String.valueOf(a) + Integer.parseInt(String.valueOf(sec.getText().charAt(j)))), String.valueOf(a) + Integer.parseInt(String.valueOf(sec.getText().charAt(j))));
                        data.add(String.valueOf(a) + Integer.parseInt(String.valueOf(sec.getText().charAt(j))));
                    }
                }
                Log.d("sdhjasd", String.valueOf(data2.size()));
                // Restarts numbering because the nested loop above also advanced pos.
                pos = 0;
                for (int i = 0; i < data.size(); i++) {

                    pos++;
                    ttl = ttl + total_amnt;

                    Cross c = new Cross(pos, data.get(i), amnt.getText().toString());
                    cross_data.add(c);
                }


                gameBinding.crossTotalNo.setText("Number Count: "+String.valueOf(cross_data.size()));
                cross_rcy.setAdapter(new Cross_Adapter(cross_data, Game_Activity.this));
                cross_recy_lay.setVisibility(View.VISIBLE);

                Log.d("syhdas", data2.toString());
                Log.d("syhdas", data.toString());
                total.setText("" + ttl);
            }



        });

        // Number-to-number calculation: every integer from no_fst to no_sec, inclusive, gets the
        // same stake.
        no_add_btn.setOnClickListener(v -> {
            showProcessing("Calculating Bidding.");
            hideKeyboard(no_add_btn);
            if (no_fst.getText().toString().trim().isEmpty() || no_sec.getText().toString().trim().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Number should not be empty.", Toast.LENGTH_SHORT).show();
                return;
            }

            if (no_amt.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Enter Amount", Toast.LENGTH_SHORT).show();

                return;

            }

            ttl = 0;
            int pos = 0;
            int total_amnt = Integer.parseInt(no_amt.getText().toString());

            cross_data = new ArrayList<>();
            List<String> data = new ArrayList<>();
            // With bounds 5 and 12 this yields 8 entries, 05 through 12, and a total of 8 ×
            // amount. When the lower bound exceeds the upper bound, the loop never runs and the
            // total becomes 0.
            for (int j = Integer.parseInt(no_fst.getText().toString()); j <= Integer.parseInt(no_sec.getText().toString()); j++) {
                pos++;
                ttl = ttl + total_amnt;

                String index = String.valueOf(j);
                // Pads single-digit values to two characters, so 7 becomes "07", matching the form
                // the grid uses.
                if(index.length()<2){
                    index = "0"+index;
                }

                Cross c = new Cross(pos, index, no_amt.getText().toString());
                cross_data.add(c);
            }
            gameBinding.noToNoTotalNo.setText("Number Count: "+String.valueOf(cross_data.size()));
            no_to_no_rcy.setAdapter(new Cross_Adapter(cross_data, Game_Activity.this));
            no_to_no_recy_lay.setVisibility(View.VISIBLE);

            // Logs data2 from the last cross calculation; this handler never fills it.
            Log.d("syhdas", data2.toString());
            Log.d("syhdas", data.toString());
            total.setText("" + ttl);

        });
        andr_recy = findViewById(R.id.andr_recy);
        andr_recy.setHasFixedSize(true);
        bhr_recy = findViewById(R.id.bhr_recy);
        bhr_recy.setHasFixedSize(true);

        jantri_lay = findViewById(R.id.jantri_lay);

        no_to_no_lay = findViewById(R.id.no_to_no_lay);

        crossing_lay = findViewById(R.id.crossing_lay);

        jantri = findViewById(R.id.jantri);
        no_to_no = findViewById(R.id.no_to_no);


        // Jantri is pre-checked as the default option of the first radio group.
        jantri.setChecked(true);

        parentgrp = findViewById(R.id.parentgrp);


        play = findViewById(R.id.play);


        // Asynchronous; walletBalance stays 0 until the reply arrives.
        checkWallet();

        // Play flow: confirm a game is chosen and the total is non-zero, build jsonArray from the
        // active mode, then hand off to checkGameSetting.
        play.setOnClickListener(v -> {

            if (g_id == null || g_id.trim().isEmpty()) {
                Toast.makeText(this, "Please Select Game", Toast.LENGTH_SHORT).show();
                return;
            }

            // The total text must not be empty, "₹0/-", "0" or "0.0". "0.0" is what String.valueOf
            // gives for a zero double. The amount message must also be hidden. Type 1 gets a
            // different hint because the haruf grids take multiples.
            if (TextUtils.isEmpty(((TextView) findViewById(R.id.total)).getText().toString().trim())
                    || ((TextView) findViewById(R.id.total)).getText().toString().trim().matches("₹0/-")
                    || ((TextView) findViewById(R.id.total)).getText().toString().trim().matches("0(\\.0)?") || amountError.getVisibility()!=View.GONE) {
                if (gameType == 1) {

                    Toast.makeText(this, "Enter Number like 5,10,15,20....", Toast.LENGTH_SHORT).show();
                } else {

                    Toast.makeText(this, "Bid amount not be 0 and empty.", Toast.LENGTH_SHORT).show();
                }

                return;
            }

            // Reads the checked option of the first radio group; its label decides the branch
            // below.
            int selectedId = parentgrp.getCheckedRadioButtonId();

            genderradioButton = findViewById(selectedId);
            Log.e(TAG, "onClick: " + gameType);
            // `&&` binds tighter than `||`, so this reads as (type not 4 and "Jantri") or "Fast
            // Jodi". The game_data path is taken for either of those labels.
            if (gameType != 4 && genderradioButton.getText().toString().equals("Jantri") || genderradioButton.getText().toString().equals("Fast Jodi")) {

                jsonArray = new JSONArray();

                number = new ArrayList<>();
                game_name = new ArrayList<>();
                txt = new ArrayList<>();
                Log.e("asddas", String.valueOf(game_data.size()));
                // Copies each bet into three parallel lists in HashMap order. A zero or
                // non-numeric amount in any entry aborts the whole submission.
                for (playgame_data p : game_data.values()) {

                        System.out.println("HashMap: " + p.toString());

                        try {
                            int a = Integer.parseInt(p.getAmount());
                            if (a != 0) {
                                game_name.add(p.getName());
                                txt.add(p.getAmount());
                                number.add(p.getNumber());
                            } else {
                                Toast.makeText(this, "Bid amount not be 0.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            Toast.makeText(this, "Bid amount not be empty.", Toast.LENGTH_SHORT).show();
                            return;
                        }

                }


                // The three lists share indices, so entry i of each list describes the same bet.
                for (int i = 0; i < number.size(); i++) {

                    Log.d("dfsaf game", String.valueOf(number.size()) + game_name.get(i) + "\n" + number.get(i));
                    JSONObject jsonObject = new JSONObject();
                    if (txt.get(i).matches("0")) {
                        Toast.makeText(this, "Bid amount not be 0 and empty.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    try {


                        // These locals shadow the static ttl and the gameName field. The per-bet
                        // stake therefore never overwrites the displayed total, and the game title
                        // is reached through Game_Activity.this.
                        double ttl;
                        String gameName = "";
                        double win;
                        String ah, bh;
                        // Jantri bets must have at least two characters. The win is the stake
                        // times cRate, so 10 × 92 gives 920. The bet label depends on quick mode,
                        // the Fast Jodi option, or plain jantri.
                        if (game_name.get(i).equals("jantri")) {

                            if (number.get(i).trim().length() < 2) {
                                Toast.makeText(this, "Every Number Should be of 2-Digit, Not Empty", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Log.d("sadd", String.valueOf(i) + txt.get(i));
                            ttl = Double.parseDouble(txt.get(i));
                            win = ttl * cRate;
                            ah = "No";
                            bh = "No";
                            if (isQuick) {
                                gameName = "Jodi(Quick)";
                            } else if (genderradioButton.getText().toString().equals("Fast Jodi")) {

                                if (isBlank) {
                                    Toast.makeText(this, "Every number should be not empty.", Toast.LENGTH_SHORT).show();
                                    return;
                                } else if (isSingle) {
                                    Toast.makeText(this, "Every number should be of 2-Digit.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                gameName = "Jodi(Fast Jodi)";

                            } else {
                                gameName = "Jodi(Jantri)";
                            }

                        } else if (game_name.get(i).equals("andr")) {

                            ttl = Double.parseDouble(txt.get(i));
                            win = ttl * 9.2;
                            win = Math.round(win);
                            ah = "Yes";
                            bh = "No";
                            gameName = "Haruf";
                        } else {

                            ttl = Double.parseDouble(txt.get(i));
                            win = ttl * 9.2;
                            win = Math.round(win);
                            ah = "No";
                            bh = "Yes";
                            gameName = "Haruf";
                        }
                        Log.e(TAG, "onClick: play game" + ttl + "\n" + win + "\n" + txt.get(i));
                        Calendar c = Calendar.getInstance();
                        // Bet date in yyyy-MM-dd with a fixed locale, so the digits do not depend
                        // on the device language.
                        SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        String date = dt.format(c.getTime());

                        jsonObject.put("datee", date);
                        jsonObject.put("game_id", g_id);
                        jsonObject.put("user_id", id);
                        jsonObject.put("fid", fid);
                        jsonObject.put("user_name", name);
                        jsonObject.put("number", number.get(i));
                        jsonObject.put("amount", txt.get(i));
                        jsonObject.put("ah", ah);
                        jsonObject.put("bh", bh);
                        // The debit text combines the bet label, the selected game's name and its
                        // closing time; the credit text leaves out the bet label.
                        jsonObject.put("log_text_d", "Deducted on " + gameName + " " + Game_Activity.this.gameName + " " + time);
                        jsonObject.put("log_text_w", "Credited on Winning " + Game_Activity.this.gameName + " " + time);
                        // The double win is truncated to int before being sent, so 46.0 is sent as
                        // "46".
                        jsonObject.put("win_amount", String.valueOf((int) win));
                        jsonObject.put("refer_id", referralCode);
                        jsonObject.put("phone", mob);

                        jsonArray.put(jsonObject);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
                // "0" is refused here as well as null or blank. Otherwise the game setting check
                // runs and may end in playgame, which posts the jsonArray built above.
                if (g_id == null || g_id.trim().isEmpty() || g_id.matches("0")) {
                    Toast.makeText(this, "Please select, Game", Toast.LENGTH_SHORT).show();
                } else {
                    checkGameSetting(g_id);
                }
                Log.e("value", String.valueOf(jsonArray));
                // Clearing is safe because jsonArray is already complete and the asynchronous
                // check does not read these collections.
                number.clear();
                data2.clear();
                game.clear();
            } else if(gameType == 4){
                RadioGroup rg = findViewById(R.id.parentgrp2);
                int idd = rg.getCheckedRadioButtonId();
                genderradioButton = findViewById(idd);
                if (genderradioButton.getText().toString().equals("Cross")) {
                    jsonArray = new JSONArray();
                    Log.e(TAG, "onClick: " + cross_data.size());
                    for (int i = 0; i < cross_data.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // A price of zero, or one that does not parse, aborts the whole
                            // submission with the same message.
                            int a = Integer.parseInt(cross_data.get(i).getPrice());
                            if (a != 0){ String betType = "Jodi(Cross)";
                                Log.d("sadd", String.valueOf(i));
                                int ttl = Integer.parseInt(cross_data.get(i).getPrice());
                                // Integer payout, for example price 10 × cRate 92 = 920.
                                int win = ttl * cRate;
                                String ah = "No";
                                String bh = "No";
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
                                jsonObject.put("ah", ah);
                                jsonObject.put("bh", bh);
                                jsonObject.put("log_text_d", "Deducted on " + betType + " " + gameName + " " + time);
                                jsonObject.put("log_text_w", "Credited on Winning " + gameName + " " + time);
                                jsonObject.put("win_amount", "" + win);
                                jsonObject.put("refer_id", referralCode);
                                jsonObject.put("phone", mob);

                                jsonArray.put(jsonObject);
                            } else {
                                Toast.makeText(this, "Bid amount not be 0 and empty.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                            Toast.makeText(this, "Bid amount not be 0 and empty.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    if (g_id == null || g_id.trim().isEmpty() || g_id.matches("0")) {
                        Toast.makeText(this, "Please select, Game", Toast.LENGTH_SHORT).show();
                    } else {
                        checkGameSetting(g_id);
                    }
                    Log.e("value", String.valueOf(jsonArray));
                } else {

                    jsonArray = new JSONArray();
                    Log.e(TAG, "onClick: " + cross_data.size());
                    for (int i = 0; i < cross_data.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            int a = Integer.parseInt(cross_data.get(i).getPrice());
                            // Same payout rule as the cross branch; only the bet label in the
                            // debit text differs.
                            if (a != 0){                                String betType = "Jodi(Number to Number)";
                                Log.d("sadd", String.valueOf(i));
                                int ttl = Integer.parseInt(cross_data.get(i).getPrice());
                                int win = ttl * cRate;
                                String ah = "No";
                                String bh = "No";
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
                                jsonObject.put("ah", ah);
                                jsonObject.put("bh", bh);
                                jsonObject.put("log_text_d", "Deducted on " + betType + " " + gameName + " " + time);
                                jsonObject.put("log_text_w", "Credited on Winning " + gameName + " " + time);
                                jsonObject.put("win_amount", "" + win);
                                jsonObject.put("refer_id", referralCode);
                                jsonObject.put("phone", mob);

                                jsonArray.put(jsonObject);
                            }else {
                                Toast.makeText(this, "Bid amount not be 0 and empty.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                            Toast.makeText(this, "Bid amount not be 0 and empty.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    if (g_id == null || g_id.trim().isEmpty() || g_id.matches("0")) {
                        Toast.makeText(this, "Please select, Game", Toast.LENGTH_SHORT).show();
                    } else {
                        checkGameSetting(g_id);
                    }
                    Log.d("value", String.valueOf(jsonArray));
                }


            }
        });
        RadioGroup rg = findViewById(R.id.parentgrp2);
        // Switching between cross and number-to-number clears that form's inputs and empties
        // cross_data in place. The list is shared by both forms, so rows from one form cannot
        // reach the other's submission.
        rg.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.cross:

                    ttl = 0;
                    first.getText().clear();
                    sec.getText().clear();
                    amnt.getText().clear();
                    if (cross_data != null) {
                        cross_data.clear();
                    } else {
                        cross_data = new ArrayList<>();
                    }
                    total.setText("0");

                    // A fresh adapter over the emptied list clears the visible rows.
                    cross_rcy.setAdapter(new Cross_Adapter(cross_data, Game_Activity.this));
                    findViewById(R.id.crossing_2_lyt).setVisibility(View.VISIBLE);
                    no_to_no_lay.setVisibility(View.GONE);
                    break;
                case R.id.no_to_no:

                    ttl = 0;
                    no_fst.getText().clear();
                    no_sec.getText().clear();
                    no_amt.getText().clear();

                    if (cross_data != null) {
                        cross_data.clear();
                    } else {
                        cross_data = new ArrayList<>();
                    }
                    total.setText("0");

                    no_to_no_rcy.setAdapter(new Cross_Adapter(cross_data, Game_Activity.this));
                    no_to_no_lay.setVisibility(View.VISIBLE);
                    findViewById(R.id.crossing_2_lyt).setVisibility(View.GONE);
                    break;
            }
        });



        // In the first radio group, choosing jantri rebuilds the 100-number grid with a new
        // adapter and zeroes the total; fast_cross swaps in the fast cross layout.
        parentgrp.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.jantri:

                    ttl = 0;
                    total.setText("0");
                    getnumber();
                    jantri_lay.setVisibility(View.VISIBLE);
                    crossing_lay.setVisibility(View.GONE);
                    no_to_no_lay.setVisibility(View.GONE);
                    findViewById(R.id.crossing_lay).setVisibility(View.GONE);
                    break;

                case R.id.fast_cross:
                    ttl = 0;
                    total.setText("0");
                    findViewById(R.id.parentgrp2).setVisibility(View.GONE);
                    jantri_lay.setVisibility(View.GONE);
                    no_to_no_lay.setVisibility(View.GONE);
                    findViewById(R.id.crossing_lay).setVisibility(View.VISIBLE);
                    findViewById(R.id.crossing_2_lyt).setVisibility(View.GONE);
                    findViewById(R.id.fast_cross_2_lyt).setVisibility(View.VISIBLE);
                    break;


            }
        });
        RecyclerView.LayoutManager gridLayoutManager = new GridLayoutManager(this,5);
        cross_rcy.setLayoutManager(new LinearLayoutManager(this));
        no_to_no_rcy.setLayoutManager(new LinearLayoutManager(this));
        // Five columns, so the ten single digits of andrnumber fill two rows in each grid.
        andr_recy.setLayoutManager(new GridLayoutManager(this, 5));
        bhr_recy.setLayoutManager(new GridLayoutManager(this, 5));

        // Quick amount: every bet in game_data gets the typed value, and the total becomes count ×
        // value. Four entries at "20" give 80.0.
        quickBidAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //Set Total amount

                total.setText("0");
                bidAmount = charSequence.toString().trim();
                ttl = 0;
                for (playgame_data p : game_data.values()) {
                    try {
                        // The amount is set before parsing. Text that does not parse is still
                        // stored in each bet, but adds nothing to the total.
                        p.setAmount(charSequence.toString().trim());
                        int t = Integer.parseInt(charSequence.toString().trim());
                        ttl += t;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                total.setText(String.valueOf(ttl));
                // Refreshes the static adapter last built by getnumber so the grid shows the new
                // amounts.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        //spinner for game list
        gameSpinner = findViewById(R.id.game_list);
        // The spinner is display-only. Selection happens through the dialog below, and index 0 is
        // a "Select Game" placeholder.
        gameSpinner.setEnabled(false);
        gameLabels = new ArrayList<>();
        gameList = new ArrayList<>();
        gameLabels.add("Select Game");
        gAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, gameLabels);
        // Fills the spinner asynchronously; the adapter set next shows only the placeholder until
        // the reply replaces it.
        getGameList();
        gameSpinner.setAdapter(gAdapter);
        gameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Label i+1 corresponds to gameList entry i, so the shift undoes the placeholder.
                // Choosing the placeholder clears g_id.
                position = position - 1;
                try {
                    if (gameList.size() > position && position>=0) {
                        gamePosition = position;
                        g_id = gameList.get(position).getgId();
                        gameName = gameList.get(position).getgName();
                        time = gameList.get(position).getCloseTime();
                        gameOpenTime = gameList.get(position).getOpenTime();
                    } else {
                        g_id = null;
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        wallet_bal = findViewById(R.id.wallet_bal);
        user_name_home = findViewById(R.id.user_name_home);
        user_name_home.setText(name);
        if (firebaseAuth.getCurrentUser() != null) {
            // Mirrors the stored points value into the "wallet" preference and the balance label.
            // walletBalance, which playgame checks, is set only by checkWallet.
            pointsListener = UpdateFirebase.getUserReference(firebaseAuth.getCurrentUser().getUid())
                    .addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.getValue() != null) {
                                String a = String.valueOf(snapshot.getValue());
                                SharedPreferences sharedPreferences = getSharedPreferences("id", MODE_PRIVATE);
                                sharedPreferences.edit()
                                        .putString("wallet",a)
                                        .apply();
                                wallet_bal.setText(a);
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
        }
        //game selected window


        try {
            // Non-cancellable game picker shown on entry. Its clear button closes the whole
            // screen; a list click sets the selection and dismisses it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            selectGame = SelectGameBinding.inflate(getLayoutInflater(), null, false);
            selectGame.gameRecy.setLayoutManager(new LinearLayoutManager(this));
            getData1();
            selectGame.clear.setOnClickListener(v->{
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

        // Each game type hides the views it does not use and builds its grid. Type 4 only prepares
        // empty lists, because its rows come from the cross forms.
        if (getIntent() != null) {
            gameType = getIntent().getIntExtra("game_type", 0);
            switch (gameType) {
                case 1:
                    findViewById(R.id.all_bid_amount).setVisibility(View.GONE);
                    findViewById(R.id.top_option).setVisibility(View.GONE);

                    andrnumber();
                    break;

                case 2:
                    findViewById(R.id.all_bid_amount).setVisibility(View.GONE);
                    findViewById(R.id.bahr_title).setVisibility(View.GONE);
                    findViewById(R.id.andr_title).setVisibility(View.GONE);
                    findViewById(R.id.andr_recy).setVisibility(View.GONE);
                    findViewById(R.id.bhr_recy).setVisibility(View.GONE);

                    getnumber();
                    break;

                case 3:
                    findViewById(R.id.top_option).setVisibility(View.GONE);
                    findViewById(R.id.bahr_title).setVisibility(View.GONE);
                    findViewById(R.id.andr_title).setVisibility(View.GONE);
                    findViewById(R.id.andr_recy).setVisibility(View.GONE);
                    findViewById(R.id.bhr_recy).setVisibility(View.GONE);
                    isQuick = true;
                    getnumber();
                    break;

                case 4:
                    findViewById(R.id.all_bid_amount).setVisibility(View.GONE);
                    findViewById(R.id.bahr_title).setVisibility(View.GONE);
                    findViewById(R.id.andr_title).setVisibility(View.GONE);
                    findViewById(R.id.andr_recy).setVisibility(View.GONE);
                    findViewById(R.id.bhr_recy).setVisibility(View.GONE);
                    findViewById(R.id.parentgrp).setVisibility(View.GONE);
                    findViewById(R.id.top_option2).setVisibility(View.VISIBLE);
                    findViewById(R.id.crossing_lay).setVisibility(View.VISIBLE);
                    data = new ArrayList<>();
                    data1 = new ArrayList<>();
                    break;
            }
        }

    }


    /**
     * Loads the same game list as getGameList and shows it in the picker. A click stores id, times
     * and name, then moves the spinner to position + 1 when the spinner already has that many
     * labels.
     */
    void getData1() throws Exception {
        try {
            Call<Play_game_result> call = APIClient.getClient(this, "reg.php").create(NetworkInterface.class).game("1");
            call.enqueue(new Callback<Play_game_result>() {
                @Override
                public void onResponse(Call<Play_game_result> call, Response<Play_game_result> response) {
                    // A body with a result other than "success" shows a generic error and leaves
                    // the progress indicator visible.
                    if (response.body() != null && response.body().getResult().equals("success")) {
                        selectGame.progress.setVisibility(View.GONE);
                        selectGame.gameRecy.setAdapter(new Game_List_Adapter(response.body().getData(), Game_Activity.this) {
                            @Override
                            protected void onItemClick(int position, String id, String closingTime, String gameName, String openTime) {
                                try {
                                    g_id = id;
                                    time = closingTime;
                                    gameOpenTime = openTime;
                                    Game_Activity.this.gameName = gameName;
                                    selectGameDialog.dismiss();
                                    position = position + 1;
                                    // If the spinner is not filled yet, getGameList later restores
                                    // the selection by matching g_id.
                                    if (position < gameSpinner.getCount()) gameSpinner.setSelection(position);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        Toast.makeText(Game_Activity.this, "Error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Play_game_result> call, Throwable t) {
                    runOnUiThread(() -> {
                        Toast.makeText(Game_Activity.this, "No Internet connection", Toast.LENGTH_SHORT).show();
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> Toast.makeText(this, "" + e.toString(), Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Shows a fresh progress dialog that a Timer closes after 1500 ms, whatever work is still
     * running.
     */
    private void showProcessing(String m) {
        ProgressDialog progressDialog = new ProgressDialog(this);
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
     * Appends "name closeTime" labels after the placeholder and rebuilds the spinner adapter on
     * the UI thread.
     */
    private void getGameList() {
        try {
            Call<Play_game_result> call = APIClient.getClient(this, "reg.php").create(NetworkInterface.class).game("1");

            call.enqueue(new Callback<Play_game_result>() {
                @Override
                public void onResponse(Call<Play_game_result> call, Response<Play_game_result> response) {
                    if (response.body() != null && response.body().getResult().equals("success")) {
                        Log.e(TAG, "onResponse: " + response.body().getData());

                        runOnUiThread(() -> {
                            try {
                                gameList.clear();
                                gameList.addAll(response.body().getData());
                                if (gameList.size() > 0) {

                                    for (int i = 0; i < gameList.size(); i++) {
                                        gameLabels.add(gameList.get(i).getgName() + " " + gameList.get(i).getCloseTime());
                                        Log.e(TAG, "onResponse: list " + gameList.get(i).getgName() + " " + gameList.get(i).getCloseTime());
                                    }

                                    gAdapter = new ArrayAdapter<>(Game_Activity.this, android.R.layout.simple_list_item_1, gameLabels);
                                    gameSpinner.setAdapter(gAdapter);
                                    // Re-applies a selection made in the picker before this list
                                    // arrived, offset by one for the placeholder.
                                    for (int i = 0; i < gameList.size(); i++)
                                        if (gameList.get(i).getgId().equals(g_id)) gameSpinner.setSelection(i + 1);

                                } else {
                                    Toast.makeText(Game_Activity.this, "Game List Not Found", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });


                    } else {
                        runOnUiThread(() -> {
                            Toast.makeText(Game_Activity.this, "Game List Not found", Toast.LENGTH_SHORT).show();
                        });
                    }
                }

                @Override
                public void onFailure(Call<Play_game_result> call, Throwable t) {

                    runOnUiThread(() -> {
                        Toast.makeText(Game_Activity.this, "No Internet connection", Toast.LENGTH_SHORT).show();
                    });
                }

            });


        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> Toast.makeText(this, "" + e.toString(), Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Fetches the game's setting, then checks the current time against the game's window. playgame
     * opens only when the game is still open. When `time` is null, the dialog closes and nothing
     * else happens.
     */
    private void checkGameSetting(String gameID) {
        dialog.show();
        Log.e(TAG, "checkGameSetting: " + gameID);
        try {

            NetworkInterface apiService = APIClient.getClient(this, "setting.php").create(NetworkInterface.class);

            @SuppressLint("CheckResult") Call<Check_Setting_Module> call = apiService.check_game(gameID);


            call.enqueue(new Callback<Check_Setting_Module>() {
                @Override
                public void onResponse(Call<Check_Setting_Module> call, Response<Check_Setting_Module> response) {


                    if (response.body() != null && response.body().getResult().equals("success")) {
                        Log.e(TAG, "onResponse: game id " + response.body().getData());
                        if (time != null) {
                            Log.e(TAG, "onResponse: " + time);

                            String openTime = gameOpenTime;
                            // Times are compared as six-digit HHmmss integers. "09:30PM" is parsed
                            // with hh:mmaa and becomes 213000, and zero padding keeps the numeric
                            // order equal to the time-of-day order.
                            SimpleDateFormat sdf = new SimpleDateFormat("HHmmss", Locale.US);


                            SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mmaa",Locale.US);
                            String time1;


                            try {
                                Date date = sdf1.parse(time);
                                Date date1 = sdf1.parse(openTime);
                                // A failed parse of either the closing or the opening time ends
                                // the check with the same message.
                                if(date!=null && date1!=null) {
                                    openTime = sdf.format(date1);
                                    time1 = sdf.format(date);
                                }else {
                                    Toast.makeText(Game_Activity.this, "Game Closing time not found", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                    return;
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                                Toast.makeText(Game_Activity.this, "Game Closing time not found", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                return;
                            }
                            // Setting "1": in the AM, the game counts as closed strictly between
                            // close and open. With close 05:00AM (050000), open 07:00PM (190000)
                            // and now 06:00 AM (060000), it is closed. Every PM time goes through.
                            if (response.body().getData().matches("1")) {
                                isDesawar = true;
                                String timeAm = new SimpleDateFormat("aa", Locale.US).format(new Date());
                                Log.e(TAG, "onResponse: time am/pm: " + timeAm);
                                if (timeAm.matches("AM") || timeAm.matches("am")) {
                                    String time11 = new SimpleDateFormat("HHmmss", Locale.US).format(new Date());
                                    Log.e(TAG, "onResponse: time : " + time1 + "\n" + time11);
                                    int ttt = Integer.parseInt(time1);
                                    int ottt = Integer.parseInt(openTime);
                                    if (Integer.parseInt(time11) > ttt && Integer.parseInt(time11) < ottt) {
                                        Toast.makeText(Game_Activity.this, "This Game Closed", Toast.LENGTH_SHORT).show();
                                    } else {
                                        playgame();
                                    }
                                } else {
                                    playgame();
                                }
                            } else {
                                // Any other setting: closed once now equals or passes the closing
                                // time. Close 213000 against now 214500 is closed.
                                int ttt = Integer.parseInt(time1);
                                String date1 = new SimpleDateFormat("HHmmss", Locale.ENGLISH).format(new Date());
                                int dt = Integer.parseInt(date1);
                                Log.e(TAG, "run: " + time1 + "\n" + date1 + "\n" + ttt);
                                if (date1.matches(time1) || ttt < dt) {
                                    Log.i("TAG", "run: thread close");
                                    i = 1;
                                    Toast.makeText(Game_Activity.this, "This Game Closed", Toast.LENGTH_SHORT).show();
                                } else {
                                    playgame();
                                }
                            }


                        }
                        // Dismissing a dialog whose window is already detached throws
                        // IllegalArgumentException, so every dismiss here swallows it. Repeated
                        // dismisses are harmless.
                        try {
                            dialog.dismiss();
                        } catch (IllegalArgumentException ignored) {
                        }
                    } else {
                        try {
                            dialog.dismiss();
                        } catch (IllegalArgumentException ignored) {
                        }
                        Toast.makeText(Game_Activity.this, "Result Not found", Toast.LENGTH_SHORT).show();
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
                    Toast.makeText(Game_Activity.this, "No Internet connection", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "" + e.toString(), Toast.LENGTH_SHORT).show();
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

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
            if (date.matches(h) || ttt < dt) {
                Log.i("TAG", "run: thread close");
                this.i = 1;
                startActivity(new Intent(Game_Activity.this, Home_Activity.class));
            } else {
                playgame();
            }
        }

    }

    /**
     * Builds the jantri grid of 100 entries: "01" to "09", then "10" to "100". The static adapter
     * is given the quick flag and the current bulk amount before it is attached.
     */
    void getnumber() {
        data = new ArrayList<>();
        data1 = new ArrayList<>();
        for (int i = 1; i <= 100; i++) {
            if (i < 10) {
                itemDatamodel = new ItemDatamodel(i, i);
                data1.add(itemDatamodel);
                data.add(new Model("0" + String.valueOf(i)));
            } else {
                itemDatamodel = new ItemDatamodel(i, i);
                data1.add(itemDatamodel);
                data.add(new Model(String.valueOf(i)));
            }
        }
        adapter = new Game_Adapter(data, this, "jantri");
        adapter.setQuick(isQuick);
        adapter.setAmount(bidAmount);
        game_recy.setAdapter(adapter);

    }


    /**
     * Builds the single-digit list "1" to "9" then "0". One list backs both the andr and bhr
     * grids, each with its own adapter tag; the static adapter ends up as the bhr one.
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
                data.add(new Model(String.valueOf(i)));
            }

        }
        adapter = new Game_Adapter(data, this, "andr");

        andr_recy.setAdapter(adapter);
        adapter = new Game_Adapter(data, this, "bhr");

        bhr_recy.setAdapter(adapter);


    }


    /**
     * Confirmation popup showing balance, stake and balance minus stake, for example 500 − 120.0 =
     * 380.0. Confirming posts the jsonArray prepared by the play button.
     */
    @SuppressLint("SetTextI18n")
    void playgame() {

        View promptsView = LayoutInflater.from(this).inflate(R.layout.play_popup, null);
        TextView gameNameTitle = promptsView.findViewById(R.id.game_name_title);
        gameNameTitle.setText(gameName);
        TextView view_bal = promptsView.findViewById(R.id.view_bal);
        TextView bidingAmount = promptsView.findViewById(R.id.biding_amount);
        TextView finalBid = promptsView.findViewById(R.id.final_bid);
        TextView cancel_button = promptsView.findViewById(R.id.cancel_button);
        TextView confirm_button = promptsView.findViewById(R.id.confirm_button);


        view_bal.setText("Balance is : " + walletBalance + "/-");
        bidingAmount.setText("Bidding Amount: " + ttl + "/-");
        double fB = walletBalance - ttl;
        finalBid.setText("Final Balance: " + fB + "/-");

        cancel_button.setOnClickListener(v -> alertDialog.dismiss());

        confirm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabled at once to stop a second submission while the request is in flight.
                // Each failure path turns it back on.
                confirm_button.setEnabled(false);
                Log.d("sadhjs", ttl + "," + walletBalance);

                // Stops the request when the whole-number balance from checkWallet is below the
                // total stake.
                if (walletBalance < ttl) {
                    Toast.makeText(getApplicationContext(), "Insufficient Money", Toast.LENGTH_SHORT).show();
                    confirm_button.setEnabled(true);
                } else {
                    if (dialog != null) dialog.show();


                    try {

                        NetworkInterface apiService = APIClient.getClient(Game_Activity.this, "reg.php").create(NetworkInterface.class);
                        Call<Add_wallet_Amount> call = apiService.playgame(jsonArray.toString());
                        call.enqueue(new Callback<Add_wallet_Amount>() {
                            @Override
                            public void onResponse(Call<Add_wallet_Amount> call, Response<Add_wallet_Amount> response) {
                                if (response.body() != null && response.body().getResult().equals("success")) {


                                    Calendar c = Calendar.getInstance();
                                    SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                    String date = dt.format(c.getTime());
                                    // On success the total stake is passed to
                                    // UpdateFirebase.updateSub. For an overnight game whose bid
                                    // falls after the cut-off, isAfter12 moves the reported date
                                    // one day forward.
                                    new UpdateFirebase(Game_Activity.this,"Game_Activity").updateSub(String.valueOf(ttl));
                                    String dateForDesawar = date;
                                    if (isDesawar && isAfter12()) {
                                        c.add(Calendar.DATE, 1);
                                        dateForDesawar = dt.format(c.getTime());
                                    }
                                    Log.e(TAG, "onResponse: date for desawar: " + dateForDesawar);
                                    Toast.makeText(Game_Activity.this, "Bid Submitted", Toast.LENGTH_SHORT).show();
                                    // The screen finishes only while the popup is still showing;
                                    // the home callback below still runs either way.
                                    if (alertDialog.isShowing()) {
                                        alertDialog.dismiss();
                                        try {
                                            dialog.dismiss();
                                        } catch (IllegalArgumentException ignored) {
                                        }
                                        finish();
                                    }
                                    // Tells the home screen about the bid. The "1" flag and the
                                    // opening time are sent only for overnight games.
                                    if (Home_Activity.getInterfaceOfBid() != null)
                                        Home_Activity.getInterfaceOfBid().onShowBid(dateForDesawar, g_id, gameName, isDesawar ? "1" : "", time,isDesawar?gameOpenTime:"");


                                } else {
                                    try {
                                        dialog.dismiss();
                                    } catch (IllegalArgumentException ignored) {
                                    }
                                    confirm_button.setEnabled(true);
                                }
                            }

                            @Override
                            public void onFailure(Call<Add_wallet_Amount> call, Throwable t) {
                                Toast.makeText(getApplicationContext(), "No Internet connection", Toast.LENGTH_SHORT).show();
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
        close.setOnClickListener(view -> {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        });

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(promptsView);
        alertDialog = alertDialogBuilder.create();
        // The popup is non-cancellable; only the cancel button and the close icon dismiss it.
        alertDialog.setCancelable(false);
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces the total with one parsed value. Text that does not parse leaves both ttl and the
     * label unchanged.
     */
    public void totalamount(String op) {
        try {
            jodiNumber = Integer.parseInt(op);
            ttl = jodiNumber;

            total.setText(String.valueOf(ttl));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sums every bet amount in game_data as a double; amounts 10, 25 and 5 give 40.0. Null entries
     * are skipped. One amount that does not parse aborts the sum before ttl is written, so the old
     * total stays.
     */
    public void totalamount() {
        double val = 0;
        try {

            for (Map.Entry<String, playgame_data> entry : game_data.entrySet()) {
                playgame_data p = entry.getValue();
               if(p!=null){
                   val += Double.parseDouble(p.getAmount());
               }


            }
            ttl = val;

            total.setText(String.valueOf(val));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Updates the andar part and shows andr + bhr; andar 30 with bahar 20 shows 50.0.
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

    /**
     * Same as andrtotal, for the bahar part.
     */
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
     * Reads the balance from the server. "250.75" becomes 250 because the parsed double is cast to
     * int, and a null wallet becomes 0.
     */
    void checkWallet() {
        try {
            NetworkInterface apiService = APIClient.getClient(this, "reg.php").create(NetworkInterface.class);
            @SuppressLint("CheckResult") Call<Wallet_balance> call = apiService.wallet_check(id);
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
                        walletBalance = b;
                        wallet_bal.setText(String.valueOf(b));
                    }
                }

                @Override
                public void onFailure(Call<Wallet_balance> call, Throwable t) {
                    Toast.makeText(getApplicationContext(), "No Internet connection", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Swaps the fragment in R.id.container and adds the change to the back stack so the back
     * button restores the previous view.
     */
    public void openFragment(Fragment fragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.replace(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Removes one row and recomputes the total as rows × amount, which assumes every row has the
     * same stake; six rows at 10 minus one gives 50. The list is then rebound to whichever form
     * the second radio group has checked.
     */
    @SuppressLint("SetTextI18n")
    public void setCross_data(int pos, int total_amnt) {
        cross_data.remove(pos);
        ttl = 0;
        ttl = cross_data.size() * total_amnt;
        total.setText("" + ttl);
        int selectedId = ((RadioGroup) findViewById(R.id.parentgrp2)).getCheckedRadioButtonId();
        genderradioButton = findViewById(selectedId);
        if (genderradioButton.getText().toString().equals("Cross")) {
            gameBinding.crossTotalNo.setText("Number Count: "+String.valueOf(cross_data.size()));
            cross_rcy.setAdapter(new Cross_Adapter(cross_data, Game_Activity.this));
        } else {
            gameBinding.noToNoTotalNo.setText("Number Count: "+String.valueOf(cross_data.size()));
            no_to_no_rcy.setAdapter(new Cross_Adapter(cross_data, Game_Activity.this));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        i = 10;
        this.finish();
    }

    /**
     * Runs after onStart, so re-reading the quick amount here restores bidAmount after onStart
     * zeroed it. A failed CheckTime setting check opens the home screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (quickBidAmount.getText() != null) {
            bidAmount = quickBidAmount.getText().toString().trim();
        }
        CheckTime checkTime = new CheckTime(this);
        if (!checkTime.SettingCheck()) {
            startActivity(new Intent(this, Home_Activity.class));
        }
    }

    /**
     * Returns false only when it is AM and the current time is before the selected game's closing
     * time; PM and any parse failure return true. With close 05:00AM, 03:00 AM gives false and
     * 06:00 AM gives true.
     */
    private boolean isAfter12() {
        String time = new SimpleDateFormat("aa", Locale.US).format(new Date());
        if (time.matches("am") || time.matches("AM")) {
            String bidTime = new SimpleDateFormat("HHmmss", Locale.US).format(new Date());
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
                            return false;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Repeats the setting check from onResume when the activity is restarted.
        CheckTime checkTime = new CheckTime(this);
        if (!checkTime.SettingCheck()) {
            startActivity(new Intent(this, Home_Activity.class));
        }
    }

    /**
     * Hides the soft keyboard for the window that holds the given view before the totals are
     * recalculated.
     */
    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }
}
