/*
 * Click handler for a HomeFragment button. It makes a tracker call with the ui_action,
 * button_press and view_screens strings, then opens the store details page for the package named
 * in the URI, with hl=en in the query, through an ACTION_VIEW intent.
 */
package com.quaderex.flatconswhite.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.quaderex.flatconswhite.ThemeApp;

final class MuzeiPlayStoreListener
  implements View.OnClickListener
{
  final HomeFragment fragment;

  MuzeiPlayStoreListener(HomeFragment paramHomeFragment)
  {
    this.fragment = paramHomeFragment;
  }

  @Override
  public final void onClick(View paramView)
  {
    ThemeApp.getTracker().a(com.b.a.a.a.aq.a("ui_action", "button_press", "view_screens").a());
    // The intent carries only an action and an https URI, so any app that handles such links, a
    // browser included, can be chosen.
    Intent localIntent = new Intent("android.intent.action.VIEW").setData(Uri.parse("https://play.google.com/store/apps/details?id=net.nurik.roman.muzei&hl=en"));
    try
    {
      // ActivityNotFoundException means no app handles the intent; the user then sees a short
      // toast instead.
      this.fragment.startActivity(localIntent);
      return;
    }
    catch (ActivityNotFoundException localActivityNotFoundException)
    {
      // The fallback message differs from the colour listeners' text but is shown the same way, as
      // a short toast.
      Toast.makeText(this.fragment.getActivity(), "404 File Not Found. Wonder where it went...", Toast.LENGTH_SHORT).show();
    }
  }
}
