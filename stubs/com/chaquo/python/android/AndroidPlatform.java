// Stands in for Chaquopy's com.chaquo.python.android.AndroidPlatform (Android only): the
// platform the app passes to Python.start. It only keeps the context.
package com.chaquo.python.android;

import android.content.Context;
import com.chaquo.python.Platform;

public class AndroidPlatform extends Platform {
    private final Context context;

    public AndroidPlatform(Context context) {
        this.context = context;
    }
}
