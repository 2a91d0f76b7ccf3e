// Stand-in for the class the data-binding compiler writes into each app (androidx.databinding's
// DataBinderMapperImpl, which DataBindingUtil loads): the app's mapper merged with those of its
// libraries. The app's mapper (ca.talveno.mobile.android.DataBinderMapperImpl) is added by its
// package name, so it is loaded when the build holds it (while it is out, only the libraries' layouts bind).
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("ca.talveno.mobile.android");
    // The player library's mapper, which the app's lists among its dependencies (added once either way).
    addMapper("ca.zenvazo.jasper");
    // The user-management screens' mapper (com.evtara.media.um.android).
    addMapper("com.evtara.media.um.android");
    // The sports app core module's mapper (activity_vidi_player).
    addMapper("sports.mobile.app.core");
  }
}
