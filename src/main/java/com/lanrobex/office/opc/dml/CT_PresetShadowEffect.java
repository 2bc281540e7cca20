package com.lanrobex.office.opc.dml;

/**
 * A preset shadow effect (prstShdw) of an effect list (EffectList), which the model keeps without reading it.
 */
public class CT_PresetShadowEffect {
}
