/*
 * Callbacks reporting either a failure message or a completed detail request.
 */
package com.garriro.energyhome.main.view;

import com.garriro.energyhome.mvp.BaseView;

public interface FileView extends BaseView {
    void onFailed(String message);
    void onGetDetailSuccess();
}
