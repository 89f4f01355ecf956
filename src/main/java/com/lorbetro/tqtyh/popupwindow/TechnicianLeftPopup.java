/*
 * Builds a drop-down list popup and switches one of two arrow images to show whether the list is
 * open. The constructor inflates a layout that holds a RecyclerView with an empty item adapter. It
 * also sets the chosen arrow to the pull-down image: the left one for type 0, the right one for
 * type 1. Tapping a list item or the container view sets that arrow back to pull-up and dismisses
 * the popup. Any other type value leaves both arrows as they are.
 */
package com.lorbetro.tqtyh.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.TechnicianPopupItemAdapter;
import com.lorbetro.tqtyh.bean.ShopSelectBean;
import com.lorbetro.tqtyh.utils.MyToast;
import com.lorbetro.tqtyh.weiget.popupwindow.BasePopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Setup happens in the constructor, and the BasePopup hooks initAttributes and initViews are left
 * empty.
 */
public class TechnicianLeftPopup extends BasePopup {



    private View mMenuView;
    ImageView leftImage;
    ImageView rightImage;
    /**
     * Chooses which arrow the popup drives: 0 means leftImage and 1 means rightImage. The
     * container click handler reads this field, while the item handler reads the constructor's
     * type parameter, which holds the same value.
     */
    int typeFlag;
    Activity context;
    TechnicianPopupItemAdapter technicianPopupItemAdapter;

    private RecyclerView recyclerView;
    private TextView zixunTv;
    private TextView c2cTv;
    private TextView mineTv;

    /**
     * Container view inside the inflated layout. A click on it closes the popup the same way an
     * item click does.
     */
    private final RelativeLayout detailePopup;

    public TechnicianLeftPopup(Activity context, int type, ImageView leftImg, ImageView rightImg) {
        super();
        this.context = context;
        this.leftImage = leftImg;
        this.rightImage = rightImg;
        this.typeFlag = type;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popupwindow_technicianleft, null);
        recyclerView = mMenuView.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with an empty list, so no rows show until something adds data to it.
        technicianPopupItemAdapter = new TechnicianPopupItemAdapter(new ArrayList<ShopSelectBean>());
        recyclerView.setAdapter(technicianPopupItemAdapter);
        // Item clicks show the position in a toast, reset the arrow chosen by type to pull_up, and
        // then dismiss.
        technicianPopupItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyToast.s(position+"***");
                if(type==0){//0左边分类
                    leftImage.setImageResource(R.mipmap.pull_up);
                }else if(type==1){//1右边分类
                    rightImage.setImageResource(R.mipmap.pull_up);
                }
                    // Dismiss runs for every type value, including ones that touch no arrow.
                    dismiss();
            }
        });

        detailePopup = mMenuView.findViewById(R.id.in_detaile_popup);
        // The arrow switches to pull_down as soon as the popup is constructed, not when it is
        // shown. Both click handlers switch it back to pull_up.
        if(type==0){//0左边分类
            leftImg.setImageResource(R.mipmap.pull_down);
        }else if(type==1){//1右边分类
            rightImg.setImageResource(R.mipmap.pull_down);

        }
        detailePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(typeFlag==0){//0左边分类
                    leftImage.setImageResource(R.mipmap.pull_up);
                }else if(typeFlag==1){//1右边分类
                    rightImage.setImageResource(R.mipmap.pull_up);
                }
                dismiss();
                // Runs after dismiss and clears any animation still attached to the container.
                detailePopup.clearAnimation();
            }
        });

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);

        this.setOutsideTouchable(true);
        this.setContentView(mMenuView);

    }

    /**
     * Returns a new list of five empty strings on each call.
     */
    public List<String> getList(){
        List<String> lists = new ArrayList<>();
        for (int i=0;i<5;i++){
            lists.add("");
        }
        return lists;
    }


    /**
     * Writes bgAlpha into the host activity window's attributes. Exactly 1 clears FLAG_DIM_BEHIND,
     * and any other value, for example 0.5, adds it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    /**
     * Dismiss listener that restores the window through setBackgroundAlpha(1), which sets alpha to
     * 1 and clears the dim flag.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            setBackgroundAlpha(1);
        }
    }

    @Override
    protected void initAttributes() {

    }

    @Override
    protected void initViews(View view, BasePopup basePopup) {

    }


}
