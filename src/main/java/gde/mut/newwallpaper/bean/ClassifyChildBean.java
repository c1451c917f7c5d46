/*
 * Holds one page of a category's wallpapers: list is this page's entries, each an id and image
 * URL, and total counts the whole category.
 */
package gde.mut.newwallpaper.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a category's wallpapers, with the category's total.
 */
public class ClassifyChildBean {
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable for passing in a Bundle; QuickMultipleEntity wraps one as a type 1 grid row.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String image_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }
}
