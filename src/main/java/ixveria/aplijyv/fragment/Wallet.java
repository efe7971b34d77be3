/*
 * Shows a user's wallet in one of three modes chosen by the "param1" argument: "1" adds money
 * beside a video, "2" withdraws beside a video, and "3" lists the statement. The balance arrives
 * through a live Firebase listener, the withdrawable win amount through a server call, and two
 * "Lock" listeners gate withdrawals. Adding money asks the server for a route, then hands off to a
 * gateway helper or a UPI app; confirmed payments are posted by add_wallet. Withdrawing refreshes
 * the win amount, opens a form, validates it, re-reads the "PAYMENT" mode, may verify the
 * beneficiary, and ends in withdrawmoney.
 */
package ixveria.aplijyv.fragment;

import static android.app.Activity.RESULT_OK;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.open.open_web_sdk.OpenPayment;
import com.valdano.intent.sdk.api.PhonePeKt;
import com.valdano.intent.sdk.api.models.PhonePeEnvironment;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import dev.shreyaspatil.easyupipayment.EasyUpiPayment;
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.TransactionDetails;
import dev.shreyaspatil.easyupipayment.model.TransactionStatus;

import ixveria.aplijyv.Home_Activity;
import ixveria.aplijyv.PaytmActivity;
import ixveria.aplijyv.R;
import ixveria.aplijyv.WalletPe;
import ixveria.aplijyv.adapter.Statement_Adapter;
import ixveria.aplijyv.adapter.payment_adapter;
import ixveria.aplijyv.halper.Constants;
import ixveria.aplijyv.halper.PayoutHelper;
import ixveria.aplijyv.halper.PhonePeApiHelper;
import ixveria.aplijyv.halper.UpdateFirebase;
import ixveria.aplijyv.halper.openGateway.OpenGateway;
import ixveria.aplijyv.halper.openGateway.OpenRequestModule;
import ixveria.aplijyv.model.Add_wallet_Amount;
import ixveria.aplijyv.model.CheckWinWalletModule;
import ixveria.aplijyv.model.Model;
import ixveria.aplijyv.model.PoketModel;
import ixveria.aplijyv.model.QrpayModel;
import ixveria.aplijyv.model.Upi_data;
import ixveria.aplijyv.model.Video_res_wallet;
import ixveria.aplijyv.model.Wallet_History;
import ixveria.aplijyv.model.Wallet_History_data;
import ixveria.aplijyv.model.Wallet_balance;
import ixveria.aplijyv.network.APIClient;
import ixveria.aplijyv.network.NetworkInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Wallet extends Fragment {

    /**
     * Mode string from the "param1" argument. onCreateView switches on "1", "2" and "3" to decide
     * which buttons, video and list stay visible. Any other value keeps the full layout untouched.
     */
    private String mParam1;
    RecyclerView game_recy;
    /**
     * Chooser dialog built by setPaymentview. payment_mode cancels it, so payment_mode only works
     * after setPaymentview has assigned this field.
     */
    AlertDialog payment_alertDialog1;
    RadioGroup radioGroup;
    /**
     * Rows for the withdrawal app chooser. The list is rebuilt on every setPaymentview call, so
     * opening the chooser again never duplicates entries.
     */
    List<Model> data;
    private static final String ARG_PARAM1 = "param1";
    private static final String TAG = "Wallet";
    /**
     * Shared non-cancelable progress dialog used by getVideo, geWinAmount(true) and withdrawmoney.
     * Each path dismisses it inside a try block because its window may already be gone when a late
     * callback arrives.
     */
    ProgressDialog dialog;
    TextView add_money, withdraw, nameee, wallet_bal;
    /**
     * Withdraw form inputs, reassigned each time withdraw_money inflates the form. amount is also
     * reassigned by addmoney, so it always refers to the field in the last dialog opened.
     */
    EditText holderNumber, mobile, amount, cAccountNumber, accountNumber, ifsc;
    /**
     * Integer copy of the Firebase balance. A value that does not parse as an int leaves the
     * previous number in place, while the text view still shows the raw value.
     */
    int bal;
    TextView error1, winnings;
    /**
     * Submit button of whichever dialog was built last, add or withdraw. The click handlers
     * disable it first to stop double submits, and the failing branches turn it back on.
     */
    MaterialButton add_amnt;
    LayoutInflater li;
    View promptsView;
    /**
     * The add or withdraw dialog most recently created. addmoney's gateway branches and
     * withdrawmoney's success path dismiss it through this field, so a newer dialog replaces the
     * one they act on.
     */
    AlertDialog alertDialog;
    RecyclerView statement_recy;
    /**
     * id, name and mob come from the "id" preferences, uid from the signed-in Firebase user, and
     * upiid from getupidata. Empty preference values are sent to the server as empty strings.
     */
    String id, name, mob, uid, upiid;
    TextView winWallet;
    /**
     * Request code compared in onActivityResult to route a returned UPI result to
     * upiPaymentDataOperation.
     */
    final int UPI_PAYMENT = 0;
    /**
     * Filled from the first entry returned by getupidata. upiname becomes the payee name in the
     * EasyUpiPayment builder and stays empty until that call succeeds.
     */
    String upiname = "", mcc;
    /**
     * Starts locked, so tapping Withdraw only shows withdrawalMessage until the Firebase
     * "isWithdrawalLock" node reports false.
     */
    boolean withdrawalLock = true;
    String withdrawalMessage = "Withdrawal is stop for sometime.";
    /**
     * Withdrawable amount last reported by geWinAmount. It is 0 until that call succeeds and is
     * the upper bound every withdrawal path checks against.
     */
    public int winWalletAmount = 0;
    /**
     * The "id" preferences opened in onCreateView. withdraw_money reads saved bank details from
     * it, so it depends on onCreateView having run with an attached activity.
     */
    SharedPreferences sharedPreferences;
    /**
     * Kept so the exact listener instances can be passed to removeEventListener. Firebase detaches
     * by listener instance, so a new anonymous listener would not remove the old one.
     */
    ValueEventListener withdrawalMessageListener, withdrawalLockListener, balanceListener;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     * Arguments travel through newInstance instead.
     */
    public Wallet() {
    }

    /**
     * Puts the mode into the argument bundle so it survives re-creation of the fragment and is
     * read back in onCreate.
     */
    public static Wallet newInstance(String param1) {
        Wallet fragment = new Wallet();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The two "Lock" listeners are attached here and detached in onStop. This means
        // withdrawalMessage and withdrawalLock follow the database only while the fragment is
        // started. Each start stores fresh listener objects in the fields.
        FirebaseDatabase.getInstance().getReference().child("Lock").child("WithdrawalMessage").addValueEventListener(withdrawalMessageListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // A missing node keeps the current message, so the default text shows until the
                // database supplies one.
                if (snapshot.getValue() != null) {
                    withdrawalMessage = snapshot.getValue(String.class);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        FirebaseDatabase.getInstance().getReference().child("Lock").child("isWithdrawalLock").addValueEventListener(withdrawalLockListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.getValue() != null) {
                    // Boolean.TRUE.equals turns a null conversion into false, so only a stored
                    // true keeps withdrawals locked. A missing node skips this line and leaves the
                    // previous value.
                    withdrawalLock = Boolean.TRUE.equals(snapshot.getValue(Boolean.class));
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removal uses the same paths and the listener objects saved in onStart. This pairing is
        // what lets the two listeners be detached.
        FirebaseDatabase.getInstance().getReference().child("Lock").child("WithdrawalMessage").removeEventListener(withdrawalMessageListener);
        FirebaseDatabase.getInstance().getReference().child("Lock").child("isWithdrawalLock").removeEventListener(withdrawalLockListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParam1 stays null, and onCreateView's switch receives that value.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);
        // uid is only set for a signed-in user. The balance listener further down is guarded by
        // the same check.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        }
        // Preference reads need an attached activity. Missing keys fall back to empty strings.
        if (getActivity() != null) {
            sharedPreferences = getActivity().getSharedPreferences("id", Context.MODE_PRIVATE);
            id = sharedPreferences.getString("id", "");
            name = sharedPreferences.getString("name", "");
            mob = sharedPreferences.getString("mob", "");
        }
        winnings = view.findViewById(R.id.title_2);
        winWallet = view.findViewById(R.id.win_wallet_bal);
        statement_recy = view.findViewById(R.id.statement_recy);
        wallet_bal = view.findViewById(R.id.wallet_bal);
        add_money = view.findViewById(R.id.add_money);
        withdraw = view.findViewById(R.id.withdraw);
        nameee = view.findViewById(R.id.nameee);

        nameee.setText(name);
        // Non-cancelable, so the user cannot dismiss it by tapping outside while a request is
        // running.
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        // Mode "1" hides Withdraw, the statement and the winnings title, then plays the add video.
        // Mode "2" hides Add Money instead and plays the withdraw video. Mode "3" hides the video
        // and the button row and loads the statement.
        switch (mParam1) {
            case "1":
                view.findViewById(R.id.withdraw).setVisibility(View.GONE);
                view.findViewById(R.id.statement_recy).setVisibility(View.GONE);
                view.findViewById(R.id.title_2).setVisibility(View.GONE);
                YouTubePlayerView youTubePlayerView = view.findViewById(R.id.youtube_player);
                // Registering the player view as a lifecycle observer lets it receive the
                // fragment's lifecycle events rather than being driven by hand.
                getLifecycle().addObserver(youTubePlayerView);

                youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady(YouTubePlayer youTubePlayer) {
                        // The video is only requested once the player is ready, because getVideo
                        // calls loadVideo on the player instance handed to onReady. "a" selects
                        // the add-money video.
                        getVideo(youTubePlayer, "a");
                    }
                });
                break;
            case "2":
                view.findViewById(R.id.add_money).setVisibility(View.GONE);
                view.findViewById(R.id.statement_recy).setVisibility(View.GONE);
                view.findViewById(R.id.title_2).setVisibility(View.GONE);
                YouTubePlayerView youTubePlayerView1 = view.findViewById(R.id.youtube_player);
                getLifecycle().addObserver(youTubePlayerView1);

                youTubePlayerView1.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady(YouTubePlayer youTubePlayer) {
                        // "w" asks video_wallet.php for the withdrawal video.
                        getVideo(youTubePlayer, "w");
                    }
                });
                break;
            case "3":
                view.findViewById(R.id.youtube_player).setVisibility(View.GONE);
                view.findViewById(R.id.add_draw).setVisibility(View.GONE);
                // The layout manager must be in place before getstatement's callback sets the
                // adapter; without it the list would not lay out its rows.
                statement_recy.setLayoutManager(new LinearLayoutManager(getActivity()));
                getstatement();
                break;
            default:
                break;
        }

        // Disabling the button stops a second tap from stacking dialogs. The dialog's dismiss
        // listener and close button turn it back on.
        add_money.setOnClickListener(v -> {
            add_money.setEnabled(false);
            addmoney();

        });
        withdraw.setOnClickListener(v -> {
            // Reads the lock value last pushed by Firebase. When unlocked, geWinAmount(true)
            // refreshes winWalletAmount and only then opens the withdraw form, so the cap used in
            // validation is current when the form appears.
            if (!withdrawalLock) {
                withdraw.setEnabled(false);
                geWinAmount(true);
            } else {
                if (getContext() != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage(withdrawalMessage);
                    builder.setPositiveButton("Ok", (dialog, which) -> dialog.dismiss());
                    builder.create().show();
                }
            }
        });
        try {
            // Background refresh without the progress dialog, so the win-wallet figure shows as
            // soon as the screen opens.
            geWinAmount(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fetched early so upiname is ready by the time a UPI payment is built in addmoney.
        getupidata();
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            // Attached in onCreateView and removed in onDestroyView, so updates never reach a
            // destroyed view. The raw value is turned to text first: 250 gives bal 250 and the
            // text "250", while 12.5 shows "12.5" and leaves bal unchanged.
            UpdateFirebase.getUserReference(uid).addValueEventListener(balanceListener = new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.getValue() != null) {
                        String balance = String.valueOf(snapshot.getValue());
                        try {
                            bal = Integer.parseInt(balance);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        wallet_bal.setText(balance);
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (balanceListener != null) {
            // Removes the same listener from the same uid reference it was added to.
            UpdateFirebase.getUserReference(uid).removeEventListener(balanceListener);
        }
    }

    /**
     * Fetches the configured video link for the given type from video_wallet.php and cues it in
     * the ready player. The shared progress dialog stays up until the request succeeds or fails.
     */
    private void getVideo(YouTubePlayer youTubePlayer, String type) {
        dialog.show();
        try {
            NetworkInterface apiService = APIClient.getClient(getContext(), "video_wallet.php").create(NetworkInterface.class);
            Call<Video_res_wallet> call = apiService.videoWallet(type);
            call.enqueue(new Callback<Video_res_wallet>() {
                @Override
                public void onResponse(Call<Video_res_wallet> call, Response<Video_res_wallet> response) {
                    Log.e(TAG, "onResponse: " + response.body());
                    if (response.body() != null) {
                        if (response.body().getResult().equals("success")) {
                            Log.e("TAG", "onResponse: " + response.body().getVideo());
                            if (response.body().getVideo() != null) {
                                // Extracts the video id. A link containing "v=abc123" splits into
                                // two parts, and part 1, "abc123", is used together with anything
                                // that follows it. A link without "v=" falls back to its last "/"
                                // segment, so ".../abc123" also yields "abc123".
                                String[] youtubeLink = response.body().getVideo().split("v=");
                                if (youtubeLink.length > 1) {
                                    youTubePlayer.loadVideo(youtubeLink[1], 0);
                                    // Pausing straight after loading leaves the video cued at 0
                                    // seconds instead of playing on its own.
                                    youTubePlayer.pause();
                                } else {
                                    String[] y = response.body().getVideo().split("/");
                                    int l = y.length;
                                    String videoId = y[l - 1];
                                    youTubePlayer.loadVideo(videoId, 0);
                                    youTubePlayer.pause();
                                }
                            }
                        }
                    }
                    // Dismiss can throw IllegalArgumentException when the dialog's window is no
                    // longer attached, which is why every dismiss in this file is wrapped.
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<Video_res_wallet> call, Throwable t) {
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    Log.e(TAG, "onFailure: " + t.getMessage());
                    if (getContext() != null) {
                        Toast.makeText(getContext(), "No Internet connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e1) {
                e.printStackTrace();
            }
            if (getContext() != null) {
                Toast.makeText(getContext(), "17" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * With showProgress true this is the user's Withdraw tap: it shows progress and, on success,
     * opens withdraw_money, while any failure re-enables Withdraw. With false it only refreshes
     * the displayed win amount.
     */
    private void geWinAmount(boolean showProgress) {
        if (showProgress) dialog.show();
        try {
            NetworkInterface apiService = APIClient.getClient(getActivity(), "wallet_check_withdrawal.php").create(NetworkInterface.class);
            Call<CheckWinWalletModule> call = apiService.check_win_wallet(id);
            call.enqueue(new Callback<CheckWinWalletModule>() {
                @Override
                public void onResponse(Call<CheckWinWalletModule> call, Response<CheckWinWalletModule> response) {
                    if (response.body() != null) {
                        // String.matches needs the whole text to equal "success", so any other
                        // result, including a different case, counts as failure.
                        if (response.body().getRes().matches("success")) {
                            // Defaults to 0, so a null or non-integer amount such as "12.50" sets
                            // the withdrawal cap to 0 rather than keeping an older figure.
                            int wa = 0;
                            if (response.body().getWinWalletAmount() == null) {
                                Log.e(TAG, "onResponse: wallet amount null");
                            } else {
                                try {
                                    wa = Integer.parseInt(response.body().getWinWalletAmount());
                                } catch (NumberFormatException e) {
                                    Log.d(TAG, "onResponse: ", e);
                                }
                            }
                            winWalletAmount = wa;
                            winWallet.setText(String.valueOf(winWalletAmount));
                            Log.e(TAG, "onResponse: win wallet amount: " + winWalletAmount + "\n" + response.body().getWinWalletAmount());
                            if (showProgress) {
                                try {
                                    dialog.dismiss();
                                } catch (IllegalArgumentException e) {
                                    e.printStackTrace();
                                }
                                // Withdraw stays disabled while the form is open. The form's close
                                // button or a successful withdrawal re-enables it.
                                withdraw_money();
                            }
                        } else if (showProgress) {
                            withdraw.setEnabled(true);
                        }
                    } else if (showProgress) {
                        withdraw.setEnabled(true);
                    }
                    // Runs for every showProgress response, covering the non-success branches that
                    // did not dismiss earlier. Dismissing a dialog that is already dismissed has
                    // no effect.
                    if (showProgress) {
                        try {
                            dialog.dismiss();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<CheckWinWalletModule> call, Throwable t) {
                    if (showProgress) {
                        try {
                            dialog.dismiss();
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        withdraw.setEnabled(true);
                    }
                    // The connection toast is shown even for the silent background refresh.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (showProgress) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e1) {
                    e.printStackTrace();
                }
                withdraw.setEnabled(true);
            }
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Loads wallet_history.php for this user into the statement list and the winnings title. It is
     * only called in mode "3".
     */
    void getstatement() {
        try {
            NetworkInterface apiService = APIClient.getClient(getActivity(), "wallet_history.php").create(NetworkInterface.class);
            Call<Wallet_History> call = apiService.wallet_history(id);
            call.enqueue(new Callback<Wallet_History>() {
                @Override
                public void onResponse(Call<Wallet_History> call, Response<Wallet_History> response) {
                    try {
                        // The list starts empty, so a null body still installs an adapter that
                        // shows no rows. A null data list throws inside addAll, and the catch
                        // leaves the view as it was.
                        List<Wallet_History_data> statements = new ArrayList<>();
                        if (response.body() != null) {
                            statements.addAll(response.body().getData());
                        } else if (getActivity() != null) {
                            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                        // Reset first so a missing or blank winnings value shows "Winnings: 0"
                        // instead of stale text.
                        winnings.setText("Winnings: 0");
                        if (response.body() != null && response.body().getWinnings() != null && !response.body().getWinnings().trim().isEmpty()) {
                            winnings.setText("Winnings: " + response.body().getWinnings());
                        }
                        statement_recy.setAdapter(new Statement_Adapter(statements, getActivity()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<Wallet_History> call, Throwable t) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches the receiving UPI details with argument "1" and keeps only the first entry. The
     * add-money UPI branch takes its payee address from its own response, so of these values only
     * upiname reaches a payment.
     */
    void getupidata() {
        try {
            Call<Upi_data> call = APIClient.getClient(getActivity(), "upi.php").create(NetworkInterface.class).upi("1");
            call.enqueue(new Callback<Upi_data>() {
                @Override
                public void onResponse(Call<Upi_data> call, Response<Upi_data> response) {
                    if (response.body() != null) {
                        if (response.body().getResult().equals("success")) {
                            upiid = response.body().getData().get(0).getUpiId();
                            upiname = response.body().getData().get(0).getUpiName();
                            mcc = response.body().getData().get(0).getUpiMcc();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Upi_data> call, Throwable t) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Records a confirmed credit with reg.php. When the server reports success, it passes the
     * amount to UpdateFirebase.updateAdd. EasyUpiPayment success and the open gateway's "success"
     * status are the two callers.
     */
    void add_wallet(String amount, String tid, String upi, String gatway) {
        try {
            // Date and time are sent as separate strings in "yyyy-MM-dd" and "HH:mm" form. The US
            // locale keeps digits and separators independent of the device language.
            Calendar c = Calendar.getInstance();
            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat tm = new SimpleDateFormat("HH:mm", Locale.US);
            String date = dt.format(c.getTime());
            String time = tm.format(c.getTime());
            Log.e("asd", date + time);
            Log.e(TAG, "onResponse: " + upi + "\n" + gatway + "\n" + tid + "\n" + amount + "\n" + id + "\n" + name + "\n" + mob);
            // A missing transaction id, or the text "null" in any case, is replaced by the current
            // epoch milliseconds. This keeps the remark and the id field from being blank.
            if (tid == null || tid.isEmpty() || tid.toLowerCase().matches("null")) {
                tid = String.valueOf(c.getTime().getTime());
            }
            NetworkInterface apiService = APIClient.getClient(getActivity(), "reg.php").create(NetworkInterface.class);
            // The remark reads "Credited on Transaction Id:" followed by tid, and "u" is the final
            // argument to add_Wallet. upi and gatway come from the caller: idPayment and "" for
            // EasyUpiPayment, and "" and "open" for the open gateway.
            Call<Add_wallet_Amount> call = apiService.add_Wallet(date, id, name, mob, amount, time, "Credited on Transaction Id:" + tid, tid, upi, gatway, "u");
            call.enqueue(new Callback<Add_wallet_Amount>() {
                @Override
                public void onResponse(Call<Add_wallet_Amount> call, Response<Add_wallet_Amount> response) {
                    if (response.body() != null) {
                        Log.e(TAG, "onResponse: " + response.body().getMsg());
                        if (response.body().getResult().equals("success")) {
                            // The button is re-enabled on every outcome. Only the success branch
                            // also updates Firebase, so a rejected credit leaves the Firebase
                            // balance alone.
                            add_amnt.setEnabled(true);
                            new UpdateFirebase(getContext(), TAG).updateAdd(amount);
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            add_amnt.setEnabled(true);
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        add_amnt.setEnabled(true);
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "response not found.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Add_wallet_Amount> call, Throwable t) {
                    add_amnt.setEnabled(true);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            add_amnt.setEnabled(true);
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds and shows the add-money dialog. Tapping its button validates the amount, asks
     * apk_file_update.php for the payment route, and dispatches to one of the gateway methods or
     * to a UPI app.
     */
    void addmoney() {
        if (getActivity() == null) {
            return;
        }
        li = LayoutInflater.from(getActivity());
        promptsView = li.inflate(R.layout.add_money, null, false);
        ImageView close = promptsView.findViewById(R.id.close);
        TextView txt = promptsView.findViewById(R.id.addtxt);
        TextView error = promptsView.findViewById(R.id.error);
        // Dialog text comes from the static Home_Activity.addmoney, which has to be set before
        // this dialog opens.
        txt.setText(Home_Activity.addmoney);
        amount = promptsView.findViewById(R.id.e_amnt);
        add_amnt = promptsView.findViewById(R.id.add_btn);
        add_amnt.setEnabled(true);
        // The button and the field are disabled at once to stop repeat requests while the route is
        // fetched.
        add_amnt.setOnClickListener(v -> {
            add_amnt.setEnabled(false);
            amount.setEnabled(false);
            // Empty or non-numeric input leaves amt at 0, so it is rejected by the minimum check
            // below, just like a small amount.
            int amt = 0;
            try {
                if (!TextUtils.isEmpty(amount.getText().toString().trim())) {
                    amt = Integer.parseInt(amount.getText().toString().trim());
                }
            } catch (NumberFormatException e) {
                Log.e(TAG, "onClick: ", e);
            }
            // Example: with add_validation 100, an entry of 50 re-enables the input and shows
            // "Minimum amount : Rs 100" without calling the server.
            if (amt < Home_Activity.add_validation) {
                add_amnt.setEnabled(true);
                amount.setEnabled(true);
                error.setVisibility(View.VISIBLE);
                error.setText("Minimum amount : Rs " + Home_Activity.add_validation);
                return;
            }
            error.setVisibility(View.GONE);
            try {
                // The server decides the route for this amount. The reply is parsed by hand as
                // JSON with the keys "res", "payment_mode", "row_id", "payment" and "msg".
                NetworkInterface apiService = APIClient.getClient(getContext(), "apk_file_update.php").create(NetworkInterface.class);
                Call<ResponseBody> call = apiService.payment_preference(String.valueOf(amt));
                // Copied into an effectively final local so the anonymous callbacks can capture
                // it.
                int finalAmt = amt;
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body().string());
                                // A "res" other than "success" means the server rejected the
                                // amount, which shows "Enter correct amount". A malformed body or
                                // a missing key throws JSONException, which the catch below turns
                                // into a toast and a re-enabled button.
                                if (jsonObject.getString("res").matches("success")) {
                                    String pm = jsonObject.getString("payment_mode");
                                    // row_id is kept here for the EasyUpiPayment credit and is
                                    // also published on Home_Activity.idPayment for code outside
                                    // this fragment.
                                    idPayment = jsonObject.getString("row_id");
                                    Home_Activity.idPayment = idPayment;
                                    // In "gateway" mode the trimmed "payment" value picks the
                                    // helper. Two names are refused with a toast and the button is
                                    // re-enabled. Each recognised name dismisses the dialog first,
                                    // which re-enables Add Money through its dismiss listener,
                                    // then starts paytm, openGateway, walletPe, poket, qrpay or
                                    // phonepe2 with the amount as text.
                                    if (pm.matches("gateway")) {
                                        String p = jsonObject.getString("payment");
                                        if (p.trim().matches("ccavenue")) {
                                            add_amnt.setEnabled(true);
                                            if (getActivity() != null) {
                                                Toast.makeText(getActivity(), "CCAvenue not available", Toast.LENGTH_SHORT).show();
                                            }
                                        } else if (p.trim().matches("cashfree")) {
                                            add_amnt.setEnabled(true);
                                            Toast.makeText(getContext(), "CashFree not available", Toast.LENGTH_SHORT).show();
                                        } else if (p.trim().matches("paytm")) {
                                            alertDialog.dismiss();
                                            paytm(String.valueOf(finalAmt));
                                        } else if (p.trim().matches("open")) {
                                            alertDialog.dismiss();
                                            openGateway(String.valueOf(finalAmt));
                                        } else if (p.trim().matches("walletpe")) {
                                            alertDialog.dismiss();
                                            walletPe(String.valueOf(finalAmt));
                                        } else if (p.trim().matches("poket")) {
                                            alertDialog.dismiss();
                                            poket(String.valueOf(finalAmt));
                                        } else if (p.trim().matches("qrpay")) {
                                            alertDialog.dismiss();
                                            qrpay(String.valueOf(finalAmt));
                                        } else if (p.trim().matches("phonepe")) {
                                            alertDialog.dismiss();
                                            phonepe2(String.valueOf(finalAmt));
                                        } else {
                                            add_amnt.setEnabled(true);
                                            if (getContext() != null) {
                                                Toast.makeText(getContext(), "Unknown Gateway : " + p, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } else if (pm.matches("upi") && jsonObject.has("msg") && jsonObject.getString("msg").matches("upi available")) {
                                        // UPI mode also needs "msg" equal to "upi available", and
                                        // any other combination ends in the daily-limit toast.
                                        // This local shadows the upiid field, so the payee address
                                        // comes from this response.
                                        String upiid = jsonObject.getString("payment");
                                        // The current epoch milliseconds serve as the transaction
                                        // id and, with name appended, as the transaction reference
                                        // id.
                                        String currentTimeStamp = String.valueOf(Calendar.getInstance().getTime().getTime());
                                        String tranR = currentTimeStamp + name;
                                        // This URI only probes, through resolveActivity, whether
                                        // any installed app handles a UPI pay link. The payment
                                        // itself is started by EasyUpiPayment below.
                                        Uri uri = Uri.parse("upi://pay").buildUpon().appendQueryParameter("pa", upiid).appendQueryParameter("pn", name).appendQueryParameter("tn", "").appendQueryParameter("am", String.valueOf(finalAmt)).appendQueryParameter("cu", "INR").appendQueryParameter("tr", "261433").build();
                                        Intent upiPayIntent = new Intent(Intent.ACTION_VIEW);
                                        upiPayIntent.setData(uri);
                                        if (getActivity() != null && upiPayIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                            try {
                                                // The amount is sent with two decimals, so 250
                                                // becomes "250.00". requireActivity cannot throw
                                                // here because getActivity was checked non-null just
                                                // before.
                                                EasyUpiPayment.Builder builder = new EasyUpiPayment.Builder(requireActivity())
                                                        .setPayeeVpa(upiid)
                                                        .setPayeeName(upiname)
                                                        .setPayeeMerchantCode("5111")
                                                        .setTransactionId(currentTimeStamp)
                                                        .setTransactionRefId(tranR)
                                                        .setDescription("Recharge")
                                                        .setAmount(finalAmt + ".00");
                                                EasyUpiPayment easyUpiPayment = builder.build();
                                                easyUpiPayment.setPaymentStatusListener(new PaymentStatusListener() {
                                                    @Override
                                                    public void onTransactionCompleted(TransactionDetails transactionDetails) {
                                                        // Only a SUCCESS status with a reference id credits
                                                        // the wallet. add_wallet then receives the approval
                                                        // reference number and idPayment. SUBMITTED only
                                                        // informs the user, and every other status is
                                                        // reported as failed.
                                                        if (transactionDetails.getTransactionStatus().equals(TransactionStatus.SUCCESS)) {
                                                            if (transactionDetails.getTransactionRefId() != null) {
                                                                if (getActivity() != null) {
                                                                    Toast.makeText(getActivity(), "Transaction Successfully", Toast.LENGTH_SHORT).show();
                                                                }
                                                                add_wallet(String.valueOf(finalAmt), transactionDetails.getApprovalRefNo(), idPayment, "");
                                                            } else {
                                                                if (getActivity() != null) {
                                                                    Toast.makeText(getActivity(), "Transaction Failed", Toast.LENGTH_SHORT).show();
                                                                }
                                                            }
                                                        } else if (transactionDetails.getTransactionStatus().equals(TransactionStatus.SUBMITTED)) {
                                                            if (getActivity() != null) {
                                                                Toast.makeText(getActivity(), "Transaction Padding", Toast.LENGTH_SHORT).show();
                                                            }
                                                        } else {
                                                            if (getActivity() != null) {
                                                                Toast.makeText(getActivity(), "Transaction Failed", Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    }

                                                    @Override
                                                    public void onTransactionCancelled() {
                                                        if (getActivity() != null) {
                                                            Toast.makeText(getActivity(), "Transaction cancelled", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });
                                                easyUpiPayment.startPayment();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                if (getActivity() != null) {
                                                    Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        } else {
                                            // With no UPI app installed the dialog is closed and
                                            // the button re-enabled, so the user can retry once an
                                            // app is installed.
                                            if (alertDialog != null) {
                                                add_amnt.setEnabled(true);
                                                alertDialog.dismiss();
                                            }
                                            if (getContext() != null) {
                                                Toast.makeText(getContext(), "No UPI app found! Please Install to Proceed!", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    } else {
                                        add_amnt.setEnabled(true);
                                        if (getContext() != null) {
                                            Toast.makeText(getContext(), "Today limit each try tomorrow.", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } else {
                                    add_amnt.setEnabled(true);
                                    if (getContext() != null) {
                                        Toast.makeText(getContext(), "Enter correct amount", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                add_amnt.setEnabled(true);
                                if (getContext() != null) {
                                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            // A response with no body is reported as a connection failure, and the
                            // button comes back.
                            add_amnt.setEnabled(true);
                            if (getContext() != null) {
                                Toast.makeText(getContext(), "Connection Failure", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        add_amnt.setEnabled(true);
                        if (getContext() != null) {
                            Toast.makeText(getContext(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                add_amnt.setEnabled(true);
                if (getContext() != null) {
                    Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Closing re-enables Add Money directly as well as through the dismiss listener.
        close.setOnClickListener(v -> {
            alertDialog.dismiss();
            add_money.setEnabled(true);
        });
        if (getActivity() != null) {
            // Non-cancelable, so only the close button or a chosen branch can end it, and the
            // dismiss listener re-enables Add Money on every exit path. The window is sized to
            // full width and centred before it is shown.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.DialogTheme);
            alertDialogBuilder.setView(promptsView);
            alertDialog = alertDialogBuilder.create();
            alertDialog.setCancelable(false);
            alertDialog.setOnDismissListener(d -> add_money.setEnabled(true));
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            alertDialog.show();
            amount.setEnabled(true);
        }
    }

    /**
     * Progress dialog for qrpay and poket, kept separate from dialog. Each of those calls cancels
     * the previous one before creating a new one, so only one is showing at a time.
     */
    ProgressDialog progressDialog;

    /**
     * Asks reg.php to create a qrpay order and opens the returned payment_url in whichever app
     * handles it. The credit itself is not recorded by this method.
     */
    private void qrpay(String amount) {
        try {
            if (progressDialog != null) {
                progressDialog.cancel();
            }
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Processing...");
            progressDialog.show();
            Calendar c = Calendar.getInstance();
            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat tm = new SimpleDateFormat("HH:mm", Locale.US);
            String date = dt.format(c.getTime());
            String time = tm.format(c.getTime());
            // The id joins the first 12 characters of a random UUID (8 hex digits, a hyphen and 3
            // more), "S", the mobile without "+91" or "+", "S" and the amount. For example, mob
            // "+911234567890" and amount "500" give the random part followed by "S1234567890S500".
            String tid = UUID.randomUUID().toString().substring(0, 12) + "S" + mob.replace("+91", "").replace("+", "") + "S" + amount;
            Log.e("asd", date + time);
            Log.e(TAG, "onResponse: " + "\n" + tid + "\n" + amount + "\n" + id + "\n" + name + "\n" + mob);
            if (tid == null || tid.isEmpty() || tid.toLowerCase().matches("null")) {
                tid = String.valueOf(c.getTime().getTime());
            }
            NetworkInterface apiService = APIClient.getClient(getActivity(), "reg.php").create(NetworkInterface.class);
            // Uses the same reg.php fields as add_wallet, with an empty upi value and "qrpay" as
            // the gateway name.
            Call<QrpayModel> call = apiService.qrpay(date, id, name, mob, amount, time, "Credited on Transaction Id:" + tid, tid, "", "qrpay", "u");
            call.enqueue(new Callback<QrpayModel>() {
                @Override
                public void onResponse(Call<QrpayModel> call, Response<QrpayModel> response) {
                    // Dismissed first so the progress never outlives the request, whatever the
                    // body holds.
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        Log.e(TAG, "onResponse: " + response.body().toString());
                        // Every level down to payment_url must be present. Only then is the URL
                        // opened with ACTION_VIEW.
                        if (response.body().getData() != null && response.body().getData().getResult() != null && response.body().getData().getResult().getPayment_url() != null) {
                            add_amnt.setEnabled(true);
                            String url = response.body().getData().getResult().getPayment_url();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        }
                    } else {
                        add_amnt.setEnabled(true);
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "response not found.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<QrpayModel> call, Throwable t) {
                    progressDialog.dismiss();
                    add_amnt.setEnabled(true);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
            add_amnt.setEnabled(true);
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reads the current wallet from reg.php, shows it, and writes it to Firebase through
     * UpdateFirebase.setPoint, so the live balance listener and the server agree. It is called
     * after the phonepe2 checkout returns.
     */
    void getdata() {
        try {
            NetworkInterface apiService = APIClient.getClient(getActivity(), "reg.php").create(NetworkInterface.class);
            Call<Wallet_balance> call = apiService.wallet_check(id);
            call.enqueue(new Callback<Wallet_balance>() {
                @Override
                public void onResponse(Call<Wallet_balance> call, Response<Wallet_balance> response) {
                    if (response.body() != null) {
                        if (response.body().getRes().equals("success")) {
                            Log.e(TAG, "onResponse: id: " + id + " Wallet: " + response.body().getWallet());
                            wallet_bal.setText(response.body().getWallet());
                            new UpdateFirebase(getContext(), TAG).setPoint(response.body().getWallet());
                        }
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
     * Registered as a field initialiser because a result launcher has to be registered before the
     * fragment is created. Whatever comes back, including no data, it logs the extras and then
     * calls getdata, so the shown balance is re-read from the server after checkout.
     */
    ActivityResultLauncher<Intent> phonepe2response = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getData() != null) {
                    Bundle extras = result.getData().getExtras();
                    if (extras != null && !extras.isEmpty()) {
                        Log.d("UPI_RESULT", "--- UPI Result Details ---");
                        for (String key : extras.keySet()) {
                            Object value = extras.get(key);
                            Log.d("UPI_RESULT", key + ": " + (value != null ? value.toString() : "N/A"));
                        }
                    } else {
                        Log.d("UPI_RESULT", "No extras returned in intent.");
                    }
                } else {
                    Log.d("UPI_RESULT", "Intent data is null.");
                }
                getdata();
            }
    );

    /**
     * Starts the phonepe2 checkout. It initialises PhonePeKt with an order id and asks
     * PhonePeApiHelper for an order token. On success it opens the checkout page, whose result
     * returns through phonepe2response.
     */
    private void phonepe2(String amt) {
        // Step 0: Merchant Info
        String merchantId = "YOUR_MERCHANT_ID";
        // Built the same way as the qrpay id: 12 UUID characters, "S", the bare mobile number, "S"
        // and the amount.
        String merchantOrderId = UUID.randomUUID().toString().substring(0, 12)
                + "S" + mob.replace("+91", "").replace("+", "")
                + "S" + amt;
        // Converts rupees to paise, so "250" becomes 25000. The input always comes from an int in
        // addmoney, so it parses.
        long amount = Long.parseLong(amt) * 100; // in paise

        // Step 1: Init PhonePe
        PhonePeKt.init(
                getContext(),
                merchantId,
                merchantOrderId,
                PhonePeEnvironment.RELEASE,
                true,
                null
        );

        // Optional metadata
        JSONObject metaInfo = new JSONObject();
        try {
            metaInfo.put("udf1", "user-123");
            metaInfo.put("udf2", "meta-data");
            metaInfo.put("udf3", "");
            metaInfo.put("udf4", "");
            metaInfo.put("udf5", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The token request is asynchronous. onSuccess passes the token and the order id it was
        // issued for straight to startCheckoutPage, together with the launcher above.
        PhonePeApiHelper.getOrderTokenSmart(PhonePeApiHelper.Environment.PROD,
                merchantOrderId, amount, metaInfo, 1200L, new PhonePeApiHelper.FinalOrderCallback() {
                    @Override
                    public void onSuccess(String orderToken, String orderId) {
                        Log.d("OrderToken", "Token received for order " + orderId);
                        try {
                            PhonePeKt.startCheckoutPage(
                                    getContext(),
                                    orderToken,
                                    orderId,
                                    phonepe2response
                            );
                        } catch (Exception ex) {
                            Log.e(TAG, "phonepe2: ", ex);
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        Log.e("PhonePeError", error);
                    }
                });
    }

    /**
     * Same flow as qrpay but with the "poket" gateway name: it creates an order through reg.php
     * and opens the returned payment_url.
     */
    private void poket(String amount) {
        try {
            if (progressDialog != null) {
                progressDialog.cancel();
            }
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Processing...");
            progressDialog.show();
            Calendar c = Calendar.getInstance();
            SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat tm = new SimpleDateFormat("HH:mm", Locale.US);
            String date = dt.format(c.getTime());
            String time = tm.format(c.getTime());
            String tid = UUID.randomUUID().toString().substring(0, 12) + "S" + mob.replace("+91", "").replace("+", "") + "S" + amount;
            Log.e("asd", date + time);
            Log.e(TAG, "onResponse: " + "\n" + tid + "\n" + amount + "\n" + id + "\n" + name + "\n" + mob);
            if (tid == null || tid.isEmpty() || tid.toLowerCase().matches("null")) {
                tid = String.valueOf(c.getTime().getTime());
            }
            NetworkInterface apiService = APIClient.getClient(getActivity(), "reg.php").create(NetworkInterface.class);
            Call<PoketModel> call = apiService.poket(date, id, name, mob, amount, time, "Credited on Transaction Id:" + tid, tid, "", "poket", "u");
            call.enqueue(new Callback<PoketModel>() {
                @Override
                public void onResponse(Call<PoketModel> call, Response<PoketModel> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        Log.e(TAG, "onResponse: " + response.body().toString());
                        Log.e(TAG, "onResponse: " + response.body().getMsg());
                        if (response.body().getData() != null && response.body().getData().getResult() != null && response.body().getData().getResult().getPayment_url() != null) {
                            add_amnt.setEnabled(true);
                            String url = response.body().getData().getResult().getPayment_url();
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        }
                    } else {
                        add_amnt.setEnabled(true);
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "response not found.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<PoketModel> call, Throwable t) {
                    progressDialog.dismiss();
                    add_amnt.setEnabled(true);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
            add_amnt.setEnabled(true);
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Requests a token from WalletPe for the integer amount and opens the returned intent data as
     * a UPI link. The launch goes through Home_Activity.startActivityForResult, with the amount
     * stored in Home_Activity.paybaleAmount, so the result is handled by the activity rather than
     * by this fragment.
     */
    private void walletPe(String amount) {
        new WalletPe(getActivity()).generateToken(Integer.parseInt(amount), new WalletPe.WalletPeListener() {
            @Override
            public void onSuccess(WalletPe.PaymentResponse paymentResponse) {
                Log.e(TAG, "onSuccess: " + Uri.parse(paymentResponse.getIntentData()));
                Intent upiPayIntent = new Intent(Intent.ACTION_VIEW);
                upiPayIntent.setData(Uri.parse(paymentResponse.getIntentData()));
                Home_Activity.paybaleAmount = amount;
                Home_Activity.startActivityForResult.launch(upiPayIntent);
            }

            @Override
            public void onFailed(String reason) {
                Toast.makeText(getContext(), reason, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Hands the payment to PaytmActivity, passing name, mobile and the amount as the "point"
     * extra.
     */
    private void paytm(String point) {
        Intent intent = new Intent(getContext(), PaytmActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("point", point);
        intent.putExtra("mob", mob);
        startActivity(intent);
    }

    /**
     * Starts the open gateway in live mode with the user id wrapped in JSON as extra data. Only a
     * "success" status credits the wallet, through add_wallet with the payment id. "submitted",
     * "failure" and "cancelled" only show a toast, and any other status does nothing.
     */
    private void openGateway(String amount) {
        try {
            JSONObject jsonObject = new JSONObject();
            // JSONObject.put declares JSONException, which is why the whole call sits inside that
            // catch.
            jsonObject.put("id", id);
            OpenGateway.getInstance(getActivity())
                    .setEnvironment(OpenPayment.Environment.LIVE)
                    .setOpenRequestModule(new OpenRequestModule(amount, jsonObject.toString()))
                    .startPayment(new com.open.open_web_sdk.listener.PaymentStatusListener() {
                        @Override
                        public void onTransactionCompleted(com.open.open_web_sdk.model.TransactionDetails transactionDetails) {
                            Log.e(TAG, "onTransactionCompleted: " + transactionDetails.getStatus() + "\n" + transactionDetails.getPaymentId() + "\n" + transactionDetails.getPaymentTokenId());
                            if (transactionDetails.getStatus() != null) {
                                switch (transactionDetails.getStatus()) {
                                    case "success":
                                        add_wallet(amount, transactionDetails.getPaymentId(), "", "open");
                                        break;
                                    case "submitted":
                                        Toast.makeText(getContext(), "Transaction submitted", Toast.LENGTH_SHORT).show();
                                        break;
                                    case "failure":
                                        Toast.makeText(getContext(), "Transaction failed", Toast.LENGTH_SHORT).show();
                                        break;
                                    case "cancelled":
                                        Toast.makeText(getContext(), "Transaction cancelled by you", Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            } else {
                                Toast.makeText(getContext(), "Transaction status not found.", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(String s) {
                            Log.e(TAG, "onError: " + s);
                            Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getAccountDetails() {
    }

    /**
     * Builds the withdraw form, prefilled from saved preferences, and wires its validation.
     * Submitting ends in withdrawmoney, directly in UPI mode or after a beneficiary check for bank
     * transfer.
     */
    void withdraw_money() {
        if (getActivity() == null) {
            return;
        }
        li = LayoutInflater.from(getActivity());
        promptsView = li.inflate(R.layout.withdraw_money, null, false);
        ImageView close = promptsView.findViewById(R.id.close);
        amount = promptsView.findViewById(R.id.e_amnt);
        mobile = promptsView.findViewById(R.id.e_mob);
        error1 = promptsView.findViewById(R.id.error);
        TextView mobil_title = promptsView.findViewById(R.id.enter_mobil_title);
        TextView account_title = promptsView.findViewById(R.id.enter_account_title);
        TextView ifsc_title = promptsView.findViewById(R.id.enter_ifsc_title);
        TextView holder_title = promptsView.findViewById(R.id.enter_holder_title);
        accountNumber = promptsView.findViewById(R.id.e_account_no);
        cAccountNumber = promptsView.findViewById(R.id.e_c_account_no);
        // The confirm field starts hidden and only appears once the account number is edited away
        // from it.
        cAccountNumber.setVisibility(View.GONE);
        ifsc = promptsView.findViewById(R.id.e_ifsc);
        holderNumber = promptsView.findViewById(R.id.e_account_holder_name);
        // The prefills run before the text watcher is attached, so loading saved values does not
        // trigger the watcher and clear the confirm field.
        holderNumber.setText(sharedPreferences.getString("accountHolderName", ""));
        accountNumber.setText(sharedPreferences.getString("accountNumber", ""));
        cAccountNumber.setText(sharedPreferences.getString("cAccountNumber", ""));
        ifsc.setText(sharedPreferences.getString("accountIfsc", ""));
        mobile.setText(sharedPreferences.getString("upiNumber", ""));
        accountNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // matches treats the confirm text as a pattern, and digit strings compare as
                    // plain equality. Example: with "1234" saved in both fields, typing a 5 makes
                    // "12345", which differs, so the confirm field shows and is emptied for
                    // re-entry.
                    if (!charSequence.toString().matches(cAccountNumber.getText().toString())) {
                        cAccountNumber.setVisibility(View.VISIBLE);
                        cAccountNumber.getText().clear();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        radioGroup = promptsView.findViewById(R.id.payment_option);
        RadioButton radioButtonUPI = promptsView.findViewById(R.id.pay_option);
        RadioButton radioButtonAccountTransfer = promptsView.findViewById(R.id.account_transfer);
        // A single read of "PAYMENT" picks the form layout. "manual" selects the UPI option, opens
        // the app chooser and hides the bank fields. Any other value keeps only bank transfer
        // visible.
        FirebaseDatabase.getInstance().getReference().child("PAYMENT").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                if (snapshot.getValue() != null) {
                    String value = snapshot.getValue(String.class);
                    if (value != null) {
                        if (value.matches("manual")) {
                            radioButtonUPI.setVisibility(View.VISIBLE);
                            radioGroup.check(R.id.pay_option);
                            radioButtonAccountTransfer.setVisibility(View.GONE);
                            // "Select Option" blocks submission until payment_mode replaces it
                            // with the chosen app label.
                            pay_option = "Select Option";
                            try {
                                setPaymentview();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mobil_title.setVisibility(View.VISIBLE);
                            mobile.setVisibility(View.VISIBLE);
                            account_title.setVisibility(View.GONE);
                            ifsc_title.setVisibility(View.GONE);
                            holder_title.setVisibility(View.GONE);
                            accountNumber.setVisibility(View.GONE);
                            // The hidden bank fields are filled with "-" so the non-empty and
                            // match checks on submit pass when only the mobile number is used.
                            accountNumber.setText("-");
                            cAccountNumber.setVisibility(View.GONE);
                            cAccountNumber.setText("-");
                            ifsc.setVisibility(View.GONE);
                            ifsc.setText("-");
                            holderNumber.setVisibility(View.GONE);
                            holderNumber.setText("-");
                        } else {
                            radioButtonUPI.setVisibility(View.GONE);
                            radioGroup.check(R.id.account_transfer);
                            radioButtonAccountTransfer.setVisibility(View.VISIBLE);
                            pay_option = "Account Transfer";
                            mobil_title.setVisibility(View.GONE);
                            mobile.setVisibility(View.GONE);
                            // The hidden mobile gets "-", so bank transfer never takes the
                            // empty-mobile branch. Its length of 1 leads to the length branch
                            // instead, which lets "Account Transfer" through to the win-amount
                            // check.
                            mobile.setText("-");
                            account_title.setVisibility(View.VISIBLE);
                            ifsc_title.setVisibility(View.VISIBLE);
                            holder_title.setVisibility(View.VISIBLE);
                            holderNumber.setVisibility(View.VISIBLE);
                            accountNumber.setVisibility(View.VISIBLE);
                            ifsc.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        // Switching options by hand applies the same two layouts as the "PAYMENT" read above.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.pay_option:
                    pay_option = "Select Option";
                    try {
                        setPaymentview();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mobil_title.setVisibility(View.VISIBLE);
                    mobile.setVisibility(View.VISIBLE);
                    account_title.setVisibility(View.GONE);
                    ifsc_title.setVisibility(View.GONE);
                    holder_title.setVisibility(View.GONE);
                    accountNumber.setVisibility(View.GONE);
                    accountNumber.setText("-");
                    cAccountNumber.setVisibility(View.GONE);
                    cAccountNumber.setText("-");
                    ifsc.setVisibility(View.GONE);
                    ifsc.setText("-");
                    holderNumber.setVisibility(View.GONE);
                    holderNumber.setText("-");
                    break;
                case R.id.account_transfer:
                    pay_option = "Account Transfer";
                    mobil_title.setVisibility(View.GONE);
                    mobile.setVisibility(View.GONE);
                    mobile.setText("-");
                    account_title.setVisibility(View.VISIBLE);
                    ifsc_title.setVisibility(View.VISIBLE);
                    holder_title.setVisibility(View.VISIBLE);
                    holderNumber.setVisibility(View.VISIBLE);
                    accountNumber.setVisibility(View.VISIBLE);
                    ifsc.setVisibility(View.VISIBLE);
                    break;
            }

        });
        TextView txt = promptsView.findViewById(R.id.addtxt);
        txt.setText(Home_Activity.withdraw);
        add_amnt = promptsView.findViewById(R.id.add_btn);
        add_amnt.setEnabled(true);
        // The checks run in a fixed order: an option is chosen, the account number is present, the
        // confirm field is present, the two match, the minimum amount is met, then the mobile
        // rules and the win-amount cap. The first failure re-enables the button and stops.
        add_amnt.setOnClickListener(v -> {
            add_amnt.setEnabled(false);
            int req_amout = 0;
            Log.e(TAG, "withdrawmoney: 1");
            if (!TextUtils.isEmpty(amount.getText().toString().trim())) {
                Log.e(TAG, "withdrawmoney: 2");
                req_amout = Integer.parseInt(amount.getText().toString());
            }
            // pay_option still reads "Select Option" until an app is picked in the chooser, so UPI
            // mode cannot be submitted without a choice.
            if (pay_option.equals("Select Option")) {
                Log.e(TAG, "withdrawmoney: 3");
                add_amnt.setEnabled(true);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Select Payment Option", Toast.LENGTH_SHORT).show();
                }
            } else if (accountNumber.getText() == null || accountNumber.getText().toString().trim().isEmpty()) {
                // This check runs in both modes. In UPI mode the hidden account fields hold "-",
                // so they pass.
                add_amnt.setEnabled(true);
                accountNumber.setError("Account number not be empty.");
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Account number not be empty.", Toast.LENGTH_SHORT).show();
                }
            } else if (cAccountNumber.getText() == null || cAccountNumber.getText().toString().trim().isEmpty()) {
                add_amnt.setEnabled(true);
                cAccountNumber.setVisibility(View.VISIBLE);
                cAccountNumber.setError("Confirm Account number not be empty.");
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Confirm Account number not be empty.", Toast.LENGTH_SHORT).show();
                }
            } else if (!accountNumber.getText().toString().trim().matches(cAccountNumber.getText().toString().trim().replace("+", ""))) {
                // The comparison drops "+" from the confirm text first. "-" against "-" matches,
                // so UPI mode passes this check.
                add_amnt.setEnabled(true);
                cAccountNumber.setVisibility(View.VISIBLE);
                cAccountNumber.setError("Account number not match");
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Account number not match", Toast.LENGTH_SHORT).show();
                }
            } else if (req_amout < Home_Activity.withdraw_validation) {
                // Example: with withdraw_validation 200 and a request of 150, "Minimum amount : Rs
                // 200" appears in the form and in a toast.
                Log.e(TAG, "withdrawmoney: 4");
                error1.setVisibility(View.VISIBLE);
                add_amnt.setEnabled(true);
                error1.setText("Minimum amount : Rs " + Home_Activity.withdraw_validation);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Minimum amount : Rs " + Home_Activity.withdraw_validation, Toast.LENGTH_SHORT).show();
                }
            } else if (mobile.getText().toString().isEmpty()) {
                // An empty mobile is only an error for the UPI app labels. For "Account Transfer"
                // it falls through to the win cap and the "PAYMENT" check.
                if (!pay_option.matches("-") && !pay_option.matches("Account Transfer")) {
                    Log.e(TAG, "withdrawmoney: 6");
                    mobile.setError("Mobile Number required");
                    add_amnt.setEnabled(true);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Mobile Number required", Toast.LENGTH_SHORT).show();
                    }
                } else if (winWalletAmount < req_amout) {
                    // Example: with winWalletAmount 300 and a request of 500, the escaped message
                    // is shown with 300 in every place.
                    Log.e(TAG, "withdrawmoney: 8");
                    error1.setVisibility(View.VISIBLE);
                    add_amnt.setEnabled(true);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "You can withdraw " + winWalletAmount + " only.\n Because you till now win \u20B9" + winWalletAmount + ".\n\u0906\u092a \u0915\u0947\u0935\u0932 " + winWalletAmount + " \u0939\u0940 \u0928\u093f\u0915\u093e\u0932 \u0938\u0915\u0924\u0947 \u0939\u0948\u0902\u0964 \n\u0915\u094d\u092f\u094b\u0902\u0915\u093f \u0905\u092c \u0924\u0915 \u0906\u092a \u0938\u093f\u0930\u094d\u092b \u20B9" + winWalletAmount + " \u091c\u0940\u0924\u0924\u0947 \u0939\u0948\u0902", Toast.LENGTH_SHORT).show();
                    }
                    error1.setText("You can withdraw " + winWalletAmount + " only.\n Because you till now win \u20B9" + winWalletAmount + ".\n\u0906\u092a \u0915\u0947\u0935\u0932 " + winWalletAmount + " \u0939\u0940 \u0928\u093f\u0915\u093e\u0932 \u0938\u0915\u0924\u0947 \u0939\u0948\u0902\u0964 \n\u0915\u094d\u092f\u094b\u0902\u0915\u093f \u0905\u092c \u0924\u0915 \u0906\u092a \u0938\u093f\u0930\u094d\u092b \u20B9" + winWalletAmount + " \u091c\u0940\u0924\u0924\u0947 \u0939\u0948\u0902");
                } else {
                    // "PAYMENT" is read again at submit time, so a mode change after the form
                    // opened is honoured. "manual" needs a filled mobile and goes straight to
                    // withdrawmoney. Otherwise the account number and IFSC must be filled, a
                    // payout token is fetched, the details are saved under Users/uid, and
                    // checkBeneficiary must succeed before withdrawmoney runs.
                    FirebaseDatabase.getInstance().getReference().child("PAYMENT").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            // A missing "PAYMENT" node ends in the "Server Not Respond Try Again"
                            // toast, and nothing is sent.
                            if (snapshot.getValue() != null) {
                                try {
                                    String value = snapshot.getValue(String.class);
                                    if (value != null) {
                                        if (value.matches("manual")) {
                                            if (validateEditText(mobile)) {
                                                withdrawmoney();
                                            } else {
                                                Toast.makeText(getContext(), "Please enter mobile number.", Toast.LENGTH_SHORT).show();
                                            }
                                        } else if (validateEditText(accountNumber) && validateEditText(ifsc)) {
                                            // Payout helper bound to the production environment.
                                            // Its results are posted back with runOnUiThread
                                            // before they touch views or show toasts.
                                            PayoutHelper payoutHelper = PayoutHelper.getInstance(Constants.Environment.PRODUCTION);
                                            payoutHelper.updateBearerToken(new PayoutHelper.PayoutResponse() {
                                                @Override
                                                public void onSuccess() {
                                                }

                                                @Override
                                                public void onSuccess(String token) {
                                                    String account_number = accountNumber.getText().toString().trim();
                                                    String a_ifsc = ifsc.getText().toString().trim();
                                                    // The account number and IFSC are written to the
                                                    // user's Firebase node as soon as a token is
                                                    // obtained, before the beneficiary check finishes.
                                                    FirebaseDatabase.getInstance().getReference().child("Users").child(uid).child("account_number").setValue(account_number);
                                                    FirebaseDatabase.getInstance().getReference().child("Users").child(uid).child("ifsc").setValue(a_ifsc);
                                                    HashMap<String, String> perms = new HashMap<>();
                                                    perms.put("mob", mob);
                                                    perms.put("name", name);
                                                    perms.put("ifsc", ifsc.getText().toString().trim());
                                                    // The beneficiary is checked by account number, with
                                                    // mobile, name and IFSC as parameters. Only the
                                                    // no-argument onSuccess continues to withdrawmoney.
                                                    payoutHelper.checkBeneficiary(accountNumber.getText().toString().trim(), perms, token, new PayoutHelper.PayoutResponse() {
                                                        @Override
                                                        public void onSuccess() {
                                                            Log.e(TAG, "onSuccess: success");
                                                            if (getActivity() != null) {
                                                                // withdrawmoney reads and updates views, so it is
                                                                // posted to the UI thread.
                                                                getActivity().runOnUiThread(Wallet.this::withdrawmoney);
                                                            }
                                                        }

                                                        @Override
                                                        public void onSuccess(String msg) {
                                                        }

                                                        @Override
                                                        public void onFailed(String error) {
                                                            if (getActivity() != null) {
                                                                getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show());
                                                            }
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onFailed(String error) {
                                                    if (getActivity() != null) {
                                                        getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show());
                                                    }
                                                }
                                            });
                                        } else {
                                            Toast.makeText(getContext(), "Please enter account number or ifsc.", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(getContext(), "Payment Method not found.", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(getContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), "Server Not Respond Try Again", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            } else if (mobile.getText().length() != 10) {
                // A mobile that is not exactly 10 characters is rejected for the UPI app labels.
                // Bank transfer's "-" lands here and continues to the cap check.
                if (!pay_option.matches("-") && !pay_option.matches("Account Transfer")) {
                    Log.e(TAG, "withdrawmoney: 7");
                    mobile.setError("Invalid Mobile Number");
                    add_amnt.setEnabled(true);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Invalid Mobile Number", Toast.LENGTH_SHORT).show();
                    }
                } else if (winWalletAmount < req_amout) {
                    Log.e(TAG, "withdrawmoney: 8");
                    error1.setVisibility(View.VISIBLE);
                    add_amnt.setEnabled(true);
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "You can withdraw " + winWalletAmount + " only.\n Because you till now win \u20B9" + winWalletAmount + ".\n\u0906\u092a \u0915\u0947\u0935\u0932 " + winWalletAmount + " \u0939\u0940 \u0928\u093f\u0915\u093e\u0932 \u0938\u0915\u0924\u0947 \u0939\u0948\u0902\u0964 \n\u0915\u094d\u092f\u094b\u0902\u0915\u093f \u0905\u092c \u0924\u0915 \u0906\u092a \u0938\u093f\u0930\u094d\u092b \u20B9" + winWalletAmount + " \u091c\u0940\u0924\u0924\u0947 \u0939\u0948\u0902", Toast.LENGTH_SHORT).show();
                    }
                    error1.setText("You can withdraw " + winWalletAmount + " only.\n Because you till now win \u20B9" + winWalletAmount + ".\n\u0906\u092a \u0915\u0947\u0935\u0932 " + winWalletAmount + " \u0939\u0940 \u0928\u093f\u0915\u093e\u0932 \u0938\u0915\u0924\u0947 \u0939\u0948\u0902\u0964 \n\u0915\u094d\u092f\u094b\u0902\u0915\u093f \u0905\u092c \u0924\u0915 \u0906\u092a \u0938\u093f\u0930\u094d\u092b \u20B9" + winWalletAmount + " \u091c\u0940\u0924\u0924\u0947 \u0939\u0948\u0902");
                } else {
                    // The same submit-time "PAYMENT" decision as in the empty-mobile branch.
                    FirebaseDatabase.getInstance().getReference().child("PAYMENT").addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(@NonNull DataSnapshot snapshot) {
                            if (snapshot.getValue() != null) {
                                try {
                                    String value = snapshot.getValue(String.class);
                                    if (value != null) {
                                        if (value.matches("manual")) {
                                            if (validateEditText(mobile)) {
                                                withdrawmoney();
                                            } else {
                                                Toast.makeText(getContext(), "Please enter mobile number.", Toast.LENGTH_SHORT).show();
                                            }
                                        } else if (validateEditText(accountNumber) && validateEditText(ifsc)) {
                                            PayoutHelper payoutHelper = PayoutHelper.getInstance(Constants.Environment.PRODUCTION);
                                            payoutHelper.updateBearerToken(new PayoutHelper.PayoutResponse() {
                                                @Override
                                                public void onSuccess() {
                                                }

                                                @Override
                                                public void onSuccess(String token) {
                                                    String account_number = accountNumber.getText().toString().trim();
                                                    String a_ifsc = ifsc.getText().toString().trim();
                                                    FirebaseDatabase.getInstance().getReference().child("Users").child(uid).child("account_number").setValue(account_number);
                                                    FirebaseDatabase.getInstance().getReference().child("Users").child(uid).child("ifsc").setValue(a_ifsc);
                                                    HashMap<String, String> perms = new HashMap<>();
                                                    perms.put("mob", mob);
                                                    perms.put("name", name);
                                                    perms.put("ifsc", ifsc.getText().toString().trim());
                                                    payoutHelper.checkBeneficiary(accountNumber.getText().toString().trim(), perms, token, new PayoutHelper.PayoutResponse() {
                                                        @Override
                                                        public void onSuccess() {
                                                            Log.e(TAG, "onSuccess: success");
                                                            if (getActivity() != null) {
                                                                getActivity().runOnUiThread(Wallet.this::withdrawmoney);
                                                            }
                                                        }

                                                        @Override
                                                        public void onSuccess(String msg) {
                                                        }

                                                        @Override
                                                        public void onFailed(String error) {
                                                            if (getActivity() != null) {
                                                                getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show());
                                                            }
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void onFailed(String error) {
                                                    if (getActivity() != null) {
                                                        getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show());
                                                    }
                                                }
                                            });
                                        } else {
                                            Toast.makeText(getContext(), "Please enter account number or ifsc.", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(getContext(), "Payment Method not found.", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(getContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), "Server Not Respond Try Again", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onCancelled(@NonNull DatabaseError error) {

                        }
                    });
                }
            } else if (winWalletAmount < req_amout) {
                // Reached with a 10-character mobile. The cap check and the "PAYMENT" decision
                // that follow are the same as in the branches above.
                Log.e(TAG, "withdrawmoney: 8");
                error1.setVisibility(View.VISIBLE);
                add_amnt.setEnabled(true);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "You can withdraw " + winWalletAmount + " only.\n Because you till now win \u20B9" + winWalletAmount + ".\n\u0906\u092a \u0915\u0947\u0935\u0932 " + winWalletAmount + " \u0939\u0940 \u0928\u093f\u0915\u093e\u0932 \u0938\u0915\u0924\u0947 \u0939\u0948\u0902\u0964 \n\u0915\u094d\u092f\u094b\u0902\u0915\u093f \u0905\u092c \u0924\u0915 \u0906\u092a \u0938\u093f\u0930\u094d\u092b \u20B9" + winWalletAmount + " \u091c\u0940\u0924\u0924\u0947 \u0939\u0948\u0902", Toast.LENGTH_SHORT).show();
                }
                error1.setText("You can withdraw " + winWalletAmount + " only.\n Because you till now win \u20B9" + winWalletAmount + ".\n\u0906\u092a \u0915\u0947\u0935\u0932 " + winWalletAmount + " \u0939\u0940 \u0928\u093f\u0915\u093e\u0932 \u0938\u0915\u0924\u0947 \u0939\u0948\u0902\u0964 \n\u0915\u094d\u092f\u094b\u0902\u0915\u093f \u0905\u092c \u0924\u0915 \u0906\u092a \u0938\u093f\u0930\u094d\u092b \u20B9" + winWalletAmount + " \u091c\u0940\u0924\u0924\u0947 \u0939\u0948\u0902");
            } else {
                FirebaseDatabase.getInstance().getReference().child("PAYMENT").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        if (snapshot.getValue() != null) {
                            try {
                                String value = snapshot.getValue(String.class);
                                if (value != null) {
                                    if (value.matches("manual")) {
                                        if (validateEditText(mobile)) {
                                            withdrawmoney();
                                        } else {
                                            Toast.makeText(getContext(), "Please enter mobile number.", Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (validateEditText(accountNumber) && validateEditText(ifsc)) {
                                        PayoutHelper payoutHelper = PayoutHelper.getInstance(Constants.Environment.PRODUCTION);
                                        payoutHelper.updateBearerToken(new PayoutHelper.PayoutResponse() {
                                            @Override
                                            public void onSuccess() {
                                            }

                                            @Override
                                            public void onSuccess(String token) {
                                                String account_number = accountNumber.getText().toString().trim();
                                                String a_ifsc = ifsc.getText().toString().trim();
                                                FirebaseDatabase.getInstance().getReference().child("Users").child(uid).child("account_number").setValue(account_number);
                                                FirebaseDatabase.getInstance().getReference().child("Users").child(uid).child("ifsc").setValue(a_ifsc);
                                                HashMap<String, String> perms = new HashMap<>();
                                                perms.put("mob", mob);
                                                perms.put("name", name);
                                                perms.put("ifsc", ifsc.getText().toString().trim());
                                                payoutHelper.checkBeneficiary(accountNumber.getText().toString().trim(), perms, token, new PayoutHelper.PayoutResponse() {
                                                    @Override
                                                    public void onSuccess() {
                                                        Log.e(TAG, "onSuccess: success");
                                                        if (getActivity() != null) {
                                                            getActivity().runOnUiThread(Wallet.this::withdrawmoney);
                                                        }
                                                    }

                                                    @Override
                                                    public void onSuccess(String msg) {
                                                    }

                                                    @Override
                                                    public void onFailed(String error) {
                                                        if (getActivity() != null) {
                                                            getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show());
                                                        }
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onFailed(String error) {
                                                if (getActivity() != null) {
                                                    getActivity().runOnUiThread(() -> Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show());
                                                }
                                            }
                                        });
                                    } else {
                                        Toast.makeText(getContext(), "Please enter account number or ifsc.", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(getContext(), "Payment Method not found.", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getContext(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), "Server Not Respond Try Again", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }
        });
        // Closing re-enables Withdraw, which has stayed disabled since the tap that opened this
        // form.
        close.setOnClickListener(v -> {
            alertDialog.dismiss();
            withdraw.setEnabled(true);
        });
        // Unlike the add dialog this one has no dismiss listener, so Withdraw is only re-enabled
        // by the close button or by a successful withdrawal.
        if (getActivity() != null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.DialogTheme);
            alertDialogBuilder.setView(promptsView);
            alertDialog = alertDialogBuilder.create();
            alertDialog.setCancelable(false);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            alertDialog.show();
        }

    }

    /**
     * Null, empty or exactly "-" counts as empty: the field is marked with an error and takes
     * focus. Treating "-" as empty stops the values written into hidden fields from passing as
     * real data.
     */
    public boolean validateEditText(EditText editText) {
        if (editText.getText() == null || editText.getText().toString().isEmpty() || editText.getText().toString().matches("-")) {
            editText.setError("This field must be not empty");
            editText.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Shows three app labels through payment_adapter, which receives this fragment. payment_mode
     * then cancels the list and stores the label. withdrawmoney maps those exact labels to UPI
     * handles, so renaming a label here changes the mapping.
     */
    void setPaymentview() {
        if (getContext() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.game_name, null, false);
        game_recy = view.findViewById(R.id.game_recy);
        game_recy.setLayoutManager(new LinearLayoutManager(getActivity()));
        data = new ArrayList<>();
        data.add(new Model("Phone Pay", R.drawable.phonepay));
        data.add(new Model("Google Pay", R.drawable.googlepay));
        data.add(new Model("Paytm", R.drawable.paytamc));
        game_recy.setAdapter(new payment_adapter(getActivity(), data, this));
        builder.setView(view);
        payment_alertDialog1 = builder.create();
        payment_alertDialog1.show();
    }

    /**
     * Requires setPaymentview to have run first, because it cancels the chooser stored in
     * payment_alertDialog1.
     */
    public void payment_mode(String name) {
        payment_alertDialog1.cancel();
        Log.e(TAG, "payment_mode: " + name);
        pay_option = name;
    }

    /**
     * Four capital letters, a zero, then six capital letters or digits. "ABCD0123456" passes and
     * lowercase fails. withdrawmoney trims the text before matching.
     */
    private static final String IFSC_REGEX = "^[A-Z]{4}0[A-Z0-9]{6}$";
    /**
     * Letters and spaces only. isValidHolderName trims first, so "Ab Cd" passes, while "A.B" and a
     * blank name do not.
     */
    private static final String NAME_REGEX = "^[A-Za-z ]+$";

    public static boolean isValidIFSC(String ifsc) {
        if (ifsc == null) return false;
        return Pattern.matches(IFSC_REGEX, ifsc);
    }

    public static boolean isValidHolderName(String name) {
        if (name == null || name.trim().isEmpty()) return false;
        return Pattern.matches(NAME_REGEX, name.trim());
    }

    /**
     * pay_option holds "Select Option", "Account Transfer" or an app label from payment_mode. vpa
     * and beneficiaryId are derived from the mobile in withdrawmoney. idPayment is the row_id from
     * the payment-preference reply.
     */
    String pay_option = "Select Option", beneficiaryId, vpa, idPayment;

    /**
     * Re-runs the basic checks because it is reached from several paths, then validates the bank
     * details for transfers and posts the withdrawal to reg.php. On success it saves the details,
     * lowers the shown win amount and debits Firebase.
     */
    void withdrawmoney() {
        int req_amout = 0;
        Log.e(TAG, "withdrawmoney: 1");
        if (!amount.getText().toString().trim().isEmpty()) {
            Log.e(TAG, "withdrawmoney: 2");
            req_amout = Integer.parseInt(amount.getText().toString());
        }
        if (pay_option.equals("Select Option")) {
            Log.e(TAG, "withdrawmoney: 3");
            add_amnt.setEnabled(true);
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Select Payment Option", Toast.LENGTH_SHORT).show();
            }
        } else if (req_amout < Home_Activity.withdraw_validation) {
            Log.e(TAG, "withdrawmoney: 4");
            error1.setVisibility(View.VISIBLE);
            add_amnt.setEnabled(true);
            error1.setText("Minimum amount : Rs " + Home_Activity.withdraw_validation);
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Minimum amount : Rs " + Home_Activity.withdraw_validation, Toast.LENGTH_SHORT).show();
            }
        } else if (mobile.getText().toString().isEmpty() && !pay_option.matches("-") && !pay_option.matches("Account Transfer")) {
            // The empty-mobile rule and the option test sit in one condition here, so bank
            // transfer with an empty mobile moves on to the length and cap checks.
            Log.e(TAG, "withdrawmoney: 6");
            mobile.setError("Mobile Number required");
            add_amnt.setEnabled(true);
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Mobile Number required", Toast.LENGTH_SHORT).show();
            }
        } else if (mobile.getText().length() != 10 && !pay_option.matches("-") && !pay_option.matches("Account Transfer")) {
            Log.e(TAG, "withdrawmoney: 7");
            mobile.setError("Invalid Mobile Number");
            add_amnt.setEnabled(true);
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Invalid Mobile Number", Toast.LENGTH_SHORT).show();
            }
        } else if (winWalletAmount < req_amout) {
            Log.e(TAG, "withdrawmoney: 8");
            error1.setVisibility(View.VISIBLE);
            add_amnt.setEnabled(true);
            error1.setText("You can withdraw " + winWalletAmount + " only.\n Because you till now win \u20B9" + winWalletAmount + ".\n\u0906\u092a \u0915\u0947\u0935\u0932 " + winWalletAmount + " \u0939\u0940 \u0928\u093f\u0915\u093e\u0932 \u0938\u0915\u0924\u0947 \u0939\u0948\u0902\u0964 \n\u0915\u094d\u092f\u094b\u0902\u0915\u093f \u0905\u092c \u0924\u0915 \u0906\u092a \u0938\u093f\u0930\u094d\u092b \u20B9" + winWalletAmount + " \u091c\u0940\u0924\u0924\u0947 \u0939\u0948\u0902");
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "You can withdraw " + winWalletAmount + " only.\n Because you till now win \u20B9" + winWalletAmount + ".\n\u0906\u092a \u0915\u0947\u0935\u0932 " + winWalletAmount + " \u0939\u0940 \u0928\u093f\u0915\u093e\u0932 \u0938\u0915\u0924\u0947 \u0939\u0948\u0902\u0964 \n\u0915\u094d\u092f\u094b\u0902\u0915\u093f \u0905\u092c \u0924\u0915 \u0906\u092a \u0938\u093f\u0930\u094d\u092b \u20B9" + winWalletAmount + " \u091c\u0940\u0924\u0924\u0947 \u0939\u0948\u0902", Toast.LENGTH_SHORT).show();
            }
        } else {
            // This local mob shadows the field. It holds the entered mobile, and that value, not
            // the saved one, is what the request sends.
            String mob = "";
            if (!mobile.getText().toString().trim().isEmpty()) {
                mob = mobile.getText().toString().trim();
                // Example: mobile "1234567890" with the first app label gives vpa "1234567890@ybl"
                // and beneficiaryId "1234567890_ybl". "Account Transfer" matches no case and
                // leaves both unchanged.
                switch (pay_option) {
                    case "Phone Pay":
                        vpa = mob + "@ybl";
                        beneficiaryId = mob + "_ybl";
                        break;
                    case "Google Pay":
                        vpa = mob + "@gpay";
                        beneficiaryId = mob + "_gpay";
                        break;
                    case "Paytm":
                        vpa = mob + "@paytm";
                        beneficiaryId = mob + "_paytm";
                        break;
                }
            }
            Log.e(TAG, "withdrawmoney: 9");
            error1.setVisibility(View.GONE);
            try {
                // Bank transfers also need an IFSC matching IFSC_REGEX and a holder name of
                // letters and spaces before anything is sent.
                if (pay_option.equalsIgnoreCase("Account Transfer")) {
                    if (!isValidIFSC(ifsc.getText().toString().trim())) {
                        Toast.makeText(getContext(), "Invalid Ifsc Code", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!isValidHolderName(holderNumber.getText().toString().trim())) {
                        Toast.makeText(getContext(), "Invalid Holder Name", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                dialog.show();
                Calendar c = Calendar.getInstance();
                // A single timestamp with seconds, unlike the separate date and time sent for
                // credits.
                SimpleDateFormat dt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                String date = dt.format(c.getTime());
                NetworkInterface apiService = APIClient.getClient(getActivity(), "reg.php").create(NetworkInterface.class);
                // The remark ends with the entered mobile, which is "-" for bank transfers. "+91"
                // is stripped from the mobile argument, and the amount is sent as the raw field
                // text.
                Call<Add_wallet_Amount> call = apiService.withdrawal(date, id, name, "Deducted on Withdrawal in Wallet " + mob, mob.replace("+91", ""), amount.getText().toString(), accountNumber.getText().toString().trim(), ifsc.getText().toString().trim(), holderNumber.getText().toString().trim(), pay_option);
                call.enqueue(new Callback<Add_wallet_Amount>() {
                    @Override
                    public void onResponse(Call<Add_wallet_Amount> call, Response<Add_wallet_Amount> response) {
                        if (response.body() != null && response.body().getResult().equals("success")) {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                            // A visible account field means bank mode, so all bank details plus
                            // the mobile are saved for next time. In UPI mode only the mobile is
                            // saved, and earlier bank details are kept.
                            if (accountNumber.getVisibility() == View.VISIBLE) {
                                if (getContext() != null) {
                                    SharedPreferences.Editor edit = getContext().getSharedPreferences("id", Context.MODE_PRIVATE).edit();
                                    edit.putString("accountHolderName", holderNumber.getText().toString().trim());
                                    edit.putString("accountNumber", accountNumber.getText().toString().trim());
                                    edit.putString("accountIfsc", ifsc.getText().toString().trim());
                                    edit.putString("upiNumber", mobile.getText().toString().trim());
                                    edit.putString("cAccountNumber", cAccountNumber.getText().toString().trim());
                                    edit.apply();
                                }
                            } else {
                                if (getContext() != null) {
                                    SharedPreferences.Editor edit = getContext().getSharedPreferences("id", Context.MODE_PRIVATE).edit();
                                    edit.putString("upiNumber", mobile.getText().toString().trim());
                                    edit.apply();
                                }
                            }
                            try {
                                // Only the display is lowered, so 500 minus 200 shows 300.
                                // winWalletAmount itself is refreshed by geWinAmount(true) on the
                                // next Withdraw tap.
                                int remaining = winWalletAmount - Integer.parseInt(amount.getText().toString().trim());
                                winWallet.setText(String.valueOf(remaining));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            try {
                                // The amount text goes to UpdateFirebase.updateSub. A failure
                                // there is only logged, and the success flow continues.
                                new UpdateFirebase(getContext(), TAG).updateSub(amount.getText().toString().trim());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            add_amnt.setEnabled(true);
                            withdraw.setEnabled(true);
                            alertDialog.dismiss();
                        } else {
                            add_amnt.setEnabled(true);
                            if (getContext() != null) {
                                Toast.makeText(getContext(), "Try Again", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // The progress dialog closes for both outcomes once a response has
                        // arrived.
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<Add_wallet_Amount> call, Throwable t) {
                        dialog.dismiss();
                        add_amnt.setEnabled(true);
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                dialog.dismiss();
            }
        }
    }

    /**
     * Handles results that come back with request code UPI_PAYMENT. RESULT_OK or code 11 with data
     * passes the "response" extra on, and every other outcome passes "nothing".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case UPI_PAYMENT:
                if ((RESULT_OK == resultCode) || (resultCode == 11)) {
                    if (data != null) {
                        String trxt = data.getStringExtra("response");
                        Log.d("UPI", "onActivityResult: " + trxt);
                        ArrayList<String> dataList = new ArrayList<>();
                        dataList.add(trxt);
                        upiPaymentDataOperation(dataList);
                    } else {
                        Log.d("UPI", "onActivityResult: " + "Return data is null");
                        ArrayList<String> dataList = new ArrayList<>();
                        dataList.add("nothing");
                        upiPaymentDataOperation(dataList);
                    }
                } else {
                    //when user simply back without payment
                    Log.d("UPI", "onActivityResult: " + "Return data is null");
                    ArrayList<String> dataList = new ArrayList<>();
                    dataList.add("nothing");
                    upiPaymentDataOperation(dataList);
                }
                break;
        }
    }

    /**
     * Parses a "key=value&key=value" UPI reply. For example,
     * "txnId=X&Status=SUCCESS&ApprovalRefNo=123" gives status "success" and reference "123".
     * "nothing" has no "=", so it marks the payment cancelled, and a null reply becomes "discard"
     * with the same result.
     */
    private void upiPaymentDataOperation(ArrayList<String> data) {
        Log.d("dsf", data.toString());
        if (getActivity() != null && isConnectionAvailable(getActivity())) {
            String str = data.get(0);
            Log.d("UPIPAY", "upiPaymentDataOperation: " + str);
            String paymentCancel = "";
            if (str == null) str = "discard";
            String status = "";
            String approvalRefNo = "";
            String[] response = str.split("&");
            for (String s : response) {
                String[] equalStr = s.split("=");
                if (equalStr.length >= 2) {
                    if (equalStr[0].equalsIgnoreCase("Status")) {
                        status = equalStr[1].toLowerCase();
                    } else if (equalStr[0].equalsIgnoreCase("ApprovalRefNo") || equalStr[0].equalsIgnoreCase("txnRef")) {
                        approvalRefNo = equalStr[1];
                    }
                } else {
                    paymentCancel = "Payment cancelled by user.";
                }
            }

            // Success only shows a toast and logs the reference. No credit is recorded on this
            // path.
            if (status.equals("success")) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Transaction successful.", Toast.LENGTH_SHORT).show();
                }
                Log.d("UPI", "responseStr: " + approvalRefNo);
            } else if ("Payment cancelled by user.".equals(paymentCancel)) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Payment cancelled by user.", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Transaction failed.Please try again", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Returns true only for an active network that is reported as connected,
     * connected-or-connecting, and available. A missing ConnectivityManager counts as offline.
     */
    public static boolean isConnectionAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            return netInfo != null && netInfo.isConnected()
                    && netInfo.isConnectedOrConnecting()
                    && netInfo.isAvailable();
        }
        return false;
    }
}
