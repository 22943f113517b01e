/*
 * Makes a span of text clickable so that tapping it calls showAttributions on the held
 * MainActivity.
 */
package me.brasanor.wearwifimanager;

import android.text.style.ClickableSpan;
import android.view.View;

class ActivityLinkSpan extends ClickableSpan {
    final MainActivity activity;

    ActivityLinkSpan(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showAttributions();
    }
}
