package com.lanrobex.office.opc.dml;

/**
 * An outer shadow effect (outerShdw) of an effect list (EffectList), which the model keeps without reading it.
 */
public class CT_OuterShadowEffect {
}
