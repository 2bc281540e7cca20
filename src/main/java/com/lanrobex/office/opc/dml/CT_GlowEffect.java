package com.lanrobex.office.opc.dml;

/**
 * A glow effect (glow) of an effect list (EffectList), which the model keeps without reading it.
 */
public class CT_GlowEffect {
}
