/*
 * Shows a bottom sheet where the user picks one time slot from three day tabs, then returns the
 * date and slot through onClickback. setData turns three TimesBean entries into one slot list per
 * day and sets up a four-column grid adapter over selectTimeBeansAll. The tab handlers from
 * setListener clear selectTimeBeansAll and refill it with one day's list. The same bean objects
 * sit in a day list and in selectTimeBeansAll, so flags set through the grid stay in the day lists
 * across tab switches. setData must run before any tab is tapped, because those handlers use the
 * adapter it creates.
 */
package com.lorbetro.tqtyh.popupwindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.SelectTimeItemAdapter;
import com.lorbetro.tqtyh.bean.SelectTimeBean;
import com.lorbetro.tqtyh.bean.TimesBean;
import com.lorbetro.tqtyh.utils.DateUtils;
import com.lorbetro.tqtyh.utils.MyToast;

import java.util.ArrayList;
import java.util.List;

public class SelectTimeDialog extends Dialog {
    //根据实际需求封装个取消，确定，标题的监听，这里只封装个单点监听
    private onClickback callback;
    /**
     * Set by the two-argument constructor after the chained constructor has registered the
     * listeners. The listeners read it only when clicked, so it is in place by then.
     */
    private Activity mContext;
    List<TimesBean> list;
    private RecyclerView recyclerview;
    /**
     * The adapter's backing list. After setData it holds the slot beans of whichever day tab is
     * showing.
     */
    List<SelectTimeBean> selectTimeBeansAll=new ArrayList<>();
    /**
     * Slots for list index 0, 1 and 2, paired with todayDate, tomorrowDate and afterTomorrowDate
     * in that order.
     */
    List<SelectTimeBean> selectTimeBeans1=new ArrayList<>();
    List<SelectTimeBean> selectTimeBeans2=new ArrayList<>();
    List<SelectTimeBean> selectTimeBeans3=new ArrayList<>();
    SelectTimeItemAdapter adapter;
    /**
     * The last tapped selectable slot. It stays set across tab switches and is null until a slot
     * is tapped, which the confirm button checks.
     */
    private SelectTimeBean selectbean;
    public String selectTime;
    private String selectDate;
    private String todayDate;
    private String tomorrowDate;
    private String afterTomorrowDate;
    /**
     * Tab now showing: 1 for the first day, 2 for the second, 3 for the third. It starts at 1
     * because setData fills the grid from the first day's list.
     */
    private int typeDate=1;
    private LinearLayout todayLv;
    private LinearLayout tomorrowLv;
    private LinearLayout afterTomorrowLv;

    private TextView todayDateTv;
    private ImageView todayLine;

    private TextView tomorrowDateTv;
    private ImageView tomorrowLine;

    private TextView afterTomorrowDateTv;
    private ImageView afterTomorrowLine;

    private TextView todayStrTv;
    private TextView tomorrowStrTv;
    private TextView afterTomorrowStrTv;
    private TextView sureTv;

    /**
     * Sets the window width and height as WindowManager.LayoutParams values, then wires the click
     * handlers, so every view must be found before setListener runs.
     */
    public SelectTimeDialog(Context context, int layout, int style, int width,int height) {
        super(context,style);
        setContentView(layout);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        recyclerview=findViewById(R.id.recyclerview);

        todayLv=findViewById(R.id.today_lv);
        tomorrowLv=findViewById(R.id.tomorrow_lv);
        afterTomorrowLv=findViewById(R.id.after_tomorrow_lv);

        todayDateTv=findViewById(R.id.today_date_tv);
        todayLine=findViewById(R.id.today_line_img);

        tomorrowDateTv=findViewById(R.id.tomorrow_date_tv);
        tomorrowLine=findViewById(R.id.tomorrow_line_img);

        afterTomorrowDateTv=findViewById(R.id.after_tomorrow_date_tv);
        afterTomorrowLine=findViewById(R.id.after_tomorrow_line_img);

        todayStrTv=findViewById(R.id.today_str_tv);
        tomorrowStrTv=findViewById(R.id.tomorrow_str_tv);
        afterTomorrowStrTv=findViewById(R.id.after_tomorrow_str_tv);

        sureTv=findViewById(R.id.sure_tv);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = width;
        params.height = height;
        getWindow().setAttributes(params);
        setListener();
    }
    public SelectTimeDialog(Activity context, onClickback callback){
        // -1 and -2 are LayoutParams MATCH_PARENT and WRAP_CONTENT, so the sheet spans the window
        // width and wraps its content height.
        this(context, R.layout.dialog_select_time, R.style.dialog,-1,-2);
        this.callback= callback;
        this.mContext = context;
    }

