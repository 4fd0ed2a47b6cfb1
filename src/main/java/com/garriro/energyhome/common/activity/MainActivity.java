/*
 * Shows one of four tab pages in fl_content and keeps the others hidden. Pages are created on
 * first selection and cached in fragments, and current holds the visible index. With these,
 * showTab hides the open page, shows or adds the chosen one, commits at once and recolours the
 * four tab labels. init opens tab 0, and a scan result arriving at this activity is passed on to
 * that first page.
 */
package com.garriro.energyhome.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.home.fragment.HomeFragment;
import com.garriro.energyhome.integral.fragment.IntegralFragment;
import com.garriro.energyhome.main.fragment.IndexFragment;
import com.garriro.energyhome.mine.fragment.MineFragment;

/**
 * Describe: 主页. Hosts the tab pages below the bottom bar; each page is added once and then shown
 * or hidden, so it keeps its state.
 */
public class MainActivity extends BaseActivity {
    /**
     * Filled by MainActivity_ViewBinding on bind and nulled on unbind, so these fields must stay
     * non-private.
     */
    @BindView(R.id.tv_tab_index)
    TextView tv_tab_index;
    @BindView(R.id.tv_tab_home)
    TextView tv_tab_home;
    @BindView(R.id.tv_tab_integral)
    TextView tv_tab_integral;
    @BindView(R.id.tv_tab_mine)
    TextView tv_tab_mine;

    /**
     * Slots follow the tab order 0 index, 1 home, 2 integral, 3 mine, matching newTab and the tabs
     * array in showTab.
     */
    Fragment[] fragments = new Fragment[4];
    /**
     * -1 means no page is shown yet, so the first showTab has nothing to hide.
     */
    int current = -1;

    public static void start(Context context) {
        Intent starter = new Intent();
        // NEW_TASK lets this be started from a context that is not an activity.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.setClass(context, MainActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        showTab(0);
    }

    @OnClick({R.id.tv_tab_index, R.id.tv_tab_home, R.id.tv_tab_integral, R.id.tv_tab_mine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_index:
                showTab(0);
                break;
            case R.id.tv_tab_home:
                showTab(1);
                break;
            case R.id.tv_tab_integral:
                showTab(2);
                break;
            case R.id.tv_tab_mine:
                showTab(3);
                break;
        }
    }

    /** The index's check-in scan reports here (it was started from this activity); the index handles it. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scan request is forwarded, and only once page 0 exists.
        if (requestCode == IndexFragment.REQUEST_SCAN && fragments[0] != null) {
            fragments[0].onActivityResult(requestCode, resultCode, data);
        }
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new IndexFragment();
            case 1:
                return new HomeFragment();
            case 2:
                return new IntegralFragment();
            // Index 3, and any other value, gives the mine page.
            default:
                return new MineFragment();
        }
    }

    private void showTab(int index) {
        // Tapping the open tab again does nothing.
        if (index == current) {
            return;
        }
        if (fragments[index] == null) {
            fragments[index] = newTab(index);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        // A page created earlier is already added and is only shown; a new one is added, which
        // also makes it visible.
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.fl_content, fragments[index]);
        }
        // commitNow applies the change before returning, so isAdded is already true on the next
        // call for this page.
        transaction.commitNow();
        current = index;
        TextView[] tabs = {tv_tab_index, tv_tab_home, tv_tab_integral, tv_tab_mine};
        for (int i = 0; i < tabs.length; i++) {
            // The selected tab is red (#E20022) and the others are grey (#666666).
            tabs[i].setTextColor(Color.parseColor(i == index ? "#E20022" : "#666666"));
        }
    }
}
