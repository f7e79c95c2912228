/*
 * Three snackbar kinds. getEntries returns one EnumEntries list, built once from values() in
 * declaration order.
 */
package com.ralvatec.spotsaver.ui.components;

public enum SnackbarType {
    SUCCESS,
    ERROR,
    INFO;

    private static final kotlin.enums.EnumEntries<SnackbarType> ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<SnackbarType> getEntries() {
        return ENTRIES;
    }
}
