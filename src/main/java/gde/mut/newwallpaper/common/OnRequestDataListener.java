package gde.mut.newwallpaper.common;

import org.json.JSONObject;

/**
 * Outcome of one ApiService request, delivered on the main thread: requestSuccess or
 * requestFailure, then Finish.
 */
public interface OnRequestDataListener {
    /**
     * @param code the reply's code, 200
     * @param body the whole reply
     * @param msg  the reply's msg
     */
    void requestSuccess(int code, JSONObject body, String msg);

    /**
     * @param code the reply's code, or -1 when the request itself failed
     * @param msg  the reply's msg, or the error's message
     */
    void requestFailure(int code, String msg);

    void Finish();
}
