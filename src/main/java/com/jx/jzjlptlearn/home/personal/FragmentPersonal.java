/*
 * Drives the "personal" tab screen: it shows the user's login and membership state and routes each
 * menu tap to login, payment, exchange, invoice, support, sharing or settings. The login flag
 * lives in PersonalViewModel; onResume, onHiddenChanged and initData copy
 * BeanUserInfo.isSuccessLogin() into it, and its observer redraws the header through loginSuccess
 * or signOutLogin and then refreshes app shortcuts. Taps that need an account while logged out
 * open the login route, and some first register an ILoginBehavior with LoginConfig so the intended
 * action resumes after login. The view binding is cleared in onDestroy, so the delayed callbacks
 * check it before use.
 */
package com.jx.jzjlptlearn.home.personal;

import android.app.Service;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.router.core.Router;
import com.jx.jzjlptlearn.common.base.fragment.BaseBindingFragment;
import com.jx.jzjlptlearn.common.behavior.ILoginBehavior;
import com.jx.jzjlptlearn.common.config.LoginConfig;
import com.jx.jzjlptlearn.common.config.SharedPreferencesConfig;
import com.jx.jzjlptlearn.common.data.APPInfo;
import com.jx.jzjlptlearn.common.data.BeanUserInfo;
import com.jx.jzjlptlearn.common.data.ProServiceInfo;
import com.jx.jzjlptlearn.common.invitegood.InviteGoodReview;
import com.jx.jzjlptlearn.common.share.QQShareConfig;
import com.jx.jzjlptlearn.common.shortcut.HandleUninstallPayUtil;
import com.jx.jzjlptlearn.common.shortcut.JudgeShortCutUtils;
import com.jx.jzjlptlearn.common.utils.JobExecutor;
import com.jx.jzjlptlearn.common.utils.SecFreeLoginCall;
import com.jx.jzjlptlearn.common.utils.UtilsSystem;
import com.jx.jzjlptlearn.common.utils.UtilsToast;
import com.jx.jzjlptlearn.common.utils.UtilsUrlParam;
import com.jx.jzjlptlearn.common.utils.kefu.UtilKeFu;
import com.jx.jzjlptlearn.common.viewmodel.PersonalViewModel;
import com.jx.jzjlptlearn.common.viewmodel.ViewModelHolder;
import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.FragmentPersonlBinding;
import com.jx.jzjlptlearn.wxapi.WechatManager;

public class FragmentPersonal extends BaseBindingFragment<FragmentPersonlBinding> {

