package com.garriro.energyhome.mvp;

import android.content.Context;

/**
 * Common base of the presenters: keeps the context and the attached view; the lifecycle calls do
 * nothing unless a presenter overrides them.
 */
public class BasePresenter implements IPresenter {
    protected Context mContext;
    protected BaseView mBaseView;

    public BasePresenter(Context context) {
        this.mContext = context;
    }

    @Override
    public void attachView(BaseView baseView) {
        this.mBaseView = baseView;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        mBaseView = null;
    }
}
