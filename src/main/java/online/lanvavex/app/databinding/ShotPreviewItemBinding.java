/*
 * Abstract binding for the shot preview row. It holds the bound item and has static inflate and
 * bind factories. A factory with no component argument passes DataBindingUtil's default component
 * to its deprecated overload. That overload calls ViewDataBinding.inflateInternal or bind with
 * R.layout.shot_preview_item. The object returned is the concrete binding the module's mapper
 * builds for that layout. getItem returns what setItem last stored, or null before any call.
 */
package online.lanvavex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import online.lanvavex.app.R;
import online.lanvavex.app.flows.gallery.ShotPreviewItem;

/**
 * Binding for the shot_preview_item layout. The layout has no views with ids, so there are no
 * public view fields; only the item variable.
 */
public abstract class ShotPreviewItemBinding extends ViewDataBinding {
    @Bindable
    protected ShotPreviewItem mItem;
    protected ShotPreviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // _localFieldCount is the number of observable fields the subclass tracks;
        // ShotPreviewItemBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implemented by the subclass, which records the item, flags its bindings and requests a
     * rebind.
     */
    public abstract void setItem(@Nullable ShotPreviewItem item);

    @Nullable
    public ShotPreviewItem getItem() {
        return mItem;
    }

    @NonNull
    public static ShotPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShotPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ShotPreviewItemBinding>inflateInternal(inflater, R.layout.shot_preview_item, root, attachToRoot, component);
    }

    @NonNull
    public static ShotPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload inflates with no parent, so the row gets no parent layout params until it
        // is added to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShotPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ShotPreviewItemBinding>inflateInternal(inflater, R.layout.shot_preview_item, null, false, component);
    }

    /**
     * Binds to a view already inflated from shot_preview_item.
     */
    public static ShotPreviewItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShotPreviewItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binding a view whose root tag is not "layout/shot_preview_item_0" makes the mapper throw
        // IllegalArgumentException, so the cast only sees the matching binding.
        return (ShotPreviewItemBinding)bind(component, view, R.layout.shot_preview_item);
    }
}
