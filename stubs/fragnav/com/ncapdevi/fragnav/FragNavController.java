// Stand-in for the FragNav library's FragNavController (not served): one root fragment per tab in a
// container of the given FragmentManager, switched by index.
package com.ncapdevi.fragnav;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragNavController {

    /** Supplies the root fragment of each tab. */
    public interface RootFragmentListener {
        int getNumberOfRootFragments();

        Fragment getRootFragment(int index);
    }

    /** Told after each tab switch. */
    public interface TransactionListener {
        void onTabTransaction(@Nullable Fragment fragment, int index);
    }

    private static final String TAG_PREFIX = "fragnav_root_";
    private static final int NO_TAB = -1;

    private final FragmentManager fragmentManager;
    private final int containerId;
    @Nullable
    private TransactionListener transactionListener;
    @Nullable
    private RootFragmentListener rootFragmentListener;
    @Nullable
    private FragNavTransactionOptions defaultOptions;
    /** The root fragment of each tab, once it has been added (or found after a restore). */
    private Fragment[] roots = new Fragment[0];
    private int currentIndex = NO_TAB;

    public FragNavController(FragmentManager fragmentManager, @IdRes int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void setTransactionListener(@Nullable TransactionListener listener) {
        transactionListener = listener;
    }

    public void setRootFragmentListener(@Nullable RootFragmentListener listener) {
        rootFragmentListener = listener;
    }

    /** Options used by switchTab(int), and by switchTab(int, null). */
    public void setDefaultTransactionOptions(@Nullable FragNavTransactionOptions options) {
        defaultOptions = options;
    }

    /**
     * Shows the root of {@code index}. When the FragmentManager restored the roots of an earlier
     * instance (savedInstanceState != null), they are taken over by their tags instead of being
     * added again; every restored root but the one of {@code index} is detached.
     */
    public void initialize(int index, @Nullable Bundle savedInstanceState) {
        if (rootFragmentListener == null) {
            throw new IllegalStateException("setRootFragmentListener must be called before initialize");
        }
        int count = rootFragmentListener.getNumberOfRootFragments();
        checkIndex(index, count);
        roots = new Fragment[count];
        currentIndex = NO_TAB;

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (savedInstanceState != null) {
            for (int i = 0; i < count; i++) {
                Fragment restored = fragmentManager.findFragmentByTag(tagOf(i));
                if (restored != null) {
                    roots[i] = restored;
                    if (i != index && !restored.isDetached()) {
                        transaction.detach(restored);
                    }
                }
            }
        }
        showRoot(transaction, index);
        currentIndex = index;
        commit(transaction, defaultOptions);
        notifyListener(index);
    }

    public void switchTab(int index) {
        switchTab(index, null);
    }

    /**
     * Detaches the shown root and shows the root of {@code index} (adding it on first use). The
     * given options replace the default ones for this switch; null means the default ones.
     * Switching to the tab already shown does nothing.
     */
    public void switchTab(int index, @Nullable FragNavTransactionOptions options) {
        if (currentIndex == NO_TAB) {
            throw new IllegalStateException("initialize must be called before switchTab");
        }
        checkIndex(index, roots.length);
        if (index == currentIndex) {
            return;
        }
        FragNavTransactionOptions used = options != null ? options : defaultOptions;

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (used != null && used.transition != 0) {
            transaction.setTransition(used.transition);
        }
        Fragment shown = roots[currentIndex];
        if (shown != null) {
            transaction.detach(shown);
        }
        showRoot(transaction, index);
        currentIndex = index;
        commit(transaction, used);
        notifyListener(index);
    }

    private void showRoot(FragmentTransaction transaction, int index) {
        Fragment root = roots[index];
        if (root == null) {
            root = rootFragmentListener.getRootFragment(index);
            roots[index] = root;
            transaction.add(containerId, root, tagOf(index));
        } else {
            // Earlier transactions may still be pending, so the root's present state says little;
            // attaching a root that is not detached when this runs changes nothing.
            transaction.attach(root);
        }
    }

    private void commit(FragmentTransaction transaction, @Nullable FragNavTransactionOptions options) {
        if (options != null && options.allowStateLoss) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }
    }

    private void notifyListener(int index) {
        if (transactionListener != null) {
            transactionListener.onTabTransaction(roots[index], index);
        }
    }

    private static void checkIndex(int index, int count) {
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException("tab index " + index + " not in [0, " + count + ")");
        }
    }

    private static String tagOf(int index) {
        return TAG_PREFIX + index;
    }
}
