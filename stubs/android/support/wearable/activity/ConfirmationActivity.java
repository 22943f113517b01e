// Stand-in for the watch UI library's ConfirmationActivity: shows its message, or a word for its
// animation, then closes.
package android.support.wearable.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class ConfirmationActivity extends Activity {
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_ANIMATION_TYPE = "animation_type";
    public static final int SUCCESS_ANIMATION = 1;
    public static final int OPEN_ON_PHONE_ANIMATION = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CharSequence message = getIntent().getCharSequenceExtra(EXTRA_MESSAGE);
        if (message == null) {
            // Shows just a word in a TextView, whereas the library's ConfirmationActivity plays
            // the animation itself.
            message = (getIntent().getIntExtra(EXTRA_ANIMATION_TYPE, SUCCESS_ANIMATION) == OPEN_ON_PHONE_ANIMATION)
                    ? "Open on phone" : "Done";
        }
        final TextView view = new TextView(this);
        view.setText(message);
        setContentView(view);
        view.postDelayed(this::finish, 1000);
    }
}
