/*
 * Shows a static about screen by giving the support action bar a fixed opaque background colour, a
 * title and an up arrow, then inflating the about layout.
 */
package com.torvano.eventjogja.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.torvano.eventjogja.R;

public class AboutActivity extends ActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(0xFFE53935));
        getSupportActionBar().setTitle("Tentang Event Jogja");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.about);
    }
}
