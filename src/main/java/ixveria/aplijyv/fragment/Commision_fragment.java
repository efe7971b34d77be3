/*
 * Shows commission records for the stored user id in a RecyclerView. onCreateView reads that id,
 * sets up the list and a non-cancelable progress dialog, and then calls getcommission.
 * getcommission requests the commission endpoint through Retrofit and, when the result is
 * "success", installs a Commison_adpter over the returned data. The dialog is dismissed on every
 * path: success, another result, request failure, or an exception while building the call.
 */
package ixveria.aplijyv.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ixveria.aplijyv.R;
import ixveria.aplijyv.adapter.Commison_adpter;
import ixveria.aplijyv.model.Commission_data;
import ixveria.aplijyv.model.Model;
import ixveria.aplijyv.network.APIClient;
import ixveria.aplijyv.network.NetworkInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Commision_fragment extends Fragment {
    List<Model> data;

    RecyclerView commision_recy;
    SharedPreferences sharedPreferences;

    String id;
    ProgressDialog dialog;

    public Commision_fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_commision_fragment, container, false);
        // The id comes from the private preferences file "id". If the key is absent the empty
        // string is used; with no activity, id keeps its initial null.
        if (getActivity() != null) {
            sharedPreferences = getActivity().getSharedPreferences("id", Context.MODE_PRIVATE);
            id = sharedPreferences.getString("id", "");
        }
        commision_recy = view.findViewById(R.id.commision_recy);
        commision_recy.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Not cancelable, so it stays on screen until a callback or the catch block dismisses it.
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        // Called last because the request and its callbacks use both the RecyclerView and the
        // dialog set up above.
        getcommission();
        return view;
    }

    void getdata() {
        data = new ArrayList<>();
        data.add(new Model(""));
        data.add(new Model(""));
        data.add(new Model(""));
        data.add(new Model(""));
        data.add(new Model(""));
        data.add(new Model(""));
        data.add(new Model(""));
        data.add(new Model(""));
        data.add(new Model(""));
        data.add(new Model(""));
    }

    void getcommission() {
        dialog.show();
        try {
            NetworkInterface apiService =
                    APIClient.getClient(getActivity(), "commssion.php").create(NetworkInterface.class);
            Call<Commission_data> call = apiService.commssion(id);
            call.enqueue(new Callback<Commission_data>() {
                @Override
                public void onResponse(Call<Commission_data> call, Response<Commission_data> response) {
                    // A null body, as Retrofit returns for an HTTP error status, or a result other
                    // than "success" leaves the list without an adapter and shows no message.
                    if (response.body() != null && response.body().getResult().equals("success")) {

                        commision_recy.setAdapter(new Commison_adpter(response.body().getData(), getActivity()));
                    }

                    // dismiss can throw IllegalArgumentException when the dialog's window is no
                    // longer attached, for example after the activity has gone. The exception is
                    // ignored so the callback finishes.
                    try {

                        dialog.dismiss();
                    } catch (IllegalArgumentException Ignored) {
                    }
                }

                @Override
                public void onFailure(Call<Commission_data> call, Throwable t) {

                    try {

                        dialog.dismiss();
                    } catch (IllegalArgumentException Ignored) {
                    }
                    // The activity check avoids making a Toast without a context when the fragment
                    // is detached before the callback arrives.
                    if (getActivity() != null)
                        Toast.makeText(getActivity(), "No Internet connection", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Reached only for exceptions thrown while building or enqueuing the call. Errors
            // during the request itself arrive in onFailure instead.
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
}
