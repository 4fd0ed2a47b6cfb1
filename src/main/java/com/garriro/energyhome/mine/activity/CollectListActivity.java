/*
 * Shows four tabs in a three-column grid above one container and swaps the container's content to
 * the fragment for the tapped tab. init fills the tab adapter, then takes the support fragment
 * manager, then opens tab 0. That order matters because setSelection begins its transaction on the
 * manager. Each tab's fragment is built on its first selection, added to R.id.fragmentview and
 * kept in a field. Later selections only hide every existing fragment and show the chosen one, so
 * a fragment keeps its state across tab switches. The back view closes the activity.
 */
package com.garriro.energyhome.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.mine.adapter.HdRecordTypeAdapter;
import com.garriro.energyhome.mine.fragment.JfcsCollectFragment;
import com.garriro.energyhome.mine.fragment.JfjyCollectFragment;

import java.util.ArrayList;
import java.util.List;

public class CollectListActivity extends BaseActivity {
    @BindView(R.id.rv_hd_type)
    RecyclerView rv_hd_type;
    /**
     * Tab labels in display order; position i here must match case i in setSelection, since the
     * tapped position is passed straight through.
     */
    List<String> datas = new ArrayList<>();
    HdRecordTypeAdapter hdRecordTypeAdapter;
    private FragmentManager fragmentManager;
    /**
     * One slot per tab, null until that tab is first chosen; both setSelection and hideFragments
     * read these slots.
     */
    private JfjyCollectFragment jfjyCollectFragment;
    private JfjyCollectFragment cdznlCollectFragment;
    private JfjyCollectFragment ttkxCollectFragment;
    private JfcsCollectFragment jfcsCollectFragment;

    /**
     * Starts this screen from any Context and passes no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CollectListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        setWhiteBar();
        initData();
        // Must be assigned before setSelection runs, because setSelection begins its transaction
        // on this manager.
        fragmentManager = getSupportFragmentManager();
        setSelection(0);
    }

    private void initData() {
        datas.add("能量家园");
        datas.add("传递正能量");
        datas.add("头条快讯");
        datas.add("积分超市");
        hdRecordTypeAdapter = new HdRecordTypeAdapter(this, datas);
        rv_hd_type.setAdapter(hdRecordTypeAdapter);
        // Three columns, so the four labels take two rows: three on the first row and one on the
        // second.
        rv_hd_type.setLayoutManager(new GridLayoutManager(this, 3));
        hdRecordTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter gets the tapped position first, then the content follows. Tapping
                // the current tab still runs setSelection, which hides and re-shows the same
                // fragment.
                hdRecordTypeAdapter.selected(position);
                setSelection(position);
            }
        });
    }

    private void setSelection(int position) {
        // All fragments are hidden in the same transaction before one is added or shown, so at
        // most one is visible after commit. Without this, a newly added fragment would lie over
        // the earlier ones in the shared container.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        // For a position outside 0 to 3 no case matches, so the hides are queued but never
        // committed and nothing changes on screen.
        switch (position) {
            case 0:
                if (jfjyCollectFragment == null) {
                    // The first three tabs share JfjyCollectFragment and differ only in the string
                    // passed to newInstance; the fourth tab uses JfcsCollectFragment.
                    jfjyCollectFragment = JfjyCollectFragment.newInstance("4");
                    // Added with an empty tag, so only the field, not a tag lookup, can find this
                    // fragment again.
                    transaction.add(R.id.fragmentview, jfjyCollectFragment, "");
                } else {
                    transaction.show(jfjyCollectFragment);
                }
                transaction.commit();
                break;
            case 1:
                if (cdznlCollectFragment == null) {
                    cdznlCollectFragment = JfjyCollectFragment.newInstance("3");
                    transaction.add(R.id.fragmentview, cdznlCollectFragment, "");
                } else {
                    transaction.show(cdznlCollectFragment);
                }
                transaction.commit();
                break;
            case 2:
                if (ttkxCollectFragment == null) {
                    ttkxCollectFragment = JfjyCollectFragment.newInstance("2");
                    transaction.add(R.id.fragmentview, ttkxCollectFragment, "");
                } else {
                    transaction.show(ttkxCollectFragment);
                }
                transaction.commit();
                break;
            case 3:
                if (jfcsCollectFragment == null) {
                    jfcsCollectFragment = new JfcsCollectFragment();
                    transaction.add(R.id.fragmentview, jfcsCollectFragment, "");
                } else {
                    transaction.show(jfcsCollectFragment);
                }
                transaction.commit();
                break;

        }
    }

    /**
     * 隐藏所有Fragment
     *
     * @param fragmentTransaction
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (jfjyCollectFragment != null) {
            fragmentTransaction.hide(jfjyCollectFragment);
        }
        if (cdznlCollectFragment != null) {
            fragmentTransaction.hide(cdznlCollectFragment);
        }
        if (ttkxCollectFragment != null) {
            fragmentTransaction.hide(ttkxCollectFragment);
        }
        if (jfcsCollectFragment != null) {
            fragmentTransaction.hide(jfcsCollectFragment);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_list;
    }

    /**
     * Only tv_back is routed here, and it ends the activity.
     */
    @OnClick(R.id.tv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
