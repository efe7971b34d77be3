package ixveria.aplijyv;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import h0.f_2;

import ui.NoInternetScreen;

public final class ScreenNoInternet extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen comes from NoInternetScreen.content through f_2.a, with no XML layout.
        f_2.a(this, NoInternetScreen.content);
    }

}
