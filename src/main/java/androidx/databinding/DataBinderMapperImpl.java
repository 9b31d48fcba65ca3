package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name; it hands the app's layouts to app.databinding.LayoutBinderMapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Every layout lookup the runtime makes goes through this one added mapper.
   */
  DataBinderMapperImpl() {
    addMapper(new app.databinding.LayoutBinderMapper());
  }
}
