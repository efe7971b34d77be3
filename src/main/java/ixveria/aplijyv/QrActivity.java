/*
 * Shows a QR image whose URL comes from the backend. onCreate shows a loading dialog that cannot
 * be cancelled, then requests qr_code.php through Retrofit. When the response field equals
 * "success", Glide loads the returned URL into the qr_image view. The dialog is dismissed on every
 * outcome.
 */
package ixveria.aplijyv;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import ixveria.aplijyv.model.QrModule;
import ixveria.aplijyv.network.APIClient;
import ixveria.aplijyv.network.NetworkInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QrActivity extends AppCompatActivity {
    private static final String TAG = "QrActivity";
    ImageView imageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);
        final ProgressDialog p = new ProgressDialog(this);
        p.setMessage("Loading");
        p.setCancelable(false);
        p.show();
        imageView=findViewById(R.id.qr_image);

        try {
            NetworkInterface apiService = APIClient.getClient (this,"qr_code.php").create ( NetworkInterface.class );
            Call<QrModule> call = apiService.Qr_image();
            call.enqueue(new Callback<QrModule>() {
                @Override
                public void onResponse( Call<QrModule> call,  Response<QrModule> response) {

                    // The null check comes first because Retrofit returns no body for an
                    // unsuccessful response. Any other reply only logs "Url Not found" and leaves
                    // the image empty.
                    if (response.body ()!=null&&response.body().getResponse().equals("success")) {
                       Log.e(TAG, "onResponse: "+response.body().getUrl());
                        Glide.with(QrActivity.this).load(response.body().getUrl()).into(imageView);
                    }else Log.e(TAG, "onResponse: Url Not found");
                    p.dismiss();

                }
                @Override
                public void onFailure( Call<QrModule> call,  Throwable t) {
                    // A network failure closes the dialog and shows a toast; the activity stays
                    // open with no image.
                    p.dismiss();
                    Toast.makeText(QrActivity.this,"No Internet connection",Toast.LENGTH_SHORT).show();
                }
            }); }
        catch (Exception e){ e.printStackTrace();Toast.makeText ( this, ""+e.toString (), Toast.LENGTH_SHORT ).show ();
            p.dismiss();}

    }
}
