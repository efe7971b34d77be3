package ixveria.aplijyv;

import android.os.Bundle;

import androidx.activity.compose.ComponentActivityKt;
import androidx.appcompat.app.AppCompatActivity;

import ui.NoInternetScreen;

public final class ScreenNoInternet extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen comes from NoInternetScreen.content through setContent, with no XML layout.
        ComponentActivityKt.setContent(this, null, NoInternetScreen.content);
    }

}
