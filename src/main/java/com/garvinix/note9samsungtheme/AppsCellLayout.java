/*
 * A CellLayout page for the apps view. It can be reset for reuse by dropping all its child views
 * and, on API 16 and above, its layer type. It reports its child count and can remove key
 * listeners from the views in its shortcut container.
 */
package com.garvinix.note9samsungtheme;

import android.content.Context;
import android.os.Build;
import android.view.View;

public class AppsCellLayout extends CellLayout implements PageView {

    protected AppsCustomizePagedView appsView;

    public AppsCellLayout(Context context, AppsCustomizePagedView appsView) {
        super(context);
        this.appsView = appsView;
    }

    @Override
    public void reset() {
        removeAllViews();
        // setLayerType is guarded by the JELLY_BEAN check, so on older releases a reset only
        // removes the children.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    @Override
    public int countChildren() {
        return getChildCount();
    }

    public void onDetach() {

    }

    public void setPageIndex(int index) {

    }

    /**
     * Walks the shortcut container's children, not this layout's own children, and sets each one's
     * key listener to null. The count is read once, before the loop.
     */
    public void clearKeyListeners(){
        ShortcutContainer container = getShortcutsContainer() ;
        final  int childCount = container.getChildCount() ;
        for(int k = 0 ; k < childCount ; k++){
            container.getChildAt(k).setOnKeyListener(null);
        }
    }
}
