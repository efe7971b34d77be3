/*
 * Shows the signed-in user's profile and lets them change their password. onCreateView reads the
 * user id saved under "id" in the "id" SharedPreferences, binds the views and loads the profile
 * from profile_view.php into them. The change-password dialog checks its three fields and confirms
 * the old password by signing in to Firebase Auth again. It then sends the new password to
 * change_pwd.php, and only after the backend reports success is the Firebase password updated,
 * using the value kept in newPasswordToUpdate. One non-cancelable ProgressDialog covers both
 * requests, and the Edit button replaces this screen with Edit_Profile_Fragment on the back stack.
 */
package ixveria.aplijyv.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import ixveria.aplijyv.R;
import ixveria.aplijyv.model.ChangePasswordModule;
import ixveria.aplijyv.model.Profile_data;
import ixveria.aplijyv.network.APIClient;
import ixveria.aplijyv.network.NetworkInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Profile_fragment extends Fragment {
    MaterialButton edit, changePassword;
    TextView full_name, username, name, mob, city;
    ProgressDialog dialog;
    private static final String TAG = "Profile_fragment";
    /**
     * Backend user id from SharedPreferences. It is empty when none was saved and is sent
     * unchanged to both endpoints.
     */
    String id;
    SharedPreferences sharedPreferences;
    /**
     * Kept in a field because the submit listener, created before the dialog exists, must dismiss
     * it after a successful re-sign-in.
     */
    AlertDialog changePasswordDialog;
    private static final String ARG_PARAM1 = "param1";
    private String mParam1;
    /**
     * Trimmed new password, held between the backend call and its callback, where it is passed to
     * Firebase.
     */
    String newPasswordToUpdate;


    /**
     * Stores param1 in the arguments bundle so it survives recreation; onCreate reads it back into
     * mParam1.
     */
    public static Profile_fragment newInstance(String param1) {
        Profile_fragment fragment = new Profile_fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_fragment, container, false);

        if (getActivity() != null) {
            sharedPreferences = getActivity().getSharedPreferences("id", Context.MODE_PRIVATE);
            id = sharedPreferences.getString("id", "");
        }


        // Every case falls through to default, so each value gets the same setup. The fragment
        // must come from newInstance, because a null mParam1 makes a string switch throw
        // NullPointerException.
        switch (mParam1) {
            case "1":

            case "2":

            case "3":

            default:
                // The progress dialog must exist before getdata runs, since getdata shows it
                // straight away.
                dialog = new ProgressDialog(getActivity());
                dialog.setMessage("Loading...");
                dialog.setCancelable(false);
                name = view.findViewById(R.id.name);
                username = view.findViewById(R.id.username);
                full_name = view.findViewById(R.id.full_name);
                mob = view.findViewById(R.id.mob);
                city = view.findViewById(R.id.city);
                edit = view.findViewById(R.id.edit);
                edit.setOnClickListener(v -> openFragment(new Edit_Profile_Fragment()));
                changePassword = view.findViewById(R.id.change_password);
                changePassword.setOnClickListener(v -> showChangePasswordDilog());
                getdata();
                break;
        }



        return view;
    }

    /**
     * Builds and shows the dialog, and does nothing if the fragment is not attached. The Firebase
     * user is read once, when the dialog opens, and reused by every button press.
     */
    private void showChangePasswordDilog() {
        if (getActivity() != null && getContext() != null) {
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            AlertDialog.Builder changePasswordDialogBuilder = new AlertDialog.Builder(getContext());
            View view = LayoutInflater.from(getContext()).inflate(R.layout.change_password_dialog, null, false);
            EditText confirmPassword = view.findViewById(R.id.confirm_password);
            EditText oldPassEditText = view.findViewById(R.id.old_password);
            EditText newPassword = view.findViewById(R.id.new_password);
            Button sendChangePasswordRequest = view.findViewById(R.id.send_change_password_request);
            sendChangePasswordRequest.setOnClickListener(v -> {
                // Checks run in order and stop at the first failure. First, the old password must
                // be filled in and a Firebase user with an email must be signed in; if not, the
                // old field shows the wrong-password error even when something was typed.
                if (!oldPassEditText.getText().toString().trim().isEmpty()
                        && user != null && user.getEmail() != null) {
                    // New and confirm must both be non-empty and equal after trimming. For
                    // example, new "abc1" with confirm "abc2" marks the new field as not matching.
                    if (!newPassword.getText().toString().trim().isEmpty() && !confirmPassword.getText().toString().trim().isEmpty()
                            && confirmPassword.getText().toString().trim().equals(newPassword.getText().toString().trim())) {
                        // A new password equal to the old one is rejected before any network call.
                        if (!newPassword.getText().toString().trim().equals(oldPassEditText.getText().toString().trim())) {
                            newPasswordToUpdate = confirmPassword.getText().toString().trim();
                            // the old password is checked by signing in with it again; the device keeps no copy
                            FirebaseAuth.getInstance().signInWithEmailAndPassword(user.getEmail(), oldPassEditText.getText().toString()).addOnCompleteListener(task -> {
                                // Only a successful sign-in with the old password sends the change
                                // and closes the dialog. A failed one leaves the dialog open with
                                // the error on the old field.
                                if (task.isSuccessful()) {
                                    sendNewPassword(confirmPassword.getText().toString().trim());
                                    changePasswordDialog.dismiss();
                                } else {
                                    oldPassEditText.setError("Old password is wrong");
                                }
                            });
                        } else {
                            oldPassEditText.setError("new Password not match to old password");
                        }
                    } else {
                        newPassword.setError("password not match");
                    }
                } else {
                    oldPassEditText.setError("Old password is wrong");
                }

            });
            // The view is attached and the dialog created before show, so changePasswordDialog is
            // set before the button can be pressed.
            changePasswordDialogBuilder.setView(view);
            changePasswordDialog = changePasswordDialogBuilder.create();
            changePasswordDialog.show();
        }
    }

    /**
     * Sends the new password for this id to change_pwd.php while the progress dialog is up. The
     * Firebase update in the callback uses newPasswordToUpdate rather than this parameter; both
     * come from the same trimmed confirm text.
     */
    void sendNewPassword(String newPassword) {
        dialog.show();
        try {
            NetworkInterface apiService = APIClient.getClient(getActivity(), "change_pwd.php").create(NetworkInterface.class);
            Call<ChangePasswordModule> call = apiService.change_password(id, newPassword);
            call.enqueue(new Callback<ChangePasswordModule>() {
                @Override
                public void onResponse(Call<ChangePasswordModule> call, Response<ChangePasswordModule> response) {
                    if (response.body() != null) {
                        // matches treats "success" as a regex that must cover the whole string, so
                        // this is an exact comparison. Any other reply leaves Firebase untouched,
                        // but the dialog is still dismissed below.
                        if (response.body().getRes().matches("success")) {
                            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                            if (user != null) {
                                // login signs in through Firebase Auth, so its password changes with the backend's
                                user.updatePassword(newPasswordToUpdate);
                            }

                        }
                    }
                    // dismiss can throw IllegalArgumentException once the dialog's window is no
                    // longer attached, for example after the user has left. That case is ignored.
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {

                    }

                }

                @Override
                public void onFailure(Call<ChangePasswordModule> call, Throwable t) {
                    // On a transport failure a toast is shown only if the fragment is still
                    // attached, and the dialog is then dismissed as in onResponse.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {

                    }
                }
            });

        } catch (Exception e) {
            // Reached when building the client or call throws before any request is queued. The
            // exception text is shown and the dialog closed so the screen is not left blocked.
            e.printStackTrace();
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "" + e.toString(), Toast.LENGTH_SHORT).show();
            }
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException hg) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Loads the profile for id and fills the views. The progress dialog blocks input until a
     * callback or the catch below dismisses it.
     */
    void getdata() {
        dialog.show();
        try {
            NetworkInterface apiService = APIClient.getClient(getActivity(), "profile_view.php").create(NetworkInterface.class);
            Call<Profile_data> call = apiService.profile_view(id);
            call.enqueue(new Callback<Profile_data>() {
                @Override
                public void onResponse(Call<Profile_data> call, Response<Profile_data> response) {
                    if (response.body() != null) {
                        if (response.body().getResult().equals("success")) {
                            // Only the first data entry is read. First and last name are joined
                            // with one space, so "X" and "Y" show as "X Y" in both name and
                            // full_name, and the mobile number fills both username and mob.
                            String n = response.body().getData().get(0).getpFName() + " " + response.body().getData().get(0).getpLName();
                            name.setText(n);
                            username.setText(response.body().getData().get(0).getpMobile());
                            mob.setText(response.body().getData().get(0).getpMobile());
                            full_name.setText(n);
                        }
                    }

                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {

                    }

                }

                @Override
                public void onFailure(Call<Profile_data> call, Throwable t) {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {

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
            } catch (IllegalArgumentException hg) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Replaces the container with the given fragment and adds it to the back stack, so Back
     * returns to this profile. Nothing happens when the fragment is detached.
     */
    public void openFragment(Fragment fragment) {
        if (getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }

    }

}
