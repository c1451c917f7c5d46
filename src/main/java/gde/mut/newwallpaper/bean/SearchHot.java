/*
 * Holds the hot search reply: a data list whose entries carry only a display title each.
 */
package gde.mut.newwallpaper.bean;

import java.util.List;

/**
 * Reply of the hot search terms.
 */
public class SearchHot {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
