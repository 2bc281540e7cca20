package com.lanrobex.office.opc.dml;

/**
 * A reflection effect (reflection) of an effect list (EffectList), which the model keeps without reading it.
 */
public class CT_ReflectionEffect {
}
