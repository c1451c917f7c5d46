package gde.mut.newwallpaper;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import gde.mut.newwallpaper.ui.adapter.AdHotChild_Adapter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;

import stubserver.StubServer;

/**
 * What the tests share: the stand-in server, started once on a free port, with the JVM's http
 * proxy setting pointed at it before each test, and a wait that runs the main looper.
 */
public abstract class AppTestBase {
    public static final StubServer SERVER;
    public static final int PORT;

    static {
        try {
            SERVER = new StubServer(Paths.get("stubs/server"));
            PORT = SERVER.start(0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Before
    public void pointAtTheServer() {
        useProxyPort(PORT);
    }

    /**
     * Points the app's http requests at a proxy on this machine.
     */
    public static void useProxyPort(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /**
     * A port on this machine where nothing listens.
     */
    public static int closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Runs the main looper, moving its clock with real time, until condition holds (10 s at most).
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /**
     * Clicks view and runs the main looper, where ButterKnife's debouncing listener re-enables
     * clicks.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pulls to refresh: calls the layout's refresh listener as a pull would.
     */
    public static void pullToRefresh(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * Clicks the row at adapter position of a laid-out list.
     */
    public static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.scrollToPosition(position);
        list.layout(0, 0, 1080, 1920);
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * The image rows (type 1) of a grid. A grid tap hands the detail its image list while a
     * load-more, started when the tap lays the list out, may still add to both.
     */
    public static long imageRows(AdHotChild_Adapter adapter) {
        return adapter.getData().stream().filter(row -> row.getItemType() == 1).count();
    }

    /**
     * The row of tab titles of a tab indicator.
     */
    public static ViewGroup tabTitles(View indicator) {
        View navigator = ((ViewGroup) indicator).getChildAt(0);
        View scroll = ((ViewGroup) navigator).getChildAt(0);
        ViewGroup content = (ViewGroup) ((ViewGroup) scroll).getChildAt(0);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * The texts of the shown TextViews under view, in layout order, one per line.
     */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
