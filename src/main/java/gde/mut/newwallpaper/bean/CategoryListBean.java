/*
 * Holds the category list reply: a data list whose entries each give a category's id, title and
 * background image URL.
 */
package gde.mut.newwallpaper.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the category list: the tiles of the categories tab.
 */
public class CategoryListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so one entry can be put whole into a Bundle or Intent extra.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String title;
        private String bg_image;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getBg_image() {
            return bg_image;
        }
    }
}
