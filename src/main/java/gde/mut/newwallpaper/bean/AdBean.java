package gde.mut.newwallpaper.bean;

import java.util.List;

/**
 * Reply of the ad list: one ad slot id per ad type.
 */
public class AdBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 1 splash, 2 dialog, 3 draw, 4 detail (list), 5 banner.
         */
        private int type;
        private String ad_id;

        public int getType() {
            return type;
        }

        public String getAd_id() {
            return ad_id;
        }
    }
}
