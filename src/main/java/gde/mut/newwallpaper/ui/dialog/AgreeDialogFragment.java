package gde.mut.newwallpaper.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import gde.mut.newwallpaper.R;
import gde.mut.newwallpaper.inter.AgreeDilogListener;

/**
 * The user agreement shown on first launch. It cannot be dismissed by back or outside taps:
 * agree or exit goes to the host activity, which implements AgreeDilogListener.
 */
public class AgreeDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_agree, container, false);
        ButterKnife.bind(this, view);
        setCancelable(false);
        return view;
    }

    @OnClick({R.id.tv_agree, R.id.tv_exit})
    public void onViewClicked(View view) {
        AgreeDilogListener listener = (AgreeDilogListener) requireActivity();
        dismissAllowingStateLoss();
        if (view.getId() == R.id.tv_agree) {
            listener.agree();
        } else {
            listener.exit();
        }
    }
}
