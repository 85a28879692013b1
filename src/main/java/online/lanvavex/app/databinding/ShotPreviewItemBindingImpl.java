package online.lanvavex.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import online.lanvavex.app.BR;
import online.lanvavex.app.generated.callback.OnClickListener;
import online.lanvavex.app.utils.BindingAdapter;

/**
 * Concrete binding that shows the item's bitmap and forwards the delete click to the item's
 * onDelete with its id. Dirty bits: 0x1 is the item, 0x2 is a full rebind. The item is not
 * observable, so there are no local field bits.
 */
public class ShotPreviewItemBindingImpl extends ShotPreviewItemBinding implements OnClickListener.Listener {

    /**
     * Both tables are null because the layout has no include tags and no views with ids. Views are
     * found only by their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with every bit set, so the binding counts as pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    public ShotPreviewItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root (0), the image (binding_1) and the delete control (binding_2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ShotPreviewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are tracked, so the local field count is 0.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing tags removes the markers used during mapping so they are not mistaken for app
        // tags later.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Ties the root view to this binding, so the binding can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Schedules the first full bind; the views stay empty until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is part of every mask in executeBindings, so all bindings run and the
                // click listener is attached.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any dirty bit, whether item or full rebind, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only item is accepted; any other id returns false so the caller knows the variable
        // belongs to another binding.
        if (BR.item == variableId) {
            // A value of any other type fails this cast with ClassCastException.
            setItem((online.lanvavex.app.flows.gallery.ShotPreviewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable online.lanvavex.app.flows.gallery.ShotPreviewItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property-change listeners hear of the new item before the views are rebound.
        // requestRebind only schedules executeBindings.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered with updateRegistration, so no field change applies here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means changes that arrive during
            // binding set fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one item even if setItem runs meanwhile.
        online.lanvavex.app.flows.gallery.ShotPreviewItem item = mItem;
        android.graphics.Bitmap itemBitmap = null;

        // 0x3 covers both a new item and a full rebind, and either one can change the bitmap.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the bitmap stays null and the image is cleared.
                if (item != null) {
                    // read item.bitmap
                    itemBitmap = item.getBitmap();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapter.bindImageBitmap(this.mboundView1, itemBitmap);
        }
        // Only a full rebind attaches the listener; the listener reads the current item at click
        // time, so a new item needs no rebind here.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView2.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        online.lanvavex.app.flows.gallery.ShotPreviewItem item = mItem;
        // item.onDelete
        kotlin.jvm.functions.Function1<java.lang.Integer, kotlin.Unit> itemOnDelete = null;
        // item.id
        int itemId = 0;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.onDelete != null
        boolean itemOnDeleteJavaLangObjectNull = false;

        // With no item set, the click is ignored.
        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {

            // read item.onDelete
            itemOnDelete = item.getOnDelete();

            itemOnDeleteJavaLangObjectNull = (itemOnDelete) != (null);
            // A null onDelete also drops the click.
            if (itemOnDeleteJavaLangObjectNull) {

                // read item.id
                itemId = item.getId();

                // The id is read at click time. After setItem with an item whose id is 7, a click
                // passes 7.
                itemOnDelete.invoke(itemId);
            }
        }
    }
}
