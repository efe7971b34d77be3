/*
 * Runs the app's main screen: a drawer-and-container activity that shows the home fragment, swaps
 * in other fragments, and starts the other screens. After onCreate confirms a signed-in user, it
 * keeps Firebase Realtime Database listeners on the account lock flag, the points balance, the
 * profile and the per-user update record. onStart stores a fresh messaging token, and onResume
 * reloads server messages into static fields. A static launcher and a static callback reference
 * let other classes start a wallet payment or open a bid; the payment result flows through
 * reflection into a WalletPeData object, then add_wallet, then UpdateFirebase.
 */
package ixveria.aplijyv;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;

import ixveria.aplijyv.fragment.Commision_fragment;
import ixveria.aplijyv.fragment.Home_farg;
import ixveria.aplijyv.fragment.My_Playgame;
import ixveria.aplijyv.fragment.Result_History;
import ixveria.aplijyv.halper.UpdateFirebase;
import ixveria.aplijyv.model.Add_wallet_Amount;
import ixveria.aplijyv.model.LockModule;
import ixveria.aplijyv.model.Message_News;
import ixveria.aplijyv.model.Message_data;
import ixveria.aplijyv.model.Message_res;
import ixveria.aplijyv.model.UpdateModule;
import ixveria.aplijyv.model.UserModule;
import ixveria.aplijyv.model.WalletPeData;
import ixveria.aplijyv.network.APIClient;
import ixveria.aplijyv.network.NetworkInterface;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OpenBid.SetOpenBidHistory so a bid selection can replace the container's content with
 * a My_Playgame for that bid; the live instance is published through the static setOpenBidHistory
 * field.
 */
public class Home_Activity extends AppCompatActivity implements OpenBid.SetOpenBidHistory {

    private static final String TAG = "Home_Activity";
    /**
     * Static so code holding no reference to this activity can reach the drawer; it is reassigned
     * on every onCreate, so it points at the newest instance's layout.
     */
    public static DrawerLayout dl;
    private NavigationView nv;
    TextView my_play_game, result_history, play, term, add_withdraw, logout, nameee, bal, share_earn, commision, profile, help;
    String id, _uname;
    /**
     * Amount passed to add_wallet when the payment result reports success; it starts at "0", and
     * volatile makes a write from any thread visible to the result callback on the main thread.
     */
    public static volatile String paybaleAmount = "0";
    public static String idPayment = "";
    SharedPreferences sharedPreferences, sharedPreferences_switch;
    String mob, helpNumber;
    SwitchCompat switchCompat;
    FloatingActionButton homeButton;
    String switch1;
    /**
     * Filled by latest_res from the first news and message entries of each successful response,
     * and only there, so they stay null until that response has arrived.
     */
    public static String homepage, addmoney, withdraw, terms, tc, notice;
    Button qrCode;
    /**
     * Parsed with Integer.parseInt from the message response in latest_res; they stay 0 until a
     * successful response arrives.
     */
    public static int add_validation, withdraw_validation, maxWithdraw_validation;
    /**
     * Taken from the latest update record; the Update Now handler may prepend a scheme to it
     * before opening it.
     */
    String downloadUrl;
    /**
     * Dismissed in the network failure handlers; it is created here but never shown.
     */
    ProgressDialog dialog;
    /**
     * Non-cancelable dialog that Update Now shows while the download runs; it is dismissed once
     * the server version matches again.
     */
    ProgressDialog progressDialog;
    AlertDialog alertDialogDownload;
    /**
     * The reference and listener are kept together so onDestroy can detach exactly the listener
     * that updateCheck registered.
     */
    DatabaseReference updateReference;
    ValueEventListener updateListener;
    private final int REQUEST_STORAGE = 111;
    /**
     * Static registration of the current activity as the bid callback; onCreate sets it and
     * onDestroy clears it only when it still points at the same instance.
     */
    private static OpenBid.SetOpenBidHistory setOpenBidHistory;

    /**
     * Returns whichever instance registered last, or null after that instance was destroyed and no
     * other has registered.
     */
    public static OpenBid.SetOpenBidHistory getInterfaceOfBid() {
        return setOpenBidHistory;
    }

