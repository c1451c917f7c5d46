package gde.mut.newwallpaper.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import gde.mut.newwallpaper.utils.ToastUtils;

/**
 * What every tab and page shares: it inflates getContentView, binds it through the fragment's
 * *_ViewBinding, then calls initViews, onFragmentCreated, initData and setListener in that order.
 * The loading dialog is its BaseActivity host's.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentView(), container, false);
        ButterKnife.bind(this, view);
        initViews();
        onFragmentCreated(view);
        initData();
        setListener();
        return view;
    }

    public abstract int getContentView();

    public abstract void onFragmentCreated(View view);

    public void initViews() {
    }

    public void initData() {
    }

    public void setListener() {
    }

    public void toast(String msg) {
        ToastUtils.showToast(msg);
    }

    public void showHD() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showHD();
        }
    }

    /**
     * Does nothing once the fragment has left its activity.
     */
    public void dismissHD() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissHD();
        }
    }
}
