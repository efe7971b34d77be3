/*
 * Shows game results for a chosen year and month. The year and month start at the current date,
 * and tapping either label opens a non-cancelable picker dialog whose list adapter is given this
 * fragment. getyear(String) and getmonth store the choice and close that dialog. getdata sends the
 * year label's text and month_id to r_history.php; on status "1" it fills a horizontal header of
 * game names from the first response row and a list of all rows. After a pick the month label
 * shows a name, while month_id keeps the two-digit number the request needs.
 */
package ixveria.aplijyv.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ixveria.aplijyv.R;
import ixveria.aplijyv.adapter.Custom_Gmae_History;
import ixveria.aplijyv.adapter.Game_history_month_adapter;
import ixveria.aplijyv.adapter.Game_result_year_adpter;
import ixveria.aplijyv.adapter.Result_history_Adapter;
import ixveria.aplijyv.model.Model;
import ixveria.aplijyv.model.Model1;
import ixveria.aplijyv.model.game_history_res;
import ixveria.aplijyv.network.APIClient;
import ixveria.aplijyv.network.NetworkInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Result_History extends Fragment {
    TextView year,month;
    ImageView search;
    SimpleDateFormat sdf;
    RecyclerView game_recy,game_name_recy,result_history_recy;
    List<Model> data;
    LayoutInflater layoutInflater;
    AlertDialog alertDialog;
    /**
     * yer is the year at creation. month_id is the two-digit month sent to the server: first the
     * current one, then whatever getmonth sets.
     */
    String yer, month_id;
    /**
     * Picker content view, re-inflated on each tap and placed in the dialog by setYear.
     */
    View promptsView;
    ProgressDialog dialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_result__history, container, false);
        // Both formats use Locale.US, so year and month come out as ASCII digits with the month
        // zero-padded, for example "07".
        sdf = new SimpleDateFormat("yyyy", Locale.US);
        yer = sdf.format(new Date());
        sdf = new SimpleDateFormat("MM", Locale.US);
        month_id = sdf.format(new Date());
        Log.d("sdaasd",yer+month_id);
        year=view.findViewById(R.id.year);
        search=view.findViewById(R.id.search);
        game_name_recy=view.findViewById(R.id.game_name);
        game_name_recy.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
        month=view.findViewById(R.id.month);
        search.setOnClickListener(v->{
            // Either a non-empty year label or a non-empty month_id is enough to start a search.
            if (!year.getText().toString().isEmpty()||!month_id.isEmpty()){
                getdata();
            }else {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "Select month & year", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        result_history_recy=view.findViewById(R.id.result_history_recy);
        result_history_recy.setLayoutManager(new LinearLayoutManager(getActivity()));
        game_history();
        year.setText(yer);
        @SuppressLint("SimpleDateFormat") String monthNewBySample = new SimpleDateFormat("MM",
                Locale.ENGLISH).format(new Date());
        month.setText(monthNewBySample);
        year.setOnClickListener(v -> {
            // This local year hides the year TextView inside the lambda. It is the current
            // calendar year, the first entry of the list.
            int year = Calendar.getInstance().get(Calendar.YEAR);
            layoutInflater = LayoutInflater.from(getActivity());
            // A fresh view is inflated on every tap because each new dialog takes it as its
            // content, and a view can have only one parent.
            promptsView = layoutInflater.inflate(R.layout.game_name, null);
            game_recy = promptsView.findViewById(R.id.game_recy);
            game_recy.setLayoutManager(new LinearLayoutManager(getActivity()));
            getyear(year);
            setYear();

        });
        month.setOnClickListener(v -> {
            layoutInflater = LayoutInflater.from(getActivity());
            promptsView = layoutInflater.inflate(R.layout.game_name, null);
            game_recy = promptsView.findViewById(R.id.game_recy);
            game_recy.setLayoutManager(new LinearLayoutManager(getActivity()));

            month();
            setYear();
        });
        // The first search runs at once with the current year and month.
        getdata();
        return view;
    }

    /**
     * Builds a new dialog around promptsView each time and stores it in alertDialog, which
     * getyear(String) and getmonth dismiss. It is not cancelable, so a back press or an outside
     * tap does not close it.
     */
    void setYear() {
        if (getActivity() != null) {
            @SuppressLint("InflateParams") AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.DialogTheme);
            alertDialogBuilder.setView(promptsView);
            alertDialog = alertDialogBuilder.create();
            alertDialog.setCancelable(false);
            // Width and gravity are set on the window before show, so the picker spans the screen
            // width and sits centred.
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            alertDialog.show();
        }
    }
    /**
     * Lists years from yr down to 1975 inclusive, newest first. The loop stops when i reaches
     * 1974, so yr minus 1974 entries are added.
     */
    void getyear(int yr){
        data=new ArrayList<>();
        for (int i = yr; i > 1974; i--) {
            data.add(new Model(i + ""));
        }
        game_recy.setAdapter(new Game_result_year_adpter(data, getActivity(),this));
    }
    /**
     * Each entry pairs a display name with the two-digit id that getmonth stores in month_id.
     */
    void month(){
        List<Model1> data=new ArrayList<>();
        data.add(new Model1("January","01"));
        data.add(new Model1("feburary","02"));
        data.add(new Model1("March","03"));
        data.add(new Model1("April","04"));
        data.add(new Model1("May","05"));
        data.add(new Model1("June","06"));
        data.add(new Model1("July","07"));
        data.add(new Model1("August","08"));
        data.add(new Model1("September","09"));
        data.add(new Model1("Octuber","10"));
        data.add(new Model1("November","11"));
        data.add(new Model1("December","12"));
        game_recy.setAdapter(new Game_history_month_adapter(data, getActivity(),this));

    }
    /**
     * Fills data with five Models built from empty strings; getyear and getdata later replace the
     * list.
     */
    void game_history(){
        data = new ArrayList<>();
        data.add(new Model(""));
        data.add(new Model(""));
        data.add(new Model(""));
        data.add(new Model(""));
        data.add(new Model(""));

    }
    /**
     * String overload: shows the chosen year, which getdata reads back from the label, then closes
     * the picker.
     */
    public void getyear(String yr){
        year.setText(yr);
        alertDialog.dismiss();
    }
    /**
     * The label gets the display name, for example "March", while month_id gets "03", the value
     * getdata sends.
     */
    public void getmonth(String name, String id){
        month.setText(name);
        alertDialog.dismiss();
        month_id=id;
    }
    void getdata(){
        try {
            // The year comes from the label text, so the server receives whatever getyear last put
            // there.
            Call<game_history_res> call = APIClient.getClient(getActivity(),"r_history.php").create(NetworkInterface.class).r_history(year.getText().toString(),month_id);
            call.enqueue(new Callback<game_history_res>() {
                @Override
                public void onResponse(Call<game_history_res> call, Response<game_history_res> response) {
                    if (response.body()!=null){
                        // Status "1" means data came back. Any other status, or a null body,
                        // leaves both lists unchanged and shows no message.
                        if (response.body().getStatus().equals("1")){
                            data=new ArrayList<>();
                            // Header names come only from the first row, so a first row with three
                            // entries yields three game names.
                            for (int i = 0; i < response.body().getResponse().get(0).size(); i++) {
                                data.add(new Model(response.body().getResponse().get(0).get(i).getGame()));
                            }
                            game_name_recy.setAdapter(new Custom_Gmae_History(data, getActivity(),false));
                            // The full list of rows goes to the results list below the header.
                            result_history_recy.setAdapter(new Result_history_Adapter(response.body().getResponse(), getActivity()));
                        }
                    }
                }

                @Override
                public void onFailure(Call<game_history_res> call, Throwable t) {
                    if (getActivity()!=null){
                        Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }catch (Exception e){
            // Catches errors while building the client or call. The request is then not sent, and
            // the exception text is shown if the fragment is attached.
            e.printStackTrace();
            if (getActivity()!=null){
                Toast.makeText(getActivity(), ""+e.toString(), Toast.LENGTH_SHORT).show();

            }
        }
    }
}
