/*
 * Sorts files by last-modified time in descending order, so the most recently changed file comes
 * first.
 */
package co.ke.kingshub.joriken

import java.io.File
import java.util.Comparator

    // Newest files first
    class DownloadedFileComparator : Comparator<File> {
        override fun compare(a: File, b: File): Int = b.lastModified().compareTo(a.lastModified())
    }
