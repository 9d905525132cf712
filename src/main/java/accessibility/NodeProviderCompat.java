package accessibility;

import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines a virtual view hierarchy. On API 16 and above it is backed by a platform
 * {@link AccessibilityNodeProvider} that delegates to this class.
 */
public class NodeProviderCompat {
    private final Object provider;

    /**
     * API 19 and above use the subclass that also forwards findFocus. API 16 to 18 forward the
     * other calls. Below 16 there is no provider, and getProvider returns null.
     */
    public NodeProviderCompat() {
        if (Build.VERSION.SDK_INT >= 19) {
            provider = new Api19NodeProvider(this);
        } else if (Build.VERSION.SDK_INT >= 16) {
            provider = new BaseNodeProvider(this);
        } else {
            provider = null;
        }
    }

    /**
     * The given object is kept as it is. The overridable methods of this class are not connected
     * to it.
     */
    public NodeProviderCompat(Object provider) {
        this.provider = provider;
    }

    /**
     * Creates the node for the given virtual view id. The default implementation
     * always returns <code>null</code>.
     *
     * @param virtualViewId A client defined virtual view id.
     * @return The node for the specified virtual view, or null.
     */
    public AccessibilityNodeInfoCompat createNode(int virtualViewId) {
        return null;
    }

    /**
     * Performs an accessibility action on a node. The default implementation
     * always returns <code>false</code>.
     *
     * @param virtualViewId The id of the virtual descendant.
     * @param action The action to perform.
     * @param arguments Optional action arguments.
     * @return Whether the action was performed.
     */
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    /**
     * Finds nodes by text. The default implementation always
     * returns <code>null</code>.
     *
     * @param text The searched text.
     * @return A list of node info.
     */
    public List<AccessibilityNodeInfoCompat> findNodesByText(String text, int virtualViewId) {
        return null;
    }

    /**
     * Finds the node that currently has the given focus type. The default implementation
     * always returns <code>null</code>.
     *
     * @param focus The focus to find.
     * @return The node info of the focused view or null.
     */
    public AccessibilityNodeInfoCompat findFocus (int focus) {
        return null;
    }

    /**
     * Returns the underlying provider instance. The result of this method can be
     * cast to {@link AccessibilityNodeProvider} when running on API>=16.
     */
    public Object getProvider() {
        return provider;
    }

    /**
     * Forwards each platform call to the owner and unwraps the results into platform nodes. A null
     * from the owner is returned as null.
     */
    static class BaseNodeProvider extends AccessibilityNodeProvider {
        final NodeProviderCompat owner;

        BaseNodeProvider(NodeProviderCompat owner) {
            this.owner = owner;
        }

        @Override
        public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            AccessibilityNodeInfoCompat ret = owner.createNode(virtualViewId);
            return (ret == null) ? null : ret.unwrap();
        }

        @Override
        public boolean performAction(int virtualViewId, int action, Bundle arguments) {
            return owner.performAction(virtualViewId, action, arguments);
        }

        @Override
        public List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(
                String text, int virtualViewId) {
            List<AccessibilityNodeInfoCompat> ret = owner.findNodesByText(text, virtualViewId);
            List<AccessibilityNodeInfo> nodes = null;
            // A null list from the owner stays null rather than becoming empty. Elements are
            // unwrapped in order.
            if (ret == null) {
                return null;
            } else {
                nodes = new ArrayList<>();
                int N = ret.size();
                for (int i = 0; i < N; i++) {
                    nodes.add(ret.get(i).unwrap());
                }
            }
            return nodes;
        }
    }

    /**
     * Only this subclass overrides findFocus, since the platform provider offers it from API 19.
     */
    static class Api19NodeProvider extends BaseNodeProvider {
        Api19NodeProvider(NodeProviderCompat owner) {
            super(owner);
        }

        @Override
        public AccessibilityNodeInfo findFocus(int focus) {
            AccessibilityNodeInfoCompat ret = owner.findFocus(focus);
            return (ret == null) ? null : ret.unwrap();
        }
    }
}
