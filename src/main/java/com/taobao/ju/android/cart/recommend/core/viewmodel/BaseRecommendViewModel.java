/*
 * Base for recommendation view models: it wraps the source data with its context and resources,
 * tracking fields, and an optional notifier that is told when the model changes. Subclasses supply
 * the type codes and the tracking info.
 */
package com.taobao.ju.android.cart.recommend.core.viewmodel;

import android.content.Context;
import android.content.res.Resources;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseRecommendViewModel<T> {

    /**
     * Held weakly so that a registered notifier is not kept alive by the view model.
     */
    private WeakReference<ViewModelNotifier> notifierRef;

    public Context mContext;

    public Resources mResource;

    public T originalData;

    public String scm;

    public String pvid;

    public boolean hasShown;

    public int index;

    public Map<String, String> logFieldMap;

    public BaseRecommendViewModel(Context context, T data) {
        mContext = context;
        // context must be non-null, because its resources are fetched right away.
        mResource = mContext.getResources();
        originalData = data;
    }

    public abstract int getViewModelType();

    public abstract String getViewType();

    public void registerViewModelNotifier(ViewModelNotifier notifier) {
        // A null notifier is ignored, which leaves any earlier registration in place.
        if (notifier != null) {
            notifierRef = new WeakReference<ViewModelNotifier>(notifier);
        }
    }

    public void notifyDataChange() {
        // Does nothing if no notifier was registered or if it has been garbage collected.
        if (notifierRef != null && notifierRef.get() != null) {
            notifierRef.get().onViewModelChange(this);
        }
    }

    /**
     * Merges the maps into a new map in argument order, with later keys overriding earlier ones:
     * {a=1} followed by {a=2} yields {a=2}.
     */
    public Map<String, String> buildUserTraceMap(Map... list) {
        Map<String, String> traceMap = new HashMap<String, String>();
        if (list != null) {
            for (Map<String, String> map : list) {
                traceMap.putAll(map);
            }
        }
        return traceMap;
    }

    
    public abstract Map<String, String> getTrackInfo();

    public interface ViewModelNotifier<T extends BaseRecommendViewModel> {
        void onViewModelChange(T data);
    }
}
