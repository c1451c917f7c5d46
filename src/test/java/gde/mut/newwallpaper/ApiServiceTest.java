/*
 * Drives ApiService's GET and POST helpers against the server that the base class points the proxy
 * at, recording every callback as a string in calls. Each case waits until the recorder sees
 * finish, then checks the exact sequence. A missing, duplicated or reordered callback therefore
 * fails the test. The closed-port case checks that a request that never connects still ends with a
 * failure followed by finish.
 */
package gde.mut.newwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import gde.mut.newwallpaper.common.ApiService;
import gde.mut.newwallpaper.common.OnRequestDataListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * ApiService's outcomes: success, a reply with another code, a failed request; Finish after each.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest extends AppTestBase {
    private final List<String> calls = new ArrayList<>();
    private final OnRequestDataListener recorder = new OnRequestDataListener() {
        @Override
        public void requestSuccess(int code, JSONObject body, String msg) {
            // opt returns null for an absent key, so one string shows both fields. The category
            // reply has no total, and the search reply has no categoryList.
            calls.add("success " + code + " " + msg + " " + body.opt("total") + " " + body.opt("categoryList"));
        }

        @Override
        public void requestFailure(int code, String msg) {
            calls.add("failure " + code + " " + msg);
        }

        @Override
        public void Finish() {
            calls.add("finish");
        }
    };

    /**
     * Finish comes last, so every earlier callback has been recorded when this returns. waitFor
     * also turns the main looper, so callbacks posted there can run.
     */
    private void waitForFinish() {
        waitFor("Finish", () -> calls.contains("finish"));
    }

    @Test
    public void getSendsTheQueryStringAndPostTheJsonBody() throws Exception {
        ApiService.GET_SERVICE(RuntimeEnvironment.getApplication(), "http://api.example/v1/category/sub",
                new JSONObject().put("category_id", "c2"), recorder);
        waitForFinish();
        assertEquals(List.of("success 200 success null [{\"id\":\"s21\",\"title\":\"热血\"}]", "finish"), calls);

        // Cleared so that the second request's callbacks are checked on their own.
        calls.clear();
        ApiService.POST_SERVICE_DATA(RuntimeEnvironment.getApplication(), "http://api.example/v1/search",
                new JSONObject().put("keyword", "山川").put("pageNum", 3).put("pageSize", 15), recorder);
        waitForFinish();
        assertEquals(List.of("success 200 success 37 null", "finish"), calls);
    }

    @Test
    public void anotherCodeAndAFailedRequestAreFailures() throws Exception {
        ApiService.POST_SERVICE_DATA(RuntimeEnvironment.getApplication(), "http://api.example/v1/category/detail",
                new JSONObject().put("category_id", "nope"), recorder);
        waitForFinish();
        // A reply carrying code 400 reaches requestFailure with the server's code and message, and
        // requestSuccess is not called.
        assertEquals(List.of("failure 400 分类不存在", "finish"), calls);

        calls.clear();
        // With the proxy on a port where nothing listens, the request fails before any reply. The
        // base class's @Before sets the real port again for the next test.
        useProxyPort(closedPort());
        ApiService.GET_SERVICE(RuntimeEnvironment.getApplication(), "http://api.example/v1/ad/list", new JSONObject(), recorder);
        waitForFinish();
        assertEquals(2, calls.size());
        // The code -1 marks a failure with no HTTP reply. Only "refused" is checked in the
        // message, because the rest of its wording comes from the connection error.
        assertTrue(calls.get(0), calls.get(0).startsWith("failure -1 ") && calls.get(0).contains("refused"));
    }
}
