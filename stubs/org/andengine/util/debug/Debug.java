// Stand-in for AndEngine's Debug: logs errors under the tag AndEngine.
package org.andengine.util.debug;

import android.util.Log;

public class Debug {
    public static void e(String pMessage) {
        Log.e("AndEngine", pMessage);
    }

    public static void e(Throwable pThrowable) {
        Log.e("AndEngine", pThrowable.toString(), pThrowable);
    }
}
