/*
 * Runs once when the app process starts: gives the preference, toast and activity helpers the
 * application context, then opens wallpaper.db and keeps its session for getDaoSession.
 */
package gde.mut.newwallpaper;

import android.app.Application;

import gde.mut.newwallpaper.greendao.db.DaoMaster;
import gde.mut.newwallpaper.greendao.db.DaoSession;
import gde.mut.newwallpaper.utils.ActivityUtils;
import gde.mut.newwallpaper.utils.SpfUtils;
import gde.mut.newwallpaper.utils.ToastUtils;

/**
 * Opens the local database and gives the utils the application context.
 */
public class App extends Application {
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        SpfUtils.init(this);
        ToastUtils.init(this);
        ActivityUtils.init(this);
        // getWritableDb creates both tables on first run; getDaoSession returns null until this
        // line has run.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "wallpaper.db").getWritableDb()).newSession();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
