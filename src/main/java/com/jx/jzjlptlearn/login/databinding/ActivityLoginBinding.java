/*
 * Holds typed references to the views of activity_login. inflate builds the layout and passes its
 * root to bind. bind looks up each required id in turn and throws on the first one that is
 * missing. The constructor is private, so bind is the only way to get an instance, and a binding
 * it returns has every field non-null.
 */
package com.jx.jzjlptlearn.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.login.R;

/**
 * View binding for activity_login: sign-in by phone or e-mail with a code and the agreement.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText loginAccount;

  @NonNull
  public final CheckBox loginAgreement;

  @NonNull
  public final TextView loginAgreementText;

  @NonNull
  public final TextView loginBack;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final EditText loginCode;

  @NonNull
  public final Button loginSendCode;

  @NonNull
  public final RadioButton loginWayEmail;

  @NonNull
  public final RadioGroup loginWayGroup;

  @NonNull
  public final RadioButton loginWayPhone;

  /**
   * Called only from bind, after all ten views have been found.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull EditText loginAccount, @NonNull CheckBox loginAgreement, @NonNull TextView loginAgreementText, @NonNull TextView loginBack, @NonNull Button loginBtn, @NonNull EditText loginCode, @NonNull Button loginSendCode, @NonNull RadioButton loginWayEmail, @NonNull RadioGroup loginWayGroup, @NonNull RadioButton loginWayPhone) {
    this.rootView = rootView;
    this.loginAccount = loginAccount;
    this.loginAgreement = loginAgreement;
    this.loginAgreementText = loginAgreementText;
    this.loginBack = loginBack;
    this.loginBtn = loginBtn;
    this.loginCode = loginCode;
    this.loginSendCode = loginSendCode;
    this.loginWayEmail = loginWayEmail;
    this.loginWayGroup = loginWayGroup;
    this.loginWayPhone = loginWayPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is this layout's own root; parent must not
    // be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was not found.
    int id;
    // Every lookup breaks out of this labelled block on null, which skips the return and reaches
    // the throw.
    missingId: {
      id = R.id.login_account;
      // findChildViewById searches the descendants of rootView for the id.
      EditText loginAccount = ViewBindings.findChildViewById(rootView, id);
      if (loginAccount == null) {
        break missingId;
      }

      id = R.id.login_agreement;
      CheckBox loginAgreement = ViewBindings.findChildViewById(rootView, id);
      if (loginAgreement == null) {
        break missingId;
      }

      id = R.id.login_agreement_text;
      TextView loginAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (loginAgreementText == null) {
        break missingId;
      }

      id = R.id.login_back;
      TextView loginBack = ViewBindings.findChildViewById(rootView, id);
      if (loginBack == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_code;
      EditText loginCode = ViewBindings.findChildViewById(rootView, id);
      if (loginCode == null) {
        break missingId;
      }

      id = R.id.login_send_code;
      Button loginSendCode = ViewBindings.findChildViewById(rootView, id);
      if (loginSendCode == null) {
        break missingId;
      }

      id = R.id.login_way_email;
      RadioButton loginWayEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginWayEmail == null) {
        break missingId;
      }

      id = R.id.login_way_group;
      RadioGroup loginWayGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginWayGroup == null) {
        break missingId;
      }

      id = R.id.login_way_phone;
      RadioButton loginWayPhone = ViewBindings.findChildViewById(rootView, id);
      if (loginWayPhone == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, loginAccount, loginAgreement, loginAgreementText, loginBack, loginBtn, loginCode, loginSendCode, loginWayEmail, loginWayGroup, loginWayPhone);
    }
    // The full resource name of the missing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
