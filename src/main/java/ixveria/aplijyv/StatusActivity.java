/*
 * Lists the user's pending withdrawals fetched from the backend and closes itself when a per-user
 * update record reports a different app version. The update listener is attached only for a
 * signed-in user and is removed in onDestroy. Results are appended to a list shared with
 * StatusAdapter, which is notified item by item.
 */
package ixveria.aplijyv;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import ixveria.aplijyv.adapter.StatusAdapter;
import ixveria.aplijyv.halper.Api;
import ixveria.aplijyv.halper.UpdateFirebase;
import ixveria.aplijyv.model.StatusModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatusActivity extends AppCompatActivity {

    private static final String TAG = "StatusActivity";

    String id;
    List<StatusModule> list = new ArrayList<>();
    StatusAdapter statusAdapter;
    DatabaseReference updateReference;
    ValueEventListener updateListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Pending Status");

        //checking for updates

        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            // The node comes from UpdateFirebase for this uid; any change to it re-runs the
            // version check below.
            updateReference = UpdateFirebase.getUserUpdated(FirebaseAuth.getInstance().getCurrentUser().getUid());
            updateListener = updateReference.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    if (snapshot.getValue() != null) {
                        // Unchecked cast: the node is assumed to be a map of strings, and a value
                        // of another shape would throw here.
                        Map<String, String> perms = (Map<String, String>) snapshot.getValue();
                        if (perms != null) {
                            String s = perms.get("url");
                            String v_code = perms.get("v");
                            String m_v_code = "1.7";
                            // matches treats the remote value as a regex that must cover the whole
                            // local "1.7". A remote "1.7" matches and nothing happens, "1.8" does
                            // not and the screen finishes, and a missing "v" leaves it open.
                            if (v_code != null && !m_v_code.matches(v_code)) {
                                finish();
                            }
                        }
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        }

        // Empty string when no id is stored; it is sent as user_id as is.
        id = getSharedPreferences("id", MODE_PRIVATE).getString("id", "");

        statusAdapter = new StatusAdapter(this, list);
        RecyclerView recyclerView = findViewById(R.id.list_of_status);
        recyclerView.setAdapter(statusAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        getStatusList();
    }

    /**
     * Posts the user id and adds each returned withdrawal to the adapter's list.
     */
    private void getStatusList() {
        HashMap<String, String> perms = new HashMap<>();
        perms.put("user_id", id);

        String API_URL = "https://backend.example/satta/user_api/pending-withdrawal.php";
        Api.call(StatusActivity.this, TAG, perms, API_URL, new Api.ApiResponse() {

            @Override
            public void onSuccess(JSONArray jsonArray) {
                super.onSuccess(jsonArray);

                if (jsonArray != null) {
                    try {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            StatusModule statusModule = new StatusModule(jsonObject);
                            // Relies on StatusModule's equality to skip rows already present; a
                            // new row is appended, so indexOf gives the last position for the
                            // insert notification.
                            if (!list.contains(statusModule)) {
                                list.add(statusModule);
                                statusAdapter.notifyItemInserted(list.indexOf(statusModule));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e(TAG, "onSuccess: is empty");
                }
            }

            @Override
            public void onFailed(String exception) {
                Toast.makeText(StatusActivity.this, exception, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener exists only when a user was signed in during onCreate.
        if (updateListener != null) updateReference.removeEventListener(updateListener);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item; only the home arrow closes the screen.
        return true;
    }
}
