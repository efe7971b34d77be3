/*
 * Shows the signed-in user's profile and bank details and lets them change their password or
 * update those bank details. onCreate reads the Firebase uid and attaches a live listener on
 * Users/<uid> that fills the screen, and onDestroy detaches it. The password change first signs in
 * again with the old password, then calls callChangePassword, which chains a backend request, a
 * Firebase password update, a user refresh and removal of the stored password child. Bank details
 * go to the backend first, and only on success are they written to Firebase and to the "id"
 * preferences file.
 */
package ixveria.aplijyv;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import ixveria.aplijyv.databinding.ActivityRegisterBinding;
import ixveria.aplijyv.halper.Api;
import ixveria.aplijyv.model.UserModule;

import java.util.HashMap;

import org.json.JSONObject;

public class Register_Activity extends AppCompatActivity {

    private static final String TAG = "Register_Activity";

    ActivityRegisterBinding registerBinding;

    private FirebaseAuth mAuth;
    /**
     * Captured once in onCreate; the password flow later uses this same object for the email it
     * signs in with and for updatePassword.
     */
    private FirebaseUser mCurrentUser;
    /**
     * Stays null when nobody is signed in; then no listener is attached and the Firebase writes
     * after a bank update are skipped.
     */
    private String mUserId = null;
    private DatabaseReference myRef;
    UserModule userModule;
    /**
     * Kept so onDestroy can detach it; it is non-null only when a uid was found, which also
     * guarantees mUserId is set there.
     */
    private ValueEventListener userListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBinding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(registerBinding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        //getting current user
        mAuth = FirebaseAuth.getInstance();
        mCurrentUser = mAuth.getCurrentUser();
        myRef = FirebaseDatabase.getInstance().getReference().child("Users");

        if (mCurrentUser != null) {
            mUserId = mCurrentUser.getUid();
        }

        // With no uid nothing is loaded, and the fields keep whatever the layout gives them.
        if (mUserId == null || mUserId.trim().isEmpty()) {
        } else {
            // addValueEventListener fires once with the current record and again on every later
            // change under Users/<uid>, so the screen refills after updateCardDetails writes the
            // account children.
            userListener = myRef.child(mUserId).addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // A missing node yields a null value, and the screen is then left unchanged.
                    if (snapshot.getValue() != null) {
                        userModule = snapshot.getValue(UserModule.class);

                        if (userModule != null) {
                            registerBinding.userName.setText(userModule.getName());
                            registerBinding.commissionRate.setText("Commission Rate : " + userModule.getCommission());

                            registerBinding.userMobileNumber.setText(userModule.getPhone());
                            // The shown email is built from the phone by trimming it and dropping
                            // the +91 prefix, then adding a fixed suffix; for example
                            // "+911234567890" becomes "1234567890" followed by that suffix.
                            registerBinding.userMobileEmail.setText(userModule.getPhone().trim().replace("+91","") + "@gmail.com");

                            registerBinding.password.setText(userModule.getPassword());

                            // The same three values fill both the editable form
                            // (editAccountDetails) and the read-only panel (accountDetails), so
                            // opening the editor starts from the stored values.
                            registerBinding.cardNumber.setText(userModule.getAccount_number());
                            registerBinding.cardHolderName.setText(userModule.getAccount_holder_name());
                            registerBinding.ifscCode.setText(userModule.getIfsc());

                            registerBinding.tvAccountNumber.setText(userModule.getAccount_number());
                            registerBinding.tvAccountHolderName.setText(userModule.getAccount_holder_name());
                            registerBinding.tvIfscCode.setText(userModule.getIfsc());
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }

        // Opening the password card hides its button and clears both fields; changePasswordCancel
        // below reverses exactly these steps.
        registerBinding.cngPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registerBinding.cngPass.setVisibility(View.GONE);
                registerBinding.changePasswordCard.setVisibility(View.VISIBLE);
                registerBinding.oldPassword.setText("");
                registerBinding.newPassword.setText("");
            }
        });

