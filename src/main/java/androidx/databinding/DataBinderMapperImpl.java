package androidx.databinding;

/**
 * DataBindingUtil loads this class by name; the data binding compiler normally generates it per app.
 * The app's mapper brings in its dependencies (the base adapters' mapper) through collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.databinding.AppDataBinderMapper());
    }
}
