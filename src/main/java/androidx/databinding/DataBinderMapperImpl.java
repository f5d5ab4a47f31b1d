package androidx.databinding;

/**
 * The mapper DataBindingUtil loads; as the databinding processor would generate it, it merges the
 * app module's mapper, which brings in the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.milevo.toastcam.DataBinderMapperImpl());
  }
}
