/*
 * Builds a Material dialog that shows an icon's drawable and its current name, both taken from the
 * fragment's arguments. The positive button writes the edited name to IconDatabase under that
 * icon's resource id, and ThemePrefs picks the light or dark theme.
 */
package com.quaderex.flatconswhite.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.quaderex.flatconswhite.R;
import com.quaderex.flatconswhite.c.ThemePrefs;
import com.quaderex.flatconswhite.core.icon.IconDatabase;

/**
 * Shows an icon with its name in an editable field; saving stores the name in IconDatabase.
 */
public final class IconRenameDialog extends DialogFragment {

    /** For the fragment manager when it recreates the dialog; icon and name are in the arguments. */
    public IconRenameDialog() {
    }

    /**
     * Arguments, unlike fields, survive recreation of the fragment, so the no-argument constructor
     * can rebuild the same dialog.
     */
    public IconRenameDialog(int icon, String name) {
        Bundle args = new Bundle();
        args.putInt("icon", icon);
        args.putString("name", name);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int icon = getArguments().getInt("icon");
        // A dialog theme mode of 0 gives the light theme and any other value the dark one. The
        // custom view is not wrapped in a scroll view.
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.icon_rename_title)
                .customView(R.layout.dialog_icon_rename, false)
                .positiveText(R.string.icon_rename_save)
                .negativeText(android.R.string.cancel)
                .theme(ThemePrefs.getDialogThemeMode(getActivity()) == 0 ? Theme.LIGHT : Theme.DARK)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The field is read when the button is pressed, so whatever was typed by
                        // then is saved.
                        EditText field = (EditText) dialog.getCustomView().findViewById(R.id.rename_name);
                        // A database is opened for this one rename and closed right after it.
                        IconDatabase database = new IconDatabase(dialog.getContext());
                        database.rename(icon, field.getText().toString());
                        database.close();
                    }
                })
                .build();
        ((ImageView) dialog.getCustomView().findViewById(R.id.rename_icon)).setImageResource(icon);
        ((EditText) dialog.getCustomView().findViewById(R.id.rename_name)).setText(getArguments().getString("name"));
        return dialog;
    }
}
