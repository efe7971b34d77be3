/*
 * Lists the games returned by the reg.php game call with argument "1" and keeps that list fresh.
 * onCreateView loads it once, then a java.util.Timer reloads it at the start of the next whole
 * minute and every 60 seconds after that. Each reload rebuilds the RecyclerView adapter on the UI
 * thread, and every network step checks getActivity() so that a detached fragment is left alone.
 * The timer lives in newTimer and is cancelled when the playgame label opens My_Playgame and in
 * onDestroyView, so a new view gets a new timer. onResume runs StartRefresh, which sends the user
 * to Home_Activity when CheckTime's SettingCheck returns false.
 */
package ixveria.aplijyv.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ixveria.aplijyv.Home_Activity;
import ixveria.aplijyv.R;
import ixveria.aplijyv.adapter.Game_List_Adapter;
import ixveria.aplijyv.halper.CheckTime;
import ixveria.aplijyv.model.Model;
import ixveria.aplijyv.model.Play_game_result;
import ixveria.aplijyv.network.APIClient;
import ixveria.aplijyv.network.NetworkInterface;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayGame extends Fragment {
    RecyclerView game_recy;
    List<Model> data;
    TextView playgame;
    private static final String TAG = "PlayGame";
    ProgressDialog dialog;
    /**
     * Refresh timer, created in onCreateView and cancelled in openFragment and onDestroyView. A
     * cancelled Timer cannot be scheduled again, so each new view builds its own.
     */
    Timer newTimer;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_play_game, container, false);
        game_recy = view.findViewById(R.id.game_recy);
        playgame = view.findViewById(R.id.playgame);
        dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);

        playgame.setOnClickListener(v -> {
            openFragment(new My_Playgame());
        });

        game_recy.setLayoutManager(new LinearLayoutManager(getActivity()));
        getdata();
        // Refresh the list at the start of the next minute, then every minute
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.US);
        String getCurrentTime = sdf.format(c.getTime());
        String[] parts = getCurrentTime.split(":");
        String hour = parts[0];
        String minute = parts[1];
        // At 14:37:22 this gives "38", so the target is 14:38:00. At minute 59 it gives "60",
        // which is still passed to the Calendar below.
        String newMinute = (Integer.parseInt(minute) + 1) + "";
        String newTime = hour + ":" + newMinute + ":" + "00";
        Log.e(TAG, "onCreateView:  current time by sdf: " + getCurrentTime + " new Time: " + newTime);

        Date date = new Date();
        Calendar firingCal = Calendar.getInstance();
        firingCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));

        // Calendar is lenient by default, so a MINUTE of 60 rolls over: 14:59:10 becomes 15:00:00,
        // and 23:59:10 becomes midnight of the next day. Only seconds are zeroed, so milliseconds
        // keep their current value.
        firingCal.set(Calendar.MINUTE, (Integer.parseInt(newMinute)));
        firingCal.set(Calendar.SECOND, 0);

        long intendedTime = firingCal.getTimeInMillis();
        date.setTime(intendedTime);

        Log.e(TAG, "onCreateView: time: " + date.getTime());

        try {
            newTimer = new Timer();
            // schedule(task, firstTime, period) uses fixed delay: each run is timed from the
            // previous one, and a firstTime already in the past fires at once. The task runs on
            // the Timer's own thread, so it only enqueues the request and leaves view work to the
            // callbacks.
            newTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The fragment may be detached by the time the timer fires, and without an
                    // activity there is no context for the API client.
                    if (getActivity() != null) {
                        getdata();
                    }

                }
            },
                    date, 60000);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Enqueues the game request and does nothing when there is no activity. Success replaces the
     * list, an unsuccessful body shows an "Error" toast, and a transport failure shows a
     * connectivity toast.
     */
    void getdata() {
        if (getActivity() != null) {
            try {
                Call<Play_game_result> call = APIClient.getClient(getActivity(), "reg.php").create(NetworkInterface.class).game("1");
                call.enqueue(new Callback<Play_game_result>() {
                    @Override
                    public void onResponse(Call<Play_game_result> call, Response<Play_game_result> response) {
                        // The response can arrive after the user has left, and returning here
                        // avoids touching a detached fragment.
                        if (getActivity() == null) {
                            return;
                        }
                        // A null body, such as on an HTTP error status, is handled like a result
                        // other than "success".
                        if (response.body() != null && response.body().getResult().equals("success")) {
                            // A new adapter is built on every refresh, so the list shows exactly
                            // the latest server data rather than a merge.
                            getActivity().runOnUiThread(() ->
                                    game_recy.setAdapter(new Game_List_Adapter(response.body().getData(), getActivity()) {
                                        @Override
                                        protected void onItemClick(int position, String id, String closingTime, String gameName, String openTime) {
                                        }
                                    })
                            );
                        } else {
                            getActivity().runOnUiThread(() ->
                                    Toast.makeText(getActivity(), "Error", Toast.LENGTH_SHORT).show());
                        }
                    }

                    @Override
                    public void onFailure(Call<Play_game_result> call, Throwable t) {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(() ->
                                    Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show());
                        }
                    }
                });
            } catch (Exception e) {
                // Reached when building the client or call throws before any request is queued;
                // the exception text is shown as a toast.
                e.printStackTrace();
                getActivity().runOnUiThread(() ->
                        Toast.makeText(getActivity(), "" + e.toString(), Toast.LENGTH_SHORT).show());
            }
        }
    }

    /**
     * Opening another screen stops the refresh first, so getdata is not called while this fragment
     * sits on the back stack. The replacement is added to the back stack, so Back returns here and
     * recreates the view with a fresh timer.
     */
    public void openFragment(Fragment fragment) {
        if (getActivity() != null) {
            newTimer.cancel();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the timer thread along with the view. Calling cancel again after openFragment has
        // no further effect.
        newTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        StartRefresh();
    }
    /**
     * Runs on every resume. When SettingCheck returns false, Home_Activity is started on top while
     * this fragment stays in its activity.
     */
    public void StartRefresh(){


        if (!new CheckTime(getContext()).SettingCheck()) {
           startActivity(new Intent(getContext(), Home_Activity.class));
        }

        // Repeats the next-whole-minute calculation from onCreateView, with the same minute-60
        // rollover, and keeps the result in the local date.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        String getCurrentTime = sdf.format(c.getTime());
        String[] parts = getCurrentTime.split(":");
        String hour = parts[0];
        String minute = parts[1];
        String newMinute = (Integer.parseInt(minute) + 1) + "";
        String newTime = hour + ":" + newMinute + ":" + "00";
        Log.e(TAG, "onCreateView:  current time by sdf: " + getCurrentTime + " new Time: " + newTime);

        Date date = new Date();
        Calendar firingCal = Calendar.getInstance();
        firingCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));

        firingCal.set(Calendar.MINUTE, (Integer.parseInt(newMinute)));
        firingCal.set(Calendar.SECOND, 0);

        long intendedTime = firingCal.getTimeInMillis();
        date.setTime(intendedTime);
    }
}
