/*
 * Lets a signed-in user pick a game, choose numbers and one bid amount, and submit all resulting
 * bids as a single JSON array. onCreate builds the screen that the "game_type" extra selects,
 * loads the game list into a spinner and a blocking selection dialog, and listens to Firebase for
 * the version value and the wallet points. The text watcher copies the typed amount into every
 * entry of the static game_data map and recomputes the static ttl total. Play builds jsonArray;
 * checkGameSetting then checks the closing time, and playgame confirms the bid, posts it and
 * notifies Home_Activity.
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
import ixveria.aplijyv.databinding.ActivityGameQuickBinding;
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

public class Game_Activity_Quick extends AppCompatActivity {

    RecyclerView no_to_no_rcy,game_recy, cross_rcy, andr_recy, bhr_recy;
    LinearLayout jantri_lay, crossing_lay, no_to_no_lay, no_to_no_recy_lay,cross_recy_lay;
    EditText first, sec, amnt;
    RadioButton jantri, crossing, no_to_no;
    TextView total;
    /**
     * Running bid total shown in the total view. The text watcher, the totalamount variants,
     * andrtotal, bhrtotal and setCross_data all overwrite it, and playgame compares it with bal.
     * Being static, it keeps the last value from an earlier instance until one of these writers
     * runs.
     */
    public static double ttl = 0;
    /**
     * Static handle to the messageAmount view, assigned in onCreate. Play refuses to continue
     * while this view is in any state other than GONE, so whatever toggles it controls whether a
     * bid can be placed.
     */
    public static TextView amountError;

    SharedPreferences sharedPreferences;
    RadioGroup parentgrp;
    private static ArrayList<ItemDatamodel> data1;
    /**
     * One entry per selected number, keyed by String. Play reads each entry's name and number, and
     * the text watcher writes the shared amount into each entry. onCreate replaces the map with a
     * fresh one, because as a static field it would otherwise carry over selections from an
     * earlier screen.
     */
    public static HashMap<String, playgame_data> game_data = new HashMap<>();
    String name;
    /**
     * Wallet balance as a whole number. Only checkWallet assigns it, and it stays 0 until that
     * request answers; the Firebase points listener updates the label but not this field.
     */
    int bal;
    List<Model> data;
    private static Game_Adapter adapter;
    List<Play_game_Data> gameList;

    ArrayAdapter<String> gAdapter;
    Spinner gameSpinner;
    List<String> gameLabels;
    TextView wallet_bal;
    String gameName;
    TextView no_add_btn, user_name_home;
    TextView add_btn;
    JSONArray jsonArray;
    ItemDatamodel itemDatamodel;
    ProgressDialog dialog;
    RadioButton genderradioButton;
    public static HashMap<Integer, String> numbber = new HashMap<>();
    /**
     * data2 and game are cleared at the end of every Play submission, together with number.
     */
    public static HashMap<Integer, String> data2 = new HashMap<>();
    public static HashMap<Integer, String> game = new HashMap<>();
    /**
     * The single per-number amount, kept as the typed text. onStart resets it to "0", the text
     * watcher and onResume set it from the field, and Play parses it with Integer.parseInt. Input
     * such as "12.5" therefore fails and shows the "not be empty" message.
     */
    public static String bidAmount = "0";
    Thread thread;

    AlertDialog alertDialog;
    TextView play;
    String id, mob, referralCode;
    List<String> game_name;
    List<String> txt;
    CheckBox jodi;
    List<Cross> cross_data;
    /**
     * gameType comes from the "game_type" intent extra and selects the layout in onCreate (1 to 4;
     * other values build no grid). andr and bhr hold the last totals parsed by andrtotal and
     * bhrtotal.
     */
    int andr, bhr, gameType, jn;
    /**
     * Id of the chosen game, set by the spinner or by the selection dialog. A null or blank value
     * makes Play stop with "Please Select Game".
     */
    String g_id;
    List<Integer> key_data;
    List<String> number;
    EditText no_fst, no_sec, no_amt;
    AlertDialog selectGameDialog;
    SelectGameBinding selectGame;
    /**
     * The listeners are kept in fields so the lifecycle callbacks can detach exactly the instances
     * they registered.
     */
    ValueEventListener commissionListener, updateListener, pointsListener;

    @Override
    protected void onStart() {
        // bidAmount is reset on every start. onResume runs after onStart and copies the field text
        // back, so the typed value still wins.
        super.onStart();
        bidAmount = "0";
        // Without a signed-in user no commission listener is added, and fid keeps whatever value
        // it had.
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            return;
        }
        fid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        commissionListener = FirebaseDatabase.getInstance().getReference().child("Users").child(fid).child("commission").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // The commission node is parsed as an int into cRate. A non-numeric value falls
                // back to 92, the field's default. Jodi win amounts are bid × cRate, so a bid of
                // 10 at 92 gives 920.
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
        // Detaches the listener added in onStart on the same path, using the fid captured there,
        // so each start/stop pair leaves no listener behind.
        if (commissionListener != null)
            FirebaseDatabase.getInstance().getReference().child("Users").child(fid).child("commission").removeEventListener(commissionListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the version and points listeners that onCreate registered once for the life of
        // the activity.
        if (updateListener != null) UpdateFirebase.getUserUpdated(fid).removeEventListener(updateListener);
        if (pointsListener != null) UpdateFirebase.getUserReference(fid).removeEventListener(pointsListener);
    }

    ActivityGameQuickBinding gameBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameBinding = ActivityGameQuickBinding.inflate(getLayoutInflater());
        setContentView(gameBinding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Assigned before any other setup, because Play reads amountError's visibility on every
        // click.
        amountError = gameBinding.messageAmount;

        if (FirebaseAuth.getInstance().getCurrentUser() != null){
            // Watches the node returned by UpdateFirebase.getUserUpdated. When it contains "v",
            // String.matches uses that value as a regular expression that must match all of "1.7";
            // on a mismatch the activity finishes. A missing "v" leaves the screen open.
            updateListener = UpdateFirebase.getUserUpdated(FirebaseAuth.getInstance().getCurrentUser().getUid()).addValueEventListener(new ValueEventListener()
            {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.getValue()!=null){
                        Map<String,String> map=(Map<String, String>) snapshot.getValue();
                        if (map!=null){
                            String s=map.get("url");
                            final String v_code= map.get("v");
                            final String m_v_code="1.7";
                            if (v_code != null && !m_v_code.matches(v_code))
                            {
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
        // fastBidAmountList is created empty (10 is only its initial capacity), so these ten adds
        // give it ten zero slots.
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

        // Replaces the static map so numbers picked on a previous screen are not submitted again
        // from this one.
        game_data = new HashMap<String, playgame_data>();
        sharedPreferences = getSharedPreferences("id", MODE_PRIVATE);
        // User identity comes from the "id" preferences, with empty-string defaults. id is sent as
        // "user_id" and is also used for the wallet check; name, mob and referralCode go into
        // every bid row.
        id = sharedPreferences.getString("id", "");
        name = sharedPreferences.getString("name", "");
        mob = sharedPreferences.getString("mob", "");
        referralCode = sharedPreferences.getString("referralcode", "");

        total = findViewById(R.id.total);
        no_to_no_recy_lay = findViewById(R.id.no_to_no_recy_lay);
        cross_recy_lay = findViewById(R.id.cross_recy_lay);
        jodi = findViewById(R.id.jodi);
        game_recy = findViewById(R.id.game_recy);
        game_recy.setHasFixedSize(true);
        cross_rcy = findViewById(R.id.cross_rcy);
        no_to_no_rcy = findViewById(R.id.no_to_no_rcy);
        no_fst = findViewById(R.id.no_fst);
        no_sec = findViewById(R.id.no_sec);
        no_amt = findViewById(R.id.no_amt);
        // Shared, non-cancelable progress dialog, used by checkGameSetting and by the confirm step
        // in playgame.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);

        first = findViewById(R.id.first);
        sec = findViewById(R.id.sec);
        amnt = findViewById(R.id.amnt);
        add_btn = findViewById(R.id.add_btn);
        no_add_btn = findViewById(R.id.no_add_btn);
        jantri_lay = findViewById(R.id.jantri_lay);
        no_to_no_lay = findViewById(R.id.no_to_no_lay);
        crossing_lay = findViewById(R.id.crossing_lay);
        no_to_no = findViewById(R.id.no_to_no);
        parentgrp = findViewById(R.id.parentgrp);
        play = findViewById(R.id.play);
        // Asynchronous. Until the response arrives bal is 0, so confirming any positive total
        // before then shows "Insufficient Money".
        checkWallet();
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: a game must be chosen, then the total must be non-empty and
                // non-zero and no amount error may be showing. Only then are bid rows built.
                if (g_id == null ||g_id.trim().isEmpty()) {
                    Toast.makeText(Game_Activity_Quick.this, "Please Select Game", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(((TextView) findViewById(R.id.total)).getText().toString().trim()) || ((TextView) findViewById(R.id.total)).getText().toString().trim().matches("₹0/-") || ((TextView) findViewById(R.id.total)).getText().toString().trim().matches("0(\\.0)?") || amountError.getVisibility() != View.GONE) {
                    if (gameType == 1) {
                        Toast.makeText(Game_Activity_Quick.this, "Enter Number like 5,10,15,20....", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Game_Activity_Quick.this, "Bid amount not be 0 and empty.", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    Log.e(TAG, "onClick: "+gameType );

                    // gameType 4 (crossing) submits nothing from here; every other type goes
                    // through the row-building branch.
                    switch (gameType) {
                        case 4:
                            break;
                        default:
                            jsonArray = new JSONArray();
                            number = new ArrayList<String>();
                            game_name = new ArrayList<String>();
                            txt = new ArrayList<String>();
                            Log.e("asddas", String.valueOf(game_data.size()));

                            // Every selected entry gets the same bidAmount. Any entry whose amount
                            // is zero, negative or unparsable aborts the whole Play before a
                            // request is made. For example, three selected numbers with bidAmount
                            // "10" give three rows, each carrying "10".
                            for (Map.Entry<String, playgame_data> entry : game_data.entrySet()) {
                                System.out.println("HashMap: " + entry.getValue().toString());

                                try {
                                    int a = Integer.parseInt(bidAmount);
                                    if (a > 0){
                                        game_name.add(entry.getValue().getName());
                                        txt.add(bidAmount);
                                        number.add(entry.getValue().getNumber());
                                    }else {
                                        Toast.makeText(Game_Activity_Quick.this, "Bid amount not be 0.", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }catch (NumberFormatException e){
                                    e.printStackTrace();
                                    Toast.makeText(Game_Activity_Quick.this, "Bid amount not be empty.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }

                            // Builds one JSONObject per row, using the parallel number, game_name
                            // and txt lists filled by the loop above.
                            for (int i = 0; i < number.size(); i++) {
                                Log.d("dfsaf game", number.size() + game_name.get(i) + "\n" + number.get(i));

                                JSONObject jsonObject = new JSONObject();
                                try {
                                    if (txt.get(i).matches("0")) {
                                        Toast.makeText(Game_Activity_Quick.this, "Bid amount not be 0 and empty.", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    double bidAmnt;
                                    double winAmnt;
                                    String ah;
                                    String bh;
                                    String gameN;
                                    // "jantri" rows need a number at least two characters long.
                                    // The label depends on mode: isQuick gives "Jodi(Quick)"; a
                                    // checked "Fast Jodi" button first rejects the batch if
                                    // isBlank or isSingle is true and otherwise gives "Jodi(Fast
                                    // Jodi)"; anything else gives "Jodi(Jantri)".
                                    if (game_name.get(i).equals("jantri")) {
                                        if (number.get(i).trim().length() < 2) {
                                            Toast.makeText(Game_Activity_Quick.this, "Every Number Should be of 2-Digit, Not Empty", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        Log.d("sadd", i + txt.get(i));
                                        bidAmnt = Double.parseDouble(txt.get(i));
                                        // Jodi win amount is bid × cRate, e.g. 10 × 92 = 920.0,
                                        // which is later sent as "920".
                                        winAmnt = bidAmnt * cRate;
                                        ah = "No";
                                        bh = "No";

                                        if (isQuick){
                                            gameN="Jodi(Quick)";
                                        } else if (genderradioButton.getText().toString().equals("Fast Jodi")){
                                            if (isBlank){
                                                Toast.makeText(Game_Activity_Quick.this, "Every number should be not empty.", Toast.LENGTH_SHORT).show();
                                                return;
                                            }else if (isSingle){
                                                Toast.makeText(Game_Activity_Quick.this, "Every number should be of 2-Digit.", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            gameN="Jodi(Fast Jodi)";

                                        }else {
                                          gameN = "Jodi(Jantri)";
                                        }

                                    } else if (game_name.get(i).equals("andr")) {
                                        bidAmnt = Double.parseDouble(txt.get(i));
                                        double win = bidAmnt * 9.2;
                                        winAmnt = Math.round(win);
                                        ah = "Yes";
                                        bh = "No";
                                        gameN = "Haruf";
                                    } else {
                                        bidAmnt = Double.parseDouble(txt.get(i));
                                        double win = bidAmnt * 9.2;
                                        winAmnt = Math.round(win);
                                        ah = "No";
                                        bh = "Yes";
                                        gameN = "Haruf";
                                    }
                                    Log.e(TAG, "onClick: play game" + bidAmnt + "\n" + winAmnt + "\n" + txt.get(i));
                                    Calendar c = Calendar.getInstance();
                                    // The bid date comes from the device clock in yyyy-MM-dd form,
                                    // with Locale.US so the digits stay ASCII.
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
                                    // The deduct and credit log texts combine the mode label, the
                                    // game name and the closing time held in time.
                                    jsonObject.put("log_text_d", "Deducted on " + gameN + " " + gameName + " " + time);
                                    jsonObject.put("log_text_w", "Credited on Winning " + gameName + " " + time);
                                    // The win amount is sent as an integer string; the cast drops
                                    // any fraction left after the multiplication.
                                    jsonObject.put("win_amount", String.valueOf((int) winAmnt));
                                    jsonObject.put("refer_id", referralCode);
                                    jsonObject.put("phone", mob);

                                    jsonArray.put(jsonObject);
                                } catch (JSONException e) {
                                    // A JSONException drops only this row; the loop goes on with
                                    // the rest.
                                    e.printStackTrace();
                                }
                            }

                            // Also rejects an id of "0". checkGameSetting is asynchronous and may
                            // later call playgame, which sends jsonArray, so the array is complete
                            // before this call.
                            if (g_id == null|| g_id.trim().isEmpty()||g_id.matches("0")) {
                                Toast.makeText(Game_Activity_Quick.this, "Please select, Game", Toast.LENGTH_SHORT).show();
                            } else {
                                checkGameSetting(g_id);
                            }

                            Log.e("value", String.valueOf(jsonArray));
                            // These lists are cleared after the check has started. jsonArray
                            // already holds the rows, so the pending request is unaffected, while
                            // game_data is kept and a second Play resubmits the same selection.
                            number.clear();
                            data2.clear();
                            game.clear();
                            break;
                    }
                }
            }
        });

        // Number cells are laid out five per row.
        game_recy.setLayoutManager(new GridLayoutManager(this, 5));

        quickBidAmount.addTextChangedListener(new TextWatcher() {
                                                  @Override
                                                  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                  }

                                                  @Override
                                                  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                                      // On each keystroke the typed text becomes bidAmount
                                                      // and is written into every game_data entry. ttl
                                                      // becomes the entry count times the amount: four
                                                      // numbers at "25" give 100.0. Empty text leaves the
                                                      // entries untouched and the total at 0.0. For
                                                      // non-numeric text, setAmount still runs before the
                                                      // parse fails, and each failure is caught per entry.
                                                      total.setText("0");
                                                      bidAmount = charSequence.toString().trim();
                                                      ttl = 0;
                                                      for (Map.Entry<String, playgame_data> entry : game_data.entrySet()) {
                                                          try {
                                                              if (!charSequence.toString().trim().isEmpty()) {
                                                                  entry.getValue().setAmount(charSequence.toString().trim());
                                                                  double t = Double.parseDouble(charSequence.toString().trim());
                                                                  ttl = ttl + t;
                                                              }
                                                          } catch (Exception e) {
                                                              e.printStackTrace();
                                                          }
                                                      }

                                                      total.setText(String.valueOf(ttl));

                                                  }

                                                  @Override
                                                  public void afterTextChanged(Editable editable) {

                                                  }
                                              }
        );

        gameSpinner = findViewById(R.id.game_list);
        // The spinner is disabled and starts with a "Select Game" placeholder, so spinner position
        // p maps to gameList index p − 1.
        gameSpinner.setEnabled(false);
        gameLabels = new ArrayList<>();
        gameList = new ArrayList<>();
        gameLabels.add("Select Game");

        gAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, gameLabels);

        // The list loads asynchronously. The placeholder adapter set below shows until getGameList
        // replaces it.
        getGameList();

        gameSpinner.setAdapter(gAdapter);
        gameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Shifts past the placeholder: position 3 selects gameList index 2, and position 0
                // gives −1, which clears g_id.
                int p = i;
                p = p - 1;
                try {
                    if (gameList.size()>p && p >=0){
                        gamePosition = p;
                        g_id = gameList.get(p).getgId();
                        gameName = gameList.get(p).getgName();
                        time = gameList.get(p).getCloseTime();
                        gameOpenTime = gameList.get(p).getOpenTime();
                    } else {
                        g_id=null;
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        wallet_bal = findViewById(R.id.wallet_bal);
        user_name_home = findViewById(R.id.user_name_home);
        user_name_home.setText(name);
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            // Mirrors the Firebase points value into the "wallet" preference and the balance label
            // on every change.
            pointsListener = UpdateFirebase.getUserReference(FirebaseAuth.getInstance().getCurrentUser().getUid()).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.getValue() != null) {
                        String a = String.valueOf(snapshot.getValue());
                        SharedPreferences sharedPreferences = getSharedPreferences("id", MODE_PRIVATE);
                        sharedPreferences.edit().putString("wallet", a).apply();
                        wallet_bal.setText(a);
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }

        try {
            // Non-cancelable dialog listing the games fetched by getData1. Its clear button
            // finishes the activity, so the user must pick a game or leave the screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            selectGame = SelectGameBinding.inflate(getLayoutInflater(), null, false);
            selectGame.gameRecy.setLayoutManager(new LinearLayoutManager(this));
            getData1();

            selectGame.clear.setOnClickListener(v -> {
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

        if (getIntent() != null) {
            // Type 1 hides the shared amount field and the number grid and builds the andr/bhr
            // cells. Type 2 shows only the 1–100 grid without the shared amount field. Type 3 sets
            // isQuick before getnumber so the adapter receives it. Type 4 shows only the crossing
            // layout.
            gameType = getIntent().getIntExtra("game_type", 0);

            switch (gameType) {
                case 1:
                    findViewById(R.id.all_bid_amount).setVisibility(View.GONE);
                    findViewById(R.id.top_option).setVisibility(View.GONE);
                    findViewById(R.id.game_recy).setVisibility(View.GONE);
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
                    isQuick=true;
                    getnumber();
                    break;
                case 4:
                    findViewById(R.id.all_bid_amount).setVisibility(View.GONE);
                    findViewById(R.id.bahr_title).setVisibility(View.GONE);
                    findViewById(R.id.andr_title).setVisibility(View.GONE);
                    findViewById(R.id.andr_recy).setVisibility(View.GONE);
                    findViewById(R.id.bhr_recy).setVisibility(View.GONE);
                    findViewById(R.id.parentgrp).setVisibility(View.GONE);
                    findViewById(R.id.game_recy).setVisibility(View.GONE);
                    findViewById(R.id.crossing_lay).setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    /**
     * Fetches the same game list as getGameList and fills the selection dialog. A tap copies id,
     * times and name into the activity and moves the spinner to position + 1. That move is skipped
     * while the spinner still holds only the placeholder; getGameList later reselects by g_id.
     */
    void getData1() throws Exception {
        try {
            Call<Play_game_result> call = APIClient.getClient(this, "reg.php").create(NetworkInterface.class).game("1");
            call.enqueue(new Callback<Play_game_result>() {
                @Override
                public void onResponse(Call<Play_game_result> call, Response<Play_game_result> response) {
                    // A null body or a result other than "success" shows "Error" and leaves the
                    // dialog's progress indicator visible.
                    if (response.body() != null && response.body().getResult().equals("success")) {
                        selectGame.progress.setVisibility(View.GONE);
                        selectGame.gameRecy.setAdapter(new Game_List_Adapter(response.body().getData(), Game_Activity_Quick.this) {

                            @Override
                            protected void onItemClick(int position, String id, String closingTime, String gameName, String openTime) {
                                try {
                                    g_id = id;
                                    time = closingTime;
                                    gameOpenTime = openTime;
                                    Game_Activity_Quick.this.gameName = gameName;
                                    selectGameDialog.dismiss();
                                    int p = position;
                                    p = p + 1;
                                    if (p < gameSpinner.getCount()) gameSpinner.setSelection(p);


                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        Toast.makeText(Game_Activity_Quick.this, "Error", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Play_game_result> call, Throwable t) {
                    runOnUiThread(() -> Toast.makeText(Game_Activity_Quick.this, "No Internet connection", Toast.LENGTH_SHORT).show());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> Toast.makeText(Game_Activity_Quick.this, "" + e.toString(), Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Shows a progress dialog that a Timer dismisses after 1500 ms. The dismissal runs on the
     * Timer's own thread.
     */
    private void showProcessing(String m) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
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
     * Fills gameList and appends "name closeTime" labels after the placeholder, then replaces the
     * spinner adapter. If the dialog already set g_id, the loop at the end restores the matching
     * spinner position, with +1 for the placeholder.
     */
    private void getGameList() {
        try {
            Call<Play_game_result> call = APIClient.getClient(this, "reg.php").create(NetworkInterface.class).game("1");
            call.enqueue(new Callback<Play_game_result>() {
                @Override
                public void onResponse(Call<Play_game_result> call, Response<Play_game_result> response) {
                    if (response.body() != null && response.body().getResult().equals("success")) {
                        Log.e(TAG, "onResponse: "+response.body().getData());
                        Game_Activity_Quick.this.runOnUiThread(() -> {
                            try {

                                gameList.clear();
                                gameList.addAll(response.body().getData());
                                if (gameList.size() > 0) {
                                    for (int i = 0; i < gameList.size(); i++) {
                                        gameLabels.add(gameList.get(i).getgName() + " " + gameList.get(i).getCloseTime());
                                        Log.e(TAG, "onResponse: list " + gameList.get(i).getgName() + " " + gameList.get(i).getCloseTime());
                                    }
                                    gAdapter = new ArrayAdapter<>(Game_Activity_Quick.this, android.R.layout.simple_list_item_1, gameLabels);
                                    gameSpinner.setAdapter(gAdapter);
                                    for (int i = 0; i < gameList.size(); i++)
                                        if (gameList.get(i).getgId().equals(g_id)) gameSpinner.setSelection(i + 1);

                                } else {
                                    Toast.makeText(Game_Activity_Quick.this, "Game List Not Found", Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    } else {
                        Game_Activity_Quick.this.runOnUiThread(() -> Toast.makeText(Game_Activity_Quick.this, "Game List Not found", Toast.LENGTH_SHORT).show());
                    }
                }

                @Override
                public void onFailure(Call<Play_game_result> call, Throwable t) {
                    Game_Activity_Quick.this.runOnUiThread(() -> Toast.makeText(Game_Activity_Quick.this, "No Internet connection", Toast.LENGTH_SHORT).show());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(() -> Toast.makeText(Game_Activity_Quick.this, "" + e.toString(), Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * time and gameOpenTime hold the chosen game's closing and opening times in hh:mmaa form,
     * which checkGameSetting parses. isQuick is set only for game type 3.
     */
    private static final String TAG = "Game_Activity";
    String fid;
    String gameOpenTime;
    private volatile boolean check = true;
    String time = null;
    boolean isQuick=false ;
    /**
     * Asks "setting.php" for the game's setting and decides whether betting is still open; when it
     * is, playgame shows the confirmation. Times are converted to HHmmss integers so they compare
     * numerically: a close of "05:30PM" becomes 173000, and a current time of 18:00:00 (180000) is
     * later, so the game is closed.
     */
    private void checkGameSetting(String id) {
        dialog.show();
        Log.e(TAG, "checkGameSetting: " + id);
        try {
            NetworkInterface apiService = APIClient.getClient(this, "setting.php").create(NetworkInterface.class);
            Call<Check_Setting_Module> call = apiService.check_game(id);
            call.enqueue(new Callback<Check_Setting_Module>() {
                @Override
                public void onResponse(Call<Check_Setting_Module> call, Response<Check_Setting_Module> response) {
                    if (response.body() != null && response.body().getResult().equals("success")) {
                        Log.e(TAG, "onResponse: game id " + response.body().getData());


                        // When time is null no comparison runs and playgame is never reached; only
                        // the progress dialog is dismissed.
                        if (time != null) {
                            Log.e(TAG, "onResponse: " + time);
                            String openTime = gameOpenTime;
                            SimpleDateFormat sdf = new SimpleDateFormat("HHmmss", Locale.US);
                            SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mmaa", Locale.US);
                            String hourT;
                            try {
                                // Both times must parse in hh:mmaa form. A null result or a
                                // ParseException shows "Game Closing time not found" and stops.
                                Date date = sdf1.parse(time);
                                Date date1 = sdf1.parse(openTime);
                                if (date!=null&&date1!=null){
                                    openTime = sdf.format(date1);
                                    hourT = sdf.format(date);
                                }else {
                                    Toast.makeText(Game_Activity_Quick.this, "Game Closing time not found", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                    return;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                                Toast.makeText(Game_Activity_Quick.this, "Game Closing time not found", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                return;
                            }


                            // A setting of "1" sets isDesawar. Here the game is closed only during
                            // AM hours strictly between close and open: with a close of 05:00AM
                            // (50000), an open of 07:00AM (70000) and a current time of 06:00
                            // (60000), it is closed. During PM hours playgame always runs.
                            if (response.body().getData().matches("1")) {
                                isDesawar =true;

                                // The "aa" pattern in Locale.US yields "AM" or "PM".
                                @SuppressLint("SimpleDateFormat") String timeAm = new SimpleDateFormat("aa", Locale.US).format(new Date());
                                Log.e(TAG, "onResponse: time am/pm: " + timeAm);
                                if (timeAm.matches("AM") || timeAm.matches("am")) {
                                    String time11 = new SimpleDateFormat("HHmmss", Locale.US).format(new Date());
                                    Log.e(TAG, "onResponse: time : " + hourT + "\n" + time11);

                                    int ttt = Integer.parseInt(hourT);
                                    int ottt = Integer.parseInt(openTime);
                                    if (Integer.parseInt(time11) > ttt && Integer.parseInt(time11) < ottt) {
                                        Toast.makeText(Game_Activity_Quick.this, "This Game Closed", Toast.LENGTH_SHORT).show();
                                    } else {
                                        playgame();
                                    }
                                } else {
                                    playgame();
                                }
                            } else {
                                int ttt = Integer.parseInt(hourT); //closing hour timestamp
                                String date = new SimpleDateFormat("HHmmss", Locale.ENGLISH).format(new Date());
                                int dt = Integer.parseInt(date);

                                Log.e(TAG, "run: " + hourT + "\n" + date + "\n" + ttt);
                                // For other games the bid is closed when the current second equals
                                // the closing time exactly or lies past it; i is then set to 1.
                                if (date.matches(hourT) || ttt < dt) {
                                    Log.i("TAG", "run: thread close");
                                    i = 1;
                                    Toast.makeText(Game_Activity_Quick.this, "This Game Closed", Toast.LENGTH_SHORT).show();
                                } else {
                                    playgame();
                                }
                            }
                        }
                        // dismiss can throw IllegalArgumentException once the dialog's window is
                        // detached, so every dismiss is guarded. The repeated calls are harmless
                        // on an already dismissed dialog.
                        try {
                            dialog.dismiss();
                        } catch (IllegalArgumentException ignored) {
                        }
                    } else {
                        try {
                            dialog.dismiss();
                        } catch (IllegalArgumentException ignored) {
                        }
                        Toast.makeText(Game_Activity_Quick.this, "Result Not found", Toast.LENGTH_SHORT).show();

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
                    Toast.makeText(Game_Activity_Quick.this, "No Internet connection", Toast.LENGTH_SHORT).show();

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

    /**
     * Flag set to 1 when a game is found closed and to 10 on back press.
     */
    public volatile int i = 0;

    /**
     * Expects time to have at least four space-separated parts, the fourth in HH:mm:ss form. For
     * "… 17:30:00" the limit is 173000. It opens Home_Activity at or after that second and
     * otherwise calls playgame.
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
            if (date.matches(h) || ttt < dt) {
                Log.i("TAG", "run: thread close");
                this.i = 1;
                startActivity(new Intent(Game_Activity_Quick.this, Home_Activity.class));
            } else {
                playgame();
            }
        }
    }

    /**
     * Index into gameList of the spinner's choice; isAfter12 reads it to find the open and close
     * times.
     */
    int gamePosition = 0;


    /**
     * Builds 100 cells labelled "01" to "09", then "10" to "100", with a matching ItemDatamodel
     * for each. The adapter receives isQuick and the current bidAmount, so isQuick must be set
     * before this call.
     */
    void getnumber() {
        data = new ArrayList<Model>();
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
        adapter = new Game_Adapter(data, Game_Activity_Quick.this, "jantri");
        adapter.setQuick(isQuick);
        adapter.setAmount(bidAmount);
        game_recy.setAdapter(adapter);
    }

    /**
     * Builds ten cells labelled 1 to 9 and then "0". The same model list backs two adapters,
     * tagged "andr" and "bhr"; afterwards the adapter field holds the "bhr" one.
     */
    void andrnumber() {
        data = new ArrayList<Model>();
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

        adapter = new Game_Adapter(data, Game_Activity_Quick.this, "andr");
        andr_recy.setAdapter(adapter);

        adapter = new Game_Adapter(data, Game_Activity_Quick.this, "bhr");
        bhr_recy.setAdapter(adapter);
    }

    /**
     * Shows the confirmation popup with bal, ttl and their difference: a balance of 500 and a
     * total of 120.0 give "Final Balance: 380.0/-". Confirming posts jsonArray as built by the
     * last Play.
     */
    void playgame() {
        LayoutInflater li = LayoutInflater.from(this);
        View promptsView = li.inflate(R.layout.play_popup, null);
        TextView game_name_title = promptsView.findViewById(R.id.game_name_title);
        game_name_title.setText(gameName);
        TextView view_bal = promptsView.findViewById(R.id.view_bal);
        TextView biding_amount = promptsView.findViewById(R.id.biding_amount);
        TextView final_bid = promptsView.findViewById(R.id.final_bid);
        TextView cancel_button = promptsView.findViewById(R.id.cancel_button);
        TextView confirm_button = promptsView.findViewById(R.id.confirm_button);
        view_bal.setText("Balance is : " + bal + "/-");

        biding_amount.setText("Bidding Amount: " + ttl + "/-");
        double fB = bal - ttl;
        final_bid.setText("Final Balance: " + (fB) + "/-");
        cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        confirm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm disables itself to block a second submission while a request is pending.
                // Each failure path, including the insufficient-balance check, enables it again.
                confirm_button.setEnabled(false);
                Log.d("sadhjs", ttl + "," + bal);
                if (bal < ttl) {
                    Toast.makeText(getApplicationContext(), "Insufficient Money", Toast.LENGTH_SHORT).show();
                    confirm_button.setEnabled(true);
                } else {
                    if (dialog != null) dialog.show();
                    try {
                        final NetworkInterface apiService = APIClient.getClient(Game_Activity_Quick.this, "reg.php").create(NetworkInterface.class);
                        Call<Add_wallet_Amount> call = apiService.playgame(jsonArray.toString());
                        call.enqueue(new Callback<Add_wallet_Amount>() {
                            @Override
                            public void onResponse(Call<Add_wallet_Amount> call, Response<Add_wallet_Amount> response) {
                                // On success, ttl is passed to UpdateFirebase.updateSub, and the
                                // popup and progress dialog are closed before finish. A
                                // non-success result only re-enables confirm, without a message.
                                if (response.body() != null && response.body().getResult().equals("success")) {

                                    Calendar c = Calendar.getInstance();
                                    SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                                    String date = dt.format(c.getTime());
                                    new UpdateFirebase(Game_Activity_Quick.this,TAG).updateSub(String.valueOf(ttl));
                                    String dateForDesawar;

                                    // Bids on a game whose setting is "1" are reported for the
                                    // next day when isAfter12 is true, e.g. 2 → 3 of the month.
                                    // All other bids use today's date.
                                    if (isDesawar &&isAfter12()){
                                        c.add(Calendar.DAY_OF_MONTH,1);
                                        dateForDesawar=dt.format(c.getTime());
                                    }else {
                                        dateForDesawar=date;
                                    }

                                    Log.e(TAG, "onResponse: date for desawar: "+dateForDesawar );

                                    Toast.makeText(Game_Activity_Quick.this, "Bid Submitted", Toast.LENGTH_SHORT).show();
                                    if (alertDialog.isShowing()) {
                                        alertDialog.dismiss();
                                        try {
                                            dialog.dismiss();
                                        } catch (IllegalArgumentException ignored) {
                                        }
                                        finish();
                                    }
                                    // Passes the date, game id, name, a "1" flag for games with
                                    // setting "1", the closing time and, for those games only, the
                                    // opening time to Home_Activity's bid listener when one is
                                    // registered.
                                    if (Home_Activity.getInterfaceOfBid() != null)
                                        Home_Activity.getInterfaceOfBid().onShowBid(dateForDesawar, g_id, gameName, isDesawar?"1" : "", time,isDesawar?gameOpenTime:"");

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
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // set play_popup.xml to alertdialog builder
        alertDialogBuilder.setView(promptsView);
        // create alert dialog
        alertDialog = alertDialogBuilder.create();
        // Non-cancelable, so the popup closes only through its cancel, close or successful-confirm
        // paths. show is guarded because it can throw once the activity's window is gone.
        alertDialog.setCancelable(false);
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sets the total to a single parsed integer. Unparsable input leaves ttl and the label
     * unchanged.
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
     * Counts entries with a non-blank amount and multiplies that count by bidAmount rather than by
     * each entry's own amount: three such entries at "20" give 60.0. A blank bidAmount gives 0.0.
     */
    public void totalamount() {

        double val = 0d;
        try {
            for (Map.Entry<String, playgame_data> entry : game_data.entrySet()) {
                playgame_data p = entry.getValue();
                if (p != null && p.getAmount() != null && !p.getAmount().trim().isEmpty()) {
                    if (!(bidAmount == null || bidAmount.trim().isEmpty()))
                        val = val + Double.parseDouble(bidAmount);
                }
            }
            ttl = val;
            total.setText(String.valueOf(val));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ttl is the sum of the last andr and bhr totals: andrtotal("30") followed by bhrtotal("20")
     * shows 50.0.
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
     * Reads the wallet for id from "reg.php". The value is parsed as a double and truncated, so
     * "150.75" becomes 150; a null wallet counts as 0. A non-success result leaves bal and the
     * label as they were.
     */
    void checkWallet() {
        try {
            final NetworkInterface apiService = APIClient.getClient(this, "reg.php").create(NetworkInterface.class);
            Call<Wallet_balance> call = apiService.wallet_check(id);
            call.enqueue(new Callback<Wallet_balance>() {
                @Override
                public void onResponse(Call<Wallet_balance> call, Response<Wallet_balance> response) {


                    if (response.body() != null && response.body().getRes().equals("success")) {

                        int b;


                        if (response.body().getWallet() == null) {
                            b = 0;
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
                    Toast.makeText(getApplicationContext(), "No Internet connection", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fast Jodi rows are rejected when isBlank or isSingle is true. cRate keeps 92 until the
     * commission listener delivers a value.
     */
    boolean isSingle = false;
    boolean isBlank = false;
    int cRate = 92;

    /**
     * Replaces the container's content and adds the transaction to the back stack, so Back returns
     * to the previous content.
     */
    public void openFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Removes the row at pos, which must be a valid index, and recomputes ttl as the remaining
     * rows times total_amnt: five rows at 10 minus one gives 40.0. The checked button in
     * parentgrp2 decides which list gets the rebuilt adapter.
     */
    public void setCross_data(int pos, int total_amnt) {
        cross_data.remove(pos);
        ttl = 0;
        ttl = cross_data.size() * total_amnt;
        total.setText("" + ttl);
        int selectedId = ((RadioGroup) findViewById(R.id.parentgrp2)).getCheckedRadioButtonId();
        genderradioButton = findViewById(selectedId);
        if (genderradioButton.getText().toString().equals("Cross")) {
            cross_rcy.setAdapter(new Cross_Adapter(cross_data, Game_Activity_Quick.this));
        } else {
            no_to_no_rcy.setAdapter(new Cross_Adapter(cross_data, Game_Activity_Quick.this));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        i = 10;
        finish();
    }

    boolean checkdata = false;

    @Override
    protected void onResume() {
        super.onResume();

        // Copies the field back into bidAmount because onStart has just reset it to "0".
        if(quickBidAmount.getText()!=null){
            bidAmount= quickBidAmount.getText().toString().trim();
        }
        // When CheckTime.SettingCheck returns false, Home_Activity is started on top of this
        // activity without finishing it.
        if (!new CheckTime(this).SettingCheck()){
            startActivity(new Intent(this, Home_Activity.class));
        }
    }

    boolean isDesawar = false;

    /**
     * Decides whether a bid on a game whose setting is "1" counts for the next day. During PM
     * hours it always returns true. During AM hours it returns false only when the current time is
     * before the game's close: with a close of 04:00AM (40000), 03:15:00 (31500) gives false. It
     * also returns true when parsing fails.
     */
    private boolean isAfter12() {
        final String am = new SimpleDateFormat("aa", Locale.US).format(new Date());
        if (am.matches("am") || am.matches("AM")) {
            String bidTime = new SimpleDateFormat("HHmmss", Locale.US).format(new Date());
            SimpleDateFormat smf = new SimpleDateFormat("hh:mmaa", Locale.US);
            try {
                SimpleDateFormat smf1 = new SimpleDateFormat("HHmmss", Locale.US);
                Date oT = smf.parse(gameList.get(gamePosition).getOpenTime());
                Date cT = smf.parse(gameList.get(gamePosition).getCloseTime());
                if (oT != null && cT != null) {

                    String openTime = smf1.format(oT);
                    String closeTime = smf1.format(cT);
                    int oTT, cTT, bT;
                    try {
                        oTT = Integer.parseInt(openTime);
                        cTT = Integer.parseInt(closeTime);
                        bT = Integer.parseInt(bidTime);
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
        // Repeats the onResume setting check when the activity comes back from being stopped.
        if (!new CheckTime(this).SettingCheck()){
            startActivity(new Intent(this, Home_Activity.class));
        }

    }
    private void hideKeyboard(View view)
    {
        InputMethodManager imm =(InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard attached to the given view's window.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /**
     * The all_bid_amount field, whose text watcher drives bidAmount and the total.
     */
    EditText quickBidAmount;
    /**
     * Initial capacity 10; onCreate fills it with ten zeros.
     */
    List<Integer> fastBidAmountList = new ArrayList<>(10);
}
