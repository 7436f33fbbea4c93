/*
 * Shows the service agreement text in tv_terms and closes when rl_back is tapped.
 */
package com.zalrelor.schoolenrollment.privacy;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrelor.schoolenrollment.R;

/**
 * The user agreement, opened from the first key of the privacy dialog.
 */
public class TermsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        TextView tvTerms = findViewById(R.id.tv_terms);
        // The text comes from a string resource, not the network, so it follows the app's
        // localized resources.
        tvTerms.setText(R.string.service_agreement);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() returns to the screen that started this one.
                finish();
            }
        });
    }
}
