/*
 * Lets the user view and change their first and last name. onCreateView reads the stored user id,
 * prepares a progress dialog, binds the views, and then getdata loads the profile and fills the
 * views from the first record returned. Pressing submit sends the id and the current first and
 * last name text to the edit endpoint. On a "success" result it shows the server's message and
 * replaces the activity's container with a Profile_fragment, keeping this screen on the back
 * stack. Both requests show the same dialog and dismiss it on every outcome.
 */
package ixveria.aplijyv.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.button.MaterialButton;

import ixveria.aplijyv.R;
import ixveria.aplijyv.model.Add_wallet_Amount;
import ixveria.aplijyv.model.Profile_data;
import ixveria.aplijyv.network.APIClient;
import ixveria.aplijyv.network.NetworkInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Edit_Profile_Fragment extends Fragment {
    private static final String TAG = "Edit_Profile_Fragment";


    TextView name, username, city, first_name, last_name, mob;
    MaterialButton submit;

    ProgressDialog dialog;
    SharedPreferences sharedPreferences;
    String id;

    public Edit_Profile_Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edit__profile_, container, false);
        // The id is read the same way as the other screens read it: from the private preferences
        // file "id", with the empty string when the key is absent.
        if (getActivity() != null) {
            sharedPreferences = getActivity().getSharedPreferences("id", Context.MODE_PRIVATE);
            id = sharedPreferences.getString("id", "");
        }
        // One dialog is shared by getdata and submitdata. It is created here before either method
        // can run.
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        name = view.findViewById(R.id.name);
        username = view.findViewById(R.id.username);
        first_name = view.findViewById(R.id.first_name);
        last_name = view.findViewById(R.id.last_name);

        mob = view.findViewById(R.id.mob);
        submit = view.findViewById(R.id.submit);

        // Each tap starts a new submit request through submitdata.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitdata();
            }
        });

        // Runs on every view creation, so coming back to this screen from the back stack reloads
        // the profile.
        getdata();
        return view;
    }

    void getdata() {
        dialog.show();
        try {
            NetworkInterface apiService =
                    APIClient.getClient(getActivity(), "profile_view.php").create(NetworkInterface.class);
            Call<Profile_data> call = apiService.profile_view(id);
            call.enqueue(new Callback<Profile_data>() {
                @Override
                public void onResponse(Call<Profile_data> call, Response<Profile_data> response) {
                    if (response.body() != null && response.body().getResult().equals("success")) {
                        // Only the first entry of the returned list is read. The name view joins
                        // first and last name with a space, so "A" and "B" give "A B".
                        String n = response.body().getData().get(0).getpFName() + " " + response.body().getData().get(0).getpLName();
                        name.setText(n);

                        // The username view shows the mobile number, the same value as mob.
                        username.setText(response.body().getData().get(0).getpMobile());
                        mob.setText(response.body().getData().get(0).getpMobile());
                        first_name.setText(response.body().getData().get(0).getpFName());
                        last_name.setText(response.body().getData().get(0).getpLName());

                    }

                    try {

                        dialog.dismiss();
                    } catch (IllegalArgumentException Ignored) {
                    }
                }

                @Override
                public void onFailure(Call<Profile_data> call, Throwable t) {

                    try {

                        dialog.dismiss();
                    } catch (IllegalArgumentException Ignored) {
                    }
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "No Internet connection", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

            if (getActivity() != null)
                Toast.makeText(getActivity(), "" + e.toString(), Toast.LENGTH_SHORT).show();
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException a) {
                e.printStackTrace();
            }
        }
    }

    void submitdata() {
        dialog.show();
        try {
            NetworkInterface apiService =
                    APIClient.getClient(getActivity(), "profile_edit.php").create(NetworkInterface.class);
            // Sends the current text of the first_name and last_name views as they are at the time
            // of the tap, including empty text.
            Call<Add_wallet_Amount> call = apiService.profile_edit(id, first_name.getText().toString(), last_name.getText().toString());
            call.enqueue(new Callback<Add_wallet_Amount>() {
                @Override
                public void onResponse(Call<Add_wallet_Amount> call, Response<Add_wallet_Amount> response) {
                    // On a null body or any other result, the user stays on this screen and no
                    // message is shown.
                    if (response.body() != null && response.body().getResult().equals("success")) {
                        if (getActivity() != null)
                            Toast.makeText(getActivity(), "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        // commit only schedules the replacement, so the dismiss below still runs
                        // on this fragment's dialog.
                        openFragment(Profile_fragment.newInstance("1"));
                    }

                    try {

                        dialog.dismiss();
                    } catch (IllegalArgumentException Ignored) {
                    }
                }

                @Override
                public void onFailure(Call<Add_wallet_Amount> call, Throwable t) {
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "No Internet connection", Toast.LENGTH_SHORT).show();
                    try {

                        dialog.dismiss();
                    } catch (IllegalArgumentException Ignored) {
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

            if (getActivity() != null)
                Toast.makeText(getActivity(), "" + e.toString(), Toast.LENGTH_SHORT).show();
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException a) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces whatever is in the activity's container view with the given fragment and records
     * the transaction on the back stack, so Back returns to this screen.
     */
    public void openFragment(Fragment fragment) {
        if (getActivity() != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            Log.e(TAG, "openFragment: activity null");
        }
    }
}
