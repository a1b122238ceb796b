// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// the link buttons of an in-app content: their widths (the room for each of two side by side, and the
// widest) and their click, which opens the link's address.
package com.melvarel.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;

class ButtonFactory {
    public float[] getButtonMaxWidths(Context context, int layout, LayoutInflater inflater, int maxWidth, SMLink[] links, int containerStyle, int linkStyle) {
        float widest = 0;
        for (SMLink link : links) {
            TextView button = (TextView) inflater.inflate(layout, null, false);
            button.setText(link.label);
            button.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            widest = Math.max(widest, button.getMeasuredWidth());
        }
        return new float[]{maxWidth / 2f, widest};
    }

    public void onButtonClick(FragmentActivity activity, SMLink link, SMInAppContent content) {
        DeviceManager.openUrl(activity, link.value);
    }
}