        registerBinding.changePasswordCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registerBinding.cngPass.setVisibility(View.VISIBLE);
                registerBinding.changePasswordCard.setVisibility(View.GONE);
                registerBinding.oldPassword.setText("");
                registerBinding.newPassword.setText("");
            }
        });


        registerBinding.changePassword.setOnClickListener(view -> {

            // A signed-in user with an email is required here because that email is used to sign
            // in again below; the old password is sent as typed, while the new one is trimmed.
            if (registerBinding.oldPassword.getText() == null || mCurrentUser == null || mCurrentUser.getEmail() == null
                    || registerBinding.oldPassword.getText().toString().trim().isEmpty()) {
                registerBinding.oldPassword.setError("Enter valid password!");
                registerBinding.oldPassword.requestFocus();
                return;
            }

            if (registerBinding.newPassword.getText() == null || registerBinding.newPassword.getText().toString().trim().isEmpty()) {
                registerBinding.newPassword.setError("Enter new password");
                registerBinding.newPassword.requestFocus();
                return;
            }

            // the old password is checked by signing in with it again, which also makes the login recent for updatePassword
            mAuth.signInWithEmailAndPassword(mCurrentUser.getEmail(), registerBinding.oldPassword.getText().toString()).addOnCompleteListener(this, task -> {
                if (task.isSuccessful()) {
                    // Reached only once the old password has been accepted, so a wrong old
                    // password never reaches the backend.
                    callChangePassword(registerBinding.newPassword.getText().toString().trim());
                } else {
                    registerBinding.oldPassword.setError("Enter valid password!");
                    registerBinding.oldPassword.requestFocus();
                }
            });

        });

        registerBinding.updateCardDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // editDetails and cancelCardDetails swap between the read-only panel and the edit form
        // without touching the entered text.
        registerBinding.editDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registerBinding.editAccountDetails.setVisibility(View.VISIBLE);
                registerBinding.accountDetails.setVisibility(View.GONE);
            }
        });

        registerBinding.cancelCardDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registerBinding.editAccountDetails.setVisibility(View.GONE);
                registerBinding.accountDetails.setVisibility(View.VISIBLE);
            }
        });

        registerBinding.updateCardDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Fields are checked in order: holder name, account number, IFSC. The first empty
                // one gets the error and the focus, and nothing is sent.
                if (registerBinding.cardHolderName.getText() == null || registerBinding.cardHolderName.getText().toString().trim().isEmpty()) {
                    registerBinding.cardHolderName.setError("Enter valid account holder name");
                    registerBinding.cardHolderName.requestFocus();
                    return;
                }

                if (registerBinding.cardNumber.getText() == null || registerBinding.cardNumber.getText().toString().trim().isEmpty()) {
                    registerBinding.cardNumber.setError("Enter valid account number");
                    registerBinding.cardNumber.requestFocus();
                    return;
                }

                if (registerBinding.ifscCode.getText() == null || registerBinding.ifscCode.getText().toString().trim().isEmpty()) {
                    registerBinding.ifscCode.setError("Enter valid ifsc account");
                    registerBinding.ifscCode.requestFocus();
                    return;
                }

                // Values are passed trimmed, so spaces typed around them never reach the backend
                // or Firebase.
                updateCardDetails(registerBinding.cardHolderName.getText().toString().trim(), registerBinding.cardNumber.getText().toString().trim(), registerBinding.ifscCode.getText().toString().trim());

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (userListener != null) {
            // Uses the same Users/<uid> path the listener was added on.
            myRef.child(mUserId).removeEventListener(userListener);
        }
    }

    /**
     * Sends the bank details to the backend and, on success, mirrors them into Firebase and
     * SharedPreferences, clears the form and returns to the read-only panel. On failure the form
     * stays open with its values.
     */
    private void updateCardDetails(final String cardHolderName, final String cardNumber, final String ifscCode) {
        registerBinding.progress.setVisibility(View.VISIBLE);
        registerBinding.message.setText("Changing\nCard Details...");

        // These keys are the backend's parameter names; the Firebase child for the IFSC is "ifsc",
        // not "ifsc_code".
        HashMap<String, String> perms = new HashMap<>();
        perms.put("user_id", mUserId);
        perms.put("account_holder_name", cardHolderName);
        perms.put("account_number", cardNumber);
        perms.put("ifsc_code", ifscCode);

        String API_URL = "https://backend.example/satta/user_api/update_financial_details.php";
        Api.call(Register_Activity.this, TAG, perms, API_URL, new Api.ApiResponse() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);

                if (mUserId == null || mUserId.trim().isEmpty()) {

                } else {
                    // Three separate writes, so the live listener from onCreate may fire once per
                    // child and refill the screen each time.
                    myRef.child(mUserId).child("account_number").setValue(cardNumber);
                    myRef.child(mUserId).child("account_holder_name").setValue(cardHolderName);
                    myRef.child(mUserId).child("ifsc").setValue(ifscCode);
                }

                registerBinding.cardNumber.setText("");
                registerBinding.ifscCode.setText("");
                registerBinding.cardHolderName.setText("");

                registerBinding.editAccountDetails.setVisibility(View.GONE);
                registerBinding.accountDetails.setVisibility(View.VISIBLE);
                registerBinding.progress.setVisibility(View.GONE);

                // Same "id" preferences file the other activities read their user id and share
                // code from.
                SharedPreferences.Editor editor = getSharedPreferences("id", MODE_PRIVATE).edit();
                editor.putString("accountNumber", cardNumber);
                editor.putString("accountIfsc", ifscCode);
                editor.putString("accountHolderName", cardHolderName);
                editor.apply();

                Toast.makeText(Register_Activity.this, "Account detail updated.", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailed(String exception) {
                Log.e(TAG, "onFailed: " + exception);
                // Only the progress view is hidden; the edit form stays visible so the user can
                // retry.
                registerBinding.progress.setVisibility(View.GONE);
                Toast.makeText(Register_Activity.this, "" + 14 + exception, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Runs the password change as a chain: backend request, then updatePassword, then
     * updateCurrentUser, then removal of the password child. The UI is reset only if every step
     * succeeds; any failing step hides the progress and shows the task's exception message, or a
     * generic text when there is none.
     */
    private void callChangePassword(final String password) {
        registerBinding.progress.setVisibility(View.VISIBLE);
        registerBinding.message.setText("Changing\nPassword...");

        HashMap<String, String> perms = new HashMap<>();
        perms.put("user_id", mUserId);
        perms.put("pwd", password);

        String API_URL = "https://backend.example/satta/user_api/change_pwd.php";
        Api.call(Register_Activity.this, TAG, perms, API_URL, new Api.ApiResponse() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);

                // Runs only after the backend has accepted the new password; it relies on the
                // recent sign-in done with the old password.
                mCurrentUser.updatePassword(password).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {

                        if (task.isSuccessful()) {
                            // Refreshes the auth state with the same user object before the
                            // database step.
                            mAuth.updateCurrentUser(mCurrentUser).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(@NonNull Task<Void> task) {
                                    if (task.isSuccessful()) {
                                        // The caller already rejected an empty new password, so
                                        // here this mainly guards a missing uid, in which case the
                                        // chain stops without further UI changes.
                                        if (mUserId == null || mUserId.trim().isEmpty() || password == null || password.trim().isEmpty()) {

                                        } else {
                                            // the record keeps no copy of the password
                                            myRef.child(mUserId).child("password").removeValue().addOnCompleteListener(new OnCompleteListener<Void>() {
                                                @Override
                                                public void onComplete(@NonNull Task<Void> task) {
                                                    if (task.isSuccessful()) {
                                                        // Same reset as the cancel button, plus hiding the
                                                        // progress view.
                                                        registerBinding.cngPass.setVisibility(View.VISIBLE);
                                                        registerBinding.changePasswordCard.setVisibility(View.GONE);
                                                        registerBinding.oldPassword.setText("");
                                                        registerBinding.newPassword.setText("");
                                                        registerBinding.progress.setVisibility(View.GONE);

                                                        Toast.makeText(Register_Activity.this, "Password Changed", Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        registerBinding.progress.setVisibility(View.GONE);
                                                        if (task.getException() != null) {
                                                            Toast.makeText(Register_Activity.this, "" + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            Toast.makeText(Register_Activity.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    } else {
                                        registerBinding.progress.setVisibility(View.GONE);
                                        if (task.getException() != null) {
                                            Toast.makeText(Register_Activity.this, "" + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(Register_Activity.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });
                        } else {
                            registerBinding.progress.setVisibility(View.GONE);
                            if (task.getException() != null) {
                                Toast.makeText(Register_Activity.this, "" + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(Register_Activity.this, "Something went wrong.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

            }

            @Override
            public void onFailed(String exception) {
                Log.e(TAG, "onFailed: " + exception);
                registerBinding.progress.setVisibility(View.GONE);
                Toast.makeText(Register_Activity.this, "" + 15 + exception, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
