// Stand-in for io.fabric.sdk.android.Fabric: holds the kits (Crashlytics) of the first with() call.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Fabric {
    private static final List<Object> KITS = new ArrayList<Object>();

    /** Like the real one, only the first call sets the kits up. */
    public static synchronized void with(Context context, Object... kits) {
        if (KITS.isEmpty()) {
            KITS.addAll(Arrays.asList(kits));
        }
    }

    public static synchronized <T> T getKit(Class<T> type) {
        for (Object kit : KITS) {
            if (type.isInstance(kit)) {
                return type.cast(kit);
            }
        }
        return null;
    }
}
