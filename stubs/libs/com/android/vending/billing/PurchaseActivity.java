// Stand-in for the Play Store's purchase screen, which Play shows over the app while a purchase flow
// runs (part of the Play Store stand-in, PlayStore). It shows nothing and ends at once, giving the
// flow its answer (PlayStore.answerFlow), so the app's screen pauses and resumes as on a device.
package com.android.vending.billing;

import android.app.Activity;
import android.os.Bundle;

public class PurchaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayStore.answerFlow();
        finish();
    }
}
