/*
 * Builds the home screen: the user's name, wallet balance, the latest result, an auto-scrolling
 * strip of results, admin news and a menu that leads to the game activities, wallet pages and
 * history fragments. onCreateView binds the views and then starts several asynchronous requests:
 * Retrofit calls for the latest result, the result list and the wallet balance, plus Api.call for
 * the admin message. Each response writes straight into those view fields. While a Firebase user
 * is signed in, a database listener keeps the balance current and signs the user out when another
 * session holds the newest token. onResume refreshes the balance and the pending-status button.
 * onDestroyView stops the listener and the scroll loop, and a static field lets OpenBid reach the
 * most recently created instance through onShowBid.
 */
package ixveria.aplijyv.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import ixveria.aplijyv.Game_Activity;
import ixveria.aplijyv.Game_Activity_Jodi;
import ixveria.aplijyv.Game_Activity_Quick;
import ixveria.aplijyv.HelpActivity;
import ixveria.aplijyv.Home_Activity;
import ixveria.aplijyv.How_to_play_Activity;
import ixveria.aplijyv.Login_Activity;
import ixveria.aplijyv.OpenBid;
import ixveria.aplijyv.R;
import ixveria.aplijyv.Register_Activity;
import ixveria.aplijyv.StatusActivity;
import ixveria.aplijyv.adapter.Adapter;
import ixveria.aplijyv.halper.Api;
import ixveria.aplijyv.halper.UpdateFirebase;
import ixveria.aplijyv.model.Home_result_model;
import ixveria.aplijyv.model.Home_result_res;
import ixveria.aplijyv.model.Latest_result;
import ixveria.aplijyv.model.UserModule;
import ixveria.aplijyv.model.Wallet_balance;
import ixveria.aplijyv.network.APIClient;
import ixveria.aplijyv.network.NetworkInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OpenBid.SetOpenBidHistory so that code holding getInterfaceOfBid() can ask this
 * fragment to open a bid history page.
 */
public class Home_farg extends Fragment implements OpenBid.SetOpenBidHistory {
    private static final String TAG = "Home_farg";
    /**
     * View references are assigned in onCreateView, and the network and database callbacks write
     * to them later, so those callbacks depend on onCreateView having run first.
     */
    TextView wallet_bal, res, g_name, homepage, name, time, MarqueeText;
    Button history;
    RecyclerView mPager;
    /**
     * id is the user id read from the "id" preferences, defaulting to an empty string. It is sent
     * to both the wallet check and the pending check.
     */
    String id, _uname;
    ProgressDialog dialog;
    SharedPreferences sharedPreferences, sharedPreferences_switch;
    /**
     * switch1 holds the "switch" preference as text. Only the exact value "true" turns night mode
     * on, and a missing value falls back to "false".
     */
    String switch1;
    Adapter adapterResultHistory;
    Spinner allGame;
    List<Home_result_model> data;
    LinearLayoutManager loopingLayoutManager;
    Button statusPending;
    /**
     * speedScroll is in milliseconds. It sets both the first delay before auto-scroll starts and
     * the gap between scroll steps.
     */
    final int speedScroll = 1500;
    /**
     * Static handle to the most recently created instance. It is reassigned in every onCreateView
     * and cleared when that instance is destroyed.
     */
    private static OpenBid.SetOpenBidHistory setOpenBidHistory;
    TextView textView;
    /**
     * userReference and userListener are set only when a Firebase user is signed in. onDestroyView
     * uses a null userListener to know that nothing was registered.
     */
    DatabaseReference userReference;
    ValueEventListener userListener;

