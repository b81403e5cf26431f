/* Stand-in for the Nepali date converter library (com.rensavik.dateconverter, JitPack only, not served on
 * Maven Central): only the members this project calls, written from its callers. */
package com.rensavik.dateconverter;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The library module's data-binding mapper, which the app's mappers list: the stand-in binds no layouts. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) { return null; }
    @Override public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) { return null; }
    @Override public int getLayoutId(String tag) { return 0; }
    @Override public String convertBrIdToString(int localId) { return null; }
}
