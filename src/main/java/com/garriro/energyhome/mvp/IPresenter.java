/*
 * Presenter contract: attachView binds a view, then lifecycle hooks relay resume, pause and
 * destroy.
 */
package com.garriro.energyhome.mvp;

public interface IPresenter {
    void attachView(BaseView baseView);

    void onResume();

    void onPause();

    void onDestroy();
}
