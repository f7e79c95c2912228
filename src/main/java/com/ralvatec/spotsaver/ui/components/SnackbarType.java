package com.ralvatec.spotsaver.ui.components;

public enum SnackbarType {
    SUCCESS,
    ERROR,
    INFO;

    /**
     * Built once, so getEntries returns the same object each time, while values() copies the array
     * on every call.
     */
    private static final V3.a_2 $ENTRIES = a.a_2.p(values());

    public static V3.a_2 getEntries() {
        return $ENTRIES;
    }
}
