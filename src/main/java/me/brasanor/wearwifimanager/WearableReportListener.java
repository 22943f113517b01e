/*
 * Handles reports from the wearable by writing a log line to Crashlytics and then logging the
 * exception taken from the report.
 */
package me.brasanor.wearwifimanager;

import com.crashlytics.android.Crashlytics;

class WearableReportListener implements a.a.a.a.e {
    final Application application;

    WearableReportListener(Application application) {
        this.application = application;
    }

    @Override
    public void a(a.a.a.a.a_2 report) {
        Crashlytics.log("Report received from wearable device");
        Crashlytics.logException(report.a());
    }
}
