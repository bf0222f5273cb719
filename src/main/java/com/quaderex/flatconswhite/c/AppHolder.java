/*
 * Each launch method builds the action and extras one launcher listens for, putting in this app's
 * package name. It then passes the intent to start, which launches an activity, or to broadcast,
 * which sends a broadcast. Both helpers first ask getInstallStatus about the launcher's package
 * and open its Play Store listing instead when it is missing. After sending its broadcast,
 * broadcast also opens the launcher through its launch intent, so the user lands in it.
 */
package com.quaderex.flatconswhite.c;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.quaderex.flatconswhite.R;

/**
 * Tells whether a launcher is installed and hands this icon pack to it, through the intent or
 * broadcast each launcher publishes for applying an icon pack. A launcher that is not installed
 * sends the user to its store page.
 */
public final class AppHolder {

    /**
     * "Installed" when the package is on the device, "Not Installed" otherwise.
     */
    public static String getInstallStatus(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException for an absent package. That throw is the
        // only path to "Not Installed". start and broadcast compare the result against the exact
        // text "Installed".
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return "Installed";
        } catch (PackageManager.NameNotFoundException e) {
            return "Not Installed";
        }
    }

    public static void launchAction(Activity activity) {
        // Here the pack's package name rides as the apply_icon_pack extra on the launcher's
        // ordinary start intent, not on a dedicated apply action.
        Intent intent = launchIntent(activity, "com.actionlauncher.playstore");
        intent.putExtra("apply_icon_pack", activity.getPackageName());
        start(activity, "com.actionlauncher.playstore", intent);
    }

    public static void launchAdw(Activity activity) {
        Intent intent = new Intent("org.adw.launcher.SET_THEME");
        intent.putExtra("org.adw.launcher.theme.NAME", activity.getPackageName());
        start(activity, "org.adw.launcher", intent);
    }

    public static void launchAdwex(Activity activity) {
        Intent intent = new Intent("org.adwfreak.launcher.SET_THEME");
        intent.putExtra("org.adwfreak.launcher.theme.NAME", activity.getPackageName());
        start(activity, "org.adwfreak.launcher", intent);
    }

    public static void launchApex(Activity activity) {
        Intent intent = new Intent("com.anddoes.launcher.SET_THEME");
        intent.putExtra("com.anddoes.launcher.THEME_PACKAGE_NAME", activity.getPackageName());
        start(activity, "com.anddoes.launcher", intent);
    }

    public static void launchAtom(Activity activity) {
        Intent intent = new Intent("com.dlto.atom.launcher.intent.action.ACTION_VIEW_THEME_SETTINGS");
        // setPackage limits the implicit action to the Atom package, so only that app can resolve
        // it.
        intent.setPackage("com.dlto.atom.launcher");
        intent.putExtra("packageName", activity.getPackageName());
        start(activity, "com.dlto.atom.launcher", intent);
    }

    public static void launchAviate(Activity activity) {
        Intent intent = new Intent("com.tul.aviate.SET_THEME");
        intent.setPackage("com.tul.aviate");
        intent.putExtra("THEME_PACKAGE", activity.getPackageName());
        start(activity, "com.tul.aviate", intent);
    }

    public static void launchGo(Activity activity) {
        // launchGo and launchNext build identical intents. They differ only in the package that
        // broadcast checks and then opens.
        Intent intent = new Intent("com.gau.go.launcherex.MyThemes.mythemeaction");
        intent.putExtra("type", 1);
        intent.putExtra("pkgname", activity.getPackageName());
        broadcast(activity, "com.gau.go.launcherex", intent);
    }

    public static void launchInspire(Activity activity) {
        Intent intent = new Intent("com.bam.android.inspirelauncher.action.ACTION_SET_THEME");
        intent.putExtra("icon_pack_name", activity.getPackageName());
        broadcast(activity, "com.bam.android.inspirelauncher", intent);
    }

    public static void launchKklauncher(Activity activity) {
        Intent intent = new Intent("com.kk.launcher.APPLY_ICON_THEME");
        intent.putExtra("com.kk.launcher.theme.EXTRA_PKG", activity.getPackageName());
        // KK receives both the package name and the pack's display title from the theme_title
        // string.
        intent.putExtra("com.kk.launcher.theme.EXTRA_NAME", activity.getString(R.string.theme_title));
        start(activity, "com.kk.launcher", intent);
    }

    public static void launchLucid(Activity activity) {
        Intent intent = new Intent("com.powerpoint45.action.APPLY_THEME");
        intent.putExtra("icontheme", activity.getPackageName());
        start(activity, "com.powerpoint45.launcher", intent);
    }

    public static void launchNext(Activity activity) {
        Intent intent = new Intent("com.gau.go.launcherex.MyThemes.mythemeaction");
        intent.putExtra("type", 1);
        intent.putExtra("pkgname", activity.getPackageName());
        broadcast(activity, "com.gtp.nextlauncher", intent);
    }

    public static void launchNine(Activity activity) {
        Intent intent = new Intent("com.gridappsinc.launcher.action.THEME");
        intent.putExtra("iconpkg", activity.getPackageName());
        intent.putExtra("launch", true);
        broadcast(activity, "com.gidappsinc.launcher", intent);
    }

    public static void launchNova(Activity activity) {
        Intent intent = new Intent("com.teslacoilsw.launcher.APPLY_ICON_THEME");
        intent.setPackage("com.teslacoilsw.launcher");
        intent.putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE", "GO");
        intent.putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE", activity.getPackageName());
        start(activity, "com.teslacoilsw.launcher", intent);
    }

    public static void launchSolo(Activity activity) {
        Intent intent = new Intent("home.solo.launcher.free.APPLY_THEME");
        intent.putExtra("EXTRA_THEMENAME", activity.getString(R.string.theme_title));
        intent.putExtra("EXTRA_PACKAGENAME", activity.getPackageName());
        broadcast(activity, "home.solo.launcher.free", intent);
    }

    public static void launchSmart(Activity activity) {
        Intent intent = new Intent("ginlemon.smartlauncher.setGSLTHEME");
        intent.putExtra("package", activity.getPackageName());
        // start checks and opens ginlemon.flowerfree, so that package, not the action's prefix,
        // decides whether the intent is sent or the store is shown.
        start(activity, "ginlemon.flowerfree", intent);
    }

    /** Themer takes icon packs in its own screens: it is opened with this pack's package name. */
    public static void launchThemer(Activity activity) {
        Intent intent = launchIntent(activity, "com.mycolorscreen.themer");
        intent.putExtra("packageName", activity.getPackageName());
        start(activity, "com.mycolorscreen.themer", intent);
    }

    /** TSF Shell picks the pack in its own settings: its shell is opened. */
    public static void launchTsf(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName("com.tsf.shell", "com.tsf.shell.ShellActivity"));
        start(activity, "com.tsf.shell", intent);
    }

    /** Unicon picks the pack in its own screen: it is opened. */
    public static void launchUnicon(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage("sg.ruqqq.IconThemer");
        start(activity, "sg.ruqqq.IconThemer", intent);
    }

    /** The launcher's own start intent, or a MAIN intent for its package when it has none. */
    private static Intent launchIntent(Context context, String packageName) {
        // getLaunchIntentForPackage returns null when the package has no launcher activity. The
        // fallback MAIN intent, limited to that package, may still match nothing; start catches
        // that case.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        return intent != null ? intent : new Intent(Intent.ACTION_MAIN).setPackage(packageName);
    }

    /** Starts the launcher's apply activity, or its store page when it is not installed. */
    private static void start(Activity activity, String packageName, Intent intent) {
        // The install check comes before any flag is added or any activity is started. A missing
        // launcher therefore only ever leads to its store page.
        if (!getInstallStatus(activity, packageName).equals("Installed")) {
            openStore(activity, packageName);
            return;
        }
        // FLAG_ACTIVITY_NEW_TASK starts the launcher in its own task instead of on top of this
        // app's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "This launcher cannot apply the icon pack", Toast.LENGTH_SHORT).show();
        }
    }

    /** Sends the launcher's apply broadcast and opens the launcher, or its store page. */
    private static void broadcast(Activity activity, String packageName, Intent intent) {
        if (!getInstallStatus(activity, packageName).equals("Installed")) {
            openStore(activity, packageName);
            return;
        }
        // sendBroadcast returns at once and reports nothing about receivers. The launcher is then
        // opened through start, which checks installation again and adds NEW_TASK to its launch
        // intent.
        activity.sendBroadcast(intent);
        start(activity, packageName, launchIntent(activity, packageName));
    }

    private static void openStore(Activity activity, String packageName) {
        try {
            // Without any app that handles market: URIs, only a toast is shown; no web page is
            // tried here.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();
        }
    }
}
