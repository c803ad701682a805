// Stand-in for the FragNav library's FragNavTransactionOptions (not served): the transition and
// commit mode a tab switch uses.
package com.ncapdevi.fragnav;

public final class FragNavTransactionOptions {
    /** One of FragmentTransaction.TRANSIT_*; 0 (TRANSIT_NONE) means no transition. */
    final int transition;
    /** Commit with commitAllowingStateLoss instead of commit. */
    final boolean allowStateLoss;

    private FragNavTransactionOptions(Builder builder) {
        transition = builder.transition;
        allowStateLoss = builder.allowStateLoss;
    }

    public static final class Builder {
        private int transition;
        private boolean allowStateLoss;

        public Builder() {
        }

        /** A FragmentTransaction.TRANSIT_* constant, applied with setTransition. */
        public Builder transition(int transition) {
            this.transition = transition;
            return this;
        }

        public Builder allowStateLoss(boolean allowStateLoss) {
            this.allowStateLoss = allowStateLoss;
            return this;
        }

        public FragNavTransactionOptions build() {
            return new FragNavTransactionOptions(this);
        }
    }
}
