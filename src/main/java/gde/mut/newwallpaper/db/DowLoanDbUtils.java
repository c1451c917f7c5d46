package gde.mut.newwallpaper.db;

import gde.mut.newwallpaper.App;

import java.util.ArrayList;

/**
 * The download records.
 */
public class DowLoanDbUtils {
    public static ArrayList<DowLoad> getAllDowLoad() {
        return new ArrayList<>(App.getDaoSession().getDowLoadDao().loadAll());
    }

    /**
     * A wallpaper downloaded again keeps one record.
     */
    public static void insertDowLoad(DowLoad dowLoad) {
        App.getDaoSession().getDowLoadDao().insertOrReplace(dowLoad);
    }
}
