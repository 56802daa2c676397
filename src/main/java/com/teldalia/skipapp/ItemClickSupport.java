/*
 * Wraps a RecyclerView so that every child view it attaches gets one shared click listener. A tap
 * is turned into the child's adapter position and passed to the OnItemClickListener set on this
 * helper, if any.
 */
package com.teldalia.skipapp;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Reports taps on a RecyclerView's items with the tapped item's adapter position.
 */
public class ItemClickSupport {

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) for a view that is
                // not bound to an adapter item, so a listener may get -1.
                onItemClickListener.onItemClick(recyclerView, recyclerView.getChildAdapterPosition(v), v);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The click listener is set as each child is attached, so recycled and newly created rows
        // get it too. Every call to from adds another helper, and a View keeps only the last click
        // listener set on it.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(onClickListener);
            }
        });
    }

    public static ItemClickSupport from(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, int position, View v);
    }
}
