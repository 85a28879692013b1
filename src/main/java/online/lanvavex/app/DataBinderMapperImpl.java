/*
 * Connects this module's three data-binding layouts to their binding classes, and binding variable
 * ids to their names. getDataBinder checks the root view's tag before it builds the binding for
 * the layout, and getLayoutId does the reverse lookup from a tag to a layout id.
 * convertBrIdToString turns a BR id into its variable name. collectDependencies adds the library's
 * base adapters mapper, so that mapper is consulted along with this one.
 */
package online.lanvavex.app;

import android.util.SparseArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import java.util.ArrayList;
import java.util.List;
import online.lanvavex.app.databinding.FragmentCameraBindingImpl;
import online.lanvavex.app.databinding.FragmentCameraSelfieViewBindingImpl;
import online.lanvavex.app.databinding.ShotPreviewItemBindingImpl;

/** Generated-style per-module mapper. */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The root tag is written into the processed layout; a missing or different tag means the
        // view was not inflated from the data-binding form of that layout.
        if (layoutId == R.layout.fragment_camera) {
            Object tag = view.getTag();
            if ("layout/fragment_camera_0".equals(tag)) return new FragmentCameraBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.fragment_camera_selfie_view) {
            Object tag = view.getTag();
            if ("layout/fragment_camera_selfie_view_0".equals(tag)) return new FragmentCameraSelfieViewBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for fragment_camera_selfie_view is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.shot_preview_item) {
            Object tag = view.getTag();
            if ("layout/shot_preview_item_0".equals(tag)) return new ShotPreviewItemBindingImpl(component, view);
            throw new IllegalArgumentException("The tag for shot_preview_item is invalid. Received: " + tag);
        }
        // A layout id not listed above gives null, so this mapper makes no binding for it.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // None of the layouts has a <merge> root, so there is no multi-root binding.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same result as an unknown tag, which means no layout.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/fragment_camera_0":
                return R.layout.fragment_camera;
            case "layout/fragment_camera_selfie_view_0":
                return R.layout.fragment_camera_selfie_view;
            case "layout/shot_preview_item_0":
                return R.layout.shot_preview_item;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The table is rebuilt on each call; an id not in it, such as 4, makes SparseArray.get
        // return null.
        SparseArray<String> keys = new SparseArray<>();
        keys.put(BR._all, "_all");
        keys.put(BR.item, "item");
        keys.put(BR.selfieViewViewModel, "selfieViewViewModel");
        keys.put(BR.viewModel, "viewModel");
        return keys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        // The base adapters mapper is the one dependency, so the initial capacity is 1.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
