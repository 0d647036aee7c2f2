/*
 * Gives typed access to the views of the fragment_personl layout. Either inflate overload inflates
 * the layout and passes its root to bind. bind looks up every required child view by resource ID
 * and then calls the private constructor, so an instance exists only once every lookup has
 * succeeded. The root must be a ConstraintLayout, since bind casts it to one. Callers read the
 * public final fields and getRoot, and these references are set once at construction and never
 * reassigned.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

public final class FragmentPersonlBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMineProfileMore;

  @NonNull
  public final ImageView ivMineQqMore;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView mineHeadImage;

  @NonNull
  public final TextView mineId;

  @NonNull
  public final TextView mineIdHead;

  @NonNull
  public final ConstraintLayout mineIdPart;

  @NonNull
  public final ImageView mineIvCopyId;

  @NonNull
  public final ConstraintLayout mineIvPayBg;

  /**
   * A ConstraintLayout Group holds no content of its own; changing its visibility applies to the
   * views it references in the layout.
   */
  @NonNull
  public final Group mineLoginGroup;

  /**
   * Bound with the plain View type, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View mineStatusBarSpacer;

  @NonNull
  public final TextView mineUnsignTv;

  @NonNull
  public final TextView mineUserName;

  @NonNull
  public final ImageView mineUserStateIv;

  @NonNull
  public final LinearLayout tvMineAbout;

  @NonNull
  public final LinearLayout tvMineExchange;

  @NonNull
  public final LinearLayout tvMineGood;

  @NonNull
  public final LinearLayout tvMineHelp;

  @NonNull
  public final TextView tvMineQq1;

  @NonNull
  public final TextView tvMineQq2;

  @NonNull
  public final LinearLayout tvMineService;

  @NonNull
  public final LinearLayout tvMineSetting;

  @NonNull
  public final LinearLayout tvMineShare;

  @NonNull
  public final TextView tvMineShowVersion;

  @NonNull
  public final LinearLayout tvMineTicket;

  @NonNull
  public final TextView tvVipBannerContent;

  @NonNull
  public final TextView tvVipBannerTitle;

  @NonNull
  public final TextView tvVipPayBtn;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; the constructor only stores the references and performs no checks.
   */
  private FragmentPersonlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMineProfileMore, @NonNull ImageView ivMineQqMore, @NonNull ImageView ivQq,
      @NonNull ImageView mineHeadImage, @NonNull TextView mineId, @NonNull TextView mineIdHead,
      @NonNull ConstraintLayout mineIdPart, @NonNull ImageView mineIvCopyId,
      @NonNull ConstraintLayout mineIvPayBg, @NonNull Group mineLoginGroup,
      @NonNull View mineStatusBarSpacer, @NonNull TextView mineUnsignTv,
      @NonNull TextView mineUserName, @NonNull ImageView mineUserStateIv,
      @NonNull LinearLayout tvMineAbout, @NonNull LinearLayout tvMineExchange,
      @NonNull LinearLayout tvMineGood, @NonNull LinearLayout tvMineHelp,
      @NonNull TextView tvMineQq1, @NonNull TextView tvMineQq2, @NonNull LinearLayout tvMineService,
      @NonNull LinearLayout tvMineSetting, @NonNull LinearLayout tvMineShare,
      @NonNull TextView tvMineShowVersion, @NonNull LinearLayout tvMineTicket,
      @NonNull TextView tvVipBannerContent, @NonNull TextView tvVipBannerTitle,
      @NonNull TextView tvVipPayBtn) {
    this.rootView = rootView;
    this.ivMineProfileMore = ivMineProfileMore;
    this.ivMineQqMore = ivMineQqMore;
    this.ivQq = ivQq;
    this.mineHeadImage = mineHeadImage;
    this.mineId = mineId;
    this.mineIdHead = mineIdHead;
    this.mineIdPart = mineIdPart;
    this.mineIvCopyId = mineIvCopyId;
    this.mineIvPayBg = mineIvPayBg;
    this.mineLoginGroup = mineLoginGroup;
    this.mineStatusBarSpacer = mineStatusBarSpacer;
    this.mineUnsignTv = mineUnsignTv;
    this.mineUserName = mineUserName;
    this.mineUserStateIv = mineUserStateIv;
    this.tvMineAbout = tvMineAbout;
    this.tvMineExchange = tvMineExchange;
    this.tvMineGood = tvMineGood;
    this.tvMineHelp = tvMineHelp;
    this.tvMineQq1 = tvMineQq1;
    this.tvMineQq2 = tvMineQq2;
    this.tvMineService = tvMineService;
    this.tvMineSetting = tvMineSetting;
    this.tvMineShare = tvMineShare;
    this.tvMineShowVersion = tvMineShowVersion;
    this.tvMineTicket = tvMineTicket;
    this.tvVipBannerContent = tvVipBannerContent;
    this.tvVipBannerTitle = tvVipBannerTitle;
    this.tvVipPayBtn = tvVipPayBtn;
  }

  /**
   * Returns the same root that was passed to bind, the top of the hierarchy that all the fields
   * belong to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the XML root are not turned into
   * LayoutParams, and the caller must attach the returned root.
   */
  @NonNull
  public static FragmentPersonlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams for that parent
    // from the root's layout attributes without adding the view yet.
    View root = inflater.inflate(R.layout.fragment_personl, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind, and any exception it throws propagates out of inflate unchanged.
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order and stops at the first one not found; when all
   * exist, it wraps them with the root cast to ConstraintLayout.
   */
  @NonNull
  public static FragmentPersonlBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    // This labeled block acts as a forward jump: each break skips the constructor call and lands
    // on the error path after the block, with id still holding the ID that failed.
    missingId: {
      id = R.id.iv_mine_profile_more;
      // ViewBindings.findChildViewById searches the children of rootView rather than the root
      // itself. It returns null when rootView is not a ViewGroup or when no descendant has the ID.
      // Assigning the result to the declared type is a generic cast, so a view of another class
      // under this ID throws ClassCastException here.
      ImageView ivMineProfileMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMineProfileMore == null) {
        break missingId;
      }

      id = R.id.iv_mine_qq_more;
      ImageView ivMineQqMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMineQqMore == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = ViewBindings.findChildViewById(rootView, id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.mine_head_image;
      ImageView mineHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (mineHeadImage == null) {
        break missingId;
      }

      id = R.id.mine_id;
      TextView mineId = ViewBindings.findChildViewById(rootView, id);
      if (mineId == null) {
        break missingId;
      }

      id = R.id.mine_id_head;
      TextView mineIdHead = ViewBindings.findChildViewById(rootView, id);
      if (mineIdHead == null) {
        break missingId;
      }

      id = R.id.mine_id_part;
      ConstraintLayout mineIdPart = ViewBindings.findChildViewById(rootView, id);
      if (mineIdPart == null) {
        break missingId;
      }

      id = R.id.mine_iv_copyId;
      ImageView mineIvCopyId = ViewBindings.findChildViewById(rootView, id);
      if (mineIvCopyId == null) {
        break missingId;
      }

      id = R.id.mine_iv_pay_bg;
      ConstraintLayout mineIvPayBg = ViewBindings.findChildViewById(rootView, id);
      if (mineIvPayBg == null) {
        break missingId;
      }

      id = R.id.mine_login_group;
      Group mineLoginGroup = ViewBindings.findChildViewById(rootView, id);
      if (mineLoginGroup == null) {
        break missingId;
      }

      id = R.id.mine_status_bar_spacer;
      View mineStatusBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (mineStatusBarSpacer == null) {
        break missingId;
      }

      id = R.id.mine_unsign_tv;
      TextView mineUnsignTv = ViewBindings.findChildViewById(rootView, id);
      if (mineUnsignTv == null) {
        break missingId;
      }

      id = R.id.mine_user_name;
      TextView mineUserName = ViewBindings.findChildViewById(rootView, id);
      if (mineUserName == null) {
        break missingId;
      }

      id = R.id.mine_user_state_iv;
      ImageView mineUserStateIv = ViewBindings.findChildViewById(rootView, id);
      if (mineUserStateIv == null) {
        break missingId;
      }

      id = R.id.tv_mine_about;
      LinearLayout tvMineAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvMineAbout == null) {
        break missingId;
      }

      id = R.id.tv_mine_exchange;
      LinearLayout tvMineExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvMineExchange == null) {
        break missingId;
      }

      id = R.id.tv_mine_good;
      LinearLayout tvMineGood = ViewBindings.findChildViewById(rootView, id);
      if (tvMineGood == null) {
        break missingId;
      }

      id = R.id.tv_mine_help;
      LinearLayout tvMineHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvMineHelp == null) {
        break missingId;
      }

      id = R.id.tv_mine_qq1;
      TextView tvMineQq1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMineQq1 == null) {
        break missingId;
      }

      id = R.id.tv_mine_qq2;
      TextView tvMineQq2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMineQq2 == null) {
        break missingId;
      }

      id = R.id.tv_mine_service;
      LinearLayout tvMineService = ViewBindings.findChildViewById(rootView, id);
      if (tvMineService == null) {
        break missingId;
      }

      id = R.id.tv_mine_setting;
      LinearLayout tvMineSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvMineSetting == null) {
        break missingId;
      }

      id = R.id.tv_mine_share;
      LinearLayout tvMineShare = ViewBindings.findChildViewById(rootView, id);
      if (tvMineShare == null) {
        break missingId;
      }

      id = R.id.tv_mine_show_version;
      TextView tvMineShowVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvMineShowVersion == null) {
        break missingId;
      }

      id = R.id.tv_mine_ticket;
      LinearLayout tvMineTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvMineTicket == null) {
        break missingId;
      }

      id = R.id.tv_vip_banner_content;
      TextView tvVipBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBannerContent == null) {
        break missingId;
      }

      id = R.id.tv_vip_banner_title;
      TextView tvVipBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_pay_btn;
      // This is the last lookup; reaching the return below means every field is non-null, matching
      // the NonNull annotations.
      TextView tvVipPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPayBtn == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all the child lookups have passed.
      return new FragmentPersonlBinding((ConstraintLayout) rootView, ivMineProfileMore, ivMineQqMore,
          ivQq, mineHeadImage, mineId, mineIdHead, mineIdPart, mineIvCopyId, mineIvPayBg,
          mineLoginGroup, mineStatusBarSpacer, mineUnsignTv, mineUserName, mineUserStateIv,
          tvMineAbout, tvMineExchange, tvMineGood, tvMineHelp, tvMineQq1, tvMineQq2, tvMineService,
          tvMineSetting, tvMineShare, tvMineShowVersion, tvMineTicket, tvVipBannerContent,
          tvVipBannerTitle, tvVipPayBtn);
    }
    // getResourceName turns the saved int ID back into its full package:type/entry name. For
    // example, if mine_user_name is the first missing view, id still holds R.id.mine_user_name and
    // the message ends with that entry name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of returning null, so callers never receive a binding with
    // absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
