/*
 * Builds and tracks a two-level ad container. attachOuterContainer adds the layout from
 * createInnerContainer to the parent, filling it, and records it as the outer container.
 * attachInnerContainer then nests the layout from createOuterContainer, filling that one, and
 * records it as the inner container. Each attach succeeds at most once per holder, and the inner
 * one only after the outer. attachPending and DelayedAttach retry the inner attach with the outer
 * container's context, and every view is held weakly.
 */
package com.zaltelio.proto;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zaltelio.core.common.ui.UMNFrameLayout;
import com.zaltelio.core.common.ui.UMNRelativeLayout;

import java.lang.ref.WeakReference;

public class AdContainerHolder implements AdContainerProvider {

    /**
     * One-shot guards, set only after the attach succeeds, so a call that throws can be retried.
     */
    private boolean outerAdded = false;
    private boolean innerAdded = false;

    /**
     * Weak references keep this holder from pinning views; getters return null once a view is
     * collected.
     */
    private WeakReference<ViewGroup> outerContainerRef;
    private WeakReference<ViewGroup> innerContainerRef;
    private WeakReference<View> skipViewRef;

    @Override
    public ViewGroup createOuterContainer(Context context) {
        // Called by attachInnerContainer, so overriding it changes the innermost view, not the one
        // attachOuterContainer adds to the parent.
        return new UMNFrameLayout(context);
    }

    @Override
    public void attachOuterContainer(ViewGroup parentLayout, View skipView) {
        try {
            // Returns before touching the parent on any later call, so the parent gains at most
            // one container from this holder.
            if (outerAdded) {
                return;
            }

            ViewGroup outerAdContainer = getOuterAdContainer();
            if (outerAdContainer != null) {
                // Empties the previous outer container before a new one replaces it.
                outerAdContainer.removeAllViews();
            }

            // The new container takes the parent's context and fills the parent in both
            // directions.
            ViewGroup innerContainer = createInnerContainer(parentLayout.getContext());
            innerContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            parentLayout.addView(innerContainer);

            // The layout built by createInnerContainer becomes what getOuterAdContainer returns.
            outerContainerRef = new WeakReference<>(innerContainer);
            // The first skip view is kept while it is still alive; later ones are ignored.
            if (skipView != null && getSkipView() == null) {
                skipViewRef = new WeakReference<>(skipView);
            }

            outerAdded = true;
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public ViewGroup createInnerContainer(Context context) {
        // Called by attachOuterContainer. Its result goes straight into the parent layout.
        return new UMNRelativeLayout(context);
    }

    @Override
    public void attachInnerContainer(Context context) {
        try {
            if (innerAdded) {
                return;
            }

            // This return comes before the outer check, so innerAdded stays false and a later call
            // with a context can still attach.
            if (context == null) {
                return;
            }

            // Does nothing until the outer container is attached, leaving innerAdded false so a
            // later call can succeed.
            if (getOuterAdContainer() != null) {
                ViewGroup v = createOuterContainer(context);
                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                innerContainerRef = new WeakReference<>(v);
                // The reference is stored before addView. If addView throws, getInnerAdContainer
                // still returns the unattached view while innerAdded stays false.
                getOuterAdContainer().addView(v);
                innerAdded = true;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    public ViewGroup getInnerAdContainer() {
        // get is called twice. If the view is collected between the two calls, the second yields
        // null, which is also what the fall-through returns.
        if (innerContainerRef != null && innerContainerRef.get() != null) {
            return innerContainerRef.get();
        }
        return null;
    }

    @Override
    public ViewGroup getOuterAdContainer() {
        if (outerContainerRef != null && outerContainerRef.get() != null) {
            return outerContainerRef.get();
        }
        return null;
    }

    /** Attaches the inner container once the outer one is in place. */
    public void attachPending() {
        // With no live outer container this does nothing, since there is no context to pass.
        ViewGroup outerAdContainer = getOuterAdContainer();
        if (outerAdContainer != null) {
            attachInnerContainer(outerAdContainer.getContext());
        }
    }

    @Override
    public View getSkipView() {
        if (skipViewRef != null && skipViewRef.get() != null) {
            return skipViewRef.get();
        }
        return null;
    }


    /**
     * A Runnable form of attachPending, so the inner attach can be posted and run after the outer
     * attach.
     */
    public static class DelayedAttach implements Runnable {
        /**
         * Holds the container strongly until run.
         */
        public final AdContainerHolder holder;

        public DelayedAttach(AdContainerHolder holder) {
            this.holder = holder;
        }

        @Override
        public void run() {
            holder.attachPending();
        }
    }
}
