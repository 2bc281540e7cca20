/*
 * Turns a per-position text property into spans over runs of equal value. refresh starts a run at
 * index 0 with the current value, and update is given later positions and closes the run when the
 * value changes there. getValue closes the run that is still open. Subclasses supply computeValue
 * and createSpan, and spanStart.index receives the start of each closed run.
 */
package com.lanrobex.chart;

abstract class AbstractSpanProperty implements SpanProperty {

    private int cachedIndex;
    Object cachedValue;

    protected abstract Object computeValue(BaseTextProperties properties,
            SpanStack spanStack);

    protected abstract Object createSpan(Object value,
            TextBuffer textBuffer);

    @Override
    public final void refresh(BaseTextProperties properties,
            SpanStack spanStack) {
        cachedIndex = 0;
        cachedValue = computeValue(properties, spanStack);
    }

    @Override
    public final Object getValue(TextBuffer textBuffer, SpanStart spanStart) {
        spanStart.index = cachedIndex;
        if (cachedValue != null)
            return createSpan(cachedValue, textBuffer);
        else
            return null;
    }

    @Override
    public final Object update(RunAttributes run, BaseTextProperties properties, SpanStack spanStack, int index, SpanStart spanStart) {
        Object value = computeValue(properties, spanStack);
        // Values count as equal by identity or by equals, so two distinct Integer objects holding
        // 5 keep one run, while null against non-null is a change.
        if ((value != cachedValue)
                && ((value == null) || (cachedValue == null) || (!value
                .equals(cachedValue)))) {
            spanStart.index = cachedIndex;
            cachedIndex = index;
            // A closing run whose value was null yields no span, but its start is still reported
            // and the new run still begins at index.
            if (cachedValue != null) {
                Object span = createSpan(cachedValue, run.textBuffer);
                cachedValue = value;
                return span;
            } else {
                cachedValue = value;
                return null;
            }
        }
        return null;
    }


}
