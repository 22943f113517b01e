package me.brasanor.wearwifimanager;

class WearableReportListener implements a.a.a.a.e {
    final Application application;

    WearableReportListener(Application application) {
        this.application = application;
    }

    @Override
    public void a(a.a.a.a.a_2 report) {
        com.a.a.a_2.a("Report received from wearable device");
        com.a.a.a_2.a(report.a());
    }
}
