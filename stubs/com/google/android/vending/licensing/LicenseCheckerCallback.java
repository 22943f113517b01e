// Stand-in for the licence library's callback.
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {
    /** allow */
    void a(int reason);

    /** dontAllow */
    void b(int reason);

    /** applicationError */
    void c(int errorCode);
}
