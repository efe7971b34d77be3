/*
 * Drives phone-number sign-in and sign-up on one screen by showing and hiding groups of views
 * instead of switching screens. Signing in turns the number into a synthetic address for Firebase
 * Auth, records a session key under the user's Firebase record, then posts the uid to the backend
 * and stores the returned profile before opening Home_Activity. Signing up first sends a six-digit
 * code by SMS, compares the typed code with the one kept in `otp`, then creates the Auth account,
 * writes the Users record and registers with the backend. The verify button's label and the flags
 * `isSendOtpClicked` and `isSendOtpForForgetPassword` carry the state that every click handler
 * reads and resets.
 */
package ixveria.aplijyv;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.chaos.view.PinView;
import com.ralvanix.apicall.RequestMethod;
import com.ralvanix.apicall.Response;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import ixveria.aplijyv.databinding.ActivityLoginBinding;
import ixveria.aplijyv.halper.Api;
import ixveria.aplijyv.model.Register_Result;
import ixveria.aplijyv.model.UserModule;
import ixveria.aplijyv.network.APIClient;
import ixveria.aplijyv.network.NetworkInterface;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Every view toggle, timer and network callback runs on the main thread, so the fields below are
 * read and written without locking; callbacks can arrive after the user has moved to another mode,
 * which is why several of them re-check view state before acting.
 */
public class Login_Activity extends AppCompatActivity {
    private static final String TAG = "Login_Activity";
    TextInputEditText mob, pass;
    TextView login_btn, contactNum;
    LinearLayout layout1;
    PinView verifyCodeET;
    FirebaseAuth mAuth;
    DatabaseReference myRef;
    ActivityLoginBinding loginBinding;
    TextView mobberText;
    /**
     * Holds the last code that the SMS endpoint accepted; it stays 0 until a send succeeds, and
     * because typed codes must be six characters long, "0" can never match.
     */
    int otp = 0;
    /**
     * Set to 1 once a code is on screen and reset to 0 by the edit-number handler; the countdown's
     * finish callback shows the resend link only while it is 1.
     */
    int currentStep = 0;
    /**
     * Filled from the admin message response; the chat button does nothing while it is null or
     * empty.
     */
    String helpLineWhatsAppNumber;
    /**
     * At most one countdown runs, since any existing timer is cancelled before a new one is
     * started and when the login view is restored.
     */
    CountDownTimer countDownTimer = null;
    /**
     * Blocks repeat sends while a code request is in flight or a code is shown; only the resend,
     * number-label, edit-number and login-view paths clear it.
     */
    boolean isSendOtpClicked = false;
    /**
     * Switches the "Verify OTP" branch from opening the registration fields to posting the number
     * for the forgotten-password message.
     */
    boolean isSendOtpForForgetPassword = false;

    private void foreword() {
        currentStep++;
    }

    private void backward() {
        currentStep--;
    }

