// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// the base of its message activity.
package com.melvarel.sdk;

import androidx.appcompat.app.AppCompatActivity;

public class SMBaseActivity extends AppCompatActivity {
}
