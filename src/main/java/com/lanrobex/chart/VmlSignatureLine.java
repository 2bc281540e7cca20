package com.lanrobex.chart;

/**
 * A VML shape's o:signatureline: the signature line it stands for (signer, its title, instructions...).
 */
public class VmlSignatureLine extends VmlElement {
}
