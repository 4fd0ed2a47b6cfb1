/*
 * Shows the user's home and its members, and lets a home administrator remove a member or hand
 * over the administrator role. init reads the stored user; if the user has no home, only the
 * create section is shown, otherwise the presenter is asked for the home. The presenter answers
 * through getHomeUserSuccess, which stores the home fields, refills the shared member list and
 * rebuilds the list view in initDatas. Removing or reassigning takes three steps: tv_jtgl opens a
 * dialog that turns on selection mode, a member tap records deletePosition and shows a bottom bar,
 * and that bar opens EditFamilyDialog. Confirming there sends hid and the member's uid to the
 * presenter.
 */
package com.garriro.energyhome.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.garriro.energyhome.R;
import com.garriro.energyhome.base.BaseActivity;
import com.garriro.energyhome.main.bean.UserBean;
import com.garriro.energyhome.mine.adapter.FamilyListAdapter;
import com.garriro.energyhome.mine.bean.FamilyMemberBean;
import com.garriro.energyhome.mine.presenter.FamilyPresenter;
import com.garriro.energyhome.mine.view.FamilyView;
import com.garriro.energyhome.util.SPUtils;
import com.garriro.energyhome.util.ToastUtil;
import com.garriro.energyhome.view.dialog.CreateFamilyDialog;
import com.garriro.energyhome.view.dialog.EditFamilyDialog;
import com.garriro.energyhome.view.dialog.EditFamilySelectDialog;

import java.util.ArrayList;
import java.util.List;

public class FamilyActivity extends BaseActivity implements FamilyView {

