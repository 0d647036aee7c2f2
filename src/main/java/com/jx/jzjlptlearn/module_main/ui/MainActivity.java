/*
 * Runs the study home screen: a bottom radio-group tab bar swaps six fragments inside one
 * container. Each tab first reuses a fragment the FragmentManager already holds under its tag,
 * then the cached field, and only then asks FragmentProviderManager for one, or makes a
 * CeshiFragment when no provider exists. Every tab switch hides all known fragments, then shows or
 * adds the chosen one in a single committed transaction. On resume the screen may show the review
 * and profile dialogs and make a one-time jump to a pay page. The back button needs two presses
 * within two seconds to leave for the launcher.
 */
package com.jx.jzjlptlearn.module_main.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.router.core.Router;
import com.jx.jzjlptlearn.common.base.activity.BaseBindingActivity;
import com.jx.jzjlptlearn.common.config.AppAllSingConfig;
import com.jx.jzjlptlearn.common.config.SharedPreferencesConfig;
import com.jx.jzjlptlearn.common.data.APPInfo;
import com.jx.jzjlptlearn.common.data.BeanUserInfo;
import com.jx.jzjlptlearn.common.fgprovider.FragmentProviderManager;
import com.jx.jzjlptlearn.common.invitegood.InviteGoodReview;
import com.jx.jzjlptlearn.common.navigation.StudyHomeNavigationHost;
import com.jx.jzjlptlearn.common.sdk.pgyupdate.UpdateChecker;
import com.jx.jzjlptlearn.common.utils.JobExecutor;
import com.jx.jzjlptlearn.common.utils.SecFreeLoginCall;
import com.jx.jzjlptlearn.common.utils.TimeUtils;
import com.jx.jzjlptlearn.common.utils.TopActivityManager;
import com.jx.jzjlptlearn.common.utils.UtilsToast;
import com.jx.jzjlptlearn.common.utils.UtilsUrlParam;
import com.jx.jzjlptlearn.module_main.Fragment.CeshiFragment;
import com.jx.jzjlptlearn.module_main.R;
import com.jx.jzjlptlearn.module_main.databinding.ActivityMainBinding;
import com.pelveto.library_dialog.ImproveUserDataDialog;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * <p>
 * 学习主activity
 * <p>
 */
public class MainActivity extends BaseBindingActivity<ActivityMainBinding> implements StudyHomeNavigationHost {

    private static final String TAG = "ActivityMain";

    /**
     * Cached tab fragments, null until first shown; fg_queue is the one stored under the review
     * tag.
     */
    private Fragment fg_main, fg_file, fg_queue, fg_grammar, fg_exam, fg_personal;
    /**
     * Id of the last selected tab, written by every tab branch and passed to group.check by the
     * helper methods.
     */
    private int lastFgId;
    /**
     * These tags let findFragmentByTag recover fragments the FragmentManager already holds.
     */
    private final static String MAIN_FRAGMENT_TAG = "FragmentMain";
    private final static String PERSONAL_FRAGMENT_TAG = "FragmentPersonal";
    private final static String FILE_FRAGMENT_TAG = "FragmentFile";
    private final static String REVIEW_FRAGMENT_TAG = "FragmentReview";
    private final static String GRAMMAR_FRAGMENT_TAG = "FragmentGrammar";
    private final static String EXAM_FRAGMENT_TAG = "FragmentExam";

    //上次点击back的时间
    private long lastPressTime = 0;

    /**
     * Non-null only while a dialog is open; finishDialog clears it, and showImproveDialog does
     * nothing while it is set.
     */
    private ImproveUserDataDialog improveUserDataDialog = null;

    /**
     * These three are overwritten by MainActivityAutowired from the Intent; a missing from or data
     * extra leaves null there, not these defaults.
     */
    String from = "默认";
    String data = "无数据";
    int final_step = 0;

