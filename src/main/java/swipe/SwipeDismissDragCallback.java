/*
 * Drag callbacks behind swipe-to-dismiss. A drag is captured for one pointer, kept horizontal and
 * inside the allowed swipe direction, and faded by distance. On release the view either settles
 * back to startLeft or is sent a full width off one side. startLeft, recorded on capture, is the
 * reference for every distance. Drag state changes pause or resume a timeout of the bar behind the
 * behavior's listener.
 */
package swipe;

import snackbar.DismissibleBar;

import P.Z_2;

import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.Q_2;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

import common.StringEncoder;

import repository.AddressRepository;

import app.notification.ListenerAdapter;

public final class SwipeDismissDragCallback extends StringEncoder {
    /**
     * -1 means no pointer owns the drag. The value is set on capture and reset on release.
     */
    public int activePointerId;
    public int startLeft;
    public final SwipeDismissBehavior swipeBehavior;

    public SwipeDismissDragCallback(SwipeDismissBehavior behavior) {
        swipeBehavior = behavior;
        activePointerId = -1;
    }

    @Override
    public final void onViewReleased(View view, float xVelocity, float yVelocity) {
        int targetX;
        boolean shouldDismiss;
        activePointerId = -1;
        int child_width = view.getWidth();
        boolean z = false;
        // With no horizontal velocity the decision rests on distance, and a drag of at least half
        // the width dismisses. For example, width 300 needs 150, so moving 160 dismisses and
        // moving 140 springs back.
        if (xVelocity == 0.0f) {
            SwipeDismissBehavior behavior = swipeBehavior;
            int child_left_delta = view.getLeft() - startLeft;
            float width = view.getWidth();
            behavior.getClass();
            z = Math.abs(child_left_delta) >= Math.round(width * 0.5f);
        } else {
            SwipeDismissBehavior behavior = swipeBehavior;
            WeakHashMap weakHashMap = Z_2.a;
            boolean isRtl = view.getLayoutDirection() == 1;
            // With a fling, swipeDirection 2 dismisses in any direction. Value 0 dismisses only
            // toward the end edge (rightward in left-to-right layouts), and value 1 only toward
            // the start edge.
            int swipeDirection = behavior.e;
            if (swipeDirection == 2) {
                z = true;
            } else if (swipeDirection == 0) {
                if (isRtl ? xVelocity < 0.0f : xVelocity > 0.0f) {
                    z = true;
                }
            } else if (swipeDirection == 1) {
                if (isRtl ? xVelocity > 0.0f : xVelocity < 0.0f) {
                    z = true;
                }
            }
        }
        if (z) {
            // A dismissal targets a full width away. A leftward fling goes left; otherwise the
            // side the view is on decides, so startLeft 0, width 300 and left 160 give a target of
            // 300.
            if (xVelocity < 0.0f) {
                targetX = startLeft - child_width;
            } else if (view.getLeft() >= startLeft) {
                targetX = startLeft + child_width;
            } else {
                targetX = startLeft - child_width;
            }
            shouldDismiss = true;
        } else {
            targetX = startLeft;
            shouldDismiss = false;
        }
        SwipeDismissBehavior behavior = swipeBehavior;
        // When that call returns true, the settle runnable is posted for the next animation frame.
        // When it returns false and dismissal was chosen, the listener hides the view at once.
        if (behavior.a.o(targetX, view.getTop())) {
            Q_2 settleRunnable = new Q_2(behavior, view, shouldDismiss);
            WeakHashMap weakHashMap = Z_2.a;
            view.postOnAnimation(settleRunnable);
        } else if (shouldDismiss && behavior.b != null) {
            behavior.b.hideView(view);
        }
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // A new capture is refused while another pointer owns the drag.
        return (this.activePointerId == -1 || this.activePointerId == pointerId) && swipeBehavior.v(child);
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left) {
        int min;
        int max;
        WeakHashMap weakHashMap = Z_2.a;
        boolean isRtl = child.getLayoutDirection() == 1;
        int swipeDirection = swipeBehavior.e;
        // The left edge stays within one width of startLeft, on the allowed side only. For
        // example, direction 0 in left-to-right with startLeft 0 and width 300 allows [0, 300], so
        // left -50 clamps to 0. A value other than 0 or 1 allows [-300, 300].
        if (swipeDirection == 0) {
            if (isRtl) {
                min = startLeft - child.getWidth();
                max = startLeft;
            } else {
                min = startLeft;
                max = min + child.getWidth();
            }
        } else if (swipeDirection != 1) {
            min = startLeft - child.getWidth();
            max = startLeft + child.getWidth();
        } else if (isRtl) {
            min = startLeft;
            max = min + child.getWidth();
        } else {
            min = startLeft - child.getWidth();
            max = startLeft;
        }
        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final int clampViewPositionVertical(View child, int i) {
        return child.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return child.getWidth();
    }

    @Override
    public final void onViewCaptured(View capturedChild, int activePointerId) {
        this.activePointerId = activePointerId;
        startLeft = capturedChild.getLeft();
        ViewParent parent = capturedChild.getParent();
        if (parent != null) {
            SwipeDismissBehavior behavior = swipeBehavior;
            // Flag is raised only while the parent is asked to stop intercepting.
            behavior.d = true;
            parent.requestDisallowInterceptTouchEvent(true);
            behavior.d = false;
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        ListenerAdapter listenerAdapter = swipeBehavior.b;
        if (listenerAdapter != null) {
            DismissibleBar homeFragment = (DismissibleBar) listenerAdapter.target;
            if (state != 0) {
                // Dragging or settling (states 1 and 2) pauses the bar's timeout token, and idle
                // (state 0) resumes it.
                if (state == 1 || state == 2) {
                    AddressRepository.getInstance().pause(homeFragment.timeoutToken);
                    return;
                }
                return;
            }
            AddressRepository.getInstance().resume(homeFragment.timeoutToken);
        }
    }

    @Override
    public final void onViewPositionChanged(View child, int left, int top) {
        // Alpha stays 1 up to the first width fraction, reaches 0 at the second and falls linearly
        // in between. For example, width 200 with fractions 0.1 and 0.6 gives 20 and 120, so a
        // distance of 70 gives alpha 0.5.
        float startAlphaSwipeDistance = child.getWidth() * swipeBehavior.f;
        float endAlphaSwipeDistance = child.getWidth() * swipeBehavior.g;
        float distance = Math.abs(left - startLeft);
        if (distance <= startAlphaSwipeDistance) {
            child.setAlpha(1.0f);
        } else if (distance >= endAlphaSwipeDistance) {
            child.setAlpha(0.0f);
        } else {
            float alpha = Math.min(Math.max(0.0f, 1.0f - ((distance - startAlphaSwipeDistance) / (endAlphaSwipeDistance - startAlphaSwipeDistance))), 1.0f);
            child.setAlpha(alpha);
        }
    }
}
