package com.garriro.energyhome.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garriro.energyhome.R;
import com.garriro.energyhome.view.dialog.LoadingDialog;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of the screens: sets the layout from getLayoutId, binds its views, makes the loading
 * dialog, then hands over to init.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected LoadingDialog progressDialog;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        progressDialog = new LoadingDialog(this);
        init();
    }

    @Override
    protected void onDestroy() {
        progressDialog.dismiss();
        unbinder.unbind();
        super.onDestroy();
    }

    /** White status bar with dark icons, content below it. */
    protected void setWhiteBar() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true)
                .fitsSystemWindows(true).init();
    }

    /** Black status bar with light icons, content below it. */
    protected void setBlackBar() {
        ImmersionBar.with(this).statusBarColor(android.R.color.black).statusBarDarkFont(false)
                .fitsSystemWindows(true).init();
    }

    public String getTextStr(TextView textView) {
        return textView.getText().toString().trim();
    }

    public String replaceNull(String text) {
        return text == null ? "" : text;
    }

    /**
     * The HTML as a page sized to the screen, its pictures, tables, frames and videos no wider
     * than the screen.
     */
    public static String setWebVIewImage(String html) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img,table,iframe,video{max-width: 100%; width:auto; height:auto;}</style></head><body>"
                + html + "</body></html>";
    }

    /** Hides the soft keyboard. */
    public void closeInput() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
