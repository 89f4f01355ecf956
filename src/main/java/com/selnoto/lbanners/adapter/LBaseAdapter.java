package com.selnoto.lbanners.adapter;

import android.content.Context;
import android.view.View;

import com.selnoto.lbanners.LMBanners;

/**
 * Builds the page of a banner for one data item; position is the item's 0-based index.
 */
public interface LBaseAdapter<T> {

    View getView(LMBanners lBanners, Context context, int position, T data);
}
