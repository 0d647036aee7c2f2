package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil asks. library_dialog's mapper is added first:
 * module_main maps first_common_dialog too, and FirstCommonDialog needs library_dialog's binding.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.pelveto.library_dialog.DataBinderMapperImpl());
    addMapper(new com.jx.jzjlptlearn.DataBinderMapperImpl());
  }
}
