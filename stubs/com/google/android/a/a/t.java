// Stand-in for the licence library's policy that keeps the server's answers.
package com.google.android.a.a;

import android.content.Context;

import com.google.android.vending.licensing.AESObfuscator;

public class t {
    public t(Context context, AESObfuscator obfuscator) {
    }
}
