package com.garriro.energyhome.main.view;

import com.garriro.energyhome.mvp.BaseView;

public interface JifenDescView extends BaseView {
    void onFailed(String message);
    /**
     * status arrives as a raw string, and the implementer decides what its values mean.
     */
    void onSuccess(String status);
}
