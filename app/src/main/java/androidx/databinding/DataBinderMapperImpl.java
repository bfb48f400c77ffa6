package androidx.databinding;

/**
 * The mapper the data-binding runtime instantiates by this exact name (DataBindingUtil's static
 * initializer does new androidx.databinding.DataBinderMapperImpl()). It only merges the app's own
 * mapper; MergedDataBinderMapper then also adds that mapper's collectDependencies(), the base
 * adapters mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.prironor.DataBinderMapperImpl());
  }
}