    /**
     * Context captured in initData; toasts, Glide, network checks and the copy-link clipboard rely
     * on it, so they assume initData has already run.
     */
    private Context context;
    /**
     * View model obtained from ViewModelHolder in initData; its login LiveData is the single
     * trigger for redrawing the header.
     */
    private PersonalViewModel vm;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view) {
        // The status-bar spacer is sized at once and again in a posted runnable; the runnable
        // re-checks binding and activity because the fragment may be destroyed or detached before
        // it runs.
        UtilsSystem.setTopView(binding.mineStatusBarSpacer, getActivity());
        binding.mineStatusBarSpacer.post(() -> {
            if (binding != null && getActivity() != null) {
                UtilsSystem.setTopView(binding.mineStatusBarSpacer, getActivity());
            }
        });
        initClickEvent();
    }

    @Override
    protected void initData(Context context) {
        // Keeps this fragment instance across configuration changes instead of recreating it.
        setRetainInstance(true);
        this.context = context;
        vm = ViewModelHolder.get(PersonalViewModel.class);
        // Seeds the flag before observing, so the first observed value reflects the current stored
        // login.
        handleLoginState();
        // Every emitted value redraws the header: true fills in the user data, false clears the
        // stored user and shows the logged-out layout.
        vm.getLogin().observe(getViewLifecycleOwner(), isLogin -> {
            if (isLogin) {
                loginSuccess();
            } else {
                signOutLogin();
            }
            //刷新快捷方式
            JobExecutor.getInstance().execute(new JobExecutor.Task<Void>() {
                @Override
                public Void run() {
                    JudgeShortCutUtils.judgeShortcut(HandleUninstallPayUtil.checkUninstallAPI(context), context);
                    return null;
                }
            });
        });
    }

    /**
     * Called from initData, onResume and whenever the fragment becomes visible again, so a login
     * or logout made on another screen is picked up on return.
     */
    private void handleLoginState() {
        //根据登录状态处理相应的功能
        vm.setLogin(BeanUserInfo.isSuccessLogin());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            handleLoginState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        handleLoginState();
    }

    @Override
    public void onDestroy() {
        // Nulling the binding lets posted callbacks and the visibility guards detect that the
        // views are gone.
        binding = null;
        super.onDestroy();
    }

    private void initClickEvent() {
        //我的发票
        binding.tvMineTicket.setOnClickListener(v -> {
            // When logged out, the login screen opens and a callback is registered that opens the
            // invoice page once login succeeds.
            if (BeanUserInfo.isSuccessLogin()) {
                openInvoiceWeb();
            } else {
                Router.request("/login/LoginActivity").build().navigation(getContext());
                LoginConfig.setILoginBehavior(new ILoginBehavior() {
                    @Override
                    public void loginSuccess() {
                        openInvoiceWeb();
                    }
                });
            }
        });
        binding.mineIdPart.setOnClickListener(v -> {
            // The ID area only acts for logged-out users; for a logged-in user the tap does
            // nothing.
            if (!BeanUserInfo.isSuccessLogin()) {
                //跳转登录页面
                Router.request("/login/LoginActivity").build().navigation(getContext());
            }
        });

        //点击跳转购买页面
        binding.mineIvPayBg.setOnClickListener(v -> {
            //检查网络是否可用
            if (UtilsSystem.isNetWorkConn(context)) {
                // A logged-in user goes to the VIP payment screen unless p_type is "3", in which
                // case the tap does nothing; a logged-out user goes to the same screen with
                // is_vip_pay set to true.
                if (BeanUserInfo.isSuccessLogin()) {
                    if (!BeanUserInfo.getInstance().getP_type().equals("3")) {
                        Router.request("/pay/PayVIPActivity")
                                .putString("payment_entry", "Personal")
                                .putBoolean("is_business", false)
                                .build().navigation(context);
                    }
                } else {
                    Router.request("/pay/PayVIPActivity")
                            .putString("payment_entry", "Personal")
                            .putBoolean("is_business", false)
                            .putBoolean("is_vip_pay", true)
                            .build().navigation(context);
                }
            } else {
                // Shown when no network is available, before any login check is made.
                new UtilsToast(context, "打开失败，请检查您的网络").show(Toast.LENGTH_SHORT, Gravity.CENTER);
            }
        });

        //在线客服
        binding.tvMineService.setOnClickListener(v -> {
            UtilKeFu.openKefuInApp(requireActivity(), "android_button");
        });

        // The version label is a fixed string in code and is not read from the package info.
        binding.tvMineShowVersion.setText("版本2.0.0");
        binding.tvMineAbout.setOnClickListener(v -> Router.request("/other/ActivityAboutUs").build().navigation(getContext()));
        binding.tvMineQq2.setText(ProServiceInfo.getInstance().getQqGroup());

        // The icon and both QQ labels all open the same group-join flow.
        binding.ivQq.setOnClickListener(v -> joinQQGroup());
        binding.tvMineQq2.setOnClickListener(v -> joinQQGroup());
        binding.tvMineQq1.setOnClickListener(v -> joinQQGroup());

        binding.tvMineShare.setOnClickListener(v -> initShareDialog());

        binding.tvMineHelp.setOnClickListener(v -> startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.vendor.example/jlptlearn/jiaocheng"))));

        binding.tvMineSetting.setOnClickListener(v -> {
            Router.request("/other/ActivitySetting").build().navigation(getContext());
        });

        binding.mineIvCopyId.setOnClickListener(v -> {

            // Copies the current user's app_u_id to the clipboard, then confirms with a toast.
            ClipboardManager cmb = (ClipboardManager) requireActivity().getSystemService(Service.CLIPBOARD_SERVICE);
            cmb.setText(BeanUserInfo.getInstance().getApp_u_id());
            new UtilsToast(requireActivity(), "已复制到剪切板").show(Toast.LENGTH_SHORT, Gravity.CENTER);
        });

        binding.tvMineExchange.setOnClickListener(v -> {
            // The checks run in order: network, then permanent VIP, which is refused with a toast,
            // then logged in, which opens the exchange screen directly.
            if (!UtilsSystem.isNetWorkConn(context)) {
                new UtilsToast(context, "打开失败，请检查您的网络").show(Toast.LENGTH_SHORT, Gravity.CENTER);
                return;
            }
            if (BeanUserInfo.isForeverVip()) {
                new UtilsToast(context, "账号类型已是永久会员，无需使用兑换").show(Toast.LENGTH_SHORT, Gravity.CENTER);
                return;
            }
            if (BeanUserInfo.isSuccessLogin()) {
                Router.request("/other/ExchangeVIPActivity").build().navigation(getContext());
                return;
            }
            // For a logged-out user the callback is registered before login opens; it checks
            // permanent VIP again because that status is only known once the account has logged
            // in.
            LoginConfig.setILoginBehavior(new ILoginBehavior() {
                @Override
                public void loginSuccess() {
                    if (BeanUserInfo.isForeverVip()) {
                        new UtilsToast(context, "账号类型已是永久会员，无需使用兑换").show(Toast.LENGTH_SHORT, Gravity.CENTER);
                        return;
                    }
                    Router.request("/other/ExchangeVIPActivity").build().navigation(getContext());
                }
            });
            Router.request("/login/LoginActivity").build().navigation(getContext());
        });

        binding.tvMineGood.setOnClickListener(v -> InviteGoodReview.openAppShop(getActivity()));

    }

    /**
     * 加入QQ群
     */
    public void joinQQGroup() {
        // Opens QQ's group-join page through a custom-scheme URI that ends with the configured
        // group key.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + ProServiceInfo.getInstance().getQqGroup_key()));
        // 此Flag可根据具体产品需要自定义，如设置，则在加群界面按返回，返回手Q主界面，不设置，按返回会返回到呼起产品界面
        try {
            // Starting the activity fails with an exception when no installed app handles the
            // scheme; the catch turns that into a toast.
            startActivity(intent);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            new UtilsToast(context, "您的手机没有安装QQ或安装的版本不支持").show(Toast.LENGTH_SHORT, Gravity.CENTER);
        }

    }

    /**
     * 登录成功后对应的UI
     */
    private void loginSuccess() {
        // Fills the logged-in header from the BeanUserInfo singleton and then sets the VIP banner.
        BeanUserInfo u = BeanUserInfo.getInstance();
        //设置用户头像
        Glide.with(context)
                .load(u.getHead_portrait() == null ? "null" : u.getHead_portrait())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .error(R.drawable.mine_pic_avatar)
                .placeholder(R.drawable.mine_pic_avatar)
                .into(binding.mineHeadImage);
        //切换为登录状态的显示
        binding.mineUnsignTv.setVisibility(View.GONE);
        binding.mineLoginGroup.setVisibility(View.VISIBLE);
        binding.mineUserName.setText(u.getU_name());
        binding.mineId.setText(u.getApp_u_id());
        setVipBannerState(BeanUserInfo.isVip());
    }

    /**
     * 没有登录或退出登录
     */
    private void signOutLogin() {
        // Skipped while detached; otherwise removes the stored "user_id" key and resets the user
        // singleton, so every false login emission also wipes the cached account.
        if (getActivity() != null) {
            SharedPreferencesConfig.getInstance().removeKey("user_id");
            BeanUserInfo.getInstance().resetUser();
            setVipBannerState(false);
            binding.mineUnsignTv.setVisibility(View.VISIBLE);
            binding.mineLoginGroup.setVisibility(View.GONE);
            binding.mineHeadImage.setImageResource(R.drawable.mine_pic_avatar);

        }
    }

    /**
     * Three banner states: not VIP (pay button "立即开通", badge hidden), permanent VIP (exchange and
     * pay button hidden, SVIP badge) and timed VIP (renew button, VIP badge, expiry text).
     */
    private void setVipBannerState(boolean isVip) {
        if (!isVip) {
            binding.tvMineExchange.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the badge's space, so the header layout does not
            // shift between states.
            binding.mineUserStateIv.setVisibility(View.INVISIBLE);
            binding.tvVipBannerTitle.setText("开通会员权益");
            binding.tvVipBannerContent.setText(R.string.study_mine_membership_content);
            binding.tvVipPayBtn.setVisibility(View.VISIBLE);
            binding.tvVipPayBtn.setText("立即开通");
        } else {
            binding.mineUserStateIv.setVisibility(View.VISIBLE);
            binding.tvVipBannerTitle.setText("已享全部专属特权");
            if (BeanUserInfo.isForeverVip()) {
                binding.tvMineExchange.setVisibility(View.GONE);
                binding.mineUserStateIv.setImageResource(R.drawable.mine_svip);
                binding.tvVipBannerContent.setText(R.string.study_mine_membership_unlocked);
                binding.tvVipPayBtn.setVisibility(View.GONE);
            } else {
                binding.tvMineExchange.setVisibility(View.VISIBLE);
                binding.mineUserStateIv.setImageResource(R.drawable.mine_vip);
                // Every hyphen in the validity text becomes a slash and "到期" is appended, so "A-B"
                // shows "A/B到期"; text without a hyphen shows the fetch-failure message.
                String s = BeanUserInfo.getInstance().getPackage_validity().contains("-")
                        ? BeanUserInfo.getInstance().getPackage_validity().replace("-", "/") + "到期"
                        : "获取到期时间失败";
                binding.tvVipBannerContent.setText(s);
                binding.tvVipPayBtn.setVisibility(View.VISIBLE);
                binding.tvVipPayBtn.setText("会员续费");
            }
        }
    }

    /**
     * 分享app
     */
    private void initShareDialog() {
        // Builds a bottom-anchored, full-width share sheet with a transparent background and no
        // decor padding; the window attributes are set before show().
        AlertDialog dialog = new AlertDialog.Builder(requireActivity()).create();
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_share_app, null);
        dialog.setView(inflate, 0, 0, 0, 0);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        dialog.show();
        //分享到朋友圈
        RelativeLayout shareWechatCircleLayout = inflate.findViewById(R.id.share_wc_group);
        // Each share option closes the dialog first and then starts its share action.
        shareWechatCircleLayout.setOnClickListener(v -> {
            dialog.dismiss();
            WechatManager.shareWeChat(WechatManager.timeline);
        });

        //微信朋友
        RelativeLayout shareMyFriendLayout = inflate.findViewById(R.id.share_wc);
        shareMyFriendLayout.setOnClickListener(v -> {
            dialog.dismiss();
            WechatManager.shareWeChat(WechatManager.sceneSession);
        });

        //QQ好友
        RelativeLayout shareQQLayout = inflate.findViewById(R.id.share_qq);
        shareQQLayout.setOnClickListener(v -> {
            dialog.dismiss();
            QQShareConfig.onClickShare_QQ(getContext(), getActivity());
        });

        //复制链接
        RelativeLayout shareSystemLayout = inflate.findViewById(R.id.share_link);
        shareSystemLayout.setOnClickListener(v -> {
            dialog.dismiss();
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Service.CLIPBOARD_SERVICE);
            // The format fills its three placeholders with fixed values: the app name twice, then
            // the download link.
            cmb.setText(String.format("【" + "%s-%s，下载地址：%s" + "】", "日语自学君", "日语自学君", "https://www.vendor.example/jlptlearn"));
            new UtilsToast(context, "已复制到剪切板").show(Toast.LENGTH_SHORT, Gravity.CENTER);
        });
        ((TextView) inflate.findViewById(R.id.share_cancel)).setOnClickListener(v -> dialog.dismiss());
        //是否允许点击空白处关闭
        dialog.setCancelable(false);
    }

    /**
     * Asks UtilsUrlParam for a sign-in URL for the personal-center app ID; on success the URL
     * opens in an external viewer, and on failure the returned error text is shown as a toast.
     */
    private void openInvoiceWeb() {
        UtilsUrlParam.secfreeLogin("openInvoiceWeb", APPInfo.AppID.myCenter, new SecFreeLoginCall() {
            @Override
            public void success(String secUrl) {
                Uri uri = Uri.parse(secUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            @Override
            public void fail(String err) {
                new UtilsToast(context, err).show(Toast.LENGTH_SHORT, Gravity.CENTER);
            }
        });
    }

}