    /**
     * Static launcher for the payment activity; callers launch it with an Intent, and the results
     * come back to the callback registered in onCreate, which reads the extras into a
     * WalletPeData.
     */
    public static ActivityResultLauncher<Intent> startActivityForResult;


    /**
     * Runs on every start, not only the first, so the stored token is refreshed whenever the
     * activity comes back to the foreground.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Initializing first makes sure the default FirebaseApp exists before
        // FirebaseMessaging.getInstance is called.
        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                            return;
                        }


                        // Get new FCM registration token
                        String GcmToken = task.getResult();


                        Log.e(TAG, "onComplete: generated " + GcmToken);


                        // The token goes to Users/<uid>/fcmToken only while a user is signed in;
                        // with no user, it is only logged.
                        if (GcmToken != null && FirebaseAuth.getInstance().getCurrentUser() != null) {
                            FirebaseDatabase.getInstance().getReference().child("Users")
                                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                                    .child("fcmToken").setValue(GcmToken);
                            // Subscribing on every successful fetch repeats the same subscription;
                            // topic subscription is idempotent, so a repeat has no further effect.
                            FirebaseMessaging.getInstance().subscribeToTopic("user");
                            Log.d("token", "" + GcmToken);
                        } else {
                            Log.d("token", "notfound" + GcmToken);
                        }
                    }
                });
    }

    /**
     * Applies the language code to the default Locale and the base context's resources, then saves
     * it under "lng" in the "id" preferences so updateLanguage can restore it later; logout clears
     * that file, language included.
     */
    void update(String lang) {
        //Change Language
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());

