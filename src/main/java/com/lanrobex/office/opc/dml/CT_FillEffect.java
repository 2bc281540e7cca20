package com.lanrobex.office.opc.dml;

/**
 * A fill effect (fill) of an effect list (EffectList), which the model keeps without reading it.
 */
public class CT_FillEffect {
}
