package gde.mut.newwallpaper.bean;

import java.util.List;

/**
 * Reply of the home banner. flag is the id of the category a banner opens.
 */
public class Banner {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String url;
        private String flag;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getFlag() {
            return flag;
        }
    }
}
