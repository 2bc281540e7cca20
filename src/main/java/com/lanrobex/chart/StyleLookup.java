/*
 * Wraps a PropertyStore and returns the property slot chosen by flags, creating and storing it
 * through the matching setter when the getter returns null. A value of 0 picks the default slot,
 * the single bits 1 to 128 pick eight bit slots, and the single bits 256 to 2048 pick indexed
 * slots 0 to 3. Every other value, including combined bits, falls back to the default slot.
 */
package com.lanrobex.chart;

public final class StyleLookup {

    /**
     * Meant to hold 0 or one of the twelve single bits; a value such as 5 (bits 1 and 4) matches
     * no case and goes to the default slot.
     */
    public int flags;
    /**
     * Public and read on each call, so replacing it redirects later lookups.
     */
    public PropertyStore store;

    /**
     * Returns the property selected by {@link #flags}, creating and storing it
     * in the store when it is missing.
     */
    public final PropertyStore.Property getProperty() {
        PropertyStore.Property result;
        // Each case follows one pattern: get the slot, and if it is empty create a Property and
        // store it before returning it.
        switch (flags) {
            case 0:
                result = store.getDefaultProperty();
                if (result == null) {
                    result = new PropertyStore.Property();
                    store.setDefaultProperty(result);
                }
                break;
            // Bits 1, 2, 4, ... 128 map in order to bit slots 0 to 7, e.g. 32 is bit 5.
            case 1:
                result = store.getBit0Property();
                if (result == null) {
                    result = new PropertyStore.Property();
                    store.setBit0Property(result);
                }
                break;
            case 2:
                result = store.getBit1Property();
                if (result == null) {
                    result = new PropertyStore.Property();
                    store.setBit1Property(result);
                }
                break;
            case 4:
                result = store.getBit2Property();
                if (result == null) {
                    result = new PropertyStore.Property();
                    store.setBit2Property(result);
                }
                break;
            case 8:
                result = store.getBit3Property();
                if (result == null) {
                    result = new PropertyStore.Property();
                    store.setBit3Property(result);
                }
                break;
            case 16:
                result = store.getBit4Property();
                if (result == null) {
                    result = new PropertyStore.Property();
                    store.setBit4Property(result);
                }
                break;
            case 32:
                result = store.getBit5Property();
                if (result == null) {
                    result = new PropertyStore.Property();
                    store.setBit5Property(result);
                }
                break;
            case 64:
                result = store.getBit6Property();
                if (result == null) {
                    result = new PropertyStore.Property();
                    store.setBit6Property(result);
                }
                break;
            case 128:
                result = store.getBit7Property();
                if (result == null) {
                    result = new PropertyStore.Property();
                    store.setBit7Property(result);
                }
                break;
            // Bits 256 to 2048 map to indexed slots 0 to 3, e.g. 1024 is bit 10, so slot 10 - 8 =
            // 2.
            case 256:
                result = store.getIndexedProperty(0);
                if (result == null) {
                    result = new PropertyStore.Property();
                    store.setIndexedProperty(0, result);
                }
                break;
            case 512:
                result = store.getIndexedProperty(1);
                if (result == null) {
                    result = new PropertyStore.Property();
                    store.setIndexedProperty(1, result);
                }
                break;
            case 1024:
                result = store.getIndexedProperty(2);
                if (result == null) {
                    result = new PropertyStore.Property();
                    store.setIndexedProperty(2, result);
                }
                break;
            case 2048:
                result = store.getIndexedProperty(3);
                if (result == null) {
                    result = new PropertyStore.Property();
                    store.setIndexedProperty(3, result);
                }
                break;
            // Unknown, combined or negative values are handled exactly like 0.
            default:
                result = store.getDefaultProperty();
                if (result == null) {
                    result = new PropertyStore.Property();
                    store.setDefaultProperty(result);
                }
                break;
        }
        return result;
    }

    /**
     * flags starts at 0, so lookups reach the default slot until flags is set.
     */
    public StyleLookup(PropertyStore store) {
        this.store = store;
    }
}