    @BindView(R.id.ll_notdata)
    LinearLayout ll_notdata;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.tv_jtsf)
    TextView tv_jtsf;
    @BindView(R.id.tv_jtgl)
    TextView tv_jtgl;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_integral)
    TextView tv_integral;
    @BindView(R.id.rv_family)
    RecyclerView rv_family;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    @BindView(R.id.ll_assign)
    LinearLayout ll_assign;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_assign)
    TextView tv_assign;

    FamilyListAdapter familyListAdapter;
    UserBean userBean;

    FamilyPresenter familyPresenter;
    /**
     * Home id and details, set only by getHomeUserSuccess and null before the first load; hid is
     * what the add, remove and reassign requests carry.
     */
    String hid;
    String hType;
    String hName;
    String hBilling;
    /**
     * Index in familyMemberBeanArrayList of the member last tapped in selection mode; stays -1
     * until a tap and is not reset after a request.
     */
    int deletePosition = -1;
    /**
     * True while selection mode is on; member taps are ignored otherwise.
     */
    private boolean isShow = false;
    /**
     * Picks the bar a member tap reveals: 0 shows the remove bar, 1 the assign bar.
     */
    int typeBottom = 0;
    /**
     * One list object shared with every adapter instance; its contents are replaced in place,
     * never the list itself.
     */
    List<FamilyMemberBean> familyMemberBeanArrayList = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, FamilyActivity.class);
        context.startActivity(starter);
    }

    /**
     * Reloads when the user returns to this screen, for example from AddFamilyActivity, so newly
     * added members appear.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        familyPresenter.getHomeUser(userBean.getId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_family;
    }

    @Override
    protected void init() {
        setWhiteBar();
        // The stored user JSON under "UserBean"; its id is sent with every home load.
        userBean = new Gson().fromJson(SPUtils.getString("UserBean"), UserBean.class);
        familyPresenter = new FamilyPresenter(this);
        familyPresenter.attachView(this);
        // An empty htype means the user has no home yet, so no load is made and only the create
        // section shows.
        if (TextUtils.isEmpty(userBean.getHtype())) {
            ll_notdata.setVisibility(View.VISIBLE);
            ll_data.setVisibility(View.GONE);
        } else {
            familyPresenter.getHomeUser(userBean.getId());
            ll_notdata.setVisibility(View.GONE);
            ll_data.setVisibility(View.VISIBLE);
        }
    }

    private void initDatas() {
        tv_name.setText(hName);
        tv_integral.setText(hBilling);
        // "1" shows the administrator label and the manage entry, "2" the member label with the
        // manage entry hidden; any other value leaves both views as they were.
        if ("1".equals(hType)) {
            tv_jtsf.setText("家庭管理员");
            tv_jtgl.setVisibility(View.VISIBLE);
        } else if ("2".equals(hType)) {
            tv_jtsf.setText("家庭成员");
            tv_jtgl.setVisibility(View.GONE);
        }

        // A new adapter is built on every refresh, but over the same list object.
        familyListAdapter = new FamilyListAdapter(this, familyMemberBeanArrayList);
        rv_family.setAdapter(familyListAdapter);
        rv_family.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        familyListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: typeBottom is 1 and position 2 is tapped, so the adapter marks row 2,
                // deletePosition becomes 2 and the assign bar appears; items whose htype is "3"
                // cannot be picked.
                if (isShow) {
                    if (!"3".equals(((FamilyMemberBean) adapter.getData().get(position)).getHtype())) {
                        familyListAdapter.selected(position);
                        deletePosition = position;
                        if (typeBottom == 0) {
                            ll_delete.setVisibility(View.VISIBLE);
                        } else {
                            ll_assign.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.btn_create, R.id.tv_assign, R.id.tv_jtgl, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_create:
                CreateFamilyDialog createFamilyDialog = new CreateFamilyDialog(this);
                createFamilyDialog.show();
                createFamilyDialog.setOnItemClickListener(new CreateFamilyDialog.OnItemClickListener() {
                    @Override
                    public void create(String content) {
                        // The name is shown at once; addHome's success callback then swaps the
                        // layouts and loads the home.
                        tv_name.setText(content);
                        familyPresenter.addHome(userBean.getId(), content);
                    }
                });
                break;
            case R.id.tv_assign:
                // Assign and delete both show the tapped member's name in the same dialog class
                // (mode 1 assigns, 0 removes) and share one result listener.
                String realNameAss = familyMemberBeanArrayList.get(deletePosition).getRealName();
                EditFamilyDialog editFamilyDialogAss = new EditFamilyDialog(this, realNameAss, 1);
                editFamilyDialogAss.show();
                editFamilyDialogAss.setOnItemClickListener(onItemClickListener);
                break;
            case R.id.tv_delete:
                String realName = familyMemberBeanArrayList.get(deletePosition).getRealName();
                EditFamilyDialog editFamilyDialog = new EditFamilyDialog(this, realName, 0);
                editFamilyDialog.show();
                editFamilyDialog.setOnItemClickListener(onItemClickListener);
                break;
            case R.id.tv_jtgl:
                EditFamilySelectDialog editFamilySelectDialog = new EditFamilySelectDialog(this);
                editFamilySelectDialog.show();
                editFamilySelectDialog.setOnItemClickListener(new EditFamilySelectDialog.OnItemClickListener() {
                    @Override
                    public void delete() {
                        typeBottom = 0;
                        familyListAdapter.setIsShow(true);
                        isShow = true;
                    }

                    @Override
                    public void add() {
                        // Adding happens on another screen for this hid; onRestart reloads the
                        // list afterwards.
                        AddFamilyActivity.start(mContext, hid);
                    }

                    @Override
                    public void assign() {
                        typeBottom = 1;
                        familyListAdapter.setIsShow(true);
                        isShow = true;
                    }
                });
                break;
        }
    }

    /**
     * Result handler for EditFamilyDialog: delete removes the selected member and confirm makes
     * them administrator. Each ends selection mode and hides its bar before the server answers.
     */
    EditFamilyDialog.OnItemClickListener onItemClickListener = new EditFamilyDialog.OnItemClickListener() {
        @Override
        public void delete() {
            String uid = familyMemberBeanArrayList.get(deletePosition).getUid();
            familyPresenter.delHomeUser(hid, uid);
            isShow = false;
            ll_delete.setVisibility(View.GONE);
        }

        @Override
        public void confirm() {
            String uid = familyMemberBeanArrayList.get(deletePosition).getUid();
            familyPresenter.updateHomeUser(hid, uid);
            isShow = false;
            ll_assign.setVisibility(View.GONE);
        }
    };

    @Override
    public void getaddHomeUserSuccess() {

    }

    @Override
    public void getAddHomeSuccess() {
        // Once a home exists, the data layout replaces the empty one; the load that follows fills
        // hid.
        ll_notdata.setVisibility(View.GONE);
        ll_data.setVisibility(View.VISIBLE);
        familyPresenter.getHomeUser(userBean.getId());
    }

    @Override
    public void getHomeUserSuccess(String hid, String htype, String hName, String hBilling, List<FamilyMemberBean> familyMemberBeanList) {
        this.hid = hid;
        this.hType = htype;
        this.hName = hName;
        this.hBilling = hBilling;
        // Clearing and refilling keeps the object the adapter holds.
        familyMemberBeanArrayList.clear();
        familyMemberBeanArrayList.addAll(familyMemberBeanList);
        initDatas();
    }

    @Override
    public void updateHomeUserSuccess() {
        ToastUtil.toastLongMessage("修改家庭管理员成功");
        // No reload follows a role change; only the selection marks are hidden.
        familyListAdapter.setIsShow(false);
    }

    @Override
    public void delHomeUserSuccess() {
        ToastUtil.toastLongMessage("移除成功");
        familyListAdapter.setIsShow(false);
        // After a removal the home is reloaded so the list drops the member.
        familyPresenter.getHomeUser(userBean.getId());
    }

    @Override
    public void onFailed(String message) {
        ToastUtil.toastLongMessage(message);
    }
}
