// The data-binding mapper of the user-management screens' layouts (what the data-binding compiler
// writes for a library module): each layout's binding, found by its root's `layout/<name>_0` tag.
package com.evtara.media.um.android;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtara.media.um.android.databinding.ActivityAccountConsolidationBindingImpl;
import com.evtara.media.um.android.databinding.ActivityAccountConsolidationConfirmationBindingImpl;
import com.evtara.media.um.android.databinding.ActivityCreateAccountBindingImpl;
import com.evtara.media.um.android.databinding.ActivityCreatePasswordBindingImpl;
import com.evtara.media.um.android.databinding.ActivityDtcResetPasswordBindingImpl;
import com.evtara.media.um.android.databinding.ActivityEmailVerificationBindingImpl;
import com.evtara.media.um.android.databinding.ActivityLoginBduBindingImpl;
import com.evtara.media.um.android.databinding.ActivityLoginBduProvidersBindingImpl;
import com.evtara.media.um.android.databinding.ActivityLoginDtcBindingImpl;
import com.evtara.media.um.android.databinding.ActivityLoginDtcPortalBindingImpl;
import com.evtara.media.um.android.databinding.ActivityLoginPortalBindingImpl;
import com.evtara.media.um.android.databinding.ViewAccountFooterBindingImpl;
import com.evtara.media.um.android.databinding.ViewBduProviderItemBindingImpl;
import com.evtara.media.um.android.databinding.ViewCreatePasswordBindingImpl;
import com.evtara.media.um.android.databinding.ViewCreatePasswordRuleBindingImpl;
import com.evtara.media.um.android.databinding.ViewEmailVerificationCodeBindingImpl;
import com.evtara.media.um.android.databinding.ViewEmailVerificationSuccessBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataBinderMapperImpl extends DataBinderMapper {
  private interface Binder {
    ViewDataBinding bind(DataBindingComponent component, View view);
  }

  /** Each layout's tag with its layout id and binding. */
  private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();
  private static final Map<Integer, Binder> BINDERS = new HashMap<>();

  private static void add(String name, int layoutId, Binder binder) {
    LAYOUT_IDS.put("layout/" + name + "_0", layoutId);
    BINDERS.put(layoutId, binder);
  }

  static {
    add("activity_account_consolidation", R.layout.activity_account_consolidation, ActivityAccountConsolidationBindingImpl::new);
    add("activity_account_consolidation_confirmation", R.layout.activity_account_consolidation_confirmation,
        ActivityAccountConsolidationConfirmationBindingImpl::new);
    add("activity_create_account", R.layout.activity_create_account, ActivityCreateAccountBindingImpl::new);
    add("activity_create_password", R.layout.activity_create_password, ActivityCreatePasswordBindingImpl::new);
    add("activity_dtc_reset_password", R.layout.activity_dtc_reset_password, ActivityDtcResetPasswordBindingImpl::new);
    add("activity_email_verification", R.layout.activity_email_verification, ActivityEmailVerificationBindingImpl::new);
    add("activity_login_bdu", R.layout.activity_login_bdu, ActivityLoginBduBindingImpl::new);
    add("activity_login_bdu_providers", R.layout.activity_login_bdu_providers, ActivityLoginBduProvidersBindingImpl::new);
    add("activity_login_dtc", R.layout.activity_login_dtc, ActivityLoginDtcBindingImpl::new);
    add("activity_login_dtc_portal", R.layout.activity_login_dtc_portal, ActivityLoginDtcPortalBindingImpl::new);
    add("activity_login_portal", R.layout.activity_login_portal, ActivityLoginPortalBindingImpl::new);
    add("view_account_footer", R.layout.view_account_footer, ViewAccountFooterBindingImpl::new);
    add("view_bdu_provider_item", R.layout.view_bdu_provider_item, ViewBduProviderItemBindingImpl::new);
    add("view_create_password", R.layout.view_create_password, ViewCreatePasswordBindingImpl::new);
    add("view_create_password_rule", R.layout.view_create_password_rule, ViewCreatePasswordRuleBindingImpl::new);
    add("view_email_verification_code", R.layout.view_email_verification_code, ViewEmailVerificationCodeBindingImpl::new);
    add("view_email_verification_success", R.layout.view_email_verification_success, ViewEmailVerificationSuccessBindingImpl::new);
  }

  private static final SparseArray<String> BR_NAMES = new SparseArray<>();

  static {
    BR_NAMES.put(BR._all, "_all");
    BR_NAMES.put(BR.lifecycleOwnerWrapper, "lifecycleOwnerWrapper");
    BR_NAMES.put(BR.viewModel, "viewModel");
  }

  /** Null for a layout of another module; a view of ours must carry its layout's tag. */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Binder binder = BINDERS.get(layoutId);
    if (binder == null) {
      return null;
    }
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (!Integer.valueOf(layoutId).equals(LAYOUT_IDS.get(tag))) {
      throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
    }
    return binder.bind(component, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    return getDataBinder(component, views[0], layoutId);
  }

  @Override
  public int getLayoutId(String tag) {
    Integer layoutId = tag == null ? null : LAYOUT_IDS.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BR_NAMES.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dralanor.trikot.viewmodels.android.DataBinderMapperImpl());
    return result;
  }
}
