package io.zcg.lib.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.Locale;

/**
 * The app's and the device's identity, sent with requests as common parameters.
 */
public class BaseAppInfo {

    private static BaseAppInfo instance;
    private final Context context;

    private BaseAppInfo(Context context) {
        this.context = context;
    }

    public static BaseAppInfo getInstance() {
        if (instance == null) {
            instance = new BaseAppInfo(BaseApplication.getContext());
        }
        return instance;
    }

    public String getImei() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public String getAppInfo() {
        return "package_name=" + getPackageName() + " version_code=" + getVersionCode()
                + " version_name=" + getVersionName() + " language=" + getLanguage();
    }

    private PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
