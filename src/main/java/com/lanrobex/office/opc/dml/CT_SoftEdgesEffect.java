package com.lanrobex.office.opc.dml;

/**
 * A soft edges effect (softEdge) of an effect list (EffectList), which the model keeps without reading it.
 */
public class CT_SoftEdgesEffect {
}
