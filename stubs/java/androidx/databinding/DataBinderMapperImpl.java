package androidx.databinding;

/**
 * Stand-in for the mapper the data-binding compiler generates; DataBindingUtil loads it by this
 * name. It hands the app's layouts to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.welvevex.buataplikasiandroid.DataBinderMapperImpl());
    }
}
