package androidx.databinding;

/**
 * The mapper DataBindingUtil loads; as the databinding processor would generate it, it merges the
 * app module's mapper, which brings in the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // The app module's mapper (with the clip player's binding) is not in the build yet; until it is,
    // the mapper of the ui module that it depends on is added directly.
    addMapper(new com.milevo.toastcamui.DataBinderMapperImpl());
  }
}
