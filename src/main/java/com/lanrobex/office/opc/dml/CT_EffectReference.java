package com.lanrobex.office.opc.dml;

/**
 * A reference to an effect (effect) of an effect list (EffectList), which the model keeps without reading it.
 */
public class CT_EffectReference {
}
