package gde.mut.newwallpaper.db;

/**
 * A downloaded wallpaper: its id and image URL. Stored by DowLoadDao.
 */
public class DowLoad {
    private String id;
    private String img;

    public DowLoad() {
    }

    public DowLoad(String id, String img) {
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
