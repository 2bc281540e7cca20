package com.lanrobex.office.opc.dml;

/**
 * A transform effect (xfrm) of an effect list (EffectList), which the model keeps without reading it.
 */
public class CT_TransformEffect {
}
