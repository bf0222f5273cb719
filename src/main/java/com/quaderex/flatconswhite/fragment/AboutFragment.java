/*
 * About screen. It inflates its layout, clears the action bar title once the activity exists, and
 * wires four text views to click listeners that each receive this fragment. Every start makes a
 * tracker call carrying the "about" string.
 */
package com.quaderex.flatconswhite.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaderex.flatconswhite.R;
import com.quaderex.flatconswhite.ThemeApp;

public final class AboutFragment extends Fragment
{
  @Override
  public final void onStart()
  {
    super.onStart();
    ThemeApp.getTracker().a(com.b.a.a.a.aq.b().a("&cd", "about").a());
  }

  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    // With attachToRoot false the container only supplies layout params, and the fragment manager
    // attaches the view.
    return paramLayoutInflater.inflate(R.layout.fragment_about, paramViewGroup, false);
  }

  @Override
  public final void onActivityCreated(Bundle paramBundle)
  {
    // After the super call the host must be an ActionBarActivity with a support action bar, and
    // fragment_about must contain all four ids; otherwise the casts or lookups below fail.
    super.onActivityCreated(paramBundle);
    ((ActionBarActivity)getActivity()).getSupportActionBar().setTitle("");
    ((TextView)getView().findViewById(R.id.visitbigdxblog)).setOnClickListener(new BlogClickListener(this));
    ((TextView)getView().findViewById(R.id.visitbigdxthemes)).setOnClickListener(new PlayStoreClickListener(this));
    ((TextView)getView().findViewById(R.id.followbigdx)).setOnClickListener(new FollowListener(this));
    ((TextView)getView().findViewById(R.id.gplusbigdx)).setOnClickListener(new GooglePlusListener(this));
  }
}
