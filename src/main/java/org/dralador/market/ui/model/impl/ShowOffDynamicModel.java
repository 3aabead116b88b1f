/*
 * Empty implementation of IShowOffDynamicModel with no members of its own.
 */
package org.dralador.market.ui.model.impl;

import org.dralador.market.ui.model.IShowOffDynamicModel;

public class ShowOffDynamicModel implements IShowOffDynamicModel{
}
