/*
 * Routes the user at launch from a locally stored account id. onCreate reads the id from the
 * private "id" preferences, opens Home_Activity when the id is non-blank, and otherwise signs out
 * of Firebase and opens Login_Activity; it then finishes either way. check() is a second,
 * server-backed path. It sends the signed-in Firebase uid to the backend, and the JSON reply or
 * failure string decides between home and login. While it waits, it updates the warning,
 * progressBar, message and refresh views of mainBinding.
 */
package ixveria.aplijyv;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;

import ixveria.aplijyv.databinding.ActivityMainBinding;
import ixveria.aplijyv.halper.Api;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Holds only the view binding as state; check() reads mainBinding, so it must run after onCreate
 * has assigned it.
 */
public class MainActivity extends AppCompatActivity {
    private static final String TAG = "MainActivity";
    ActivityMainBinding mainBinding;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );
        // The binding is inflated before setContentView so that its root is the layout on screen
        // and the views check() changes are the ones shown.
        mainBinding = ActivityMainBinding.inflate (getLayoutInflater ());
        setContentView ( mainBinding.getRoot ());
        if (getSupportActionBar () != null)
            getSupportActionBar ().hide ();

        // The default "" sends a missing key to the login branch, and trim() does the same for an
        // id made only of spaces, such as "  ".
        String id = this.getSharedPreferences ( "id", Context.MODE_PRIVATE ).getString ( "id", "" );
        if (!(id.trim ().isEmpty ()))
        {
            Intent intent=new Intent ( MainActivity.this,Home_Activity.class );
            // NEW_TASK with CLEAR_TOP starts the target in its own task and removes any activities
            // above an existing instance of it.
            intent.setFlags ( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP );
            startActivity ( intent );
        }
        else
        {
            // Signing out here stops a Firebase session from outliving a missing local id, so the
            // login screen starts with no current user.
            FirebaseAuth.getInstance ().signOut ();
            Intent intent=new Intent ( MainActivity.this,Login_Activity.class );
            intent.setFlags ( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP );
            startActivity ( intent );
        }
        // finish() runs on both branches, so this activity is never left on the back stack behind
        // the screen it opened.
        finish ();
    }

    /**
     * Shows a "checking" state, then asks the backend whether the current Firebase uid has an
     * account. The callback switches to Home_Activity on "success"; on the other outcomes it shows
     * the warning and opens Login_Activity or an error dialog or toast.
     */
    public void check()
    {
        mainBinding.warning.setVisibility ( View.GONE );
        mainBinding.progressBar.setVisibility ( View.VISIBLE );
        mainBinding.message.setText("checking logged in...");
        // getCurrentUser() is null when nobody is signed in, which leads to the "Not logged in
        // user!" branch at the end.
        if (FirebaseAuth.getInstance ().getCurrentUser ()!=null)
        {
            mainBinding.message.setText("finding account...");
            HashMap<String,String> perms =new HashMap<> ();
            // The backend receives the uid under the form key "f_id".
            perms.put("f_id",  FirebaseAuth.getInstance ().getCurrentUser ().getUid ());
            Api.call ( MainActivity.this,TAG,perms,
                    "https://backend.example/satta/user_api/" + "check_firebase.php",new Api.ApiResponse () {
                        @Override
                        public void onSuccess (JSONObject jsonObject) {
                            super.onSuccess ( jsonObject );
                            if (jsonObject != null) {
                                try {
                                    // "success" has no regex metacharacters, so matches() needs an
                                    // exact whole-string match: "success" passes, while "Success"
                                    // or "success " falls to the failure branch.
                                    if (jsonObject.getString ( "res" ).matches ( "success" )) {
                                        startActivity ( new Intent ( MainActivity.this, Home_Activity.class ) );
                                    } else {
                                        mainBinding.warning.setVisibility ( View.VISIBLE );
                                        mainBinding.progressBar.setVisibility ( View.GONE);
                                        mainBinding.message.setText("failed in finding account!");
                                        FirebaseAuth.getInstance ().signOut ();
                                        startActivity ( new Intent ( MainActivity.this, Login_Activity.class ) );
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace ();
                                    mainBinding.warning.setVisibility ( View.VISIBLE );
                                    mainBinding.progressBar.setVisibility ( View.GONE);
                                    mainBinding.refresh.setVisibility ( View.VISIBLE );
                                    mainBinding.message.setText("failed in finding account!");
                                    FirebaseAuth.getInstance ().signOut ();
                                    startActivity ( new Intent ( MainActivity.this, Login_Activity.class ) );
                                }

                            } else {

                                mainBinding.warning.setVisibility ( View.VISIBLE );
                                mainBinding.progressBar.setVisibility ( View.GONE);
                                mainBinding.refresh.setVisibility ( View.VISIBLE );
                                mainBinding.message.setText("failed in finding account!");
                                startActivity ( new Intent ( MainActivity.this, Login_Activity.class ) );
                            }
                            // Every onSuccess outcome ends here, so this activity closes after
                            // whichever screen was started.
                            finish ();
                        }

                        @Override
                        public void onFailed (String exception) {

                            Log.e ( TAG, "onFailed: " + exception );

                            mainBinding.warning.setVisibility ( View.VISIBLE );
                            mainBinding.progressBar.setVisibility ( View.GONE);
                            mainBinding.refresh.setVisibility ( View.VISIBLE );
                            mainBinding.message.setText("failed in finding account!");
                            // Only the exact string "data not found" signs out and opens login.
                            // This activity is not finished on that path.
                            if (exception.matches ( "data not found" ))
                            {
                                FirebaseAuth.getInstance ().signOut ();
                                startActivity ( new Intent ( MainActivity.this, Login_Activity.class ) );
                            }
                            else {
                                try {
                                    // Treats the failure string as a numeric status. "503" shows
                                    // the dialog, "404" shows the toast "4404", and a non-number
                                    // such as "timeout" throws NumberFormatException and shows
                                    // "5timeout".
                                    int code = Integer.parseInt ( exception );
                                    if (code >= 500) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder ( MainActivity.this );
                                        builder.setTitle ( "No internet connection found" );
                                        // The dialog cannot be cancelled, so its "Ok" button is
                                        // the only way out, and that button also finishes the
                                        // activity.
                                        builder.setCancelable ( false );
                                        builder.setMessage ( "Please check internet connection, Try Again." );
                                        builder.setPositiveButton ( "Ok", new DialogInterface.OnClickListener () {
                                            @Override
                                            public void onClick (DialogInterface dialog, int which) {
                                                dialog.dismiss ();
                                                finish ();
                                            }
                                        } );
                                        builder.create ().show ();
                                    } else {
                                        // The leading "4" or "5" marks which branch produced the
                                        // toast.
                                        Toast.makeText ( MainActivity.this, "4" + exception, Toast.LENGTH_SHORT ).show ();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace ();
                                    Toast.makeText ( MainActivity.this, "5" + exception, Toast.LENGTH_SHORT ).show ();
                                }
                            }

                        }
                    } );
        }
        else
        {
            // With no Firebase user there is nothing to look up, so the failure state is shown and
            // login opens straight away.
            mainBinding.warning.setVisibility ( View.VISIBLE );
            mainBinding.progressBar.setVisibility ( View.GONE);
            mainBinding.message.setText("Not logged in user!");
            mainBinding.refresh.setVisibility ( View.VISIBLE );
            startActivity ( new Intent ( MainActivity.this, Login_Activity.class ) );
            finish ();
        }
    }

}
