/*
 * Shows the activity_push_message layout and has no other logic of its own.
 */
package com.haibin.spaceman.rongyun;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.haibin.spaceman.R;

public class PushMessageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_message);
    }

}
