package com.lanrobex.office.opc.dml;

/**
 * An inner shadow effect (innerShdw) of an effect list (EffectList), which the model keeps without reading it.
 */
public class CT_InnerShadowEffect {
}
