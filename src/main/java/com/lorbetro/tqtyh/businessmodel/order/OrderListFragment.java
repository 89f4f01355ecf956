/*
 * Shows the signed-in user's orders as a paged, pull-to-refresh list filtered by a status type,
 * and lets each row start a follow-up action. Refresh and load-more ask OrderPresenter for a page
 * at offset skip, and the OrderContract callbacks put the results into the list the adapter
 * shares. A row button either opens another screen or opens a confirmation popup; typeFlag and
 * orderItemBean hold the pending action until the popup's confirm button sends it to the
 * presenter. Each successful action dismisses the progress dialog and reloads the first page.
 */
package com.lorbetro.tqtyh.businessmodel.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorbetro.tqtyh.R;
import com.lorbetro.tqtyh.adapter.OrderListItemAdapter;
import com.lorbetro.tqtyh.base.BaseApplication;
import com.lorbetro.tqtyh.base.BaseFragment;
import com.lorbetro.tqtyh.bean.OrderListBean;
import com.lorbetro.tqtyh.businessmodel.MainActivity;
import com.lorbetro.tqtyh.businessmodel.contract.OrderContract;
import com.lorbetro.tqtyh.businessmodel.home.OrderPayActivity;
import com.lorbetro.tqtyh.businessmodel.presenter.OrderPresenter;
import com.lorbetro.tqtyh.config.Constants;
import com.lorbetro.tqtyh.popupwindow.DialogPopwindow;
import com.lorbetro.tqtyh.utils.CheckUtils;
import com.lorbetro.tqtyh.utils.CommonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zyao89.view.zloading.ZLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment<OrderPresenter> implements OrderContract.orderView {
    @BindView(R.id.nodata_lv)
    LinearLayout nodataLv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.root_lv)
    LinearLayout rootLv;
    @BindView(R.id.con_tv)
    TextView nodataConTv;
    @BindView(R.id.order_tv)
    TextView nodataOrderTv;
    /**
     * Status filter from the arguments; the empty-state text below covers -1, 0, 100 and 4.
     */
    int type;
    /**
     * The adapter is built on this same list instance, so clearing or adding here and then calling
     * notifyDataSetChanged is how the screen updates.
     */
    List<OrderListBean> list = new ArrayList<>();
    OrderListItemAdapter adapter;
    /**
     * Offset of the page most recently requested; 0 means the first page, and the success and
     * failure callbacks read it to decide between replacing and appending.
     */
    int skip = 0;
    DialogPopwindow dialogPopwindow;
    OrderListBean orderItemBean;
    /**
     * Pending popup action read by onClickListener: 1 deletes, 2 cancels and 3 finishes the order
     * held in orderItemBean.
     */
    private int typeFlag;
    /**
     * Progress dialog for the pending action, kept so that the success and failure callbacks can
     * dismiss it.
     */
    ZLoadingDialog dialog;


    /**
     * The type travels in the arguments bundle because initViews reads it back with
     * getArguments().getInt("type").
     */
    public static OrderListFragment newInstance(int type) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected void initViews() {
        type = getArguments().getInt("type");
        // A list is loaded automatically only when a non-empty user id is stored under the key
        // shown; otherwise nothing loads until the user pulls to refresh.
        String userId = BaseApplication.mSharedPrefConfigUtil.getString("id ", "");
        if (CheckUtils.checkStringNoNull(userId)) {
            refresh.autoRefresh();
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OrderListItemAdapter(list, mContext);
        recyclerview.setAdapter(adapter);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting skip to 0 makes onGetOrderListSuccess clear the list rather than
                // append to it.
                skip = 0;
                // Type -1 sends an empty status filter; any other type is sent as its decimal
                // text, so type 4 becomes "4".
                if (type == -1) {
                    mPresenter.onOrderListData(skip, "");
                } else {
                    mPresenter.onOrderListData(skip, "" + type);
                }
            }
        });

        refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With Constants.SIZE of 10, the pages requested are at 0, 10, 20 and so on;
                // onFail steps the offset back if a page fails.
                skip += Constants.SIZE;
                if (type == -1) {
                    mPresenter.onOrderListData(skip, "");
                } else {
                    mPresenter.onOrderListData(skip, "" + type);
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderListBean orderListBean = list.get(position);
                // An order with a non-empty mechanic name opens OrderDetailsNewActivity, and any
                // other order opens PhysicalStoreActivity; both receive the order id.
                if (CheckUtils.checkStringNoNull(orderListBean.getMechanicName())) {
                    Intent intent = new Intent(mContext, OrderDetailsNewActivity.class);
                    intent.putExtra("id", orderListBean.getId());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, PhysicalStoreActivity.class);
                    intent.putExtra("id", orderListBean.getId());
                    startActivity(intent);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Kept in a field because the popup's confirm handler runs later and needs to know
                // which order to act on.
                orderItemBean = list.get(position);
                switch (view.getId()) {
                    case R.id.order_one_tv:
                        // Status 0 opens payment with the id and the amount as text; isMechant is
                        // "1" when a mechanic name is present and "0" otherwise.
                        if (orderItemBean.getStatus() == 0) {
                            Intent intent = new Intent(mContext, OrderPayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", orderItemBean.getId());
                            bundle.putString("money", "" + orderItemBean.getAmount());
                            if (CheckUtils.checkStringNoNull(orderItemBean.getMechanicName())) {
                                bundle.putString("isMechant", "1");
                            } else {
                                bundle.putString("isMechant", "0");
                            }
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (orderItemBean.getStatus() == 4 || orderItemBean.getStatus() == -2) {
                            Intent intent = new Intent(mContext, SubscribeDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", orderItemBean.getId());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (orderItemBean.getStatus() == 3) {
                            typeFlag = 3;
                            dialogPopwindow = new DialogPopwindow(mContext, onClickListener, mContext.getResources().getString(R.string.home_text31), mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.home_text06));
                            dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                        }
                        break;
                    case R.id.del_tv:
                        // Status 0 or 1 asks for confirmation before cancelling, with typeFlag 2.
                        if (orderItemBean.getStatus() == 0 || orderItemBean.getStatus() == 1) {
                            typeFlag = 2;
                            dialogPopwindow = new DialogPopwindow(mContext, onClickListener, mContext.getResources().getString(R.string.home_text29), mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.home_text06));
                            dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                        } else if (orderItemBean.getStatus() == -2 || (orderItemBean.getStatus() == 4 && orderItemBean.isComment())) {//已取消和已评价
                            typeFlag = 1;
                            dialogPopwindow = new DialogPopwindow(mContext, onClickListener, mContext.getResources().getString(R.string.home_text30), mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.home_text06));
                            dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
                        } else if (orderItemBean.getStatus() == 4 && !orderItemBean.isComment()) {//已完成，未评论
                            Intent intent = new Intent(mContext, AddEvaluateActivity.class);
                            Bundle bundle = new Bundle();
                            // The whole order bean is passed as a Parcelable, so the evaluation
                            // screen gets every field without fetching it again.
                            bundle.putParcelable("mechanicInfo", orderItemBean);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (orderItemBean.getStatus() == 2) {
                            // Status 2 navigates exactly as a tap on the row does; statuses not
                            // matched in either case do nothing.
                            OrderListBean orderListBean = list.get(position);
                            if (CheckUtils.checkStringNoNull(orderListBean.getMechanicName())) {
                                Intent intent = new Intent(mContext, OrderDetailsNewActivity.class);
                                intent.putExtra("id", orderListBean.getId());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, PhysicalStoreActivity.class);
                                intent.putExtra("id", orderListBean.getId());
                                startActivity(intent);
                            }
                        }
                        break;
                }
            }
        });
        nodataOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).setSelect(1);
            }
        });
    }

    /**
     * One listener is shared by every popup; the popup's text differs, but typeFlag alone decides
     * which request the confirm button sends.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.sure_tv:
                    if (typeFlag == 1) {//点击删除
                        // The dialog is created before the request so that onDelSuccess or onFail
                        // can dismiss it; a typeFlag outside 1 to 3 just closes the popup.
                        dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text11));
                        mPresenter.onDelOrder(orderItemBean.getId());
                    } else if (typeFlag == 2) {//点击取消
                        dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text12));
                        mPresenter.onCancelOrder(orderItemBean.getId());
                    } else if (typeFlag == 3) {
                        dialog = CommonUtils.getDialog(mContext, getResources().getString(R.string.login_text10));
                        mPresenter.onFinishOrder(orderItemBean.getId());
                    }
                    dialogPopwindow.dismiss();
                    break;
                case R.id.cancel_tv:
                    dialogPopwindow.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void updateViews() {

    }

    @Override
    protected OrderPresenter onCreatePresenter() {
        // Built with the fragment's context; the base class stores it in mPresenter, which every
        // list and action request goes through.
        return new OrderPresenter(mContext);
    }

    @Override
    public void onGetOrderListSuccess(List<OrderListBean> orderListBeans) {
        // A first-page result replaces the list and stops the refresh spinner; a later page only
        // stops the load-more spinner, and both cases then append.
        if (skip == 0) {
            list.clear();
            refresh.finishRefresh();
            // On an empty first page only type -1 keeps the button that leads to ordering; types
            // 0, 100 and 4 each get their own message and hide it, and any other type keeps the
            // previous text.
            if (orderListBeans.size() == 0) {
                nodataLv.setVisibility(View.VISIBLE);
                if (type == -1) {
                    nodataConTv.setText("您当前没有订单信息");
                    nodataOrderTv.setVisibility(View.VISIBLE);
                } else if (type == 0) {
                    nodataConTv.setText("您当前没有待支付订单信息");
                    nodataOrderTv.setVisibility(View.GONE);
                } else if (type == 100) {
                    nodataConTv.setText("您当前没有待消费订单信息");
                    nodataOrderTv.setVisibility(View.GONE);
                } else if (type == 4) {
                    nodataConTv.setText("您当前没有已消费订单信息");
                    nodataOrderTv.setVisibility(View.GONE);
                }
                recyclerview.setVisibility(View.GONE);
            } else {
                nodataLv.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
            }
        } else {
            refresh.finishLoadmore();
        }
        // A load-more page with no items adds nothing, so the list stays as it was.
        list.addAll(orderListBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFail(int code) {
        // Code 0 is handled as a failed list request: it stops the refresh or load-more spinner
        // and steps a load-more offset back. Any other code ends the progress dialog of a delete, cancel or finish action.
        if (code == 0) {
            if (skip == 0) {
                // The null checks allow for the callback arriving after the bound views are no
                // longer available.
                if (refresh != null) {
                    refresh.finishRefresh();
                }
            } else {
                // For example, if the page at offset 20 fails, skip returns to 10, so the next
                // load-more asks for offset 20 again.
                skip -= Constants.SIZE;
                if (refresh != null) {
                    refresh.finishLoadmore();
                }
            }
        } else {
            if (dialog != null) {
                dialog.dismiss();
            }
        }

    }

    @Override
    public void onDelSuccess() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // A deleted order drops out of the list only after this first-page reload comes back.
        skip = 0;
        if (type == -1) {
            mPresenter.onOrderListData(skip, "");
        } else {
            mPresenter.onOrderListData(skip, "" + type);
        }
    }

    @Override
    public void onCancelSuccess() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Reloads the first page with the current filter so that the cancelled order shows its new
        // status or leaves this filtered list.
        skip = 0;
        if (type == -1) {
            mPresenter.onOrderListData(skip, "");
        } else {
            mPresenter.onOrderListData(skip, "" + type);
        }
    }

    @Override
    public void onFinishSuccess() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The same first-page reload as after delete and cancel, so a finished order moves to its
        // new status.
        skip = 0;
        if (type == -1) {
            mPresenter.onOrderListData(skip, "");
        } else {
            mPresenter.onOrderListData(skip, "" + type);
        }
    }

    @Override
    public void onCancelFeeSuccess(int fee) {
        // Both branches set typeFlag 2, so confirming still sends a cancel; the fee only decides
        // between the home_text29 and home_text33 messages.
        if (fee <= 0) {
            typeFlag = 2;
            dialogPopwindow = new DialogPopwindow(mContext, onClickListener, mContext.getResources().getString(R.string.home_text29), mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.home_text06));
            dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
        } else {
            typeFlag = 2;
            dialogPopwindow = new DialogPopwindow(mContext, onClickListener, mContext.getResources().getString(R.string.home_text33), mContext.getResources().getString(R.string.cancel), mContext.getResources().getString(R.string.home_text06));
            dialogPopwindow.showAtLocation(rootLv, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Public so that the host can ask for a fresh first page; the list is replaced by the same
     * path a pull-to-refresh takes, without the spinner being started first.
     */
    public void onRefreshData() {
        skip = 0;
        if (type == -1) {
            mPresenter.onOrderListData(skip, "");
        } else {
            mPresenter.onOrderListData(skip, "" + type);
        }
    }

}
