package com.lanrobex.office.opc.dml;

/**
 * A relative offset effect (relOff) of an effect list (EffectList), which the model keeps without reading it.
 */
public class CT_RelativeOffsetEffect {
}