    /**
     * The toolbar's home arrow closes this screen; other items fall through to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the help-line number from the admin endpoint, shows it in the contact view and caches
     * it in the "id" preferences under "help_number".
     */
    private void getMessage() {
        Api.call(this, TAG, new HashMap<>(), "https://api.example/satta/admin_api/admin_message.php", new Api.ApiResponse() {
            @Override
            public void onSuccess(JSONArray jsonArray) {
                super.onSuccess(jsonArray);
                if (jsonArray != null) {
                    try {
                        // Each element overwrites the field, the label and the stored preference,
                        // so with several elements the last one wins, and an empty array leaves
                        // the number unset.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            helpLineWhatsAppNumber = jsonObject.getString("help_number");
                            contactNum.setText(helpLineWhatsAppNumber);
                            SharedPreferences.Editor editor = getSharedPreferences("id", MODE_PRIVATE).edit();
                            editor.putString("help_number", helpLineWhatsAppNumber);
                            editor.apply();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(String exception) {
                Toast.makeText(Login_Activity.this, "10" + exception, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Binds the layout, sets up Firebase Auth and the "Users" reference, and registers all click
     * handlers before starting the help-number request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginBinding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(loginBinding.getRoot());

        mob = findViewById(R.id.mob);
        pass = findViewById(R.id.pass);
        login_btn = findViewById(R.id.login_btn);
        contactNum = findViewById(R.id.contactNum);
        layout1 = findViewById(R.id.layout1);
        verifyCodeET = findViewById(R.id.pinView);
        mobberText = findViewById(R.id.mobberText);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(null);
        }
        mAuth = FirebaseAuth.getInstance();
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // Every Users read and write in this screen goes under this node, keyed by the Firebase
        // Auth uid.
        myRef = database.getReference().child("Users");
        layout1.setVisibility(View.VISIBLE);
        // Keeps the number field always starting with "+91". For example, deleting the plus sign
        // from "+919876" leaves "919876", which fails the check and is replaced by "+91", so the
        // typed digits are dropped.
        mob.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().startsWith("+91")) {
                    // Calling setText here fires the watcher again, but the new text now starts
                    // with "+91", so the recursion stops after one pass.
                    mob.setText("+91");
                    // Moves the cursor past the prefix so further typing lands after it.
                    Selection.setSelection(mob.getText(), Objects.requireNonNull(mob.getText()).length());
                }
            }
        });

        // Returning true consumes every touch on the progress overlay, so while it is visible the
        // user cannot tap the controls beneath it during a network call.
        loginBinding.progress.setOnTouchListener((v, event) -> true);

        // Validates the number and password, then starts the Firebase sign-in with the progress
        // overlay shown.
        login_btn.setOnClickListener(v -> {
            if(mob.getText() == null){
                Toast.makeText(this, "Try again.", Toast.LENGTH_SHORT).show();
                return;
            }
            if(loginBinding.pass.getText() == null){
                Toast.makeText(this, "Try again.", Toast.LENGTH_SHORT).show();
                return;
            }
            // The number is read before the field is reset to "+91" below, so the sign-in still
            // receives the full number.
            String mobber = mob.getText().toString();
            String password = loginBinding.pass.getText().toString();
            if (mobber.trim().isEmpty()) {
                mob.setError("Enter a phone number");
                mob.requestFocus();
            } else if (mobber.length() != 13) {
                mob.setError("Enter a valid phone number");
                mob.requestFocus();
            } else if (password.trim().isEmpty()) {
                loginBinding.pass.setError("Enter your password.");
                loginBinding.pass.requestFocus();
            } else {
                mob.setText("+91");
                Selection.setSelection(mob.getText(), mob.getText().length());
                loginBinding.progress.setVisibility(View.VISIBLE);
                signInWithEmailAuthPassword(mobber, password);
            }
        });

        // Runs after a code has been verified and the name and password fields are shown; it
        // checks every field in order and stops at the first failure.
        loginBinding.registerBtn.setOnClickListener(v -> {
            if(mob.getText() == null){
                Toast.makeText(this, "Try again.", Toast.LENGTH_SHORT).show();
                return;
            }
            if(loginBinding.pass.getText() == null){
                Toast.makeText(this, "Try again.", Toast.LENGTH_SHORT).show();
                return;
            }
            if(loginBinding.confirmPassword.getText() == null){
                Toast.makeText(this, "Try again.", Toast.LENGTH_SHORT).show();
                return;
            }
            if(loginBinding.name.getText() == null){
                Toast.makeText(this, "Try again.", Toast.LENGTH_SHORT).show();
                return;
            }
            String mobber = mob.getText().toString();
            String password = loginBinding.pass.getText().toString();
            String confPassword = loginBinding.confirmPassword.getText().toString();
            String name = loginBinding.name.getText().toString();
            Selection.setSelection(mob.getText(), mob.getText().length());
            if (mobber.trim().isEmpty()) {
                mob.setError("Enter a phone number.");
                mob.requestFocus();
            } else if (mobber.length() != 13) {
                mob.setError("Enter a valid phone number.");
                mob.requestFocus();
            } else if (password.trim().isEmpty()) {
                loginBinding.pass.setError("Enter your password.");
                loginBinding.pass.requestFocus();
            } else if (confPassword.trim().isEmpty()) {
                loginBinding.confirmPassword.setError("Enter your confirm password.");
                loginBinding.confirmPassword.requestFocus();
            } else if (!confPassword.trim().equals(password.trim())) {
                loginBinding.confirmPassword.setError("Enter your password not match.");
                loginBinding.confirmPassword.requestFocus();
            } else if (name.trim().isEmpty() || validateName(name)) {
                loginBinding.name.setError("Enter your name.");
                loginBinding.name.requestFocus();
            } else {
                loginBinding.progress.setVisibility(View.VISIBLE);
                // The account address is the number plus a fixed domain, the same form that
                // sign-in builds, so a later sign-in with the same number and password finds this
                // account.
                createUserWithEmailAndPassword(name, mobber, (mobber + "@gmail.com"), password);
            }
        });

        // Switches to the sign-up mode, which first asks for the number and code.
        loginBinding.openRegister.setOnClickListener(v -> {
            registerViewVisibility();
        });

        loginBinding.openLogin.setOnClickListener(v -> {
            loginViewVisibility();
        });

        // The button's label decides the action: "Send OTP" requests a code and "Verify OTP"
        // checks the typed one. The pin field is cleared at the end of either path.
        loginBinding.verifyOtp.setOnClickListener(v -> {
            if (loginBinding.verifyOtp.getText().toString().trim().equals("Verify OTP")) {
                // In forgotten-password mode the typed code is compared with `otp` here, and only
                // the phone number, with its "+91" removed, is posted to the SMS endpoint.
                if (isSendOtpForForgetPassword) {
                    if (loginBinding.mob.getText() == null || loginBinding.mob.getText().toString().trim().isEmpty() || loginBinding.mob.getText().toString().trim().length() != 13) {
                        loginBinding.mob.setError("Enter valid phone number");
                        loginBinding.mob.requestFocus();
                    } else {
                        // A code passes only if it is six characters long and equals the stored
                        // `otp` written out as decimal text.
                        if (loginBinding.pinView.getText() == null || loginBinding.pinView.getText().toString().trim().isEmpty() || loginBinding.pinView.getText().toString().trim().length() != 6 || !loginBinding.pinView.getText().toString().trim().equals(String.valueOf(otp))) {
                            loginBinding.pinView.setError("Enter valid otp.");
                            loginBinding.pinView.requestFocus();
                        } else {
                            com.ralvanix.apicall.Api.with(Login_Activity.this, "https://api.example/satta/user_api/").setRequestMethod(RequestMethod.POST)
                                    .setPerm("phone", loginBinding.mob.getText().toString().replace("+91", ""))
                                    .call("smsapi.php", new Response() {
                                        @Override
                                        public void onSuccess(JSONObject jsonObject) {
                                            super.onSuccess(jsonObject);
                                            try {
                                                isSendOtpForForgetPassword = false;
                                                // Going back to the login view also clears the
                                                // forgotten-password flag, so the next "Verify OTP"
                                                // press opens registration again.
                                                loginViewVisibility();
                                                Toast.makeText(Login_Activity.this, "Your old password sent on " + mobberText.getText(), Toast.LENGTH_SHORT).show();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onFailed(int responseCode, String exception) {
                                            super.onFailed(responseCode, exception);
                                            Toast.makeText(Login_Activity.this, "" + exception, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                        }
                    }
                } else openRegistration();
            } else {
                // In "Send OTP" mode the same 13-character rule is applied before a code is
                // requested.
                if (loginBinding.mob.getText() == null || loginBinding.mob.getText().toString().trim().isEmpty() || loginBinding.mob.getText().toString().trim().length() != 13) {
                    loginBinding.mob.setError("Enter valid phone number");
                    loginBinding.mob.requestFocus();
                } else {
                    sendOtp();
                }
            }
            // Runs after every branch above, so a code that was typed and then rejected has to be
            // entered again.
            if (loginBinding.pinView.getText() != null) {
                loginBinding.pinView.getText().clear();
            }
        });

        // Tapping the locked number shown on screen returns to number entry: it re-enables the
        // field, hides the code views and clears the send guard so a new code can be requested.
        loginBinding.mobberText.setOnClickListener(v -> {
            isSendOtpClicked = false;
            if (loginBinding.pinView.getText() != null) {
                loginBinding.pinView.getText().clear();
            }
            loginBinding.mob.setEnabled(true);
            loginBinding.otp.setVisibility(View.VISIBLE);
            loginBinding.mobberText.setVisibility(View.GONE);
            loginBinding.pinView.setVisibility(View.GONE);
            loginBinding.verify1.setVisibility(View.GONE);
            loginBinding.verify2.setVisibility(View.GONE);
            loginBinding.verifyOtp.setText("Send OTP");
            loginBinding.reSend.setVisibility(View.GONE);
        });

        // Requests a new code for the same number; the guard is cleared first because sendOtp
        // refuses while it is set.
        loginBinding.reSend.setOnClickListener(v -> {
            if (loginBinding.pinView.getText() != null) {
                loginBinding.pinView.getText().clear();
            }
            isSendOtpClicked = false;
            loginBinding.reSend.setVisibility(View.GONE);
            loginBinding.pinView.setVisibility(View.GONE);
            loginBinding.verify2.setVisibility(View.GONE);
            loginBinding.verify1.setVisibility(View.VISIBLE);
            sendOtp();
        });

        // Leaves the registration fields and returns to number entry. Resetting currentStep to 0
        // stops a running countdown from showing the resend link when it finishes.
        loginBinding.editNumber.setOnClickListener(v -> {
            isSendOtpClicked = false;
            loginBinding.editNumber.setVisibility(View.GONE);
            currentStep = 0;
            loginBinding.mob.setEnabled(true);
            loginBinding.otp.setVisibility(View.VISIBLE);
            loginBinding.mobberText.setVisibility(View.GONE);
            loginBinding.pinView.setVisibility(View.GONE);
            loginBinding.verify1.setVisibility(View.GONE);
            loginBinding.verify2.setVisibility(View.GONE);
            loginBinding.verifyOtp.setText("Send OTP");
            loginBinding.reSend.setVisibility(View.GONE);
            loginBinding.nameLyt.setVisibility(View.GONE);
            loginBinding.confirmPasswordLyt.setVisibility(View.GONE);
            loginBinding.passLyt.setVisibility(View.GONE);
            loginBinding.registerBtn.setVisibility(View.GONE);
        });

        // Reuses the sign-up layout for a forgotten password; the flag makes the later "Verify
        // OTP" press go to the message branch instead of opening registration.
        loginBinding.forgotPassword.setOnClickListener(v -> {
            isSendOtpForForgetPassword = true;
            loginBinding.pinView.setVisibility(View.GONE);
            loginBinding.verify2.setVisibility(View.GONE);
            loginBinding.verify1.setVisibility(View.GONE);
            loginBinding.reSend.setVisibility(View.GONE);
            loginBinding.mobberText.setVisibility(View.GONE);
            loginBinding.verifyOtp.setText("Send OTP");
            registerViewVisibility();
        });

        // Opens a chat link built from "91" plus the cached help number; the tap does nothing
        // until getMessage has stored a number.
        findViewById(R.id.whatsapp).setOnClickListener(view -> {
            if (helpLineWhatsAppNumber != null && !helpLineWhatsAppNumber.isEmpty()) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/91" + helpLineWhatsAppNumber)));
            }
        });


        // Runs on every creation, so the help number is fetched again each time the activity is
        // rebuilt.
        getMessage();

    }

    /**
     * Returns true for a name to reject: empty, starting with a space, or containing any character
     * that is neither a letter nor a space. For example "Ab Cd" gives false, and " Ab" and "Ab2"
     * give true.
     */
    private boolean validateName(String name) {
        boolean check = false;
        char[] chars = name.toCharArray();
        if (chars.length > 0) {
            for (char aChar : chars) {
                // Checks the first character on each pass of the loop, so a leading space flags
                // the name however long it is.
                if (Character.isSpaceChar(chars[0])) {
                    check = true;
                }
                // Letters from any script count, because Character.isAlphabetic is not limited to
                // ASCII; digits and punctuation flag the name.
                if (!Character.isAlphabetic(aChar) && !Character.isSpaceChar(aChar)) {
                    check = true;
                }
            }
        } else {
            check = true;
        }
        return check;
    }

    /**
     * Shows the number and code area with the toolbar and login link, and hides the password,
     * name, login and register controls; the caller clears any code state itself.
     */
    private void registerViewVisibility() {
        loginBinding.toolbar.setVisibility(View.VISIBLE);
        loginBinding.nameLyt.setVisibility(View.GONE);
        loginBinding.otp.setVisibility(View.VISIBLE);
        loginBinding.registerBtn.setVisibility(View.GONE);
        loginBinding.loginBtn.setVisibility(View.GONE);
        loginBinding.openRegister.setVisibility(View.GONE);
        loginBinding.openLogin.setVisibility(View.VISIBLE);
        loginBinding.confirmPasswordLyt.setVisibility(View.GONE);
        loginBinding.passLyt.setVisibility(View.GONE);
        loginBinding.forgotPassword.setVisibility(View.GONE);
    }

    /**
     * Restores the login mode and resets every flag, the pin text and the timer, so no
     * forgotten-password or code state leaks into the next attempt.
     */
    private void loginViewVisibility() {
        isSendOtpForForgetPassword = false;
        isSendOtpClicked = false;
        if (loginBinding.pinView.getText() != null) {
            loginBinding.pinView.getText().clear();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        loginBinding.mob.setEnabled(true);
        loginBinding.editNumber.setVisibility(View.GONE);
        mobberText.setVisibility(View.GONE);
        loginBinding.toolbar.setVisibility(View.GONE);
        loginBinding.nameLyt.setVisibility(View.GONE);
        loginBinding.otp.setVisibility(View.GONE);
        loginBinding.loginBtn.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the register button's space in the layout while login
        // is shown.
        loginBinding.registerBtn.setVisibility(View.INVISIBLE);
        loginBinding.openRegister.setVisibility(View.VISIBLE);
        loginBinding.openLogin.setVisibility(View.GONE);
        loginBinding.confirmPasswordLyt.setVisibility(View.GONE);
        loginBinding.passLyt.setVisibility(View.VISIBLE);
        loginBinding.forgotPassword.setVisibility(View.VISIBLE);
        loginBinding.pinView.setVisibility(View.GONE);
        loginBinding.verify2.setVisibility(View.GONE);
        loginBinding.verify1.setVisibility(View.GONE);
        loginBinding.reSend.setVisibility(View.GONE);
        loginBinding.mobberText.setVisibility(View.GONE);
        loginBinding.verifyOtp.setText("Send OTP");
    }

    /**
     * Sends a new random code to the entered number and locks the number field; if a send is
     * already pending or a code is shown, it only shows a notice.
     */
    private void sendOtp() {
        if (!isSendOtpClicked) {
            isSendOtpClicked = true;
            loginBinding.mob.setEnabled(false);
            loginBinding.otp.setVisibility(View.VISIBLE);
            loginBinding.verify1.setVisibility(View.VISIBLE);
            if (loginBinding.mob.getText() != null) {
                mobberText.setText(loginBinding.mob.getText().toString().trim());
                mobberText.setVisibility(View.VISIBLE);
            }
            // The number is read back from the label just set from the field, with "+91" stripped
            // before it is posted.
            String mobile = mobberText.getText().toString().trim();
            // nextInt(900000) gives 0 to 899999, and adding 100000 gives 100000 to 999999, so the
            // code always has exactly six digits, matching the length check on the pin.
            int newOtp = (new SecureRandom()).nextInt(900000) + 100000;
            com.ralvanix.apicall.Api.with(Login_Activity.this, "https://api.example/satta/user_api/").setRequestMethod(RequestMethod.POST)
                    .setPerm("phone", mobile.replace("+91", ""))
                    .setPerm("otp", String.valueOf(newOtp))
                    .call("smsapi.php", new Response() {
                        @Override
                        public void onSuccess(JSONObject jsonObject) {
                            super.onSuccess(jsonObject);
                            try {
                                // The code is stored only once the endpoint succeeds, so a failed
                                // send leaves the earlier `otp` in place.
                                otp = newOtp;
                                // If the user has unlocked the number field before this reply
                                // arrives, the code is still stored but the screen is not moved to
                                // code entry.
                                if (!loginBinding.mob.isEnabled()) {
                                    otpSent();
                                }
                                Toast.makeText(Login_Activity.this, "OTP Sent to your number.", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailed(int responseCode, String exception) {
                            super.onFailed(responseCode, exception);
                            Toast.makeText(Login_Activity.this, "" + exception, Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            Toast.makeText(this, "Waite for otp.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Moves the screen to code entry and starts the countdown that later offers a resend.
     */
    private void otpSent() {
        currentStep = 1;
        loginBinding.verifyOtp.setText("Verify OTP");
        loginBinding.pinView.setVisibility(View.VISIBLE);
        loginBinding.verify2.setVisibility(View.VISIBLE);
        loginBinding.verify1.setVisibility(View.GONE);
        start60SecondTimer();
    }

    /**
     * Cancels any running countdown before starting a new one, so two timers never write to the
     * same label.
     */
    private void start60SecondTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Sixty seconds in one-second ticks; each tick rewrites the label, and finishing offers
        // the resend link.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction; for example 45300 ms remaining shows 45
                // seconds.
                long secondsRemaining = millisUntilFinished / 1000;
                loginBinding.verify2.setText("you get otp in " + secondsRemaining + " seconds");
            }

            @Override
            public void onFinish() {
                // A reset to number entry sets currentStep to 0, which keeps this from revealing
                // the resend link over that view.
                if (currentStep == 1) {
                    loginBinding.verify2.setVisibility(View.GONE);
                    loginBinding.reSend.setVisibility(View.VISIBLE);
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Checks the number and the typed code, and on a match locks the number and shows the name,
     * password and register fields.
     */
    private void openRegistration() {
        Log.e(TAG, "openRegistration");
        if (loginBinding.mob.getText() == null || loginBinding.mob.getText().toString().trim().isEmpty() || loginBinding.mob.getText().toString().trim().length() != 13) {
            Toast.makeText(this, "Edit phone number is not valid", Toast.LENGTH_SHORT).show();
        } else {
            if (loginBinding.pinView.getText() == null || loginBinding.pinView.getText().toString().trim().isEmpty() || loginBinding.pinView.getText().toString().trim().length() != 6) {
                loginBinding.pinView.setError("Enter valid otp.");
                loginBinding.pinView.requestFocus();
            } else {
                // `otp` is stored as an int, so the comparison is against its decimal text; letter
                // case plays no part for digits.
                if (loginBinding.pinView.getText().toString().trim().equalsIgnoreCase(String.valueOf(otp))) {
                    // The number stays locked from here until the edit-number control re-enables
                    // it, so registration uses the number the code was sent to.
                    loginBinding.mob.setEnabled(false);
                    loginBinding.otp.setVisibility(View.GONE);
                    loginBinding.nameLyt.setVisibility(View.VISIBLE);
                    loginBinding.passLyt.setVisibility(View.VISIBLE);
                    loginBinding.confirmPasswordLyt.setVisibility(View.VISIBLE);
                    loginBinding.loginBtn.setVisibility(View.INVISIBLE);
                    loginBinding.registerBtn.setVisibility(View.VISIBLE);
                    loginBinding.editNumber.setVisibility(View.VISIBLE);
                } else {
                    loginBinding.pinView.setError("Enter valid otp.");
                    loginBinding.pinView.requestFocus();
                    Toast.makeText(this, "Enter valid otp.", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }


    /**
     * The parameter named email holds the phone number; the fixed domain is appended here,
     * matching the address built at registration.
     */
    public void signInWithEmailAuthPassword(String email, String password) {
        mAuth.signInWithEmailAndPassword(email + "@gmail.com", password).addOnCompleteListener(this,
                task -> {
                    if (task.isSuccessful()) {
                        // Login success
                        if (task.getResult().getUser() != null) {
                            openMainActivity(task.getResult().getUser().getUid());
                        } else {
                            loginBinding.progress.setVisibility(View.INVISIBLE);
                            Toast.makeText(this, "Something wrong ,Try after some time.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Login failed
                        loginBinding.progress.setVisibility(View.INVISIBLE);
                        // Firebase messages mention an email address, so those words are swapped
                        // or removed to fit a phone-number login.
                        if (task.getException() != null) {
                            String msg = "" + task.getException().getMessage();
                            Toast.makeText(this, " " + msg.replace("email", "mobile").replace("address", ""), Toast.LENGTH_SHORT).show();
                            // Only this exact Firebase message text switches the screen to
                            // sign-up; any other failure keeps the login view.
                            if (task.getException().getMessage() != null && task.getException().getMessage().equals("There is no user record corresponding to this identifier. The user may have been deleted.")) {
                                registerViewVisibility();
                            }
                        } else {
                            Toast.makeText(this, "Login failed, Try some time later.", Toast.LENGTH_SHORT).show();
                        }
                        Log.w(TAG, "signInWithEmailAuthPassword:failure", task.getException());
                    }
                });
    }

    /**
     * Adds a new child under the user's createdAt node, keeps its key as the session token, then
     * continues to the backend login.
     */
    public void openMainActivity(String uId) {
        // push() only generates a unique key on the device; nothing is written until setValue
        // below.
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference().child("Users").child(uId).child("createdAt").push();
        String token = ref.getKey();
        // The timestamp is fourteen digits, year through second, in the device's time zone with
        // US-locale digits.
        String t = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        if (token != null) {
            FirebaseDatabase.getInstance().getReference().child("Users").child(uId).child("createdAt").child(token).setValue(t);
            // The token is saved before the backend call, so it remains stored even if that call
            // fails.
            SharedPreferences.Editor editor = getSharedPreferences("id", MODE_PRIVATE).edit();
            editor.putString("token", token);
            editor.apply();
            login(uId);
        } else {
            loginBinding.progress.setVisibility(View.INVISIBLE);
            Toast.makeText(Login_Activity.this, "Saving At Id Failed, Try Again.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the Firebase uid to the backend login endpoint and, when it answers "success", caches
     * the returned profile in the "id" preferences before opening Home_Activity.
     */
    private void login(String uid) {
        try {
            NetworkInterface apiService =
                    APIClient.getClient(this, "login.php").create(NetworkInterface.class);
            // enqueue runs the request off the main thread, and Retrofit delivers both callbacks
            // back on the main thread on Android, so views can be touched there.
            Call<Register_Result> call = apiService.login(uid);
            call.enqueue(new Callback<Register_Result>() {
                @Override
                public void onResponse(@NonNull Call<Register_Result> call, @NonNull retrofit2.Response<Register_Result> response) {
                    // A null body also covers error status codes, which fall into the generic
                    // message below.
                    if (response.body() != null) {
                        Log.e(TAG, "onResponse: " + response.body());
                        // The profile fields are saved together and applied in one batch, so a
                        // later screen never reads a half-written set.
                        if (response.body().getRes().equals("success")) {
                            SharedPreferences.Editor editor = getSharedPreferences("id", MODE_PRIVATE).edit();
                            editor.putString("id", response.body().getData().getP_id());
                            editor.putString("wallet", response.body().getData().getWallet());
                            editor.putString("name", response.body().getData().getpFName());
                            editor.putString("mob", response.body().getData().getpMobile());
                            editor.putString("firebase_id", response.body().getData().getFirebaseId());
                            editor.putString("sharecode", String.valueOf(response.body().getData().getCode()));
                            editor.putString("referralcode", response.body().getData().getParentId());
                            editor.apply();
                            loginBinding.progress.setVisibility(View.INVISIBLE);
                            // This screen is not finished, so returning from Home_Activity comes
                            // back here.
                            startActivity(new Intent(Login_Activity.this, Home_Activity.class));
                        } else {
                            loginBinding.progress.setVisibility(View.INVISIBLE);
                            Toast.makeText(getApplicationContext(), "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        loginBinding.progress.setVisibility(View.INVISIBLE);
                        Toast.makeText(getApplicationContext(), "Something went wrong 2,Try again", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Register_Result> call, @NonNull Throwable t) {
                    loginBinding.progress.setVisibility(View.INVISIBLE);
                    Toast.makeText(getApplicationContext(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            // Any exception while building or queuing the request hides the progress overlay and
            // shows its message.
            e.printStackTrace();
            loginBinding.progress.setVisibility(View.INVISIBLE);
            Log.e(TAG, "login: " + e.getMessage());
            Toast.makeText(Login_Activity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Creates the Firebase Auth account and, once that succeeds, sets the display name and photo,
     * then removes other Users records for the number and writes the new one.
     */
    public void createUserWithEmailAndPassword(String name, String mob, String email, String password) {
        mAuth.createUserWithEmailAndPassword(email, password).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    // The new account becomes the current user when creation succeeds, which is
                    // why the user is read from FirebaseAuth rather than from the task result.
                    FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
                    if (firebaseUser != null) {
                        UserProfileChangeRequest.Builder builder = new UserProfileChangeRequest.Builder();
                        builder.setDisplayName(name);
                        builder.setPhotoUri(Uri.parse("https://brand.example/css2/logo.png"));
                        // The profile update runs on its own; the next steps do not wait for it to
                        // finish.
                        firebaseUser.updateProfile(builder.build());
                        FirebaseAuth.getInstance().updateCurrentUser(firebaseUser);
                        checkUserExist(firebaseUser.getUid(), name, mob, password);

                    }
                } else {
                    // A failed creation, such as an address already in use, shows Firebase's
                    // message reworded for phone numbers.
                    loginBinding.progress.setVisibility(View.INVISIBLE);
                    if (task.getException() != null) {
                        String mess = "" + task.getException().getMessage();
                        Toast.makeText(Login_Activity.this, "" + (mess.replace("email", "mobile").replace("address", "")), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(Login_Activity.this, "Register Un-successfully", Toast.LENGTH_SHORT).show();
                    }
                    Log.e(TAG, "onComplete: " + task.getException());
                }
            }
        });
    }

    /**
     * Finds Users records holding the same phone and deletes every one whose key differs from the
     * new uid, then writes the new record.
     */
    private void checkUserExist(String uId, String names, String mob, String password) {
        // Matches on the stored phone exactly, so the number must have the same "+91" form as when
        // the older record was saved.
        Query query = FirebaseDatabase.getInstance().getReference().child("Users").orderByChild("phone").equalTo(mob);
        query.get().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                if (task.getResult().getValue() != null) {
                    for (DataSnapshot dataSnapshot : task.getResult().getChildren()) {
                        String key = dataSnapshot.getKey();
                        // Skipping the new uid keeps the record that
                        // saveUserDetailToFirebaseDatabase is writing, even though that write may
                        // complete before this query returns.
                        if (key != null && !key.trim().isEmpty() && !key.equals(uId)) {
                            FirebaseDatabase.getInstance().getReference().child("Users").child(dataSnapshot.getKey()).removeValue();
                        }
                    }
                }
            }
        });
        // Runs straight after the query is started rather than inside its listener, so the save
        // and the cleanup happen in parallel.
        saveUserDetailToFirebaseDatabase(uId, names, mob, password);
    }

    /**
     * Builds the starting record with zero points, the name, the phone, one createdAt entry and an
     * empty FCM token, and writes it under the uid.
     */
    private void saveUserDetailToFirebaseDatabase(String uId, String names, String mob, String password) {
        UserModule user = new UserModule();
        user.setPoints("0");
        user.setTemp("0");
        user.setCommission("92");
        user.setName(names);
        user.setPhone(mob);
        // The push key becomes the map key for the first createdAt entry; like sign-in, it adds a
        // key without writing at that path.
        DatabaseReference reference = myRef.child(uId).child("createdAt").push();
        String token = reference.getKey();
        HashMap<String, String> perms = new HashMap<>();
        perms.put(token, new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()));
        user.setCreatedAt(perms);
        user.setFcmToken("");
        // setValue replaces everything under the uid, so any earlier data at that key is dropped.
        myRef.child(uId).setValue(user).addOnSuccessListener(aVoid -> {
            Toast.makeText(Login_Activity.this, "Successfully Saved!", Toast.LENGTH_SHORT).show();
            // set only now, so the Users record keeps no copy of the password; reg_new2.php still gets it
            user.setPassword(password);
            // Backend registration starts only after the Firebase write has succeeded.
            register(uId, user);
        }).addOnFailureListener(e -> {
            loginBinding.progress.setVisibility(View.INVISIBLE);
            String mess = "" + e.getMessage();
            Toast.makeText(Login_Activity.this, "" + (mess.replace("email", "mobile").replace("address", "")), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Posts the profile and uid to the backend registration endpoint and, on "success", caches the
     * returned profile and opens Home_Activity.
     */
    public void register(String uid, UserModule module) {
        try {
            NetworkInterface apiService =
                    APIClient.getClient(this, "reg.php").create(NetworkInterface.class);
            // The password comes from the module, so it must be set on it before this call, as the
            // save step does.
            Call<Register_Result> call = apiService.register(module.getName(), module.getPhone(), module.getCommission(), uid, module.getPassword());
            call.enqueue(new Callback<Register_Result>() {
                @Override
                public void onResponse(@NonNull Call<Register_Result> call, @NonNull retrofit2.Response<Register_Result> response) {
                    if (response.body() != null) {
                        // On a non-success reply the res value itself is shown, not the msg field
                        // that login shows.
                        if (response.body().getRes().equals("success")) {
                            SharedPreferences.Editor editor = getSharedPreferences("id", MODE_PRIVATE).edit();
                            // The id here comes from getPlayerId, while login stores getP_id under
                            // the same key, and this path stores no firebase_id.
                            editor.putString("id", response.body().getData().getPlayerId());
                            editor.putString("wallet", response.body().getData().getWallet());
                            editor.putString("name", response.body().getData().getpFName());
                            editor.putString("mob", response.body().getData().getpMobile());
                            editor.putString("sharecode", String.valueOf(response.body().getData().getCode()));
                            editor.putString("referralcode", response.body().getData().getParentId());
                            editor.apply();
                            loginBinding.progress.setVisibility(View.INVISIBLE);
                            startActivity(new Intent(Login_Activity.this, Home_Activity.class));
                        } else {
                            loginBinding.progress.setVisibility(View.INVISIBLE);
                            Toast.makeText(getApplicationContext(), "" + response.body().getRes(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        loginBinding.progress.setVisibility(View.INVISIBLE);
                        Toast.makeText(getApplicationContext(), "Something went wrong 2,Try again", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Register_Result> call, @NonNull Throwable t) {
                    loginBinding.progress.setVisibility(View.INVISIBLE);
                    Toast.makeText(getApplicationContext(), "" + t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Any exception while building or queuing the request hides the overlay and shows its
            // message.
            e.printStackTrace();
            loginBinding.progress.setVisibility(View.INVISIBLE);
            Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
