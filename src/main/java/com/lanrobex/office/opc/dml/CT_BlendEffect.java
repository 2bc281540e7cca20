package com.lanrobex.office.opc.dml;

/**
 * A blend effect (blend) of an effect list (EffectList), which the model keeps without reading it.
 */
public class CT_BlendEffect {
}
