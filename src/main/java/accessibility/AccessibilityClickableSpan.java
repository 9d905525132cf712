package accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * ClickableSpan that forwards a click to an accessibility node as an action
 * carrying the id of this span.
 */
public final class AccessibilityClickableSpan extends ClickableSpan {
    private final int spanId;
    private final AccessibilityNodeInfoCompat host;
    private final int action;

    public AccessibilityClickableSpan(int spanId, AccessibilityNodeInfoCompat host,
                                      int action) {
        super();
        this.spanId = spanId;
        this.host = host;
        this.action = action;
    }

    /**
     * The clicked view is not used; the action goes to the host node with this span's id.
     */
    @Override
    public void onClick(View widget) {
        // A new Bundle is made for each click, so it carries only this span's id.
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        host.performAction(action, bundle);
    }
}