    /**
     * Reads entries 0, 1 and 2 only, so fewer than three entries makes list.get throw
     * IndexOutOfBoundsException. Each hour from getAllHour becomes a slot with state 2 when it
     * also appears in getStartHour, and with state 4 otherwise. For example, all hours 09:00 and
     * 10:00 with start hours 10:00 give 09:00 state 4 and 10:00 state 2.
     */
    public void setData(List<TimesBean> list){
        this.list=list;
        for(String str:list.get(0).getAllHour()){
            SelectTimeBean selectTimeBean = new SelectTimeBean();
            selectTimeBean.setTime(str);
            selectTimeBean.setSelectFlag(false);
            boolean isFlag=false;
            // Linear scan for an exact string match; the first hit stops it.
            for(String str1:list.get(0).getStartHour()){
                if(str.equals(str1)){
                    isFlag=true;
                    break;
                }
            }
            if(isFlag){
                selectTimeBean.setStateFlag(2);
            }else{
                selectTimeBean.setStateFlag(4);
            }

            selectTimeBeans1.add(selectTimeBean);
        }
        for(String str:list.get(1).getAllHour()){
            SelectTimeBean selectTimeBean = new SelectTimeBean();
            selectTimeBean.setTime(str);
            selectTimeBean.setSelectFlag(false);
            boolean isFlag=false;
            for(String str1:list.get(1).getStartHour()){
                if(str.equals(str1)){
                    isFlag=true;
                    break;
                }
            }
            if(isFlag){
                selectTimeBean.setStateFlag(2);
            }else{
                selectTimeBean.setStateFlag(4);
            }
            selectTimeBeans2.add(selectTimeBean);
        }
        for(String str:list.get(2).getAllHour()){
            SelectTimeBean selectTimeBean = new SelectTimeBean();
            selectTimeBean.setTime(str);
            selectTimeBean.setSelectFlag(false);
            boolean isFlag=false;
            for(String str1:list.get(2).getStartHour()){
                if(str.equals(str1)){
                    isFlag=true;
                    break;
                }
            }
            if(isFlag){
                selectTimeBean.setStateFlag(2);
            }else{
                selectTimeBean.setStateFlag(4);
            }
            selectTimeBeans3.add(selectTimeBean);
        }

        todayDate=list.get(0).getDate();
        tomorrowDate=list.get(1).getDate();
        afterTomorrowDate=list.get(2).getDate();
        // The default date matches the first tab, which shows first. Each slot tap overwrites it.
        selectDate=todayDate;
        todayDateTv.setText(DateUtils.getWeek(list.get(0).getDate()));
        tomorrowDateTv.setText(DateUtils.getWeek(list.get(1).getDate()));
        afterTomorrowDateTv.setText(DateUtils.getWeek(list.get(2).getDate()));
        // addAll copies references, not beans, so flag changes made through the grid also land in
        // selectTimeBeans1.
        selectTimeBeansAll.addAll(selectTimeBeans1);
        //实例化布局管理器
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        //设置布局管理器
        recyclerview.setLayoutManager(manager);

        //实例化Adapter
        adapter = new SelectTimeItemAdapter(selectTimeBeansAll,mContext);

        //绑定Recyclerview
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a slot in any state other than 2 is ignored, and the current selection
                // stays as it was.
                if(selectTimeBeansAll.get(position).getStateFlag()!=2){
                    return;
                }
                // Clears the visible day's flags first, so at most one of its slots stays marked.
                for(SelectTimeBean bean:selectTimeBeansAll){
                    bean.setSelectFlag(false);
                }
                // selectbean records the tapped slot. Only state 2 slots reach here and get
                // the selected flag.
                selectbean = selectTimeBeansAll.get(position);
                if(selectbean.getStateFlag()==2){
                    selectbean.setSelectFlag(true);
                }
                // Fixes the visible day as the selection's date and clears the flags in the two
                // hidden days. As a result at most one slot across all three days is marked after
                // later tab switches.
                if(typeDate==1){
                    selectDate=todayDate;
                    for(SelectTimeBean bean:selectTimeBeans2){
                        bean.setSelectFlag(false);
                    }
                    for(SelectTimeBean bean:selectTimeBeans3){
                        bean.setSelectFlag(false);
                    }
                }else if(typeDate==2){
                    selectDate=tomorrowDate;
                    for(SelectTimeBean bean:selectTimeBeans1){
                        bean.setSelectFlag(false);
                    }
                    for(SelectTimeBean bean:selectTimeBeans3){
                        bean.setSelectFlag(false);
                    }
                }else if(typeDate==3){
                    selectDate=afterTomorrowDate;
                    for(SelectTimeBean bean:selectTimeBeans1){
                        bean.setSelectFlag(false);
                    }
                    for(SelectTimeBean bean:selectTimeBeans2){
                        bean.setSelectFlag(false);
                    }
                }
                // Puts back the same object that is already at this position. The visible change
                // comes from the flag and notifyDataSetChanged.
                selectTimeBeansAll.set(position,selectbean);
                adapter.notifyDataSetChanged();
            }
        });
    }

    //点击事件
    private void setListener() {
        // Each tab handler shows its own underline and tints its two labels app_color, the others
        // text_color2. It then swaps that day's list into the grid. selectbean and selectDate are
        // left alone, so an earlier choice survives the switch and shows again on its own tab.
        todayLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeDate=1;
                todayLine.setVisibility(View.VISIBLE);
                tomorrowLine.setVisibility(View.INVISIBLE);
                afterTomorrowLine.setVisibility(View.INVISIBLE);

                todayStrTv.setTextColor(mContext.getResources().getColor(R.color.app_color));
                todayDateTv.setTextColor(mContext.getResources().getColor(R.color.app_color));

                tomorrowStrTv.setTextColor(mContext.getResources().getColor(R.color.text_color2));
                tomorrowDateTv.setTextColor(mContext.getResources().getColor(R.color.text_color2));

                afterTomorrowStrTv.setTextColor(mContext.getResources().getColor(R.color.text_color2));
                afterTomorrowDateTv.setTextColor(mContext.getResources().getColor(R.color.text_color2));

                // Clearing before addAll makes the grid show only this day's slots instead of
                // adding them to the previous day's.
                selectTimeBeansAll.clear();
                selectTimeBeansAll.addAll(selectTimeBeans1);
                adapter.notifyDataSetChanged();
            }
        });

        tomorrowLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeDate=2;
                todayLine.setVisibility(View.INVISIBLE);
                tomorrowLine.setVisibility(View.VISIBLE);
                afterTomorrowLine.setVisibility(View.INVISIBLE);

                tomorrowStrTv.setTextColor(mContext.getResources().getColor(R.color.app_color));
                tomorrowDateTv.setTextColor(mContext.getResources().getColor(R.color.app_color));

                todayStrTv.setTextColor(mContext.getResources().getColor(R.color.text_color2));
                todayDateTv.setTextColor(mContext.getResources().getColor(R.color.text_color2));

                afterTomorrowStrTv.setTextColor(mContext.getResources().getColor(R.color.text_color2));
                afterTomorrowDateTv.setTextColor(mContext.getResources().getColor(R.color.text_color2));

                selectTimeBeansAll.clear();
                selectTimeBeansAll.addAll(selectTimeBeans2);
                adapter.notifyDataSetChanged();
            }
        });

        afterTomorrowLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeDate=3;
                todayLine.setVisibility(View.INVISIBLE);
                tomorrowLine.setVisibility(View.INVISIBLE);
                afterTomorrowLine.setVisibility(View.VISIBLE);

                afterTomorrowStrTv.setTextColor(mContext.getResources().getColor(R.color.app_color));
                afterTomorrowDateTv.setTextColor(mContext.getResources().getColor(R.color.app_color));

                todayStrTv.setTextColor(mContext.getResources().getColor(R.color.text_color2));
                todayDateTv.setTextColor(mContext.getResources().getColor(R.color.text_color2));

                tomorrowStrTv.setTextColor(mContext.getResources().getColor(R.color.text_color2));
                tomorrowDateTv.setTextColor(mContext.getResources().getColor(R.color.text_color2));
                selectTimeBeansAll.clear();
                selectTimeBeansAll.addAll(selectTimeBeans3);
                adapter.notifyDataSetChanged();
            }
        });

        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no slot has been tapped, a toast asks for a time and the dialog stays open.
                if(selectbean==null){
                    MyToast.s("请选择预约时间");
                    return;
                }
                // selectDate was fixed when the slot was tapped, so it is the slot's own day even
                // if another tab is now showing.
                dismiss();
                callback.onSelectTime(selectDate,selectbean);
            }
        });
    }

    /**
     * 点击事件的接口
     */
    public interface onClickback {
        /**
         * 确定按钮
         */
        public void onSelectTime(String selectDate,SelectTimeBean selectbean);

    }


    /*
    显示在底部，设置显示动画
       */
    @Override
    public void show() {
        // The animation and bottom gravity are set again on every show, after super.show().
        super.show();
        Window window = getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
        //底部弹出
        window.setGravity(Gravity.BOTTOM);
    }


}
