/*
 * Opens a web page through a VIEW intent when its view is clicked. Before launching, it hands
 * three label strings to the app tracker. The intent is started through the AboutFragment passed
 * to the constructor, so that fragment must be attached.
 */
package com.quaderex.flatconswhite.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quaderex.flatconswhite.ThemeApp;

final class BlogClickListener
        implements View.OnClickListener
{
    final AboutFragment fragment;

    BlogClickListener(AboutFragment aboutFragment)
    {
        fragment = aboutFragment;
    }

    @Override
    public final void onClick(View view)
    {
        ThemeApp.getTracker().a(com.b.a.a.a.aq.a("ui_action", "button_press", "visit_themeworks_blog").a());
        Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse("http://www.themeworks.example/"));
        fragment.startActivity(intent);
    }
}
