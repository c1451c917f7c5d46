package gde.mut.newwallpaper.bean;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A grid row: a wallpaper (type 1) or an express ad (types 3 and 4). The grids use the type as
 * the row's span size too.
 */
public class QuickMultipleEntity implements MultiItemEntity {
    private final int itemType;
    private ClassifyChildBean.ListBean classbean;
    private TTNativeExpressAd ad;

    public QuickMultipleEntity(int itemType, ClassifyChildBean.ListBean classbean) {
        this.itemType = itemType;
        this.classbean = classbean;
    }

    public QuickMultipleEntity(int itemType, TTNativeExpressAd ad) {
        this.itemType = itemType;
        this.ad = ad;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public ClassifyChildBean.ListBean getClassbean() {
        return classbean;
    }

    public TTNativeExpressAd getAd() {
        return ad;
    }
}
