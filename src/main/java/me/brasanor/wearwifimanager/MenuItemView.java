/*
 * A text view that shows an optional left icon beside its text, with 16-pixel padding all round
 * and between icon and text.
 */
package me.brasanor.wearwifimanager;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A row of the watch's lists: an icon left of its text.
 */
public class MenuItemView extends TextView {
    public MenuItemView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setCompoundDrawablePadding(16);
        setPadding(16, 16, 16, 16);
    }

    public void setIconAndText(int icon, CharSequence text) {
        // The zeros leave the top, right and bottom sides without drawables.
        setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        setText(text);
    }
}
