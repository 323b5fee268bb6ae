/*
 * Stand-in for the sign-in screen, which sign-in services would back and which is not rebuilt
 * here: a plain screen that says so.
 */
package com.cyvitia;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TextView textView = new TextView(this);
        textView.setText(R.string.sign_in);
        setContentView(textView);
    }
}
