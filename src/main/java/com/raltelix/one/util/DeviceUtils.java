/*
 * Static helpers that read device facts for display and keep no state. They get the app's version
 * name from PackageManager, the CPU hardware name from /proc/cpuinfo, total RAM from
 * ActivityManager, and the total size of the data partition from StatFs. The last two are turned
 * into readable size strings by Formatter.
 */
package com.raltelix.one.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class DeviceUtils {

    /**
     * The version name that the manifest gives, or null when the package can't be read.
     */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The processor's name from the "Hardware" line of /proc/cpuinfo; null when there is none.
     */
    public static String getCpuName() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.startsWith("Hardware")) {
                    // Keeps what follows the first colon, trimmed, so "Hardware : ABC" gives
                    // "ABC". With no colon, indexOf returns -1, the +1 makes it 0, and the whole
                    // line is returned trimmed.
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (IOException e) {
            // A read failure is only logged, and the method falls through to return null, just as
            // it does when no Hardware line exists.
            e.printStackTrace();
        }
        return null;
    }

    public static String getTotalMemory(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // totalMem is in bytes, and formatFileSize turns it into a short unit string for the
        // context's locale.
        return Formatter.formatFileSize(context, info.totalMem);
    }

    public static String getTotalStorage(Context context) {
        // getTotalBytes is the full capacity of the data partition, not its free space.
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return Formatter.formatFileSize(context, statFs.getTotalBytes());
    }
}
