/*
 * Implements ISignatureEditModel without declaring any members of its own.
 */
package org.dralador.market.ui.model.impl;

import org.dralador.market.ui.model.ISignatureEditModel;

public class SignatureEditModel implements ISignatureEditModel {
}
