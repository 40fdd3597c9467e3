/*
 * Shows one BlackmarketTopItemView per item and moves to the next page every five seconds.
 * setItems swaps in new items, refreshes the adapter and restarts the timer, whose task posts each
 * page change to the UI thread. Detaching stops the timer and empties the pages. The items list is
 * shared by the adapter and that task.
 */
package com.ixritec.common.gui.util.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixritec.common.network.models.blackmarket.BlackmarketTopItemDto;

import blackmarket.BlackmarketTopItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BlackmarketPager extends ViewPager {

    private Timer timer;
    private AutoScrollTask autoScrollTask;

    private List<BlackmarketTopItemDto> items = new ArrayList<>();
    private final PagerAdapter adapter = new PagerAdapter() {
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A fresh view is built each time the pager needs this page, and the view itself is
            // the key object that isViewFromObject matches by identity and destroyItem removes.
            BlackmarketTopItemView itemView = new BlackmarketTopItemView(getContext());
            itemView.bind(items.get(position), true);
            container.addView(itemView);
            return itemView;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View)object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    };

    public BlackmarketPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAdapter();
    }

    private void stopAutoScroll() {
        if(autoScrollTask != null) {
            autoScrollTask.cancel();
        }
        if(timer != null) {
            timer.cancel();
        }
        timer = null;
        autoScrollTask = null;
    }

    private void initAdapter() {
        setAdapter(adapter);
    }

    public void startAutoScroll() {
        // Stopping first keeps a restart from leaving an earlier Timer and its background thread
        // still firing.
        stopAutoScroll();
        timer = new Timer();
        autoScrollTask = new AutoScrollTask();
        // The first move comes after 5000 ms, and each later one 5000 ms after the previous run.
        timer.schedule(autoScrollTask, 5000L, 5000L);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
        items.clear();
        // Notifying makes the adapter's count match the now-empty list. Pages return only after
        // another setItems call, and any non-empty list now passes its equality check.
        adapter.notifyDataSetChanged();
    }

    public void setItems(List<BlackmarketTopItemDto> items) {
        // When the contents are unchanged, the current page and timer stay as they are. The list
        // is copied, so emptying the pages on detach leaves the caller's list alone.
        if(this.items.equals(items)) return;
        this.items = new ArrayList<>(items);
        adapter.notifyDataSetChanged();
        startAutoScroll();
    }

    // Moves to the next page on the UI thread, wrapping back to the first one
    class AutoScrollTask extends TimerTask {
        @Override
        public void run() {
            // A TimerTask runs on the Timer's own thread, so the page change is posted to the
            // view's UI thread. With three items the pages go 0, 1, 2, then back to 0.
            post(new Runnable() {
                @Override
                public void run() {
                    if(getCurrentItem() != items.size() - 1) setCurrentItem(getCurrentItem() + 1);
                    else setCurrentItem(0);
                }
            });
        }
    }

}
