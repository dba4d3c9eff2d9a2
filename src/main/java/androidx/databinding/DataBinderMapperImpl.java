package androidx.databinding;

/**
 * The mapper DataBindingUtil loads. Normally generated: it hands layouts on to the app's own
 * mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.teltavik.comics.DataBinderMapperImpl());
    }
}
