// Stand-in for the open-source attributions screen: a dialog with the title and the text of the
// raw resource.
package com.ftinc.attributr;

import android.app.AlertDialog;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class a_2 {
    public static void a(Context context, String title, int rawRes, int iconRes, int themeRes) {
        String text;
        try (InputStream in = context.getResources().openRawResource(rawRes)) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            text = e.toString();
        }
        new AlertDialog.Builder(context, themeRes)
                .setIcon(iconRes)
                .setTitle(title)
                .setMessage(text)
                .show();
    }
}
