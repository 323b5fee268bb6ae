/*
 * Stand-in for the device camera, which is not rebuilt here: it returns at once, cancelled.
 */
package com.cyvitia.managers;

import android.app.Activity;
import android.os.Bundle;

public class CameraManagerWrapper extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
