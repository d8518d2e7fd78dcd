/*
 * Protobuf lite enum that maps wire numbers 0, 1 and 2 to constants, with UNRECOGNIZED for numbers
 * this code does not know. forNumber performs every lookup, and the value map, the verifier and
 * valueOf all delegate to it, so they always agree.
 */
package com.pelleza.internal.core.protos.link.workflow.nodes.panes;

import com.google.protobuf.Internal;

public enum HiddenSelectionToggle implements Internal.EnumLite {
    HIDDEN_SELECTION_TOGGLE_UNKNOWN(0),
    HIDDEN_SELECTION_TOGGLE_CARAT(1),
    HIDDEN_SELECTION_TOGGLE_DISCLAIMER(2),
    /**
     * Holds -1, but forNumber never returns it and getNumber throws for it.
     */
    UNRECOGNIZED(-1);

    public static final int HIDDEN_SELECTION_TOGGLE_CARAT_VALUE = 1;
    public static final int HIDDEN_SELECTION_TOGGLE_DISCLAIMER_VALUE = 2;
    public static final int HIDDEN_SELECTION_TOGGLE_UNKNOWN_VALUE = 0;

    public static final Internal.EnumLiteMap<HiddenSelectionToggle> internalValueMap =
            new Internal.EnumLiteMap<HiddenSelectionToggle>() {
                @Override
                public final HiddenSelectionToggle findValueByNumber(int i) {
                    return HiddenSelectionToggle.forNumber(i);
                }
            };
    /**
     * Wire number given to the constructor; read directly it is -1 for UNRECOGNIZED, where
     * getNumber would throw.
     */
    public final int value;

    public static final class HiddenSelectionToggleVerifier implements Internal.EnumVerifier {
        public static final HiddenSelectionToggleVerifier INSTANCE = new HiddenSelectionToggleVerifier();

        @Override
        public final boolean isInRange(int i) {
            // True only for 0, 1 and 2; for example, 3 makes forNumber return null, so the result
            // is false.
            return HiddenSelectionToggle.forNumber(i) != null;
        }
    }

    private HiddenSelectionToggle(int i) {
        this.value = i;
    }

    public static HiddenSelectionToggle forNumber(int i) {
        switch (i) {
            case 0:
                return HIDDEN_SELECTION_TOGGLE_UNKNOWN;
            case 1:
                return HIDDEN_SELECTION_TOGGLE_CARAT;
            case 2:
                return HIDDEN_SELECTION_TOGGLE_DISCLAIMER;
            default:
                // Unknown numbers give null rather than UNRECOGNIZED, so callers must check for
                // null.
                return null;
        }
    }

    @Override
    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    @Deprecated
    public static HiddenSelectionToggle valueOf(int i) {
        return forNumber(i);
    }

    public static Internal.EnumLiteMap<HiddenSelectionToggle> internalGetValueMap() {
        return internalValueMap;
    }

    public static Internal.EnumVerifier internalGetVerifier() {
        return HiddenSelectionToggleVerifier.INSTANCE;
    }
}
