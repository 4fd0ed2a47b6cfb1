/*
 * Builds the home tab from presenter callbacks: onViewCreated sizes the top spacer to the status
 * bar, creates a MainPresenter with this fragment as its MainView, and asks for the banner, the
 * ticker, this week's activities and a push id update, and each on...Success callback then
 * rebuilds its own view from the list it gets. Area and points are asked for again on every
 * onResume, and onGetInfoSuccess keeps the area name in pName for the area tap. A scan tap starts
 * the capture screen with REQUEST_SCAN, a read code goes to checkIn, and checkInSuccess refreshes
 * area and points.
 */
package com.garriro.energyhome.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseFragment;
import com.garriro.energyhome.config.Parameter;
import com.garriro.energyhome.home.activity.HdDetailActivity;
import com.garriro.energyhome.main.activity.CustomCaptureActivity;
import com.garriro.energyhome.main.activity.CxjyActivity;
import com.garriro.energyhome.main.activity.FileWebviewActivity;
import com.garriro.energyhome.main.activity.GybfActivity;
import com.garriro.energyhome.main.activity.HeadlinesActivity;
import com.garriro.energyhome.main.activity.JifenDescActivity;
import com.garriro.energyhome.main.activity.LearnTrainActivity;
import com.garriro.energyhome.main.activity.MjmfActivity;
import com.garriro.energyhome.main.activity.ModifyAddressActivity;
import com.garriro.energyhome.main.activity.QjxdActivity;
import com.garriro.energyhome.main.activity.RuralPovertyActivity;
import com.garriro.energyhome.main.activity.SearchActivity;
import com.garriro.energyhome.main.activity.VideoDetailActivity;
import com.garriro.energyhome.main.activity.XczlActivity;
import com.garriro.energyhome.main.bean.BannerBean;
import com.garriro.energyhome.main.bean.JfhdBean;
import com.garriro.energyhome.main.bean.TTKXScrollBean;
import com.garriro.energyhome.main.presenter.MainPresenter;
import com.garriro.energyhome.main.view.MainView;
import com.garriro.energyhome.util.DateTimeHelper;
import com.garriro.energyhome.util.GlideEngine;
import com.garriro.energyhome.util.SPUtils;
import com.garriro.energyhome.util.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 首页, the main screen's first tab: the user's area and points, the banner, the headline
 * ticker, this week's points activities and the entries to the content screens. The scan started
 * here returns to MainActivity, which hands the result on to onActivityResult.
 */
public class IndexFragment extends BaseFragment implements MainView {
    /** Request code of the check-in scan. */
    public static final int REQUEST_SCAN = 100;

