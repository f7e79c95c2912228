/*
 * Casts the value passed to a() to a Map and hands it to MainActivity.handleActivityResult.
 */
package com.ralvatec.spotsaver;

import f.b_2;

import java.util.Map;

public final class MapResultCallback implements b_2 {
    @Override
    public final void a(Object obj) {
        MainActivity.handleActivityResult((Map) obj);
    }
}
