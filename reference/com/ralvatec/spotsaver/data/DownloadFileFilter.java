/*
 * FilenameFilter whose accept hands each directory and name pair to one of two DownloadRepository
 * matchers picked by classId. The chosen matcher's boolean decides whether File.list or
 * File.listFiles keeps the entry.
 */
package com.ralvatec.spotsaver.data;

import java.io.File;
import java.io.FilenameFilter;

public final class DownloadFileFilter implements FilenameFilter {
    // 0 filters files for deletion, anything else filters downloaded tracks.
    public final int classId;

    public DownloadFileFilter(int classId) {
        this.classId = classId;
    }

    @Override
    public final boolean accept(File file, String str) {
        return this.classId != 0 ? DownloadRepository$getDownloadedTracks$2.matchesDownloadedFile(file, str) : DownloadRepository$deleteAllTracks$2.matchesDeletableFile(file, str);
    }
}