    @Override
    protected void initView() {
        binding.rgTabsBottom.setOnCheckedChangeListener(mOnCheckedChangeListener);
        // Checking the main button fires mOnCheckedChangeListener, which adds the main fragment,
        // so the first tab appears without a separate call.
        binding.rbTabMain.setChecked(true);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();

        //检查是否需要进行应用内评价弹窗
        InviteGoodReview.checkAndShowEvaluateDialog(this);
        // Called on every resume; a dialog still open from an earlier resume is not duplicated
        // because showImproveDialog checks its field first.
        if (isShowImproveDialog()) {
            showImproveDialog();
        }

        // The jump flag is taken off the Intent, so this branch runs on the first resume only.
        // is_open_config defaults to true, which opens the sale page.
        if (getIntent() != null && getIntent().getBooleanExtra("is_need_top_ac_jump", false)) {
            getIntent().removeExtra("is_need_top_ac_jump");
            if (getIntent().getBooleanExtra("is_open_config", true)) {
                // A permanent member gets a toast and the personal tab instead of the sale page.
                if (BeanUserInfo.isForeverVip()) {
                    new UtilsToast(this, "账号类型已是永久会员，无需再购买").show(Toast.LENGTH_LONG, Gravity.CENTER);
                    binding.rbTabPersonal.setChecked(true);
                } else {
                    Router.request("/pay/ActivitySalePay").build().navigation(this);
                }
            } else {
                // Opened from whatever activity TopActivityManager reports as current, not
                // necessarily this one.
                Router.request("/pay/PayVIPActivity").build().navigation(TopActivityManager.getInstance().getCurrentActivity());
            }
        }
    }

    /**
     * Builds and shows the dialog only when none is open. Cancel records the time and the cancel
     * flag, which drive isShowImproveDialog later; confirm requests a login URL and opens it in a
     * viewer, and finishDialog clears the field so a later resume can show it again.
     */
    public void showImproveDialog() {
        if (improveUserDataDialog == null) {
            // Cleared at show time, so only a cancel of this dialog sets it true again.
            SharedPreferencesConfig.getInstance().putBooleanValue("is_cancel_improve_user_dialog", false);
            improveUserDataDialog = new ImproveUserDataDialog(this, new ImproveUserDataDialog.CallBack() {
                @Override
                public void clickCancel() {
                    SharedPreferencesConfig.getInstance().putLongValue("cancel_improve_user_date", System.currentTimeMillis());
                    SharedPreferencesConfig.getInstance().putBooleanValue("is_cancel_improve_user_dialog", true);
                }

                @Override
                public void clickCertain() {
                    UtilsUrlParam.secfreeLogin("openInvoiceWeb", APPInfo.AppID.improveUserUrl, new SecFreeLoginCall() {
                        @Override
                        public void success(String url) {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }

                        @Override
                        public void fail(String msg) {
                            new UtilsToast(getContext(), msg).show(Toast.LENGTH_SHORT, Gravity.CENTER);
                        }
                    });
                    // Set once the request is issued, whichever callback it later ends in, so the
                    // second condition of isShowImproveDialog stops matching.
                    SharedPreferencesConfig.getInstance().putBooleanValue("is_go_to_improve_user_data", true);
                }

                @Override
                public void finishDialog() {
                    improveUserDataDialog = null;
                }
            });
            improveUserDataDialog.showGeneraDialog();
        }
    }

    /**
     * True in two cases, both needing a login. After a cancel, it waits until
     * TimeUtils.isOverThreeDays accepts the stored cancel time with 3L; with no stored time, "now"
     * is used. Without a cancel, it shows when the user never went to the profile page and
     * login_mode is not "3". Example: cancelled yesterday means the first case needs the time
     * check and the second fails on the cancel flag.
     */
    public boolean isShowImproveDialog() {
        boolean iscancelImporveDialog = SharedPreferencesConfig.getInstance().getBooleanValue("is_cancel_improve_user_dialog", false);
        return (BeanUserInfo.isSuccessLogin() && iscancelImporveDialog && TimeUtils.isOverThreeDays(new Date(SharedPreferencesConfig.getInstance().getLongValue("cancel_improve_user_date", System.currentTimeMillis())), 3L)) ||
                (BeanUserInfo.isSuccessLogin() && !SharedPreferencesConfig.getInstance().getBooleanValue("is_go_to_improve_user_data") && !SharedPreferencesConfig.getInstance().getStringValue("login_mode").equals("3") && !iscancelImporveDialog);
    }

