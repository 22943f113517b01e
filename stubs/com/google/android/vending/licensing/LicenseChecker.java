// Stand-in for the licence library's checker and the licence server behind it: it always
// refuses, with reason 561 (not licensed).
package com.google.android.vending.licensing;

import android.content.Context;

import com.google.android.a.a.t;

public class LicenseChecker {
    public LicenseChecker(Context context, t policy, String publicKey) {
    }

    public void checkAccess(LicenseCheckerCallback callback) {
        // Answers at once, on the calling thread.
        callback.b(561);
    }
}
