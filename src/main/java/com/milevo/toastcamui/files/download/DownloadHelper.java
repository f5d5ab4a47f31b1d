/*
 * Declares a final class in the download package with no fields or methods.
 */
package com.milevo.toastcamui.files.download;

public final class DownloadHelper {
}
