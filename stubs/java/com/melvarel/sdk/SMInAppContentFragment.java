// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// the fragment that lists in-app contents; a content shown is marked seen (and first seen in this session).
package com.melvarel.sdk;

import androidx.fragment.app.Fragment;

public class SMInAppContentFragment extends Fragment {
    public void onContentDisplayed(SMInAppContent content) {
        if (!content.seen) {
            content.seen = true;
            content.firstSeenInSession = true;
        }
    }
}
