/*
 * Loads the how-to-play videos from the backend and adds an embedded YouTube player for each link
 * to a list. A progress dialog that cannot be cancelled stays up until the request succeeds or
 * fails. A reply whose result is not "success", or that has no video list, adds nothing and is
 * only logged.
 */
package ixveria.aplijyv;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ixveria.aplijyv.model.Video_data;
import ixveria.aplijyv.model.Video_res;
import ixveria.aplijyv.network.APIClient;
import ixveria.aplijyv.network.NetworkInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class How_to_play_Activity extends AppCompatActivity {
    private static final String TAG = "How_to_play_Activity";
    /**
     * The container that addVideo adds players to, in reply order.
     */
    LinearLayout videoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_play);
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        videoList = findViewById(R.id.video_list);

        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("Loading...");
        // It cannot be cancelled, so it only goes away through the two callbacks, which both
        // dismiss it.
        dialog.setCancelable(false);
        dialog.show();
        NetworkInterface apiService = APIClient.getClient(this, "video.php").create(NetworkInterface.class);
        apiService.Video().enqueue(new Callback<Video_res>() {
            @Override
            public void onResponse(Call<Video_res> call, Response<Video_res> response) {
                dialog.dismiss();
                if (response.body() != null && "success".equals(response.body().getResult()) && response.body().getVideo() != null) {
                    for (Video_data video : response.body().getVideo()) {
                        // Entries without a link are skipped; the rest are added in the order the
                        // reply lists them.
                        if (video.getVideo() != null) addVideo(video.getVideo());
                    }
                } else Log.e(TAG, "onResponse: video not found");
            }

            @Override
            public void onFailure(Call<Video_res> call, Throwable t) {
                dialog.dismiss();
                // This toast is shown for a failed call, not for a reply that lacks videos.
                Toast.makeText(How_to_play_Activity.this, "No Internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // One player per video; the id is what follows "v=", else the last part of the link
    private void addVideo(String link) {
        String[] youtubeLink = link.split("v=");
        String[] parts = link.split("/");
        // For "watch?v=abc", the split on v= gives ["watch?", "abc"] and the id is "abc"; for
        // "share/abc" there is no v=, so the last slash part, "abc", is used.
        String videoId = youtubeLink.length > 1 ? youtubeLink[1] : parts[parts.length - 1];
        YouTubePlayerView youTubePlayerView = new YouTubePlayerView(this);
        // Registered on the activity's lifecycle, so the player view follows the activity's pauses
        // and its destruction.
        getLifecycle().addObserver(youTubePlayerView);
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                // cueVideo prepares the video from second 0 without starting it, using the id
                // captured above once the player is ready.
                youTubePlayer.cueVideo(videoId, 0);
            }
        });
        videoList.addView(youTubePlayerView);
    }
}
