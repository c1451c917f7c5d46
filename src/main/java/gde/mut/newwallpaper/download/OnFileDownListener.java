package gde.mut.newwallpaper.download;

/**
 * Progress and end of one download, on the main thread.
 */
public interface OnFileDownListener {
    /**
     * @param status   0 downloading, 1 finished, -1 failed
     * @param filePath the saved file once finished, the error when failed, else null
     * @param curBytes bytes in the last chunk read
     * @param pSize    bytes saved so far
     * @param pTotal   the file's length, -1 when the server does not tell it
     */
    void onFileDownStatus(int status, Object filePath, int curBytes, long pSize, long pTotal);
}
