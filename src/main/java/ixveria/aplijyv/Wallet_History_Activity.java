/*
 * Loads the user's wallet statement through a Retrofit call and shows it in a RecyclerView. A
 * non-cancelable progress dialog covers the screen from the start of the call until a response, a
 * failure or an exception while building the call. The user id comes from the "id" preferences
 * file.
 */
package ixveria.aplijyv;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ixveria.aplijyv.adapter.Statement_Adapter;
import ixveria.aplijyv.model.Wallet_History;
import ixveria.aplijyv.network.APIClient;
import ixveria.aplijyv.network.NetworkInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Wallet_History_Activity extends AppCompatActivity {
    RecyclerView statement_recy;
    ProgressDialog dialog;
    String id;
    SharedPreferences sharedPreferences;
    String mob;
    String name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet__history_);
        getSupportActionBar().hide();
        sharedPreferences=getSharedPreferences( "id",MODE_PRIVATE );
        id=sharedPreferences.getString( "id","" );
        Log.d("sadhghd",id);
        statement_recy=findViewById( R.id.statement_recy );
        dialog=new ProgressDialog( this );
        dialog.setMessage( "Loading..." );
        // The user cannot dismiss the dialog; only the callbacks or the catch block close it.
        dialog.setCancelable( false );
        statement_recy.setLayoutManager( new LinearLayoutManager( this ) );
        getstatement();

    }

    void getstatement() {
        dialog.show();
        try {
            // The client is built per call with this endpoint name; a failure while building it
            // lands in the catch below.
            NetworkInterface apiService = APIClient.getClient( Wallet_History_Activity.this,"add_withdrawal_history.php" ).create( NetworkInterface.class );

            Call<Wallet_History> call = apiService.add_withdrawal_history( id );
            call.enqueue( new Callback<Wallet_History>() {
                @Override
                public void onResponse(Call<Wallet_History> call, Response<Wallet_History> response) {

                    // A null body also covers non-success HTTP responses and shows the same
                    // message as a network failure.
                    if (response.body() != null) {
                        statement_recy.setAdapter( new Statement_Adapter( response.body().getData(), Wallet_History_Activity.this ) );
                    } else {
                        Toast.makeText( Wallet_History_Activity.this.getApplicationContext(), "No Internet connection", Toast.LENGTH_SHORT ).show();
                    }

                    // dismiss can throw IllegalArgumentException when the activity's window is
                    // already gone by the time the callback runs; that case is ignored.
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {

                    }
                }

                @Override
                public void onFailure(Call<Wallet_History> call, Throwable t) {
                    try {
                        dialog.dismiss();
                    } catch (IllegalArgumentException e) {

                    }

                    Toast.makeText( Wallet_History_Activity.this.getApplicationContext(), "No Internet connection", Toast.LENGTH_SHORT ).show();

                }
            } );
        } catch (Exception e) {
            // Covers errors thrown synchronously while building or queuing the call; the exception
            // text is shown and the dialog is closed.
            e.printStackTrace();

            Toast.makeText( getApplicationContext(), "" + e.toString(), Toast.LENGTH_SHORT ).show();

            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e1) {
                e.printStackTrace();
            }
        }
    }

}
