/*
 * Declares suggestion results: an uploaded file string, submission success, and failure text.
 */
package com.garriro.energyhome.mine.view;

import com.garriro.energyhome.mvp.BaseView;

public interface SuggestView extends BaseView {

    void uploadFileSuccess(String file);

    void getSuggestSuccess();

    void onFailed(String info);
}
