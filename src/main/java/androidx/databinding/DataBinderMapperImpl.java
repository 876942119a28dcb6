/*
 * Builds the merged data-binding mapper by adding one app-module mapper in its constructor; every
 * lookup then goes through that merged set.
 */
package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil loads by this name (the Android build generates it):
 * it merges the app module's mapper, which brings in its dependencies' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dalvotor.voicetranslate.DataBinderMapperImpl());
  }
}