    @BindView(R.id.tv_topview)
    TextView tvTopview;
    @BindView(R.id.tv_area)
    TextView tv_area;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.vp_banner)
    ViewPager vp_banner;
    @BindView(R.id.vf_ttkx)
    ViewFlipper vf_ttkx;
    @BindView(R.id.ll_bzjf)
    LinearLayout ll_bzjf;
    @BindView(R.id.tv_no_bzjf)
    TextView tv_no_bzjf;

    /**
     * Created in onViewCreated; onResume, onActivityResult and checkInSuccess all use it, and a
     * fragment's onResume comes after onViewCreated, so it is set by then.
     */
    MainPresenter mainPresenter;
    /**
     * Starts empty and is only filled by onGetInfoSuccess, so a tap on the area before that answer
     * opens ModifyAddressActivity with an empty name.
     */
    String pName = "";

    @Override
    public int getlayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setWhiteBar();
        // The cast needs tv_topview to sit in a LinearLayout; any other parent's params throw
        // ClassCastException here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvTopview.getLayoutParams();
        // A spacer exactly as tall as the status bar, so the content below starts under it.
        params.height = ImmersionBar.getStatusBarHeight(getActivity());
        tvTopview.setLayoutParams(params);
        mainPresenter = new MainPresenter(getContext());
        // Attached before the requests below, so their answers have this fragment as the MainView
        // to call back.
        mainPresenter.attachView(this);
        mainPresenter.getBanner();
        mainPresenter.getTTKXList();
        mainPresenter.getBZJFList();
        // The device id comes from Settings.Secure.ANDROID_ID and the user from the stored userId;
        // both are read fresh on each view creation.
        mainPresenter.updatePushId(Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID),
                SPUtils.getString("userId"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume so changes made in other screens show when returning here.
        mainPresenter.getIntegral(SPUtils.getString("userId"));
    }

    @OnClick({R.id.tv_area, R.id.tv_search, R.id.tv_scan, R.id.tv_learn_train, R.id.tv_cxjy, R.id.tv_gybf,
            R.id.tv_qjxd, R.id.tv_xczl, R.id.tv_mjmf, R.id.tv_xczx, R.id.tv_tpgj, R.id.tv_headlines,
            R.id.tv_jifen_desc})
    public void onClick(View view) {
        // Each id listed in @OnClick has a case; tv_xczx and tv_tpgj open the same
        // RuralPovertyActivity and differ only by the "1" or "2" passed.
        switch (view.getId()) {
            case R.id.tv_area:
                ModifyAddressActivity.start(getActivity(), pName);
                break;
            case R.id.tv_search:
                SearchActivity.start(getActivity());
                break;
            case R.id.tv_scan:
                // The request code passed here is what onActivityResult checks; changing one means
                // changing the other.
                CustomCaptureActivity.start(getActivity(), REQUEST_SCAN);
                break;
            case R.id.tv_learn_train:
                LearnTrainActivity.start(getActivity());
                break;
            case R.id.tv_cxjy:
                CxjyActivity.start(getActivity());
                break;
            case R.id.tv_gybf:
                GybfActivity.start(getActivity());
                break;
            case R.id.tv_qjxd:
                QjxdActivity.start(getActivity());
                break;
            case R.id.tv_xczl:
                XczlActivity.start(getActivity());
                break;
            case R.id.tv_mjmf:
                MjmfActivity.start(getActivity());
                break;
            case R.id.tv_xczx:
                RuralPovertyActivity.start(getActivity(), "1");
                break;
            case R.id.tv_tpgj:
                RuralPovertyActivity.start(getActivity(), "2");
                break;
            case R.id.tv_headlines:
                HeadlinesActivity.start(getActivity());
                break;
            case R.id.tv_jifen_desc:
                JifenDescActivity.start(getActivity());
                break;
        }
    }

    /** The scan's result: type 1 carries the code read, type 2 says none could be read. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, a cancelled scan and a missing Intent all end here without a toast.
        if (requestCode != REQUEST_SCAN || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // getIntExtra falls back to 0 when result_type is absent, so such a result takes the else
        // branch and shows the failure toast.
        if (data.getIntExtra("result_type", 0) == 1) {
            // The answer comes back through checkInSuccess or onFailed.
            mainPresenter.checkIn(data.getStringExtra("result_data"));
        } else {
            ToastUtil.toastLongMessage("解析二维码失败");
        }
    }

    @Override
    public void onFailed(String message) {
        ToastUtil.toastLongMessage(message);
    }

    @Override
    public void onGetBannerSuccess(List<BannerBean> list) {
        // A null or empty list hides the pager and leaves its previous adapter untouched.
        if (list == null || list.size() == 0) {
            vp_banner.setVisibility(View.GONE);
            return;
        }
        vp_banner.setVisibility(View.VISIBLE);
        // All pages are inflated up front, one per banner, and the adapter hands out these same
        // View objects instead of creating new ones.
        List<View> pages = new ArrayList<>();
        for (BannerBean bean : list) {
            View page = LayoutInflater.from(mContext).inflate(R.layout.item_index_banner, vp_banner, false);
            GlideEngine.createGlideEngine().loadImage(mContext, bean.getPic(), (ImageView) page.findViewById(R.id.iv_image));
            ((TextView) page.findViewById(R.id.tv_title)).setText(bean.getTitle());
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openBanner(bean);
                }
            });
            pages.add(page);
        }
        vp_banner.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Works because instantiateItem returns the page View itself as the key object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Detaches the page so a later instantiateItem at the same position can add it to
                // the container again; adding a view that still has a parent throws
                // IllegalStateException.
                container.removeView(pages.get(position));
            }
        });
    }

    /** Banner type: "1" activity, "2" video, "3" document, "4" web page. */
    private void openBanner(BannerBean bean) {
        // A type other than "1" to "4", or null, matches no branch and the tap does nothing.
        if ("1".equals(bean.getType())) {
            HdDetailActivity.start(getActivity(), bean.getId());
        } else if ("2".equals(bean.getType())) {
            VideoDetailActivity.start(getActivity(), bean.getId());
        } else if ("3".equals(bean.getType())) {
            // The banner's own title is passed as the screen title, whereas ticker taps pass the
            // fixed "头条快讯".
            FileWebviewActivity.start(getActivity(), bean.getTitle(), bean.getId());
        } else if ("4".equals(bean.getType())) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getUrl())));
        }
    }

    @Override
    public void onGetTTKXSuccess(List<TTKXScrollBean> list) {
        // Stopping and clearing first makes a repeated callback replace the ticker rows instead of
        // appending to them.
        vf_ttkx.stopFlipping();
        vf_ttkx.removeAllViews();
        for (TTKXScrollBean bean : list) {
            TextView tv = new TextView(mContext);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setSingleLine(true);
            tv.setTextColor(getResources().getColor(R.color.text_333));
            tv.setText(bean.getTitle());
            // Routed as a headlines row is.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: mainType 4 with a type other than JFJY_XXPX opens the activity
                    // detail; mainType 4 with type JFJY_XXPX, or any other mainType, goes on to
                    // documentType, where "2" opens the video screen and anything else the web
                    // view.
                    if (4 == bean.getMainType() && !Parameter.JFJY_XXPX.equals(bean.getType())) {
                        HdDetailActivity.start(getActivity(), bean.getId());
                    } else if ("2".equals(bean.getDocumentType())) {
                        VideoDetailActivity.start(getActivity(), bean.getId());
                    } else {
                        FileWebviewActivity.start(getActivity(), "头条快讯", bean.getId());
                    }
                }
            });
            vf_ttkx.addView(tv, new ViewFlipper.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Flipping starts only with two or more rows; with one row the ticker stays still and with
        // none it is empty.
        if (list.size() > 1) {
            vf_ttkx.startFlipping();
        }
    }

    @Override
    public void onGetBZJFSuccess(List<JfhdBean> list) {
        // Cleared first so each callback shows exactly the rows of the latest list.
        ll_bzjf.removeAllViews();
        for (JfhdBean bean : list) {
            View row = LayoutInflater.from(mContext).inflate(R.layout.item_index_jfhd, ll_bzjf, false);
            GlideEngine.createGlideEngine().loadImage(mContext, bean.getPic(), (ImageView) row.findViewById(R.id.iv_image));
            ((TextView) row.findViewById(R.id.tv_title)).setText(bean.getTitle());
            ((TextView) row.findViewById(R.id.tv_time)).setText(DateTimeHelper.formatStringTime(bean.getBeginDate(), "MM-dd HH:mm")
                    + " 至 " + DateTimeHelper.formatStringTime(bean.getEndDate(), "MM-dd HH:mm"));
            ((TextView) row.findViewById(R.id.tv_bill)).setText(bean.getBill() + "积分");
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HdDetailActivity.start(getActivity(), bean.getId());
                }
            });
            ll_bzjf.addView(row);
        }
        // The empty hint is shown only for an empty list; with rows it is hidden again.
        tv_no_bzjf.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGetInfoSuccess(String pName, String billing) {
        // Kept for the area tap, which hands it to ModifyAddressActivity.
        this.pName = pName;
        tv_area.setText(pName);
        tv_integral.setText(billing);
    }

    @Override
    public void checkInSuccess() {
        ToastUtil.toastLongMessage("签到成功");
        // Asks for area and points again so the header shows the server's values after the
        // check-in.
        mainPresenter.getIntegral(SPUtils.getString("userId"));
    }
}
