package androidx.databinding;

/**
 * The mapper DataBindingUtil loads. It hands layout lookups to the app's mapper
 * (com.evdavel.dalratia.DataBinderMapperImpl), which asks its own dependencies in turn. The app's
 * mapper is registered by package name, so it is loaded on the first lookup.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.evdavel.dalratia");
  }
}
