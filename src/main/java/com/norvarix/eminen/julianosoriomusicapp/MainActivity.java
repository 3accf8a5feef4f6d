/*
 * Starts the app with Home in the single container and keeps Home as the place that back returns
 * to: any other fragment there is replaced by a new Home.
 */
package com.norvarix.eminen.julianosoriomusicapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import layout.Home;

/**
 * The launcher: Home in R.id.container. Home swaps each section in with no back stack, so back
 * from a section shows Home again, and back from Home leaves.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on a fresh start: after recreation the manager restores the shown fragment itself,
        // and replacing it would lose the section the user was on.
        if (savedInstanceState == null) {
            mostrarHome();
        }
    }

    private void mostrarHome() {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new Home()).commit();
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof Home) {
            super.onBackPressed();
        } else {
            mostrarHome();
        }
    }
}
