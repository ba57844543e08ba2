package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The mapper DataBindingUtil creates with {@code new DataBinderMapper()}. The modules' mappers
 * extend it and override every method; this instance forwards each call to them and returns the
 * first answer.
 */
public class DataBinderMapper {
    static final int TARGET_MIN_SDK = 21;

    private List<DataBinderMapper> mMappers;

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
        return new ArrayList<DataBinderMapper>(0);
    }

    /**
     * Built on first use and only for this class itself: the modules' mappers run this constructor
     * too, and must not build a list of their own.
     */
    private synchronized List<DataBinderMapper> mappers() {
        if (mMappers == null) {
            mMappers = new ArrayList<DataBinderMapper>();
            if (getClass() == DataBinderMapper.class) {
                // The app's mapper collects the player's, home's and utils' mappers and the
                // adapters library's.
                add(new com.evdalix.rsktv.DataBinderMapperImpl());
            }
        }
        return mMappers;
    }

    /**
     * Adds the mapper and, depth first, the mappers it depends on; each class once.
     */
    private void add(DataBinderMapper mapper) {
        for (DataBinderMapper added : mMappers) {
            if (added.getClass() == mapper.getClass()) {
                return;
            }
        }
        mMappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            add(dependency);
        }
    }
}
