/*
 * Stand-in for the support library's RecyclerView: a small working list that makes and binds one
 * item view per adapter position and lays the items out in its layout manager's orientation.
 * It neither recycles nor scrolls, so setHasFixedSize and setLayoutFrozen change nothing here.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends LinearLayout {

    private final List<OnChildAttachStateChangeListener> attachListeners = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutFrozen(boolean frozen) {
    }

    /**
     * A null manager throws here, while the support library accepts null; only the manager's
     * orientation is used.
     */
    public void setLayoutManager(LayoutManager layout) {
        setOrientation(layout.orientation);
    }

    /**
     * As the real list does, the items are made on a later pass of the main looper, so listeners
     * added right after this call see every item attach.
     */
    public void setAdapter(final Adapter adapter) {
        post(new Runnable() {
            @Override
            public void run() {
                removeAllViews();
                for (int position = 0; position < adapter.getItemCount(); position++) {
                    ViewHolder holder = adapter.onCreateViewHolder(RecyclerView.this, 0);
                    adapter.onBindViewHolder(holder, position);
                    addView(holder.itemView);
                }
            }
        });
    }

    public void addOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
        attachListeners.add(listener);
    }

    /** Items stand one per adapter position, in order. */
    public int getChildAdapterPosition(View child) {
        return indexOfChild(child);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // This fires on addView whether or not the list is on a window, unlike the support
        // library, which reports attachment to the window; detach is never reported here.
        for (OnChildAttachStateChangeListener listener : attachListeners) {
            listener.onChildViewAttachedToWindow(child);
        }
    }

    public abstract static class Adapter {

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {

        int orientation;
    }

    public interface OnChildAttachStateChangeListener {

        void onChildViewAttachedToWindow(View view);
    }
}
