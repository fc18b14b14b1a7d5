/*
 * Caches an inflated list row and its child views so adapters can reuse rows. get inflates a new
 * layout when convertView is null and otherwise returns the holder stored in that view's tag.
 * getRootView gives the view an adapter should return.
 */
package com.gardatro.sdk.model;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {
    private SparseArray<View> views;
    private View            convertView;

    private ViewHolder(
                       Context context,
                       ViewGroup parent,
                       int layoutId) {
        this.views = new SparseArray<View>();
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // This tag link lets get recover the holder from a recycled view. A convertView that was
        // not created here carries no such tag.
        convertView.setTag(this);
    }

    public static ViewHolder get(
                                 Context context,
                                 View convertView,
                                 ViewGroup parent,
                                 int layoutId,
                                 int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        return (ViewHolder) convertView.getTag();
    }

    public View getRootView() {
        return convertView;
    }

    /**
     * The first lookup for an id searches the view tree and later lookups hit the SparseArray. An
     * id that is not found caches null, so it is searched again on the next call.
     */
    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
