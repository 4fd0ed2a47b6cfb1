package com.garriro.energyhome.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseFragment;
import com.garriro.energyhome.main.bean.BannerBean;
import com.garriro.energyhome.main.bean.JfhdBean;
import com.garriro.energyhome.main.bean.TTKXScrollBean;
import com.garriro.energyhome.main.presenter.MainPresenter;
import com.garriro.energyhome.main.view.MainView;
import com.garriro.energyhome.util.SPUtils;
import com.garriro.energyhome.util.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

/**
 * Describe: 首页, the main screen's first tab: the user's area and points.
 */
public class IndexFragment extends BaseFragment implements MainView {
    @BindView(R.id.tv_topview)
    TextView tvTopview;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_integral)
    TextView tv_integral;

    MainPresenter mainPresenter;

    @Override
    public int getlayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setWhiteBar();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvTopview.getLayoutParams();
        params.height = ImmersionBar.getStatusBarHeight(getActivity());
        tvTopview.setLayoutParams(params);
        mainPresenter = new MainPresenter(getContext());
        mainPresenter.attachView(this);
        mainPresenter.getIntegral(SPUtils.getString("userId"));
    }

    @Override
    public void onFailed(String message) {
        ToastUtil.toastLongMessage(message);
    }

    @Override
    public void onGetBannerSuccess(List<BannerBean> list) {
    }

    @Override
    public void onGetTTKXSuccess(List<TTKXScrollBean> list) {
    }

    @Override
    public void onGetBZJFSuccess(List<JfhdBean> list) {
    }

    @Override
    public void onGetInfoSuccess(String pName, String billing) {
        tv_area.setText(pName);
        tv_integral.setText(billing);
    }

    @Override
    public void checkInSuccess() {
    }
}
