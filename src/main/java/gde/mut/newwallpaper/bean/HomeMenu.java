package gde.mut.newwallpaper.bean;

import java.util.List;

/**
 * Reply listing categories by id and title: the home's tabs, or a category's sub-categories.
 */
public class HomeMenu {
    private List<CategoryListBean> categoryList;

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public static class CategoryListBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
