package com.garriro.energyhome.main.view;

import com.garriro.energyhome.mvp.BaseView;

public interface JifenDescView extends BaseView {
    void onFailed(String message);
    /**
     * html is the points description's markup (billText's data.text), "" when it has none.
     */
    void onSuccess(String html);
}
