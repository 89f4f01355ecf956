package com.lorbetro.tqtyh.weiget.popupwindow;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Base of the app's popups: initAttributes runs when the popup is built, initViews each time a
 * content view is set.
 */
public abstract class BasePopup extends PopupWindow {

    public BasePopup() {
        super();
        initAttributes();
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        if (contentView != null) {
            initViews(contentView, this);
        }
    }

    /**
     * Size, focus and touch settings of the popup.
     */
    protected abstract void initAttributes();

    /**
     * Finds and wires the views of the content view.
     */
    protected abstract void initViews(View view, BasePopup basePopup);
}
