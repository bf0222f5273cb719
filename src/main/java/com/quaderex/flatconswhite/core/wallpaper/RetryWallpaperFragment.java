/*
 * On creation and on each Retry click, load shows the loading state and starts a ListTask for the
 * server address. The task fetches and parses the list off the main thread, then hands it to
 * onListLoaded on the main thread. A null result shows the failure message and the Retry button. A
 * real list is stored in WallpaperCache, and the fragment replaces itself in the content frame
 * with the wallpaper list.
 */
package com.quaderex.flatconswhite.core.wallpaper;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaderex.flatconswhite.MainActivity;
import com.quaderex.flatconswhite.R;
import com.quaderex.flatconswhite.fragment.WallpaperListFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Shown while the wallpaper list is not loaded. It loads the list from the wallpaper server (the
 * address in the wallpaper_server string), fills WallpaperCache and opens WallpaperListFragment;
 * when the server does not answer it says so and offers to retry.
 */
public final class RetryWallpaperFragment extends Fragment implements View.OnClickListener {
    private TextView message;
    private ProgressBar progress;
    private Button retry;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wall_retry, container, false);
        message = (TextView) view.findViewById(R.id.retry_message);
        progress = (ProgressBar) view.findViewById(R.id.retry_progress);
        retry = (Button) view.findViewById(R.id.retry_button);
        retry.setOnClickListener(this);
        // The three view fields are assigned before load runs. The task's result arrives only
        // later, on the main thread, after this view has been returned.
        load();
        return view;
    }

    @Override
    public void onClick(View view) {
        load();
    }

    private void load() {
        message.setText(R.string.wallpaper_loading);
        progress.setVisibility(View.VISIBLE);
        // Retry stays hidden while a load runs, so a click cannot start a second task alongside
        // the first.
        retry.setVisibility(View.GONE);
        new ListTask(this, getString(R.string.wallpaper_server)).execute();
    }

    /**
     * A null list means the server did not answer or sent no list.
     */
    void onListLoaded(ArrayList<WallpaperData> wallpapers) {
        // The task keeps a reference to this fragment. If the user has left before the result
        // arrives, the fragment is no longer added and must not touch its views or fragment
        // manager.
        if (!isAdded()) {
            return;
        }
        if (wallpapers == null) {
            message.setText(R.string.wallpaper_server_failed);
            progress.setVisibility(View.GONE);
            retry.setVisibility(View.VISIBLE);
            return;
        }
        // ListTask always returns a list holding exactly one WallpaperData. Even an empty
        // wallpapers array gives one entry with no items, so get(0) cannot fail here.
        WallpaperCache.wallpapers = wallpapers;
        // As MainActivity does when the list is cached: the first list becomes the current one.
        MainActivity.currentWallpaper = wallpapers.get(0);
        WallpaperListFragment wallpaperListFragment = new WallpaperListFragment();
        Bundle args = new Bundle();
        // The current list's items are passed to the new fragment as a Serializable argument under
        // the WallpaperFrag_data key.
        args.putSerializable("WallpaperFrag_data", MainActivity.currentWallpaper.data);
        wallpaperListFragment.setArguments(args);
        getFragmentManager().beginTransaction().replace(R.id.content_frame, wallpaperListFragment, "wallpaper").commit();
    }

    /**
     * Reads wallpapers.json from the server: {"wallpapers": [{"name", "title", "thumb", "image"}]},
     * thumb and image being paths relative to the server's address.
     */
    private static final class ListTask extends AsyncTask<Void, Void, ArrayList<WallpaperData>> {
        private final RetryWallpaperFragment fragment;
        private final String server;

        ListTask(RetryWallpaperFragment fragment, String server) {
            this.fragment = fragment;
            this.server = server;
        }

        @Override
        protected ArrayList<WallpaperData> doInBackground(Void... params) {
            try {
                // The address is built by plain concatenation, so the wallpaper_server string must
                // end with a slash. For example, a server ending in /walls/ gives
                // /walls/wallpapers.json.
                JSONArray items = new JSONObject(read(server + "wallpapers.json")).getJSONArray("wallpapers");
                WallpaperData list = new WallpaperData();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    WallpaperItem wallpaper = new WallpaperItem();
                    // getString throws JSONException when a field is missing, so a single
                    // incomplete entry makes the whole load return null.
                    wallpaper.name = item.getString("name");
                    wallpaper.title = item.getString("title");
                    // The thumb path becomes url and the image path becomes imageUrl, each
                    // prefixed with the same server address.
                    wallpaper.url = server + item.getString("thumb");
                    wallpaper.imageUrl = server + item.getString("image");
                    list.data.add(wallpaper);
                }
                ArrayList<WallpaperData> wallpapers = new ArrayList<WallpaperData>();
                wallpapers.add(list);
                return wallpapers;
            } catch (IOException e) {
                return null;
            } catch (JSONException e) {
                return null;
            }
        }

        private static String read(String address) throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            // Connecting and each individual read are each limited to 10 seconds, so an
            // unresponsive server ends in an IOException instead of a task that never finishes.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies 8192-byte chunks until read returns -1 at the end of the body.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                // The body is decoded as UTF-8 whatever charset the server declares.
                return out.toString("UTF-8");
            } finally {
                // disconnect sits in finally, so it also runs when reading throws.
                connection.disconnect();
            }
        }

        @Override
        protected void onPostExecute(ArrayList<WallpaperData> wallpapers) {
            // onPostExecute runs on the main thread, which is why onListLoaded may update views
            // and commit the fragment transaction.
            fragment.onListLoaded(wallpapers);
        }
    }
}
