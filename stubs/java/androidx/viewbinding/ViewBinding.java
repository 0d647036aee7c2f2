// Stand-in for androidx.viewbinding (no registry here serves it): the interface every generated
// view binding implements.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
