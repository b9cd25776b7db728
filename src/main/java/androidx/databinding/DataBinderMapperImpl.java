package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name: it hands every layout to the
 * app's own mapper, which brings in the libraries' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ae.velvolix.DataBinderMapperImpl());
    }
}
