/*
 * Pairs a ResolveInfo with a mutable float weight for ordering choices in an ActivityChooserModel.
 * Ordering, equality and hashing all look only at the weight.
 */
package com.mivorio.dev268340.app251265;

import android.content.pm.ResolveInfo;

import java.math.BigDecimal;

/**
 * Represents a {@link ResolveInfo} with a weight. Instances sort by descending weight.
 */
public final class WeightedResolveInfo implements Comparable<Object> {

    final ActivityChooserModel owner;

    public float weight;

    public final ResolveInfo resolveInfo;

    public WeightedResolveInfo(ActivityChooserModel owner, ResolveInfo resolveInfo) {
        this.owner = owner;
        this.resolveInfo = resolveInfo;
    }

    @Override
    public final int compareTo(Object another) {
        WeightedResolveInfo weightedResolveInfo = (WeightedResolveInfo) another;

        // Subtracts this weight's bit pattern from the other's. For non-negative weights the bits
        // grow with the value, so 2.0 sorts before 1.0.
        return Float.floatToIntBits(weightedResolveInfo.weight) - Float.floatToIntBits(weight);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        // Neither resolveInfo nor owner is compared, so two entries with equal weights are equal,
        // in line with hashCode.
        WeightedResolveInfo other = (WeightedResolveInfo) obj;
        if (Float.floatToIntBits(weight) != Float
                .floatToIntBits(other.weight)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 31 + Float.floatToIntBits(weight);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        builder.append("resolveInfo:").append(resolveInfo.toString());
        // BigDecimal prints the float's exact binary value, so 0.1f shows as
        // 0.100000001490116119384765625.
        builder.append("; weight:").append(new BigDecimal(weight));
        builder.append("]");
        return builder.toString();
    }
}
