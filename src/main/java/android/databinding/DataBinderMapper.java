package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The mapper that library 1.3.1's DataBindingUtil creates itself ({@code new DataBinderMapper()}).
 * The 1.x compiler generated it per app; here it hands every lookup on to the app's
 * elnoza.wahda.DataBinderMapperImpl and that mapper's dependencies, which extend this class and
 * override the lookups.
 */
public class DataBinderMapper {

    /** Read by ViewDataBinding: 14 or more keeps the root binding under R.id.dataBinding. */
    static final int TARGET_MIN_SDK = 23;

    private static List<DataBinderMapper> sMappers;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers()) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers()) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }

    /**
     * Built on first use, not in the constructor: the app's mapper extends this class, so creating
     * it here would recurse. Subclasses override every lookup, so only this class dispatches.
     */
    private List<DataBinderMapper> mappers() {
        if (getClass() != DataBinderMapper.class) {
            return Collections.emptyList();
        }
        synchronized (DataBinderMapper.class) {
            if (sMappers == null) {
                List<DataBinderMapper> mappers = new ArrayList<>();
                DataBinderMapper app = new elnoza.wahda.DataBinderMapperImpl();
                mappers.add(app);
                mappers.addAll(app.collectDependencies());
                sMappers = mappers;
            }
            return sMappers;
        }
    }
}
