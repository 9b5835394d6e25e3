/*
 * Opens HomeActivity at once and finishes, so a back press from HomeActivity does not return to
 * this screen.
 */
package com.tallerex.moviz.nimox;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
