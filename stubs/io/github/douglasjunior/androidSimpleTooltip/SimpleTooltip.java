// Stand-in for io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip (androidSimpleTooltip, not served
// here): a small PopupWindow with the text in a coloured box and an arrow strip toward the anchor, below the
// anchor (above it for Gravity.TOP). It draws no overlay, so the overlay is always transparent. A touch on it
// or outside it closes it.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip {
    private final View anchor;
    private final int gravity;
    private final LinearLayout content;
    private final PopupWindow popup;

    private SimpleTooltip(Builder b) {
        anchor = b.anchorView;
        gravity = b.gravity;
        Context c = b.context;
        int dp = Math.round(c.getResources().getDisplayMetrics().density);
        TextView text = new TextView(c);
        text.setText(b.text);
        text.setTextColor(b.textColor);
        text.setBackgroundColor(b.backgroundColor);
        text.setPadding(8 * dp, 6 * dp, 8 * dp, 6 * dp);
        View arrow = new View(c);
        // A plain rectangle, where the library draws a triangular arrow.
        arrow.setBackgroundColor(b.arrowColor);
        content = new LinearLayout(c);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.addView(text);
        content.addView(arrow, gravity == Gravity.TOP ? 1 : 0, new LinearLayout.LayoutParams(12 * dp, 6 * dp));
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        if (b.animated) popup.setAnimationStyle(android.R.style.Animation_Dialog);
        content.setOnClickListener(v -> popup.dismiss());
    }

    /** Shows it once the anchor is in a window (at once if it already is). */
    public void show() {
        anchor.post(() -> {
            if (popup.isShowing() || !anchor.isAttachedToWindow()) return;
            // Any gravity but TOP puts it below; the library also places tooltips at the start,
            // end or centre of the anchor.
            if (gravity == Gravity.TOP) {
                content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                popup.showAsDropDown(anchor, 0, -(anchor.getHeight() + content.getMeasuredHeight()));
            } else {
                popup.showAsDropDown(anchor);
            }
        });
    }

    /**
     * The library's public dismiss method is absent here.
     */
    public boolean isShowing() {
        return popup.isShowing();
    }

    public static class Builder {
        private final Context context;
        private View anchorView;
        private CharSequence text = "";
        private int gravity = Gravity.BOTTOM;
        private boolean animated;
        private int textColor = Color.WHITE, backgroundColor = Color.DKGRAY, arrowColor = Color.DKGRAY;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder arrowColor(int arrowColor) {
            this.arrowColor = arrowColor;
            return this;
        }

        public Builder transparentOverlay(boolean transparentOverlay) {
            return this;
        }

        public SimpleTooltip build() {
            if (anchorView == null) throw new IllegalArgumentException("Anchor view not specified.");
            return new SimpleTooltip(this);
        }
    }
}