        SharedPreferences.Editor editor = getSharedPreferences("id", MODE_PRIVATE).edit();
        editor.putString("lng", lang);
        editor.apply();
    }

    /**
     * Reads back the code that update saved and applies it the same way, without writing it again.
     */
    void updateLanguage() {
        String v = (getSharedPreferences("id", MODE_PRIVATE)).getString("lng", "");
        Locale locale = new Locale(v);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * Order matters here: the layout is set first so findViewById works, the auth check decides
     * between loading user data and going to login, and the launcher is registered before the
     * activity reaches STARTED, which registerForActivityResult requires.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_);

        // Uploads crash reports that earlier sessions collected but did not send.
        FirebaseCrashlytics.getInstance().sendUnsentReports();

        //Storing user id and user name in shared preference
        sharedPreferences = getSharedPreferences("id", MODE_PRIVATE);
        // Both values default to an empty string when the "id" preferences file was cleared by a
        // logout; _uname is shown in the drawer header and sent by add_wallet.
        id = sharedPreferences.getString("id", "");
        _uname = sharedPreferences.getString("name", "");

        //this is used to hide action bar
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        helpNumber = getSharedPreferences("id", MODE_PRIVATE).getString("help_number", "");

        // Created once here, so updateCheck and its dialogs can show or dismiss the same instance.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("once your application is downloaded, click on it and install");

        // Listener on the account lock node: whenever the stored LockModule has isLock matching
        // "l", LockActivity opens and receives the stored message as its "message" extra.
        UpdateFirebase.getUserLock().addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.getValue() != null) {
                    LockModule lockModule = snapshot.getValue(LockModule.class);
                    if (lockModule != null) {
                        // String.matches needs the whole value to match the pattern, so "l" must
                        // be the entire field; a value such as "lock" does not match.
                        if (lockModule.getIsLock().matches("l")) {
                            Intent intent = new Intent(Home_Activity.this, LockActivity.class);
                            intent.putExtra("message", lockModule.getMessage());
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        // Only a signed-in user gets analytics and crash IDs and the update and profile listeners;
        // without one, Login_Activity starts and this activity finishes, though the rest of
        // onCreate still runs.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            String uuid = FirebaseAuth.getInstance().getCurrentUser().getUid();
            Log.e(TAG, "onCreate: " + uuid);
            FirebaseAnalytics.getInstance(this).setUserId(uuid);
            FirebaseCrashlytics.getInstance().setUserId(uuid);

            // Both listeners are keyed by the Firebase UID, not by the id value from the
            // preferences.
            updateCheck(uuid);
            getUserDetails(uuid);
        } else {
            Log.e(TAG, "onItemSelected: Home_Activity 0");
            startActivity(new Intent(this, Login_Activity.class));
            finish();
        }

        homeButton = findViewById(R.id.home2);

        // Clears the back stack and puts a fresh Home_farg in the container without adding a back
        // stack entry.
        homeButton.setOnClickListener(v -> {
            // popBackStack is asynchronous, so the loop count is read from the unchanged stack,
            // and each call queues one pop; with three entries, three pops are queued before the
            // replace is committed.
            for (int i = 0; i < getSupportFragmentManager().getBackStackEntryCount(); ++i) {
                getSupportFragmentManager().popBackStack();
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, new Home_farg());
            transaction.commit();
        });


        // Night mode comes from the "switch" preferences file, where the string "true" turns it
        // on; a missing value defaults to "false", which means day mode. setLocalNightMode applies
        // only to this activity.
        sharedPreferences_switch = getSharedPreferences("switch", MODE_PRIVATE);
        switch1 = sharedPreferences_switch.getString("switch", "false");
        Log.d("Sdfaf", String.valueOf(switch1));

        if (switch1.equals("true")) {

            if (switchCompat != null) {
                switchCompat.setChecked(true);
            }
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        }

        // Cancel is turned off so the user can't dismiss the dialog while a request is still
        // running.
        dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);

        //Initializing NavigationView
        dl = findViewById(R.id.drawer_layout);
        nv = findViewById(R.id.nv);
        //Navigation Drawer for this project is used to move on other activities
        nv.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem item) {
                        // Drawer menu actions: help, profile, how to play and withdraw status
                        // start separate activities; the result chart swaps in a fragment and
                        // closes the drawer; logout clears the session.
                        switch (item.getItemId()) {

                            case R.id.help:
                                startActivity(new Intent(Home_Activity.this, HelpActivity.class));

                                break;

                            case R.id.profile:
                                startActivity(new Intent(Home_Activity.this, Register_Activity.class));
                                break;


                            case R.id.result_chart:

                                openFragment(new Result_History());
                                dl.closeDrawers();
                                break;

                            case R.id.how_to_play:
                                startActivity(new Intent(Home_Activity.this, How_to_play_Activity.class));
                                break;

                            // Logout clears every key in the "id" preferences (id, name, account
                            // fields and language), signs out of Firebase, starts login, and
                            // finishes every activity in the task, so pressing back can't return
                            // to a signed-in screen.
                            case R.id.logout:
                                Log.e(TAG, "onItemSelected: Home_Activity 1");
                                SharedPreferences sharedPreferences = getSharedPreferences("id", MODE_PRIVATE);
                                // apply writes asynchronously here, while the header logout button
                                // uses commit, which writes synchronously before it continues.
                                sharedPreferences.edit().clear().apply();
                                FirebaseAuth.getInstance().signOut();
                                startActivity(new Intent(Home_Activity.this, Login_Activity.class));
                                finishAffinity();
                                break;


                            case R.id.withdraw_status:
                                startActivity(new Intent(Home_Activity.this, StatusActivity.class));
                                break;
                        }
                        return true;
                    }
                });
        //getting Header view of navigation drawer to link drawer item
        View header = nv.getHeaderView(0);

        // The header holds its own clickable items, so they are wired individually in addition to
        // the menu listener above.
        profile = header.findViewById(R.id.profile);
        add_withdraw = header.findViewById(R.id.add_withdraw);
        my_play_game = header.findViewById(R.id.my_play_game);
        result_history = header.findViewById(R.id.result_history);
        play = header.findViewById(R.id.play);
        term = header.findViewById(R.id.term);
        share_earn = header.findViewById(R.id.share_earn);
        nameee = header.findViewById(R.id.nameee);
        nameee.setText(_uname);
        bal = header.findViewById(R.id.ball);
        // The balance shows "0" until the points listener delivers a value.
        bal.setText("0");
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
            // Live listener on Users/<uid>/points that rewrites the header balance each time the
            // value changes; it is never removed in onDestroy.
            FirebaseDatabase.getInstance().getReference()
                    .child("Users")
                    .child(uid).child("points").addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.getValue() != null) {
                                if (bal != null) {
                                    // The value is cast to String, so the node is expected to hold
                                    // text; a blank or whitespace-only string is shown as "0".
                                    String v = (String) snapshot.getValue();
                                    if (v != null && !v.trim().isEmpty()) {
                                        bal.setText(v);
                                    } else {
                                        bal.setText("0");
                                    }
                                } else {
                                    Log.d(TAG, "onDataChange: bal is null");
                                }
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });

        }
        //Navigation drawer item
        term.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home_Activity.this, TermCondition_Activity.class));

            }
        });

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home_Activity.this, How_to_play_Activity.class));
            }
        });

        add_withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home_Activity.this, Wallet_History_Activity.class));
            }
        });


        share_earn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home_Activity.this, Share_Earn_Activty.class));

            }
        });

        commision = header.findViewById(R.id.commision);
        help = header.findViewById(R.id.help);
        help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Opens a message to the number in mob through the com.whatsapp package, with
                    // "Hello" prefilled; mob is set only after latest_res succeeds. If the app is
                    // missing, startActivity throws ActivityNotFoundException, which the catch
                    // below absorbs.
                    Uri uri = Uri.parse("smsto:" + "91" + mob);
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
                    sendIntent.setPackage("com.whatsapp");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Hello");
                    startActivity(sendIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        logout = header.findViewById(R.id.logout);

        // Same logout sequence as the drawer menu item.
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, "onItemSelected: Home_Activity 2");
                SharedPreferences sharedPreferences = getSharedPreferences("id", MODE_PRIVATE);
                // commit writes synchronously, so the cleared preferences are on disk before
                // signOut and finishAffinity run.
                sharedPreferences.edit().clear().commit();
                FirebaseAuth.getInstance().signOut();
                startActivity(new Intent(Home_Activity.this, Login_Activity.class));
                finishAffinity();
            }
        });

        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Home_Activity.this, Register_Activity.class));
                dl.closeDrawers();
            }
        });

        result_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFragment(new Result_History());
                dl.closeDrawers();
            }
        });
        my_play_game.setOnClickListener(v -> {
            openFragment(new My_Playgame());
            dl.closeDrawers();
        });
        commision.setOnClickListener(v -> {
            openFragment(new Commision_fragment());
            dl.closeDrawers();
        });


        // openFragment adds a back stack entry, so this first Home_farg makes the count 1; a back
        // press from home pops it to 0, and onBackPressed then closes the app.
        openFragment(new Home_farg());
        qrCode = findViewById(R.id.qr_btn);
        qrCode.setOnClickListener(v -> {
            startActivity(new Intent(Home_Activity.this, QrActivity.class));
        });

        // Asks the server whether to show update_btn; this is separate from the per-user version
        // check in updateCheck.
        checkForUpdate();
        findViewById(R.id.update_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    try {
                        // First tries the googlechrome navigate scheme for the update URL; when no
                        // app handles that scheme, startActivity throws ActivityNotFoundException
                        // and the inner catch opens the same URL with any browser.
                        Uri uri = Uri.parse("googlechrome://navigate?url=" + getResources().getString(R.string.update_app_url));
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        // Chrome is not installed
                        Uri uri = Uri.parse(getResources().getString(R.string.update_app_url));
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        findViewById(R.id.help_btn).setOnClickListener(v -> {
            try {
                Uri uri = Uri.parse("smsto:" + "91" + mob);
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
                sendIntent.setPackage("com.whatsapp");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hello");
                startActivity(sendIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


        // Published after the views are set up, so a caller using getInterfaceOfBid reaches an
        // instance that already has its container.
        setOpenBidHistory = this;
        // Hidden at first because the first fragment is Home_farg; from here on, the attach
        // listener below controls it.
        homeButton.setVisibility(View.GONE);

        // Each newly attached fragment sets the home button: hidden for Home_farg, visible for any
        // other fragment. Fragments shown again by a back stack pop don't reattach, so
        // onBackPressed rechecks.
        getSupportFragmentManager().addFragmentOnAttachListener(new FragmentOnAttachListener() {

            @Override
            public void onAttachFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment) {
                if (fragment instanceof Home_farg) {
                    homeButton.setVisibility(View.GONE);
                } else {
                    homeButton.setVisibility(View.VISIBLE);
                }
            }
        });

        // Callback for payments started through startActivityForResult; the result is decided by
        // the returned extras, not by the result code.
        startActivityForResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Intent intent = result.getData();
                        if (intent != null) {
                            try {
                                // A null extras Bundle makes b.keySet throw, and the outer catch
                                // then shows a toast starting with "6".
                                Bundle b = intent.getExtras();
                                WalletPeData walletPeData = new WalletPeData();
                                Field[] fields = walletPeData.getClass().getDeclaredFields();
                                // Each extra is copied into the WalletPeData field whose name
                                // matches the key, ignoring case, so a key "TXNID" fills a field
                                // named txnId; keys with no matching field are ignored.
                                // Bundle.getString yields null for values that aren't Strings.
                                for (String key : b.keySet()) {
                                    for (Field field : fields) {
                                        if (field.getName().equalsIgnoreCase(key)) {
                                            try {
                                                field.set(walletPeData, b.getString(key));
                                            } catch (IllegalAccessException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }

                                // A missing status counts as a cancel. Any status other than
                                // "success" only produces a toast, such as "Payment failed".
                                if (walletPeData.getStatus() != null) {
                                    if (walletPeData.getStatus().equalsIgnoreCase("success")) {
                                        // Credits paybaleAmount under the transaction ID with the
                                        // gateway name "walletpe"; this is the only place the
                                        // wallet gets credited from a payment.
                                        add_wallet(walletPeData.getTxnId(), "walletpe", paybaleAmount);
                                    }
                                    Toast.makeText(Home_Activity.this, "Payment " + walletPeData.getStatus().toLowerCase(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(Home_Activity.this, "Transaction Cancelled", Toast.LENGTH_SHORT).show();
                                }
                                // The parsed result is saved under WalletPe/<id> whatever the
                                // status, overwriting the previous record for that id.
                                FirebaseDatabase.getInstance().getReference().child("WalletPe")
                                        .child(id).setValue(walletPeData);

                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(Home_Activity.this, "6" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Log.e(TAG, "onActivityResult: null intent returned.");
                            Toast.makeText(Home_Activity.this, "Transaction Cancelled", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

        askNotificationPermission();
    }

    /**
     * On API 33 and above, POST_NOTIFICATIONS is a runtime permission and must be requested; below
     * that level, notifications need no request.
     */
    private void askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    /**
     * Registered in a field initializer, which happens during construction and so satisfies the
     * rule that registration come before STARTED; the result is only logged.
     */
    ActivityResultLauncher<String> requestNotificationPermission = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            new ActivityResultCallback<Boolean>() {
                @Override
                public void onActivityResult(Boolean result) {
                    Log.e(TAG, "onActivityResult: Notification permission : " + result);
                }
            });

    /**
     * Keeps a live listener on Users/<uid> that copies the name and bank fields into the "id"
     * preferences on every change; a null or blank UID registers nothing.
     */
    private void getUserDetails(String mUserId) {
        if (mUserId != null && !mUserId.trim().isEmpty()) {
            FirebaseDatabase.getInstance().getReference().child("Users")
                    .child(mUserId).addValueEventListener(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.getValue() != null) {
                                UserModule userModule = snapshot.getValue(UserModule.class);

                                if (userModule != null) {
                                    SharedPreferences.Editor editor =
                                            getSharedPreferences("id", MODE_PRIVATE).edit();

                                    editor.putString("name", userModule.getName());
                                    editor.putString("accountNumber", userModule.getAccount_number());
                                    editor.putString("accountIfsc", userModule.getIfsc());
                                    // cAccountNumber gets the same account number as
                                    // accountNumber.
                                    editor.putString("cAccountNumber", userModule.getAccount_number());
                                    editor.putString("accountHolderName", userModule.getAccount_holder_name());
                                    editor.apply();
                                }
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
        }
    }

    /**
     * The listener fires once with the current value and again whenever the record changes, so the
     * update dialog can appear or go away while the screen is open.
     */
    private void updateCheck(String uuid) {
        updateReference = UpdateFirebase.getUserUpdated(uuid);
        // The returned listener is saved so onDestroy can remove it.
        updateListener = updateReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.getValue() != null) {
                    Log.e(TAG, "onDataChange: " + snapshot.getValue().toString());

                    UpdateModule perms = snapshot.getValue(UpdateModule.class);
                    if (perms != null) {
                        // Saved to a field because the Update Now click runs later and reads this
                        // URL.
                        downloadUrl = perms.getUrl();

                        String v_code = perms.getV();
                        String m_v_code = "1.7";
                        Log.e(TAG, "onDataChange: " + m_v_code);
                        Log.e(TAG, "onDataChange: " + v_code);


                        // matches treats v as a regular expression that must match all of "1.7": v
                        // "1.8" doesn't match, so the dialog shows; v "1.7" matches, so the else
                        // branch cleans up. A null v also takes the else branch.
                        if (v_code != null && !m_v_code.matches(v_code)) {

                            helpNumber = getSharedPreferences("id", MODE_PRIVATE).getString("help_number", "");
                            AlertDialog.Builder builder = new AlertDialog.Builder(Home_Activity.this);
                            builder.setTitle("New Update");
                            builder.setCancelable(false);
                            builder.setMessage(
                                    "इस एप्लिकेशन का नया अपडेट आ गया है। गेम खेलने के लिए एप्लिकेशन को अपडेट करना आवश्यक है। कृपया अपडेट करें\nHelpline: "
                                            + helpNumber);
                            builder.setPositiveButton("Update Now", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    if (progressDialog != null) {
                                        progressDialog.show();
                                    }
                                    if (!downloadUrl.startsWith("http://")
                                            && !downloadUrl.startsWith("https://")) {
                                        downloadUrl = "http://" + downloadUrl;
                                    }
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                            Uri.parse(downloadUrl));
                                    startActivity(browserIntent);
                                }
                            });
                            // The positive button is colored in the show listener, since getButton
                            // returns the button only after the dialog has been shown.
                            alertDialogDownload = builder.create();
                            alertDialogDownload.setOnShowListener(dialog -> {

                                Button pbutton = alertDialogDownload.getButton(DialogInterface.BUTTON_POSITIVE);
                                if (pbutton != null) {
                                    pbutton.setBackgroundColor(ContextCompat.getColor(Home_Activity.this, R.color.purple_700));
                                    pbutton.setTextColor(ContextCompat.getColor(Home_Activity.this, R.color.white));
                                }


                            });
                            alertDialogDownload.show();
                        } else {
                            // When the version matches, any downloaded APK is deleted and any open
                            // update dialog and progress dialog are dismissed.
                            deleteApkFile();
                            if (alertDialogDownload != null) {
                                alertDialogDownload.dismiss();
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        }


                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

    }

    /**
     * Builds a content URI for SampleDownloadApp.apk in the app's external downloads directory,
     * using the "ixveria.aplijyv.provider" authority, and starts an ACTION_VIEW install with read
     * permission granted. getUriForFile throws IllegalArgumentException when no provider declares
     * that authority and path.
     */
    private void updateNow() {
        String FILE_NAME = "SampleDownloadApp.apk";
        String destination = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + FILE_NAME;
        String PROVIDER_PATH = ".provider";

        Intent install = new Intent(Intent.ACTION_VIEW);
        Uri contentUri = FileProvider.getUriForFile(this, "ixveria.aplijyv" + PROVIDER_PATH, new File(destination));
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        install.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true);
        install.setData(contentUri);
        // finish is called before startActivity; the start still goes ahead, because finish only
        // schedules the activity to close.
        finish();

        startActivity(install);
    }

    /**
     * Checks for the same fixed path that updateNow and deleteApkFile use.
     */
    private boolean checkUpdateExist() {
        String FILE_NAME = "SampleDownloadApp.apk";
        String destination = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + FILE_NAME;
        File file = new File(destination);
        return file.exists();
    }

    /**
     * The delete result is logged only; a failed delete doesn't stop anything else.
     */
    private void deleteApkFile() {
        String FILE_NAME = "SampleDownloadApp.apk";
        String destination = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/" + FILE_NAME;
        File file = new File(destination);
        if (file.exists()) {
            boolean result = file.delete();
            Log.e(TAG, "deleteApkFile: " + result);
        }
    }

    /**
     * Returns the first visible fragment in the manager's list, or null when none is visible, for
     * example after the back stack has been emptied.
     */
    private Fragment getVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }

    /**
     * Posts check_update("1") to apk_file_update.php. update_btn becomes visible only when res is
     * "success" and data[0].status is "1", and is hidden when status differs; on any other res the
     * button keeps its current state.
     */
    private void checkForUpdate() {
        Log.e("TAG", "checkForUpdate: im in");
        try {
            NetworkInterface apiService =
                    APIClient.getClient(this, "apk_file_update.php").create(NetworkInterface.class);
            Call<ResponseBody> call = apiService.check_update("1");
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                    if (response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            // JSONException from missing keys and IOException from reading the
                            // body are both caught below and only logged.
                            if (jsonObject.getString("res").matches("success")) {
                                JSONObject dataJsonObject = jsonObject.getJSONArray("data").getJSONObject(0);
                                if (dataJsonObject.getString("status").matches("1")) {
                                    findViewById(R.id.update_btn).setVisibility(View.VISIBLE);
                                } else {
                                    Log.e("TAG", "onResponse: update not availed");
                                    findViewById(R.id.update_btn).setVisibility(View.GONE);
                                }
                            } else {
                                Log.e("TAG", "onResponse: failed");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Log.e("TAG", "onResponse: response null");
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, @NonNull Throwable t) {
                    try {
                        // Dismissing a dialog that isn't shown does nothing; the catch covers an
                        // IllegalArgumentException if the window is no longer attached.
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {
                    }
                    Toast.makeText(Home_Activity.this, "No Internet connection", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(Home_Activity.this, "7" + e, Toast.LENGTH_SHORT).show();
        }
    }

    //methods to create and commit fragment
    public void openFragment(Fragment fragment) {
        // Unlike the home button, this adds the transaction to the back stack, so back returns to
        // the previous fragment.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    //To Get Data From Message Controller using api and Message model class
    void latest_res() {
        // Runs on every onResume. On a successful response it fills mob and the static text and
        // limit fields from the first message and news entries.
        try {
            NetworkInterface apiService =
                    APIClient.getClient(this, "message.php").create(NetworkInterface.class);

            Call<Message_data> call = apiService.message();
            call.enqueue(new Callback<Message_data>() {
                @Override
                public void onResponse(@NonNull Call<Message_data> call, Response<Message_data> response) {
                    if (response.body() != null) {
                        if (response.body().getResult().equals("success")) {

                            Log.e(TAG, "onResponse: message " + response.body());
                            // Only index 0 of each list is read; an empty list throws
                            // IndexOutOfBoundsException inside this callback.
                            mob = response.body().getMessage().get(0).getWhatsapp();
                            homepage = response.body().getNews().get(0).getHomePage();
                            addmoney = response.body().getNews().get(0).getAddMoney();
                            withdraw = response.body().getNews().get(0).getWithdraw();
                            terms = response.body().getNews().get(0).getTerms();
                            tc = response.body().getMessage().get(0).getOffer();
                            notice = response.body().getMessage().get(0).getNotice();
                            // Limits arrive as strings and are parsed to int; a value such as
                            // "100" becomes 100.
                            add_validation = Integer.parseInt(response.body().getMessage().get(0).getAddMoney());
                            withdraw_validation = Integer.parseInt(response.body().getMessage().get(0).getWithMoney());
                            maxWithdraw_validation = Integer.parseInt(response.body().getMessage().get(0).getMaxWith());


                        }
                    }
                }

                @Override
                public void onFailure(Call<Message_data> call, @NonNull Throwable t) {
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {
                    }
                    Toast.makeText(getApplicationContext(), "No Internet connection", Toast.LENGTH_SHORT).show();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "8" + e, Toast.LENGTH_SHORT).show();
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ex) {
                e.printStackTrace();
            }
        }
    }

    //Opens the My_Playgame fragment for the selected bid
    @Override
    public void onShowBid(String date, String g_id, String gameName, String gameType, String closingTime, String opentime) {
        // Opens the chosen bid's history with all six values passed to the My_Playgame
        // constructor, and adds it to the back stack.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, new My_Playgame(date, g_id, gameName, gameType, closingTime, opentime));
        transaction.addToBackStack(null);
        // commitAllowingStateLoss lets the transaction run even after the activity state is saved,
        // where commit would throw; the change may be lost if the state is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // super pops the top back stack entry first, so the count checked below is the count after
        // the pop.
        super.onBackPressed();
        Log.e(TAG, "onBackPressed: " + getSupportFragmentManager().getBackStackEntryCount());

        // With no entry left, meaning the initial Home_farg entry has also been popped, every
        // activity in the task is finished.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finishAffinity();
        }

        Log.e(TAG, "onBackPressed: " + getVisibleFragment());
        // Back stack pops don't reattach fragments, so the home button's visibility is recomputed
        // here from the visible fragment; a null fragment hides it.
        if (getVisibleFragment() != null && !(getVisibleFragment() instanceof Home_farg)) {
            homeButton.setVisibility(View.VISIBLE);
            Log.e(TAG, "onBackPressed: visible");
        } else {
            homeButton.setVisibility(View.GONE);
            Log.e(TAG, "onBackPressed: gone");
        }
    }


    /**
     * Only delegates to the superclass; payment results arrive through the registered launcher
     * instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Sends a wallet credit to reg.php with today's date and time, the user's id, name and "mob"
     * preference, the transaction ID in the description and as its own field, the gateway, and the
     * fixed type "u"; on success, UpdateFirebase.updateAdd also records the amount.
     */
    void add_wallet(String tid, String gatway, String amount) {
        try {

            Calendar c = Calendar.getInstance();
            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat tm = new SimpleDateFormat("HH:mm", Locale.US);

            String date = dt.format(c.getTime());
            String time = tm.format(c.getTime());

            Log.d("asd", date + time);
            // The amount goes through double and is truncated to int, so "250.75" becomes "250"
            // for the server; a non-numeric amount throws NumberFormatException, which the catch
            // below shows as a toast.
            double d1 = Double.parseDouble(amount);
            int amountInt = (int) d1;
            String amount1 = String.valueOf(amountInt);

            NetworkInterface apiService =
                    APIClient.getClient(this, "reg.php").create(NetworkInterface.class);

            Call<Add_wallet_Amount> call = apiService.add_Wallet(date, id, _uname,
                    sharedPreferences.getString("mob", ""), amount1, time, "Credited on Transaction Id:" + tid,
                    tid, "", gatway, "u");
            call.enqueue(new Callback<Add_wallet_Amount>() {
                @Override
                public void onResponse(@NonNull Call<Add_wallet_Amount> call, Response<Add_wallet_Amount> response) {
                    // A null body counts as no connection. A result other than "success" produces
                    // no message.
                    if (response.body() == null) {
                        Toast.makeText(Home_Activity.this, "No Internet connection", Toast.LENGTH_SHORT).show();
                    } else if (response.body().getResult().equals("success")) {
                        //code to update add points, once the server has credited them
                        new UpdateFirebase(Home_Activity.this, "Home_Activity").updateAdd(amount);
                        Log.e(TAG, "onResponse: " + response.body().getMsg());
                        Toast.makeText(Home_Activity.this, "9" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Add_wallet_Amount> call, @NonNull Throwable t) {
                    Toast.makeText(Home_Activity.this, "No Internet connection", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "" + e.toString(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        latest_res();
        // Runs queued fragment transactions now, so earlier commits have taken effect before the
        // user interacts with the resumed screen.
        getSupportFragmentManager().executePendingTransactions();

    }

    /**
     * Cleanup here covers only the update listener and the static bid callback.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // updateListener is set only together with updateReference in updateCheck, so the null
        // check covers both.
        if (updateListener != null) updateReference.removeEventListener(updateListener);
        // Cleared only when it still points here, so a newer instance's registration isn't erased
        // when an older one is destroyed after it.
        if (setOpenBidHistory == this) setOpenBidHistory = null;
    }
}