    /**
     * Fetches the admin message list and copies its values into the news text and the
     * "help_number" preference, which other screens can read from the "id" preferences.
     */
    private void getMessage() {
        Api.call(getActivity(), TAG, new HashMap<>(), "https://app-backend.example/satta/admin_api/admin_message.php", new Api.ApiResponse() {
            @Override
            public void onSuccess(JSONArray jsonArray) {
                super.onSuccess(jsonArray);
                if (jsonArray != null) {
                    try {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if (jsonObject.has("news_info")) {
                                // Each object with news_info overwrites the text, so when several
                                // objects carry it, the last one in the array is what stays on
                                // screen.
                                textView.setText(jsonObject.getString("news_info"));
                            }
                            if (getContext() != null) {
                                // getString throws JSONException when help_number is absent, which
                                // ends the whole loop, so later objects in the array are not read.
                                getContext().getSharedPreferences("id", Context.MODE_PRIVATE).edit().putString("help_number", jsonObject.getString("help_number")).apply();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(String exception) {
                // The failure message is shown only while the fragment is attached, because a
                // Toast needs a context.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "" + exception, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public Home_farg() {
    }

    /**
     * Returns the instance registered by the latest onCreateView. It is null before any view has
     * been created and after that instance's onDestroy.
     */
    public static OpenBid.SetOpenBidHistory getInterfaceOfBid() {
        return setOpenBidHistory;
    }

    /**
     * The Handler is bound to the Looper of the thread that constructs the fragment, so the scroll
     * runnable runs on that thread.
     */
    final Handler handler = new Handler();
    // Scrolls the result pager forth and back, one item per tick
    final Runnable runnable = new Runnable() {
        // count and flag live in the runnable field, not in the view, so after the view is
        // recreated the scroll resumes from the old position and direction.
        int count = 0;
        boolean flag = true;

        @Override
        public void run() {
            // Moves one item per tick and reverses at both ends. With 3 items the positions run 0,
            // 1, 2, 1, 0, 1 and so on: flag turns false at count 2 and true again at count 0. With
            // no adapter, or once count is no longer below the item count, nothing is reposted and
            // the loop stops.
            if (mPager.getAdapter() != null) {
                if (count < mPager.getAdapter().getItemCount()) {
                    if (count == mPager.getAdapter().getItemCount() - 1) {
                        flag = false;
                    } else if (count == 0) {
                        flag = true;
                    }
                    try {
                        // loopingLayoutManager stays null if creating it in onCreateView failed.
                        // The catch keeps the loop alive in that case.
                        loopingLayoutManager.scrollToPosition(count);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (flag) count++;
                    else count--;
                    // Reposting itself is what keeps the loop running. onDestroyView removes the
                    // pending post, so no tick touches a destroyed view.
                    handler.postDelayed(this, speedScroll);
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated without attaching it to the container, and the fragment framework
        // attaches it.
        View view = inflater.inflate(R.layout.fragment_home_farg, container, false);
        if (getActivity() != null) {
            // Both preference files are read only while attached. sharedPreferences is used again
            // below to read the user name.
            sharedPreferences = getActivity().getSharedPreferences("id", Context.MODE_PRIVATE);
            id = sharedPreferences.getString("id", "");

            sharedPreferences_switch = getActivity().getSharedPreferences("switch", Context.MODE_PRIVATE);
            switch1 = sharedPreferences_switch.getString("switch", "false");
        }

        // The static handle is overwritten on every view creation, so OpenBid always reaches the
        // newest instance.
        setOpenBidHistory = this;

        textView = view.findViewById(R.id.info_news);
        statusPending = view.findViewById(R.id.status);
        statusPending.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), StatusActivity.class));
        });

        ImageView imageView = view.findViewById(R.id.back_animation);
        if (getContext() != null) {
            // Glide loads a raw resource into the background image. It is skipped when there is no
            // context.
            Glide.with(getContext()).load(R.raw.myyy).into(imageView);
        }
        // setDefaultNightMode applies to the whole app, not only this screen, and may recreate
        // running activities when the mode changes.
        if (switch1.equals("true")) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        _uname = sharedPreferences.getString("name", "");
        TextView user_name_home = view.findViewById(R.id.user_name_home);
        user_name_home.setText(_uname);

        mPager = view.findViewById(R.id.pager);
        g_name = view.findViewById(R.id.g_name);
        res = view.findViewById(R.id.res);
        time = view.findViewById(R.id.time);
        name = view.findViewById(R.id.name);
        homepage = view.findViewById(R.id.homepage);
        MarqueeText = view.findViewById(R.id.MarqueeText);
        // The same stored name appears in three places: user_name_home, name and the spinner
        // header below.
        name.setText(_uname);
        wallet_bal = view.findViewById(R.id.wallet_bal);
        history = view.findViewById(R.id.history);
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);

        history.setOnClickListener(v -> {
            openFragment(new Result_History());
        });
        // latest_res and getdata run before the layout manager is set. They only fill text views,
        // so mPager does not need the layout manager yet.
        latest_res();
        getdata();
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            // addValueEventListener fires once with the current user node and again on every
            // change until the view is destroyed. The session check and the balance update rerun
            // on each update.
            userReference = UpdateFirebase.getUser(FirebaseAuth.getInstance().getCurrentUser().getUid());
            userListener = userReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.getValue() != null) {
                        UserModule module = snapshot.getValue(UserModule.class);
                        if (module != null) {
                            if (module.getCreatedAt() != null) {
                                HashMap<String, String> perms = module.getCreatedAt();
                                // The session check runs only when the created-at map has more
                                // than one entry. With a single session there is no competing
                                // token to compare.
                                if (perms.keySet().size() > 1) {
                                    if (getActivity() != null) {
                                        String token = getActivity().getSharedPreferences("id", Context.MODE_PRIVATE).getString("token", "");
                                        Log.e(TAG, "onDataChange: token loaded");
                                        // getLargestKey picks the entry with the highest numeric
                                        // value. If the stored token does not match that key, this
                                        // device is not the latest login.
                                        String returnLargeKey = getLargestKey(perms);
                                        Log.e(TAG, "onDataChange: latest key " + (returnLargeKey != null ? "found" : "missing"));
                                        // Sign out when another session is the most recent one
                                        if (returnLargeKey != null && !token.matches(returnLargeKey)) {
                                            Log.e(TAG, "onItemSelected: home_farg 1");
                                            FirebaseAuth.getInstance().signOut();
                                            Intent intent = new Intent(getActivity(), Login_Activity.class);
                                            // NEW_TASK together with CLEAR_TASK removes every
                                            // activity of the task, so the back button cannot
                                            // return to the home screen after sign-out.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            }
                            // When the user node has no points, the text "null" is stored and
                            // shown as "0" instead. The balance is also saved in the "wallet"
                            // preference.
                            String wallet = String.valueOf(module.getPoints());
                            if (getContext() != null) {
                                if (wallet == null || wallet.equalsIgnoreCase("null")) {
                                    wallet = "0";
                                }
                                getContext().getSharedPreferences("id", Context.MODE_PRIVATE).edit().putString("wallet", wallet).apply();
                                wallet_bal.setText(wallet);
                            }
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }
        // Sends the latest-result request once more after 4 seconds. Its response sets the notice
        // and marquee text again from Home_Activity's static fields. This Handler's post is not
        // removed in onDestroyView.
        new Handler().postDelayed(() -> {
            Log.d("sdaasd", "sadashd");
            latest_res();
        }, 4000);
        try {
            // A horizontal LinearLayoutManager gives the strip one row. It must exist before
            // adapter() posts the scroll runnable, which calls scrollToPosition on it.
            loopingLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            mPager.setLayoutManager(loopingLayoutManager);
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView user_name_home_Spinner = view.findViewById(R.id.user_name_home_spinner);
        user_name_home_Spinner.setText(_uname);
        // The entry at index 0 is empty and has no case in the switch, so the initial selection
        // does nothing. Indices 1 to 5 match the case labels below.
        String[] menuItems = {"", "Result Chart", "Help", "LogOut", "Profile", "How to play"};
        allGame = view.findViewById(R.id.all_game);
        ArrayAdapter<String> myAdapter2 = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_list_item_1, menuItems);
        allGame.setAdapter(myAdapter2);

        allGame.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e(TAG, "onItemSelected: " + position);

                // The Spinner reports only changes of selection. onResume resets it to 0, so
                // choosing the same menu entry again still fires.
                switch (position) {
                    case 1:
                        openFragment(new Result_History());
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), HelpActivity.class));
                        break;
                    case 3:
                        if (getActivity() != null) {
                            Log.e(TAG, "onItemSelected: home_farg 2");
                            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("id", Context.MODE_PRIVATE);
                            // Logout clears every value in the "id" preferences: user id, name,
                            // token, wallet and help number.
                            sharedPreferences.edit().clear().apply();
                            FirebaseAuth.getInstance().signOut();
                            startActivity(new Intent(getContext(), Login_Activity.class));
                            // finishAffinity closes this activity and the ones below it in the
                            // task, leaving only the login screen.
                            getActivity().finishAffinity();
                        }
                        break;
                    case 4:
                        startActivity(new Intent(getActivity(), Register_Activity.class));
                        break;
                    case 5:
                        startActivity(new Intent(getActivity(), How_to_play_Activity.class));
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Log.e(TAG, "onNothingSelected: call");
            }
        });
        CardView dfund = view.findViewById(R.id.deposit_request);
        CardView wfund = view.findViewById(R.id.withdraw_request);
        CardView mtran = view.findViewById(R.id.my_transaction);
        CardView bHistory = view.findViewById(R.id.my_bid_history);
        // The argument to Wallet.newInstance differs per card: "1" for the deposit request card,
        // "2" for withdraw request and "3" for my transaction.
        dfund.setOnClickListener(v -> {
            Log.e(TAG, "onCreate: 1");
            openFragment(Wallet.newInstance("1"));
        });
        wfund.setOnClickListener(v -> {
            Log.e(TAG, "onCreate: 2");
            openFragment(Wallet.newInstance("2"));
        });
        mtran.setOnClickListener(v -> {
            Log.e(TAG, "onCreate: 3");
            openFragment(Wallet.newInstance("3"));
        });
        bHistory.setOnClickListener(v -> openFragment(new My_Playgame()));
        // The game_type extra tells the game screens apart. haruf sends 1 and crossing sends 4,
        // and both open Game_Activity. jodi sends 2 to Game_Activity_Jodi and quick sends 3 to
        // Game_Activity_Quick.
        view.findViewById(R.id.haruf_game).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), Game_Activity.class);
            intent.putExtra("game_type", 1);
            startActivity(intent);
        });
        view.findViewById(R.id.jodi_game).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), Game_Activity_Jodi.class);
            intent.putExtra("game_type", 2);
            startActivity(intent);
        });
        view.findViewById(R.id.quick_game).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), Game_Activity_Quick.class);
            intent.putExtra("game_type", 3);
            startActivity(intent);
        });
        view.findViewById(R.id.crossing_game).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), Game_Activity.class);
            intent.putExtra("game_type", 4);
            startActivity(intent);
        });
        view.findViewById(R.id.how_play).setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), How_to_play_Activity.class));
        });
        view.findViewById(R.id.menu).setOnClickListener(v -> {
            openDrawable();
        });
        // The result list and the admin message are requested last, after every view they write to
        // has been bound.
        adapter();
        getMessage();
        return view;
    }

    private void openDrawable() {
        // Reaches the drawer through Home_Activity's static dl field and opens it from the start
        // edge.
        Home_Activity.dl.openDrawer(Gravity.START);
    }

    /**
     * Returns false at once when the two diamond_id values match, so an object never equals
     * itself. It returns true only when shape, size, color, clarity and cut all match. Each
     * comparison uses String.matches, so the second object's value is read as a regular
     * expression, and a missing key throws JSONException.
     */
    public boolean isEqualObject(JSONObject object1, JSONObject object2) throws JSONException {
        if (object1.getString("diamond_id").matches(object2.getString("diamond_id"))) {
            return false;
        }
        if (object1.getString("shape").matches(object2.getString("shape"))) {

            if (object1.getString("size").matches(object2.getString("size"))) {

                if (object1.getString("color").matches(object2.getString("color"))) {
                    if (object1.getString("clarity").matches(object2.getString("clarity"))) {

                        if (object1.getString("cut").matches(object2.getString("cut"))) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    private void getTest() {
        Api.test(getActivity(), TAG, new HashMap<>(), "https://gem-service.example/rr.php", new Api.ApiResponse() {
            @Override
            public void onSuccess(JSONArray jsonArray) {
                super.onSuccess(jsonArray);
                if (jsonArray != null) {
                    try {
                        JSONArray matchGroups = new JSONArray();
                        JSONArray keys = new JSONArray();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = new JSONObject();
                            JSONArray objectArray = new JSONArray();
                            for (int j = 0; j < jsonArray.length(); j++) {
                                if (isEqualObject(jsonArray.getJSONObject(i), jsonArray.getJSONObject(j))) {
                                    objectArray.put(jsonArray.getJSONObject(j).getString("diamond_id"));
                                }
                            }
                            jsonObject.put(jsonArray.getJSONObject(i).getString("diamond_id"), objectArray);
                            if (objectArray.length() > 0) {
                                keys.put(jsonArray.getJSONObject(i).getString("diamond_id"));
                                matchGroups.put(jsonObject);
                            }
                        }
                        List<String> groupedIds = new ArrayList<>();
                        for (int i = 0; i < matchGroups.length(); i++) {
                            if (!groupedIds.contains(matchGroups.getJSONObject(i).getString(keys.getString(i)))) {
                                JSONObject jsonObject = matchGroups.getJSONObject(i);
                                groupedIds.add(keys.getString(i));
                                for (int j = 0; j < jsonObject.getJSONArray(keys.getString(i)).length(); j++) {
                                    groupedIds.add(jsonObject.getJSONArray(keys.getString(i)).getString(j));
                                }
                            }
                        }
                        Log.e(TAG, "onSuccess: " + Collections.singletonList(groupedIds));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(String exception) {

            }
        });
    }

    // Returns the key whose value is the largest number
    private String getLargestKey(HashMap<String, String> perms) {
        // temp starts at 0, so only positive values can win. If no value is a positive number the
        // result is null, and the caller then skips the sign-out. Example: {"a":"5","b":"9"}
        // returns "b".
        long temp = 0;
        String key = null;

        for (String k : perms.keySet()) {
            try {
                // A null or non-numeric value throws. The exception is caught and logged, and that
                // key is skipped while the remaining keys are still checked.
                long value = Long.parseLong(Objects.requireNonNull(perms.get(k)));
                if (value > temp) {
                    temp = value;
                    key = k;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return key;
    }

    /**
     * Requests the latest result and fills the game name, result and time. The notice and marquee
     * text are set on every response that arrives, even when the status is not "success".
     */
    void latest_res() {

        try {
            NetworkInterface apiService = APIClient.getClient(getActivity(), "latest_result.php").create(NetworkInterface.class);

            Call<Latest_result> call = apiService.latest_result();
            call.enqueue(new Callback<Latest_result>() {
                @Override
                public void onResponse(Call<Latest_result> call, Response<Latest_result> response) {
                    // The status is compared with "success" only when there is a body. An error
                    // response with no body leaves the three result fields unchanged.
                    if (response.body() != null && response.body().getStatus().equals("success")) {

                        g_name.setText(response.body().getGame());
                        res.setText(response.body().getResult());
                        time.setText(response.body().getResultTime());

                    }
                    homepage.setText(Home_Activity.notice);
                    // A TextView with marquee ellipsizing scrolls only while selected, so the text
                    // is set after selecting it.
                    MarqueeText.setSelected(true);

                    MarqueeText.setText(Home_Activity.homepage);
                }

                @Override
                public void onFailure(Call<Latest_result> call, Throwable t) {
                    // A failed request shows the same message as no connection, whatever the
                    // cause.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "No Internet connection", Toast.LENGTH_SHORT).show();
                    }
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException ignored) {

                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "" + e.toString(), Toast.LENGTH_SHORT).show();
            }
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e1) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Requests the home result list and puts it into the pager with a new Adapter. The auto-scroll
     * loop starts only after that adapter is set.
     */
    void adapter() {
        data = new ArrayList<>();
        try {

            NetworkInterface apiService = APIClient.getClient(getActivity(), "home_result.php").create(NetworkInterface.class);
            Call<Home_result_res> call = apiService.Home_result();
            call.enqueue(new Callback<Home_result_res>() {
                @Override
                public void onResponse(Call<Home_result_res> call, Response<Home_result_res> response) {
                    if (response.body() != null && response.body().getResponse().equals("success")) {
                        // A response can arrive after the fragment is detached. Building the
                        // Adapter needs the activity, so the list is dropped in that case.
                        if (getActivity() == null) {
                            Log.e(TAG, "onResponse: Activity null ");
                        } else {
                            adapterResultHistory = new Adapter(response.body().getData(), getActivity());
                            mPager.setAdapter(adapterResultHistory);
                            // Each successful response posts one more runnable chain. The first
                            // scroll comes one speedScroll later, after the adapter's items exist.
                            handler.postDelayed(runnable, speedScroll);
                        }

                    }

                }

                @Override
                public void onFailure(Call<Home_result_res> call, Throwable t) {

                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "No Internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "" + e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches the wallet balance for the stored id, shows it and writes it into Firebase through
     * UpdateFirebase.setPoint. It runs in both onCreateView and onResume.
     */
    void getdata() {
        try {
            NetworkInterface apiService = APIClient.getClient(getActivity(), "reg.php").create(NetworkInterface.class);
            Call<Wallet_balance> call = apiService.wallet_check(id);
            call.enqueue(new Callback<Wallet_balance>() {
                @Override
                public void onResponse(Call<Wallet_balance> call, Response<Wallet_balance> response) {
                    if (response.body() != null && response.body().getRes().equals("success")) {
                        Log.e(TAG, "onResponse: id: " + id + " Wallet: " + response.body().getWallet());
                        wallet_bal.setText(response.body().getWallet());
                        // getContext() can be null here if the response arrives after the fragment
                        // is detached.
                        new UpdateFirebase(getContext(), TAG).setPoint(response.body().getWallet());

                    }
                }

                @Override
                public void onFailure(Call<Wallet_balance> call, Throwable t) {

                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "No Internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "" + e.toString(), Toast.LENGTH_SHORT).show();
            }
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e1) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces whatever fragment is in R.id.container and adds the change to the back stack, so
     * back returns to this screen. It does nothing while detached.
     */
    public void openFragment(Fragment fragment) {
        if (getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * Each time the screen returns to the foreground, resets the menu, refreshes the balance and
     * asks the server how many pending items this user has.
     */
    @Override
    public void onResume() {
        super.onResume();
        allGame.setSelection(0);
        getdata();
        if (getActivity() != null) {
            HashMap<String, String> perms = new HashMap<>();
            perms.put("user_id", id);
            String url = "https://app-backend.example/satta/user_api/check_pending.php";
            Api.call(getActivity(), TAG, perms, url, new Api.ApiResponse() {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    if (response != null) {
                        try {
                            // The response is parsed as an integer. A non-numeric response throws,
                            // and the catch leaves the button as it was.
                            int isPending = Integer.parseInt(response);
                            Log.e(TAG, "onSuccess: " + isPending);
                            // A count above 0 shows the indicator drawable and "Pending Status".
                            // Zero, a negative count or a missing context clears the drawable and
                            // shows "Pending".
                            if (getContext() != null && isPending > 0) {
                                statusPending.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_round_circle_24, 0, 0, 0);
                                statusPending.setText("Pending Status");
                            } else {
                                statusPending.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                statusPending.setText("Pending");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    super.onSuccess(jsonObject);
                }

                @Override
                public void onFailed(String exception) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), exception, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The balance listener and the auto-scroll belong to this view; onCreateView starts them
        // again.
        if (userListener != null) userReference.removeEventListener(userListener);
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static handle is cleared only if it still points at this instance, so a newer
        // fragment's registration is not wiped.
        if (setOpenBidHistory == this) setOpenBidHistory = null;
    }

    /**
     * Opens My_Playgame for the given date, game and times in the main container, and adds the
     * change to the back stack.
     */
    @Override
    public void onShowBid(String date, String g_id, String gameName, String gameType, String closingTime, String openTime) {
        if (getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, new My_Playgame(date, g_id, gameName, gameType, closingTime, openTime));
            transaction.addToBackStack(null);
            // commitAllowingStateLoss does not throw when called after the activity has saved its
            // state, unlike commit in openFragment. That transaction may be lost if the activity
            // is later restored.
            transaction.commitAllowingStateLoss();
        }
    }
}
