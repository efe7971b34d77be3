/*
 * Shows the terms text held by Home_Activity and, on tapping share, passes the stored share code
 * to CheckTime.ShareAndEarn.
 */
package ixveria.aplijyv;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ixveria.aplijyv.halper.CheckTime;

public class Share_Earn_Activty extends AppCompatActivity {
    TextView tc,share;
    SharedPreferences sharedPreferences;
    String code;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share__earn__activty);
        sharedPreferences=getSharedPreferences("id",MODE_PRIVATE);
        // Empty string when no share code has been stored.
        code=sharedPreferences.getString( "sharecode","");
        getSupportActionBar().hide();
        tc=findViewById( R.id.tc );
        share=findViewById( R.id.share );
        // Reads a static field of Home_Activity, so the text is whatever that field holds when
        // this screen opens.
        tc.setText( Home_Activity.tc);
        share.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPackageManager();
                try {
                    // Any exception is swallowed, so a failed share gives no visible feedback.
                    new CheckTime(Share_Earn_Activty.this).ShareAndEarn(code);
                } catch (Exception e) {
                }
            }
        } );
    }
}
