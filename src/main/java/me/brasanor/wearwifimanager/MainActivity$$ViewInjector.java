/*
 * Binds four views by id into MainActivity's fields through ButterKnife, and reset sets them back
 * to null. findRequiredView fails with an error naming the field when an id is missing, and
 * castView converts each view to its field's declared type.
 */
package me.brasanor.wearwifimanager;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class MainActivity$$ViewInjector implements Injector<MainActivity> {
  @Override
  public void inject(Finder finder, MainActivity target, Object source) {
    target.mNetworkNotification = finder.castView(finder.findRequiredView(source, R.id.notify_available_networks, "field 'mNetworkNotification'"), R.id.notify_available_networks, "field 'mNetworkNotification'");
    target.mHotspotNotification = finder.castView(finder.findRequiredView(source, R.id.notify_hotspot, "field 'mHotspotNotification'"), R.id.notify_hotspot, "field 'mHotspotNotification'");
    // The license notice field is a plain View, so no cast is needed.
    target.mLicenseNotice = finder.findRequiredView(source, R.id.license_notice, "field 'mLicenseNotice'");
    target.mLegalDescription = finder.castView(finder.findRequiredView(source, R.id.description_legal, "field 'mLegalDescription'"), R.id.description_legal, "field 'mLegalDescription'");
  }

  @Override
  public void reset(MainActivity target) {
    target.mNetworkNotification = null;
    target.mHotspotNotification = null;
    target.mLicenseNotice = null;
    target.mLegalDescription = null;
  }
}
