// Stand-in for the DropDownMenu library (com.yyydjk.library, not served): only the members this app calls.
package com.yyydjk.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A row of tab headers over a content view. Tapping a header opens its popup panel over the
 * content (tapping it again, or the dimmed area, closes it) and tells the click listener which
 * header was tapped.
 */
public class DropDownMenu extends LinearLayout {

    /**
     * Builds the header row, a one-pixel underline and a frame stacking content, mask and popups
     * in code; the colours are fixed here, while the library reads them from its custom XML
     * attributes, which this stub ignores.
     */
    private static final int TEXT_SELECTED_COLOR = Color.parseColor("#890C85");
    private static final int TEXT_UNSELECTED_COLOR = Color.parseColor("#111111");

    private final LinearLayout tabMenuView;
    private final FrameLayout containerView;
    private final View maskView;
    private final FrameLayout popupMenuViews;
    private int currentTabPosition = -1;
    private onClickMenu clickMenu;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setBackgroundColor(Color.WHITE);
        addView(tabMenuView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View underline = new View(context);
        underline.setBackgroundColor(Color.parseColor("#CCCCCC"));
        addView(underline, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        maskView = new View(context);
        maskView.setBackgroundColor(Color.parseColor("#88888888"));
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        popupMenuViews = new FrameLayout(context);
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        // The library throws IllegalArgumentException when the tab and popup lists differ in size;
        // this stub does not check, so an extra tab shows the mask with no panel.
        for (int i = 0; i < tabTexts.size(); i++) {
            final TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextColor(TEXT_UNSELECTED_COLOR);
            tab.setPadding(pad, pad, pad, pad);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switchMenu(tab);
                }
            });
            tabMenuView.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        containerView.addView(contentView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        maskView.setVisibility(GONE);
        containerView.addView(maskView, 1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        popupMenuViews.setVisibility(GONE);
        containerView.addView(popupMenuViews, 2, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (View popupView : popupViews) {
            popupView.setVisibility(GONE);
            popupMenuViews.addView(popupView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void switchMenu(TextView target) {
        int position = tabMenuView.indexOfChild(target);
        if (position == currentTabPosition) {
            closeMenu();
        } else {
            for (int i = 0; i < tabMenuView.getChildCount(); i++) {
                ((TextView) tabMenuView.getChildAt(i)).setTextColor(i == position ? TEXT_SELECTED_COLOR : TEXT_UNSELECTED_COLOR);
            }
            for (int i = 0; i < popupMenuViews.getChildCount(); i++) {
                popupMenuViews.getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
            }
            // Panels and mask appear and vanish at once here, while the library animates them in
            // and out.
            popupMenuViews.setVisibility(VISIBLE);
            maskView.setVisibility(VISIBLE);
            currentTabPosition = position;
        }
        if (clickMenu != null) {
            clickMenu.onclickMenu(target, position);
        }
    }

    public boolean isShowing() {
        return currentTabPosition != -1;
    }

    public void closeMenu() {
        if (currentTabPosition != -1) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition)).setTextColor(TEXT_UNSELECTED_COLOR);
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
            currentTabPosition = -1;
        }
    }

    public void setClickMenu(onClickMenu clickMenu) {
        this.clickMenu = clickMenu;
    }

    public interface onClickMenu {
        void onclickMenu(TextView menuTv, int pos);
    }
}