    @Override
    protected void initData() {
        // Must run before any Router.request in this activity, including the ones in onResume.
        Router.init();
        lastFgId = binding.rbTabMain.getId();
        // With a provider present and the first-start flag unset, the user is sent to
        // FirstStartActivity and this screen closes; otherwise the update check runs, getting the
        // activity through a WeakReference that does not keep it alive.
        if (FragmentProviderManager.get() != null && !AppAllSingConfig.isGoToFirstStart) {
            startActivity(new Intent(this, FirstStartActivity.class));
            finish();
        } else {
            /** 蒲公英检查更新-带参调用 */
            UpdateChecker mUpdateChecker = new UpdateChecker("YOUR_PGY_API_KEY");
            mUpdateChecker.check("YOUR_PGY_APP_KEY", null, null, null, new WeakReference<>(MainActivity.this), true);
        }
    }

    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Each branch either commits this transaction itself or hands it to a helper that
            // commits it.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Without a provider, getMainFragment would be called on null, so placeholders fill
            // main, file and personal. Each is made once and then kept.
            if (FragmentProviderManager.get() == null) {
                //FragmentProviderManager未就绪时，先用占位fragment
                if (fg_main == null) fg_main = new CeshiFragment();
                if (fg_file == null) fg_file = new CeshiFragment();
                if (fg_personal == null) fg_personal = new CeshiFragment();
            }
            if (checkedId == R.id.rb_tab_main) {
                hideAllFragment(transaction);
                // After recreation the FragmentManager restores fragments while the fields start
                // null; taking the tagged one prevents adding a second copy under the same tag.
                Fragment fragmentMain = getSupportFragmentManager().findFragmentByTag(MAIN_FRAGMENT_TAG);
                if (null != fragmentMain) {
                    fg_main = fragmentMain;
                }
                if (fg_main == null) {
                    // Reached only with a provider, because without one the placeholder block
                    // above already filled fg_main.
                    fg_main = FragmentProviderManager.get().getMainFragment();
                }
                // First selection adds with the tag; later selections find it added and only show
                // it.
                if (fg_main.isAdded()) {
                    transaction.show(fg_main);
                } else {
                    transaction.add(R.id.fragment_container, fg_main, MAIN_FRAGMENT_TAG);
                }
                lastFgId = checkedId;
                transaction.commit();

            } else if (checkedId == R.id.rb_tab_file) {
                showFileFragment(transaction, group);
            } else if (checkedId == R.id.rb_tab_review) {
                showReviewFragment(transaction, group);
            } else if (checkedId == R.id.rb_tab_grammar) {
                showGrammarFragment(transaction, group);
            } else if (checkedId == R.id.rb_tab_exam) {
                showExamFragment(transaction, group);
            } else if (checkedId == R.id.rb_tab_personal) {
                hideAllFragment(transaction);
                Fragment fragmentPersonal = getSupportFragmentManager().findFragmentByTag(PERSONAL_FRAGMENT_TAG);
                if (null != fragmentPersonal) {
                    fg_personal = fragmentPersonal;
                }
                if (fg_personal == null) {
                    // Same reuse order as main, but the placeholder choice is made here when no
                    // provider exists.
                    fg_personal = FragmentProviderManager.get() == null ? new CeshiFragment() : FragmentProviderManager.get().getPersonalFragment();
                }
                if (fg_personal.isAdded()) {
                    transaction.show(fg_personal);
                } else {
                    transaction.add(R.id.fragment_container, fg_personal, PERSONAL_FRAGMENT_TAG);
                }
                lastFgId = checkedId;
                transaction.commit();

            }
        }
    };

    /**
     * Public, so it may run outside the listener; group.check below then keeps the tab bar in
     * step, and inside the listener it matches the already checked id.
     */
    public void showFileFragment(FragmentTransaction transaction, RadioGroup group) {
        hideAllFragment(transaction);
        Fragment fragmentFile = getSupportFragmentManager().findFragmentByTag(FILE_FRAGMENT_TAG);
        if (null != fragmentFile) {
            fg_file = fragmentFile;
        }
        if (fg_file == null) {
            fg_file = FragmentProviderManager.get() == null ? new CeshiFragment() : FragmentProviderManager.get().getFileFragment();
        }

        if (fg_file.isAdded()) {
            transaction.show(fg_file);
        } else {
            transaction.add(R.id.fragment_container, fg_file, FILE_FRAGMENT_TAG);
        }
        lastFgId = R.id.rb_tab_file;
        group.check(lastFgId);
        transaction.commit();
    }

    private void showReviewFragment(FragmentTransaction transaction, RadioGroup group) {
        hideAllFragment(transaction);

        Fragment fragmentQueue = getSupportFragmentManager().findFragmentByTag(REVIEW_FRAGMENT_TAG);
        if (null != fragmentQueue) {
            fg_queue = fragmentQueue;
        }

        if (fg_queue == null) {
            // The provider's queue fragment is what the review tab shows.
            fg_queue = FragmentProviderManager.get() == null ? new CeshiFragment() : FragmentProviderManager.get().getQueueFragment();
        }

        if (fg_queue.isAdded()) {
            transaction.show(fg_queue);
        } else {
            transaction.add(R.id.fragment_container, fg_queue, REVIEW_FRAGMENT_TAG);
        }
        lastFgId = R.id.rb_tab_review;
        group.check(lastFgId);
        transaction.commit();
    }

    /**
     * Same tag, field, provider order as the other tab helpers.
     */
    private void showGrammarFragment(FragmentTransaction transaction, RadioGroup group) {
        hideAllFragment(transaction);
        Fragment fragmentGrammar = getSupportFragmentManager().findFragmentByTag(GRAMMAR_FRAGMENT_TAG);
        if (null != fragmentGrammar) {
            fg_grammar = fragmentGrammar;
        }

        if (fg_grammar == null) {
            fg_grammar = FragmentProviderManager.get() == null ? new CeshiFragment() : FragmentProviderManager.get().getGrammarFragment();
        }

        if (fg_grammar.isAdded()) {
            transaction.show(fg_grammar);
        } else {
            transaction.add(R.id.fragment_container, fg_grammar, GRAMMAR_FRAGMENT_TAG);
        }
        lastFgId = R.id.rb_tab_grammar;
        group.check(lastFgId);
        transaction.commit();
    }

    /**
     * Same tag, field, provider order as the other tab helpers.
     */
    private void showExamFragment(FragmentTransaction transaction, RadioGroup group) {
        hideAllFragment(transaction);
        Fragment fragmentExam = getSupportFragmentManager().findFragmentByTag(EXAM_FRAGMENT_TAG);
        if (null != fragmentExam) {
            fg_exam = fragmentExam;
        }

        if (fg_exam == null) {
            fg_exam = FragmentProviderManager.get() == null ? new CeshiFragment() : FragmentProviderManager.get().getExamFragment();
        }

        if (fg_exam.isAdded()) {
            transaction.show(fg_exam);
        } else {
            transaction.add(R.id.fragment_container, fg_exam, EXAM_FRAGMENT_TAG);
        }
        lastFgId = R.id.rb_tab_exam;
        group.check(lastFgId);
        transaction.commit();
    }

    @Override
    public void openReviewFromHome() {
        // Checking the button fires mOnCheckedChangeListener, which runs showReviewFragment.
        binding.rbTabReview.setChecked(true);
    }

    public void hideAllFragment(FragmentTransaction transaction) {
        // Raises the tab bar within its parent's child order before the transaction changes the
        // container.
        binding.rgTabsBottom.bringToFront();
        // A placeholder made before this runs is not added yet. Hiding it would keep it hidden once
        // it is added, so only added fragments are hidden.
        if (null != fg_main && fg_main.isAdded()) transaction.hide(fg_main);
        if (null != fg_file && fg_file.isAdded()) transaction.hide(fg_file);
        // These three fields are assigned only inside their show methods, after hideAllFragment,
        // and added in that same transaction, so when non-null they were added by an earlier
        // commit.
        if (null != fg_queue) transaction.hide(fg_queue);
        if (null != fg_grammar) transaction.hide(fg_grammar);
        if (null != fg_exam) transaction.hide(fg_exam);
        if (null != fg_personal && fg_personal.isAdded()) transaction.hide(fg_personal);
    }

    @Override
    public void onBackPressed() {
        // lastPressTime starts at 0, so the first press always shows the toast. Example: a press
        // at 10,000 ms shows it; one at 11,500 ms (1,500 apart) goes home; one at 12,500 ms (2,500
        // apart) shows it again.
        if (System.currentTimeMillis() - lastPressTime > 2000) {
            /**
             * todo 提示写死
             */
            new UtilsToast(
                    this,
                    "再按一次退出本程序"
            ).show(
                    Toast.LENGTH_SHORT,
                    Gravity.BOTTOM
            );
            lastPressTime = System.currentTimeMillis();
        } else {
            //跳回桌面
            Intent intent = new Intent();
            // Sends the user to the launcher without finishing this activity.
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        }
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Used inside anonymous callbacks, where this refers to the callback, not the activity.
     */
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        super.onDestroy();
        // Shuts down the shared JobExecutor after the base class has run its own teardown.
        JobExecutor.getInstance().destroy();
    }
}
