package com.lanrobex.office.opc.dml;

/**
 * An alpha outset effect (alphaOutset) of an effect list (EffectList), which the model keeps without reading it.
 */
public class CT_AlphaOutsetEffect {
}
