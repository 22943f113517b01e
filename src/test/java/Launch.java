/*
 * Builds the phone's MainActivity through its whole start and prints the visible text of its
 * window and of any dialog it shows, then does the same for the watch's MenuActivity. print walks
 * a view tree depth first, all at one indent, and describe turns a view into quoted text or a
 * class name.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import me.brasanor.wearwifimanager.MainActivity;
import me.brasanor.wearwifimanager.MenuActivity;

/**
 * Starts the app as Android would (the Application, then the phone's launcher activity, then the
 * watch's) and prints what each screen shows. Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("== " + activity.getTitle());
        print(activity.getWindow().getDecorView(), "");
        // getLatestDialog is null when no dialog was ever shown, and the isShowing check skips a
        // dismissed one.
        final Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView(), "");
        }

        final MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Lets main-looper work posted during setup run for 100 ms before the menu is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        System.out.println("== watch: " + menu.getTitle());
        print(menu.getWindow().getDecorView(), "");
    }

    static void print(View view, String indent) {
        // A hidden view is printed once, marked as hidden, and its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            System.out.println(indent + "(hidden) " + describe(view));
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + describe(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    static String describe(View view) {
        String text = (view instanceof TextView) ? "\"" + ((TextView) view).getText() + "\"" : view.getClass().getSimpleName();
        if (view instanceof CompoundButton) {
            // A checked switch with the text Wi-Fi prints as [on] "Wi-Fi".
            text = "[" + (((CompoundButton) view).isChecked() ? "on" : "off") + "] " + text;
        }
        return text;
    }
}
