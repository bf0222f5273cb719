package com.quaderex.flatconswhite.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaderex.flatconswhite.R;
import com.quaderex.flatconswhite.ThemeApp;
import com.quaderex.flatconswhite.licensing.AESObfuscator;
import com.quaderex.flatconswhite.licensing.LicenseChecker;
import com.quaderex.flatconswhite.licensing.LicenseCheckerCallback;
import com.quaderex.flatconswhite.licensing.ServerManagedPolicy;

public final class LicenseFragment extends android.support.v4.app.Fragment
  {

  // Placeholder salt; replace with the app's own random 20 bytes.
  private static final byte[] salt = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
  /**
   * Set in onAttach. LicenseCallback and the runnables use it for its context, its finishing state
   * and showDialog.
   */
  Activity activity;
  /**
   * Created in onActivityCreated and released in onDestroy.
   */
  private LicenseChecker licenseChecker;
  
  @Override
  public final void onAttach(Activity paramActivity)
  {
    super.onAttach(paramActivity);
    activity = paramActivity;
  }

  @Override
  public final void onStart()
  {
    super.onStart();
    ThemeApp.getTracker().a(com.b.a.a.a.aq.b().a("&cd", "license").a());
  }
  
  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    // The view is inflated without being attached; the fragment manager adds it to the container.
    return paramLayoutInflater.inflate(R.layout.fragment_license, paramViewGroup, false);
  }
  @Override
  public final void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    String str = Settings.Secure.getString(activity.getContentResolver(), "android_id");
    Object localObject = new LicenseCallback(this, (byte)0);
    // The long string is the base64 public key the checker uses to verify server responses.
    licenseChecker = new LicenseChecker(activity, new ServerManagedPolicy(activity, new AESObfuscator(salt, activity.getPackageName(), str)), "MIIBIjANBgkqhkiG9w0QXLCJFQPNJU7DGNCFMiXCBIHAkJHkOEVB4Qq+r9kMJAeagGfq7+iqdCQWh0eYZjezH7jNlowUA0jB2Cd6Y2rGaV3wCRt+qVVcDsLUsm8ov3LP7x/eWQ/B6NC/+Khqh6AheBmT4PMd6Yobpbyv2wEXrkPbBKxQ3Xae1WFTxnco7xYlABto4OqaREH0whqhgX6hl29xuH2B9KV9YfgY+x2s+9M+q/581hjO8FUUpzJptJHwZLb9tB6CmISuTDKRWREW6zpXVJALefMOfqajdhotDNaUcR0rcNBeDF0HgE5NjNBYQM2OEJEnGomIdPb0x+2HY0NtekfWWchc/ZZOFlG3cNtwmQq0JMTCCUa/2wh9ty/9LiQLJUAJ");
    // The result arrives later through the callback, not as a return value.
    licenseChecker.checkAccess((LicenseCheckerCallback)localObject);
  }
  @Override
  public final void onDestroy() {
	  super.onDestroy();
	  // This relies on onActivityCreated having run first, because that is where the checker is
	  // created.
	  licenseChecker.onDestroy();
  }
}
