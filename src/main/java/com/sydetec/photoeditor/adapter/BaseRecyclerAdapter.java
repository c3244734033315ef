/*
 * Template for the app's RecyclerView adapters: the framework's create and bind callbacks are
 * final and forward to two abstract hooks, while attach and detach events go on to holders that
 * extend the inner BaseViewHolder. Subclasses supply views and data through the hooks.
 */
package com.sydetec.photoeditor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;


public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Holders of other types are skipped, so plain RecyclerView holders still work with this
        // adapter.
        if (holder instanceof BaseViewHolder) ((BaseViewHolder) holder).onAttach();
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof BaseViewHolder) ((BaseViewHolder) holder).onDetach();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder(holder, position);
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return createItemViewHolder(parent, viewType);
    }

    /**
     * An inner class, so each holder is tied to an adapter instance and subclasses can read that
     * adapter's fields.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void onAttach();

        public abstract void onDetach();
    }

}
