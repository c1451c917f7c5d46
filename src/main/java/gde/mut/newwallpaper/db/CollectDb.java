package gde.mut.newwallpaper.db;

/**
 * A collected wallpaper: its id and image URL. Stored by CollectDbDao.
 */
public class CollectDb {
    private String id;
    private String img;

    public CollectDb() {
    }

    public CollectDb(String id, String img) {
        this.id = id;
        this.img = img;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
