/*
 * Pages through wallpaper images in a ViewPager. Each page inflates viewpage_item_img, loads the
 * entry's image URL with Glide, and adds itself to the pager. The page view also serves as the key
 * object that isViewFromObject compares and destroyItem removes.
 */
package gde.mut.newwallpaper.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import gde.mut.newwallpaper.R;
import gde.mut.newwallpaper.bean.ClassifyChildBean;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    //上下文
    private Context mContext;

    //数据集
    private List<ClassifyChildBean.ListBean> mData;

    /**
     * The list is kept by reference and read for each page. If the list changes later,
     * notifyDataSetChanged must be called so the pager sees the new count.
     */
    public ImagePagerAdapter(List<ClassifyChildBean.ListBean> data, Context context) {
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // An identity check works because instantiateItem returns the very view it added as the
        // page's key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The page is inflated without attaching it, then added to the container by hand. The
        // inflated root is therefore the page itself, not the container.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.viewpage_item_img, container, false);
        //填充布局
        final ImageView imageView = view.findViewById(R.id.img);
        //实现数据与视图的绑定
        Glide.with(mContext).load(mData.get(position).getImage_url()).into(imageView);
        //添加到ViewPager容器
        container.addView(view);

        //返回View
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned for this position.
        container.removeView((View) object);
    }
}
